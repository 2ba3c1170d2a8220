/*
 * Carries a cash flow report for one company unit over a from–to month range. It holds a month
 * label array, four BigDecimal arrays indexed the same way, and three totals. The setters store
 * arrays as given without checking lengths, so the code that fills the object must keep every
 * array the same length as monthYears and in the same month order. Arrays start empty and totals
 * start at zero, so an unfilled report reads as no months and zero totals rather than as nulls.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The cash flow of a range of ledger months, month by month (the arrays run in parallel): the
 * revenue and expenses closed in the month, their difference and the cash at the month's close.
 */
public class CashFlowByMonthReportResult implements Serializable {

	private String companyUnitId;

	private String fromMonthYear;

	private String toMonthYear;

	/**
	 * The label at index i names the month for index i of every other array; for example,
	 * monthYears[2] labels revenues[2], expenses[2], netIncomes[2] and cashBalances[2].
	 */
	private String[] monthYears = new String[0];

	private BigDecimal[] revenues = new BigDecimal[0];

	private BigDecimal[] expenses = new BigDecimal[0];

	private BigDecimal[] netIncomes = new BigDecimal[0];

	private BigDecimal[] cashBalances = new BigDecimal[0];

	/**
	 * Not recomputed from the revenues array; the setter stores whatever total the caller passes,
	 * and totalExpense and totalNetIncome work the same way.
	 */
	private BigDecimal totalRevenue = BigDecimal.ZERO;

	private BigDecimal totalExpense = BigDecimal.ZERO;

	private BigDecimal totalNetIncome = BigDecimal.ZERO;

	public CashFlowByMonthReportResult() {
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getFromMonthYear() {
		return fromMonthYear;
	}

	public void setFromMonthYear(String fromMonthYear) {
		this.fromMonthYear = fromMonthYear;
	}

	public String getToMonthYear() {
		return toMonthYear;
	}

	public void setToMonthYear(String toMonthYear) {
		this.toMonthYear = toMonthYear;
	}

	public String[] getMonthYears() {
		return monthYears;
	}

	public void setMonthYears(String[] monthYears) {
		this.monthYears = monthYears;
	}

	public BigDecimal[] getRevenues() {
		return revenues;
	}

	public void setRevenues(BigDecimal[] revenues) {
		this.revenues = revenues;
	}

	public BigDecimal[] getExpenses() {
		return expenses;
	}

	public void setExpenses(BigDecimal[] expenses) {
		this.expenses = expenses;
	}

	public BigDecimal[] getNetIncomes() {
		return netIncomes;
	}

	public void setNetIncomes(BigDecimal[] netIncomes) {
		this.netIncomes = netIncomes;
	}

	public BigDecimal[] getCashBalances() {
		return cashBalances;
	}

	/**
	 * Returns and stores the array itself rather than a copy, so writes into it change this
	 * report; every array accessor here behaves the same way.
	 */
	public void setCashBalances(BigDecimal[] cashBalances) {
		this.cashBalances = cashBalances;
	}

	public BigDecimal getTotalRevenue() {
		return totalRevenue;
	}

	public void setTotalRevenue(BigDecimal totalRevenue) {
		this.totalRevenue = totalRevenue;
	}

	public BigDecimal getTotalExpense() {
		return totalExpense;
	}

	public void setTotalExpense(BigDecimal totalExpense) {
		this.totalExpense = totalExpense;
	}

	public BigDecimal getTotalNetIncome() {
		return totalNetIncome;
	}

	public void setTotalNetIncome(BigDecimal totalNetIncome) {
		this.totalNetIncome = totalNetIncome;
	}
}
