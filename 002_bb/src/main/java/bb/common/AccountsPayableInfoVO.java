package bb.common;

import java.io.Serializable;

/**
 * Value object for accounts payable info.
 */
public class AccountsPayableInfoVO extends VO implements Serializable {

	public AccountsPayableInfoVO() {
	}
}
