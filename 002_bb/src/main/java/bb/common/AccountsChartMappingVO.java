package bb.common;

import java.io.Serializable;

/**
 * Value object for accounts chart mapping.
 */
public class AccountsChartMappingVO extends VO implements Serializable {

	public AccountsChartMappingVO() {
	}
}
