package bb.common;

import java.io.Serializable;

/**
 * Value object for cashier.
 */
public class CashierVO extends VO implements Serializable {

	public CashierVO() {
	}
}
