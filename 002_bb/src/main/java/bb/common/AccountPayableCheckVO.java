package bb.common;

import java.io.Serializable;

/**
 * Value object for account payable check.
 */
public class AccountPayableCheckVO extends VO implements Serializable {

	public AccountPayableCheckVO() {
	}
}
