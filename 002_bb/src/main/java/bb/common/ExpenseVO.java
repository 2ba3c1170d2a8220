package bb.common;

import java.io.Serializable;

/**
 * Value object for an expense.
 */
public class ExpenseVO extends VO implements Serializable {

	public ExpenseVO() {
	}
}
