package bb.common;

import java.io.Serializable;

/**
 * Composite key of accounts chart mapping. No caller reads its key fields yet, so it holds none
 * and compares by identity.
 */
public class AccountsChartMappingPK implements Serializable {

	public AccountsChartMappingPK() {
	}
}
