package bb.common;

import java.io.Serializable;

/**
 * Value object for a GL month budget.
 */
public class GlMonthBudgetVO extends VO implements Serializable {

	public GlMonthBudgetVO() {
	}
}
