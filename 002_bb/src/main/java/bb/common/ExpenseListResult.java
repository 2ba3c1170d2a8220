package bb.common;

import java.io.Serializable;

/**
 * One row of an expense list.
 */
public class ExpenseListResult implements Serializable {

	public ExpenseListResult() {
	}
}
