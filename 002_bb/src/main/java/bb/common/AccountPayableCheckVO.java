package bb.common;

import java.io.Serializable;

/**
 * Value object for account payable check.
 */
public class AccountPayableCheckVO extends VO implements Serializable {

	private Long ii;

	public AccountPayableCheckVO() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}
}
