package bb.common;

import java.io.Serializable;

/**
 * Value object for accounts chart advance category.
 */
public class AccountsChartAdvanceCategoryVO extends VO implements Serializable {

	public AccountsChartAdvanceCategoryVO() {
	}
}
