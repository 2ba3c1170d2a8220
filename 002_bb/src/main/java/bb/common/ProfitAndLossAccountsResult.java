package bb.common;

import java.io.Serializable;

/**
 * The accounts of a profit and loss statement.
 */
public class ProfitAndLossAccountsResult implements Serializable {


	public ProfitAndLossAccountsResult() {
	}
}
