package bb.common;

import java.io.Serializable;

/**
 * One row of the accounts chart query.
 */
public class AccountsChartResult implements Serializable {

	public AccountsChartResult() {
	}
}
