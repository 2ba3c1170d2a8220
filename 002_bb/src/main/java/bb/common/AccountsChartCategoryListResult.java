package bb.common;

import java.io.Serializable;

/**
 * One row of the accounts chart category list query.
 */
public class AccountsChartCategoryListResult implements Serializable {

	public AccountsChartCategoryListResult() {
	}
}
