package bb.common;

import java.io.Serializable;

/**
 * Value object for an expense account.
 */
public class ExpenseAccountVO extends VO implements Serializable {

	public ExpenseAccountVO() {
	}
}
