package bb.common;

import java.io.Serializable;

/**
 * Value object for accounts chart category.
 */
public class AccountsChartCategoryVO extends VO implements Serializable {

	public AccountsChartCategoryVO() {
	}
}
