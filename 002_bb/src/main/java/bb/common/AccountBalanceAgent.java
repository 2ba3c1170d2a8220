package bb.common;

import java.io.Serializable;

/**
 * Parameters passed to the server for account balance.
 */
public class AccountBalanceAgent implements Serializable {

	public AccountBalanceAgent() {
	}
}
