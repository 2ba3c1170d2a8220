package bb.common;

import java.io.Serializable;

/**
 * Value object for account receivable payment.
 */
public class AccountReceivablePaymentVO extends VO implements Serializable {

	private Long ii;

	public AccountReceivablePaymentVO() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}
}
