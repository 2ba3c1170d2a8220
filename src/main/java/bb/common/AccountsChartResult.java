/*
 * Holds one fiscal year's budget and actual figures in two maps keyed by account number. The
 * getters return the live maps, so callers fill them in place.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Map;
import java.util.TreeMap;

/**
 * Fiscal year budget and actual amount of a set of accounts, by account number.
 */
public class AccountsChartResult implements Serializable {

	private String fiscalYear;
	/**
	 * TreeMap keeps account numbers in string order, so "10" comes before "9", and putting a null
	 * key throws. A setter may replace either map with any Map type, which drops that ordering.
	 */
	private Map<String, BigDecimal> budgets = new TreeMap<String, BigDecimal>();
	private Map<String, BigDecimal> actuals = new TreeMap<String, BigDecimal>();

	public AccountsChartResult() {
	}

	public String getFiscalYear() {
		return fiscalYear;
	}

	public void setFiscalYear(String fiscalYear) {
		this.fiscalYear = fiscalYear;
	}

	public Map<String, BigDecimal> getBudgets() {
		return budgets;
	}

	public void setBudgets(Map<String, BigDecimal> budgets) {
		this.budgets = budgets;
	}

	public Map<String, BigDecimal> getActuals() {
		return actuals;
	}

	public void setActuals(Map<String, BigDecimal> actuals) {
		this.actuals = actuals;
	}
}
