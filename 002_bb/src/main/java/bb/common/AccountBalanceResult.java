package bb.common;

import java.io.Serializable;

/**
 * One row of the account balance query.
 */
public class AccountBalanceResult implements Serializable {

	public AccountBalanceResult() {
	}
}
