/*
 * Holds the outcome of a budget query: an ordered list of period keys, a description per account,
 * and two nested maps from account to period key to amount, one for budgets and one for actuals.
 * All four start empty rather than null, and each setter swaps in the caller's collection as it
 * is.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Budgets (and, when asked for, actual amounts) of accounts: the months or fiscal year they are
 * kept for, each account's description and its amounts by month code or fiscal year.
 */
public class AllBudgetResult implements Serializable {

	/**
	 * The ArrayList keeps periods in the order they were added, while the TreeMaps below sort
	 * their keys by String comparison. For example, "10" sorts before "2" unless the codes share a
	 * fixed width. A map passed to a setter brings its own ordering instead.
	 */
	private List<String> monthYears = new ArrayList<String>();
	private Map<String, String> descriptions = new TreeMap<String, String>();
	private Map<String, Map<String, BigDecimal>> budgets = new TreeMap<String, Map<String, BigDecimal>>();
	/**
	 * actuals starts empty and stays empty when only budgets are filled, so an account absent here
	 * means no actual amounts were put in, not an amount of zero.
	 */
	private Map<String, Map<String, BigDecimal>> actuals = new TreeMap<String, Map<String, BigDecimal>>();

	public AllBudgetResult() {
	}

	public List<String> getMonthYears() {
		return monthYears;
	}

	public void setMonthYears(List<String> monthYears) {
		this.monthYears = monthYears;
	}

	public Map<String, String> getDescriptions() {
		return descriptions;
	}

	public void setDescriptions(Map<String, String> descriptions) {
		this.descriptions = descriptions;
	}

	public Map<String, Map<String, BigDecimal>> getBudgets() {
		return budgets;
	}

	public void setBudgets(Map<String, Map<String, BigDecimal>> budgets) {
		this.budgets = budgets;
	}

	public Map<String, Map<String, BigDecimal>> getActuals() {
		return actuals;
	}

	public void setActuals(Map<String, Map<String, BigDecimal>> actuals) {
		this.actuals = actuals;
	}
}
