package bb.common;

import java.io.Serializable;

/**
 * Parameters passed to the server for currency.
 */
public class CurrencyAgent implements Serializable {

	public CurrencyAgent() {
	}
}
