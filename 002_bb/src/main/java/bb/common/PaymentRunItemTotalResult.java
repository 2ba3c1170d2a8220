package bb.common;

import java.io.Serializable;

/**
 * Totals of a payment run item.
 */
public class PaymentRunItemTotalResult implements Serializable {


	public PaymentRunItemTotalResult() {
	}
}
