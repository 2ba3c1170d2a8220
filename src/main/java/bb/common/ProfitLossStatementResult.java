/*
 * Gathers a whole statement for one company unit: a list of lines for each section, a total line
 * for each section, gross and net profit lines, and gross margin and return on sales as plain
 * numbers. It only stores what its caller puts together; no total, margin or ratio is computed or
 * checked against the lists here, so keeping them in step is up to the code that fills it.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * A profit and loss statement: the lines of each section, the section totals, gross margin and
 * return on sales.
 */
public class ProfitLossStatementResult implements Serializable {

	/**
	 * A single id, so one result describes at most one company unit.
	 */
	private String companyUnitId;
	/**
	 * The section lists use the raw List type, so nothing at compile time limits their elements;
	 * readers cast each element, and a wrong type surfaces only then as a ClassCastException.
	 */
	private List costOfSales;
	private List generalAdmin;
	/**
	 * grossMargin and returnOnSales are set from outside; their scale, and whether they hold
	 * fractions or percentages, depend on the caller that sets them.
	 */
	private BigDecimal grossMargin;
	/**
	 * grossProfit and netProfit are single lines of the same type as the section lines, so they
	 * carry the same fields, including prior period, current period and budget.
	 */
	private ProfitLossStatementItemResult grossProfit;
	private List incomeFromOperating;
	private ProfitLossStatementItemResult netProfit;
	private List otherIncome;
	private List researchDevelopment;
	private BigDecimal returnOnSales;
	private List salesMarketing;
	private List salesRevenue;
	private List tax;
	/**
	 * Each total is a single line set apart from its section list; replacing a list does not
	 * update its total.
	 */
	private ProfitLossStatementItemResult totalCostOfSales;
	private ProfitLossStatementItemResult totalGeneralAdmin;
	private ProfitLossStatementItemResult totalIncomeFromOperating;
	/**
	 * totalOperatingExpense has no matching list field and stands beside the section totals on its
	 * own.
	 */
	private ProfitLossStatementItemResult totalOperatingExpense;
	private ProfitLossStatementItemResult totalOtherIncome;
	private ProfitLossStatementItemResult totalResearchDevelopment;
	private ProfitLossStatementItemResult totalSalesMarketing;
	private ProfitLossStatementItemResult totalSalesRevenue;
	private ProfitLossStatementItemResult totalTax;
	private ProfitLossStatementItemResult totalWageLabor;
	private List wageLabor;

	/**
	 * The constructor leaves every field null, lists included; no section starts as an empty list.
	 */
	public ProfitLossStatementResult() {
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	/**
	 * Getters return the stored list itself, so a caller that adds or removes elements changes
	 * this statement.
	 */
	public List getCostOfSales() {
		return costOfSales;
	}

	/**
	 * Setters keep the caller's list without copying, and a null list is stored as null.
	 */
	public void setCostOfSales(List costOfSales) {
		this.costOfSales = costOfSales;
	}

	public List getGeneralAdmin() {
		return generalAdmin;
	}

	public void setGeneralAdmin(List generalAdmin) {
		this.generalAdmin = generalAdmin;
	}

	public BigDecimal getGrossMargin() {
		return grossMargin;
	}

	public void setGrossMargin(BigDecimal grossMargin) {
		this.grossMargin = grossMargin;
	}

	public ProfitLossStatementItemResult getGrossProfit() {
		return grossProfit;
	}

	public void setGrossProfit(ProfitLossStatementItemResult grossProfit) {
		this.grossProfit = grossProfit;
	}

	public List getIncomeFromOperating() {
		return incomeFromOperating;
	}

	public void setIncomeFromOperating(List incomeFromOperating) {
		this.incomeFromOperating = incomeFromOperating;
	}

	public ProfitLossStatementItemResult getNetProfit() {
		return netProfit;
	}

	public void setNetProfit(ProfitLossStatementItemResult netProfit) {
		this.netProfit = netProfit;
	}

	public List getOtherIncome() {
		return otherIncome;
	}

	public void setOtherIncome(List otherIncome) {
		this.otherIncome = otherIncome;
	}

	public List getResearchDevelopment() {
		return researchDevelopment;
	}

	public void setResearchDevelopment(List researchDevelopment) {
		this.researchDevelopment = researchDevelopment;
	}

	public BigDecimal getReturnOnSales() {
		return returnOnSales;
	}

	public void setReturnOnSales(BigDecimal returnOnSales) {
		this.returnOnSales = returnOnSales;
	}

	public List getSalesMarketing() {
		return salesMarketing;
	}

	public void setSalesMarketing(List salesMarketing) {
		this.salesMarketing = salesMarketing;
	}

	public List getSalesRevenue() {
		return salesRevenue;
	}

	public void setSalesRevenue(List salesRevenue) {
		this.salesRevenue = salesRevenue;
	}

	public List getTax() {
		return tax;
	}

	public void setTax(List tax) {
		this.tax = tax;
	}

	public ProfitLossStatementItemResult getTotalCostOfSales() {
		return totalCostOfSales;
	}

	public void setTotalCostOfSales(ProfitLossStatementItemResult totalCostOfSales) {
		this.totalCostOfSales = totalCostOfSales;
	}

	public ProfitLossStatementItemResult getTotalGeneralAdmin() {
		return totalGeneralAdmin;
	}

	public void setTotalGeneralAdmin(ProfitLossStatementItemResult totalGeneralAdmin) {
		this.totalGeneralAdmin = totalGeneralAdmin;
	}

	public ProfitLossStatementItemResult getTotalIncomeFromOperating() {
		return totalIncomeFromOperating;
	}

	public void setTotalIncomeFromOperating(ProfitLossStatementItemResult totalIncomeFromOperating) {
		this.totalIncomeFromOperating = totalIncomeFromOperating;
	}

	public ProfitLossStatementItemResult getTotalOperatingExpense() {
		return totalOperatingExpense;
	}

	public void setTotalOperatingExpense(ProfitLossStatementItemResult totalOperatingExpense) {
		this.totalOperatingExpense = totalOperatingExpense;
	}

	public ProfitLossStatementItemResult getTotalOtherIncome() {
		return totalOtherIncome;
	}

	public void setTotalOtherIncome(ProfitLossStatementItemResult totalOtherIncome) {
		this.totalOtherIncome = totalOtherIncome;
	}

	public ProfitLossStatementItemResult getTotalResearchDevelopment() {
		return totalResearchDevelopment;
	}

	public void setTotalResearchDevelopment(ProfitLossStatementItemResult totalResearchDevelopment) {
		this.totalResearchDevelopment = totalResearchDevelopment;
	}

	public ProfitLossStatementItemResult getTotalSalesMarketing() {
		return totalSalesMarketing;
	}

	public void setTotalSalesMarketing(ProfitLossStatementItemResult totalSalesMarketing) {
		this.totalSalesMarketing = totalSalesMarketing;
	}

	public ProfitLossStatementItemResult getTotalSalesRevenue() {
		return totalSalesRevenue;
	}

	public void setTotalSalesRevenue(ProfitLossStatementItemResult totalSalesRevenue) {
		this.totalSalesRevenue = totalSalesRevenue;
	}

	public ProfitLossStatementItemResult getTotalTax() {
		return totalTax;
	}

	public void setTotalTax(ProfitLossStatementItemResult totalTax) {
		this.totalTax = totalTax;
	}

	public ProfitLossStatementItemResult getTotalWageLabor() {
		return totalWageLabor;
	}

	public void setTotalWageLabor(ProfitLossStatementItemResult totalWageLabor) {
		this.totalWageLabor = totalWageLabor;
	}

	/**
	 * wageLabor, like every section list, is null until its setter runs, so code that iterates it
	 * must check first.
	 */
	public List getWageLabor() {
		return wageLabor;
	}

	public void setWageLabor(List wageLabor) {
		this.wageLabor = wageLabor;
	}
}
