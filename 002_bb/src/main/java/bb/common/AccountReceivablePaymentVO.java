package bb.common;

import java.io.Serializable;

/**
 * Value object for account receivable payment.
 */
public class AccountReceivablePaymentVO extends VO implements Serializable {

	public AccountReceivablePaymentVO() {
	}
}
