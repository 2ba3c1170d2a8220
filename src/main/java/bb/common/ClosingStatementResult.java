/*
 * Gathers one company unit's closing statement for a month and its previous month. Asset,
 * liability and equity sections are raw Lists with separate BigDecimal totals. Revenue and expense
 * sections are raw Lists paired with ClosingStatementTotalResult totals, followed by a chain of
 * ClosingStatementTotalResult profit subtotals from gross revenue to net profit. All fields start
 * null, and no method sums lists into totals or checks that totals balance; that work belongs to
 * whoever fills the object.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.TreeMap;

/**
 * One row of the closing statement query.
 */
public class ClosingStatementResult implements Serializable {

	/**
	 * A plain BigDecimal, unlike the revenue and expense totals below, which are
	 * ClosingStatementTotalResult objects.
	 */
	private BigDecimal totalEquity;
	private String companyUnitId;
	/**
	 * Typed as ClosingStatementTotalResult, so its figures are defined in that class; it stays
	 * null until set, like every total here.
	 */
	private ClosingStatementTotalResult costOfGoodsSold;
	/**
	 * Raw List with no element type, so the compiler cannot check what is added and readers must
	 * cast each entry; every List field below is the same.
	 */
	private List costOfGoodsSoldItems;
	private ClosingStatementTotalResult costOfLabor;
	private List costOfLaborItems;
	/**
	 * A section list and its total, such as currentAssets and totalCurrentAssets, are set by
	 * separate setters, and nothing here keeps them in step.
	 */
	private List currentAssets;
	private List currentLiabilities;
	private List equity;
	private List fixedAssets;
	/**
	 * This is a List while the matching totalGeneralLedgerBalance is a TreeMap; the two are filled
	 * separately.
	 */
	private List generalLedgerBalance;
	private ClosingStatementTotalResult grossNetProfit;
	private ClosingStatementTotalResult grossRevenue;
	private ClosingStatementTotalResult incomeTax;
	private List incomeTaxItems;
	/**
	 * Paired by name with totalDepreciation; this class does not subtract it from any asset total.
	 */
	private List lessDepreciation;
	private List longTermLiabilities;
	/**
	 * Both monthYear and previousMonthYear are free strings; no format, and no order between them,
	 * is checked here.
	 */
	private String monthYear;
	private ClosingStatementTotalResult netProfit;
	private ClosingStatementTotalResult netProfitBeforeOtherIncome;
	private ClosingStatementTotalResult netProfitBeforeWriteOffs;
	/**
	 * Spelled netProfiteBeforeIncomeTax, and its getter and setter carry the same spelling, so
	 * property-name lookups must match it.
	 */
	private ClosingStatementTotalResult netProfiteBeforeIncomeTax;
	private List operatingExpenseItems;
	private ClosingStatementTotalResult operatingExpenses;
	private List otherAssets;
	/**
	 * Named otherExpenseItemsItems, with Items twice; its accessors use that name as the property
	 * name.
	 */
	private List otherExpenseItemsItems;
	private ClosingStatementTotalResult otherExpenses;
	private ClosingStatementTotalResult otherIncome;
	private List otherLiabilities;
	private String previousMonthYear;
	/**
	 * A ClosingStatementTotalResult, while retainedEqrning just below is a separate BigDecimal;
	 * each is set on its own.
	 */
	private ClosingStatementTotalResult retainedEarningTotal;
	private BigDecimal retainedEqrning;
	private List revenueItems;
	private ClosingStatementTotalResult revenueTotal;
	/**
	 * Stored as given, not computed from totalCurrentAssets, totalFixedAssets, totalOtherAssets or
	 * totalDepreciation, so the code that fills the object must set each one.
	 */
	private BigDecimal totalAssets;
	private BigDecimal totalCurrentAssets;
	private BigDecimal totalCurrentLiabilities;
	private BigDecimal totalDepreciation;
	private BigDecimal totalFixedAssets;
	/**
	 * A TreeMap, so its keys iterate in sorted order; the raw type leaves key and value classes
	 * unchecked, and the setter's concrete TreeMap parameter means a plain Map cannot be passed
	 * in.
	 */
	private TreeMap totalGeneralLedgerBalance;
	private BigDecimal totalLongTermLiabilities;
	private BigDecimal totalOtherAssets;
	private BigDecimal totalOtherLiabilities;
	private List writeOffExpenseItems;
	private ClosingStatementTotalResult writeOffExpenses;
	/**
	 * Spelled totalLiabilityesEquity; it is stored as given and never compared with totalAssets
	 * here.
	 */
	private BigDecimal totalLiabilityesEquity;

	/**
	 * Leaves every field null, so readers must expect null for any section that was never set.
	 */
	public ClosingStatementResult() {
	}

	public BigDecimal getTotalEquity() {
		return totalEquity;
	}

	public void setTotalEquity(BigDecimal totalEquity) {
		this.totalEquity = totalEquity;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public ClosingStatementTotalResult getCostOfGoodsSold() {
		return costOfGoodsSold;
	}

	public void setCostOfGoodsSold(ClosingStatementTotalResult costOfGoodsSold) {
		this.costOfGoodsSold = costOfGoodsSold;
	}

	public List getCostOfGoodsSoldItems() {
		return costOfGoodsSoldItems;
	}

	public void setCostOfGoodsSoldItems(List costOfGoodsSoldItems) {
		this.costOfGoodsSoldItems = costOfGoodsSoldItems;
	}

	public ClosingStatementTotalResult getCostOfLabor() {
		return costOfLabor;
	}

	public void setCostOfLabor(ClosingStatementTotalResult costOfLabor) {
		this.costOfLabor = costOfLabor;
	}

	public List getCostOfLaborItems() {
		return costOfLaborItems;
	}

	public void setCostOfLaborItems(List costOfLaborItems) {
		this.costOfLaborItems = costOfLaborItems;
	}

	public List getCurrentAssets() {
		return currentAssets;
	}

	public void setCurrentAssets(List currentAssets) {
		this.currentAssets = currentAssets;
	}

	public List getCurrentLiabilities() {
		return currentLiabilities;
	}

	public void setCurrentLiabilities(List currentLiabilities) {
		this.currentLiabilities = currentLiabilities;
	}

	public List getEquity() {
		return equity;
	}

	public void setEquity(List equity) {
		this.equity = equity;
	}

	public List getFixedAssets() {
		return fixedAssets;
	}

	public void setFixedAssets(List fixedAssets) {
		this.fixedAssets = fixedAssets;
	}

	public List getGeneralLedgerBalance() {
		return generalLedgerBalance;
	}

	public void setGeneralLedgerBalance(List generalLedgerBalance) {
		this.generalLedgerBalance = generalLedgerBalance;
	}

	public ClosingStatementTotalResult getGrossNetProfit() {
		return grossNetProfit;
	}

	public void setGrossNetProfit(ClosingStatementTotalResult grossNetProfit) {
		this.grossNetProfit = grossNetProfit;
	}

	public ClosingStatementTotalResult getGrossRevenue() {
		return grossRevenue;
	}

	public void setGrossRevenue(ClosingStatementTotalResult grossRevenue) {
		this.grossRevenue = grossRevenue;
	}

	public ClosingStatementTotalResult getIncomeTax() {
		return incomeTax;
	}

	public void setIncomeTax(ClosingStatementTotalResult incomeTax) {
		this.incomeTax = incomeTax;
	}

	public List getIncomeTaxItems() {
		return incomeTaxItems;
	}

	public void setIncomeTaxItems(List incomeTaxItems) {
		this.incomeTaxItems = incomeTaxItems;
	}

	public List getLessDepreciation() {
		return lessDepreciation;
	}

	public void setLessDepreciation(List lessDepreciation) {
		this.lessDepreciation = lessDepreciation;
	}

	public List getLongTermLiabilities() {
		return longTermLiabilities;
	}

	public void setLongTermLiabilities(List longTermLiabilities) {
		this.longTermLiabilities = longTermLiabilities;
	}

	public String getMonthYear() {
		return monthYear;
	}

	public void setMonthYear(String monthYear) {
		this.monthYear = monthYear;
	}

	public ClosingStatementTotalResult getNetProfit() {
		return netProfit;
	}

	public void setNetProfit(ClosingStatementTotalResult netProfit) {
		this.netProfit = netProfit;
	}

	public ClosingStatementTotalResult getNetProfitBeforeOtherIncome() {
		return netProfitBeforeOtherIncome;
	}

	public void setNetProfitBeforeOtherIncome(ClosingStatementTotalResult netProfitBeforeOtherIncome) {
		this.netProfitBeforeOtherIncome = netProfitBeforeOtherIncome;
	}

	public ClosingStatementTotalResult getNetProfitBeforeWriteOffs() {
		return netProfitBeforeWriteOffs;
	}

	public void setNetProfitBeforeWriteOffs(ClosingStatementTotalResult netProfitBeforeWriteOffs) {
		this.netProfitBeforeWriteOffs = netProfitBeforeWriteOffs;
	}

	public ClosingStatementTotalResult getNetProfiteBeforeIncomeTax() {
		return netProfiteBeforeIncomeTax;
	}

	public void setNetProfiteBeforeIncomeTax(ClosingStatementTotalResult netProfiteBeforeIncomeTax) {
		this.netProfiteBeforeIncomeTax = netProfiteBeforeIncomeTax;
	}

	public List getOperatingExpenseItems() {
		return operatingExpenseItems;
	}

	public void setOperatingExpenseItems(List operatingExpenseItems) {
		this.operatingExpenseItems = operatingExpenseItems;
	}

	public ClosingStatementTotalResult getOperatingExpenses() {
		return operatingExpenses;
	}

	public void setOperatingExpenses(ClosingStatementTotalResult operatingExpenses) {
		this.operatingExpenses = operatingExpenses;
	}

	public List getOtherAssets() {
		return otherAssets;
	}

	public void setOtherAssets(List otherAssets) {
		this.otherAssets = otherAssets;
	}

	public List getOtherExpenseItemsItems() {
		return otherExpenseItemsItems;
	}

	public void setOtherExpenseItemsItems(List otherExpenseItemsItems) {
		this.otherExpenseItemsItems = otherExpenseItemsItems;
	}

	public ClosingStatementTotalResult getOtherExpenses() {
		return otherExpenses;
	}

	public void setOtherExpenses(ClosingStatementTotalResult otherExpenses) {
		this.otherExpenses = otherExpenses;
	}

	public ClosingStatementTotalResult getOtherIncome() {
		return otherIncome;
	}

	public void setOtherIncome(ClosingStatementTotalResult otherIncome) {
		this.otherIncome = otherIncome;
	}

	public List getOtherLiabilities() {
		return otherLiabilities;
	}

	public void setOtherLiabilities(List otherLiabilities) {
		this.otherLiabilities = otherLiabilities;
	}

	public String getPreviousMonthYear() {
		return previousMonthYear;
	}

	public void setPreviousMonthYear(String previousMonthYear) {
		this.previousMonthYear = previousMonthYear;
	}

	public ClosingStatementTotalResult getRetainedEarningTotal() {
		return retainedEarningTotal;
	}

	public void setRetainedEarningTotal(ClosingStatementTotalResult retainedEarningTotal) {
		this.retainedEarningTotal = retainedEarningTotal;
	}

	public BigDecimal getRetainedEqrning() {
		return retainedEqrning;
	}

	public void setRetainedEqrning(BigDecimal retainedEqrning) {
		this.retainedEqrning = retainedEqrning;
	}

	public List getRevenueItems() {
		return revenueItems;
	}

	public void setRevenueItems(List revenueItems) {
		this.revenueItems = revenueItems;
	}

	public ClosingStatementTotalResult getRevenueTotal() {
		return revenueTotal;
	}

	public void setRevenueTotal(ClosingStatementTotalResult revenueTotal) {
		this.revenueTotal = revenueTotal;
	}

	public BigDecimal getTotalAssets() {
		return totalAssets;
	}

	public void setTotalAssets(BigDecimal totalAssets) {
		this.totalAssets = totalAssets;
	}

	public BigDecimal getTotalCurrentAssets() {
		return totalCurrentAssets;
	}

	public void setTotalCurrentAssets(BigDecimal totalCurrentAssets) {
		this.totalCurrentAssets = totalCurrentAssets;
	}

	public BigDecimal getTotalCurrentLiabilities() {
		return totalCurrentLiabilities;
	}

	public void setTotalCurrentLiabilities(BigDecimal totalCurrentLiabilities) {
		this.totalCurrentLiabilities = totalCurrentLiabilities;
	}

	public BigDecimal getTotalDepreciation() {
		return totalDepreciation;
	}

	public void setTotalDepreciation(BigDecimal totalDepreciation) {
		this.totalDepreciation = totalDepreciation;
	}

	public BigDecimal getTotalFixedAssets() {
		return totalFixedAssets;
	}

	public void setTotalFixedAssets(BigDecimal totalFixedAssets) {
		this.totalFixedAssets = totalFixedAssets;
	}

	public TreeMap getTotalGeneralLedgerBalance() {
		// Returns the stored map, not a copy, so changes made through it alter this result; every
		// List getter here works the same way.
		return totalGeneralLedgerBalance;
	}

	public void setTotalGeneralLedgerBalance(TreeMap totalGeneralLedgerBalance) {
		this.totalGeneralLedgerBalance = totalGeneralLedgerBalance;
	}

	public BigDecimal getTotalLongTermLiabilities() {
		return totalLongTermLiabilities;
	}

	public void setTotalLongTermLiabilities(BigDecimal totalLongTermLiabilities) {
		this.totalLongTermLiabilities = totalLongTermLiabilities;
	}

	public BigDecimal getTotalOtherAssets() {
		return totalOtherAssets;
	}

	public void setTotalOtherAssets(BigDecimal totalOtherAssets) {
		this.totalOtherAssets = totalOtherAssets;
	}

	public BigDecimal getTotalOtherLiabilities() {
		return totalOtherLiabilities;
	}

	public void setTotalOtherLiabilities(BigDecimal totalOtherLiabilities) {
		this.totalOtherLiabilities = totalOtherLiabilities;
	}

	public List getWriteOffExpenseItems() {
		return writeOffExpenseItems;
	}

	public void setWriteOffExpenseItems(List writeOffExpenseItems) {
		this.writeOffExpenseItems = writeOffExpenseItems;
	}

	public ClosingStatementTotalResult getWriteOffExpenses() {
		return writeOffExpenses;
	}

	public void setWriteOffExpenses(ClosingStatementTotalResult writeOffExpenses) {
		this.writeOffExpenses = writeOffExpenses;
	}

	public BigDecimal getTotalLiabilityesEquity() {
		return totalLiabilityesEquity;
	}

	public void setTotalLiabilityesEquity(BigDecimal totalLiabilityesEquity) {
		this.totalLiabilityesEquity = totalLiabilityesEquity;
	}
}
