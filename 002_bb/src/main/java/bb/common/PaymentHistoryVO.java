package bb.common;

import java.io.Serializable;

/**
 * Value object for a payment history entry.
 */
public class PaymentHistoryVO extends VO implements Serializable {


	public PaymentHistoryVO() {
	}
}
