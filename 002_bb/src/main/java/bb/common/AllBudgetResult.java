package bb.common;

import java.io.Serializable;

/**
 * One row of the all budget query.
 */
public class AllBudgetResult implements Serializable {

	public AllBudgetResult() {
	}
}
