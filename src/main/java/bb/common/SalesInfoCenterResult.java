/*
 * Flat container of sales figures, holding money amounts as BigDecimal and counts as Integer
 * alongside one currency string. The figures are grouped by period (current week, current month,
 * last month, fiscal year, last fiscal year, monthly average), plus open, past-due and on-hold
 * figures. It computes nothing: each value is stored and returned exactly as set. Every field
 * starts null, so a reader must treat null as not supplied rather than as zero. It does not
 * override equals, so rows compare by identity.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Result row for a sales info center query.
 */
public class SalesInfoCenterResult implements Serializable {

	/**
	 * The only currency field; none of the BigDecimal amounts below carries a unit of its own.
	 */
	private String currency;
	/**
	 * Current-month group: three BigDecimal amounts and two Integer counts. Boxed types are null
	 * when not supplied, and unboxing a null count into an int throws NullPointerException.
	 */
	private BigDecimal currentMonthInvoiceGrossMargin;
	private BigDecimal currentMonthInvoicedAccount;
	private Integer currentMonthSalesItemCount;
	private BigDecimal currentMonthSalesOrderAccount;
	private Integer currentMonthSalesOrderCount;
	/**
	 * The current-week group matches the current-month set field for field, so the two periods
	 * line up by name.
	 */
	private BigDecimal currentWeekInvoiceGrossMargin;
	private BigDecimal currentWeekInvoicedAccount;
	private Integer currentWeekSalesItemCount;
	private BigDecimal currentWeekSalesOrderAccount;
	private Integer currentWeekSalesOrderCount;
	/**
	 * Stand-alone amount with no matching count field.
	 */
	private BigDecimal dueOriginalPromiseSalesAccount;
	/**
	 * Monthly-average group. The count averages are Integer, so any fractional average was rounded
	 * or cut to a whole number before it was set, while the amount averages keep their BigDecimal
	 * scale.
	 */
	private BigDecimal eachMonthInvoiceAvgAccount;
	private BigDecimal eachMonthInvoiceAvgGrossMargin;
	private Integer eachMonthSalesItemAvgCount;
	private BigDecimal eachMonthSalesOrderAvgAccount;
	private Integer eachMonthSalesOrderAvgCount;
	/**
	 * Fiscal-year group, following the same five-field pattern as the month and week groups.
	 */
	private BigDecimal fiscalYearInvoiceAccount;
	private BigDecimal fiscalYearInvoiceGrossMargin;
	private Integer fiscalYearSalesItemCount;
	private BigDecimal fiscalYearSalesOrderAccount;
	private Integer fiscalYearSalesOrderCount;
	/**
	 * The last fiscal year has only these two amounts, with no gross margin and no counts.
	 */
	private BigDecimal lastFiscalYearInvoiceAccount;
	private BigDecimal lastFiscalYearSalesAccount;
	/**
	 * Last-month group, repeating the five-field pattern.
	 */
	private BigDecimal lastMonthInvoiceAccount;
	private BigDecimal lastMonthInvoiceGrossMargin;
	private Integer lastMonthSalesItemCount;
	private BigDecimal lastMonthSalesOrderAccount;
	private Integer lastMonthSalesOrderCount;
	/**
	 * Stand-alone gross margin total named lastTwevMonths; no amount or count exists for the same
	 * span.
	 */
	private BigDecimal lastTwevMonthsTotalSalesGrossMargin;
	/**
	 * Open and past-due figures, made of two amounts and a count, plus a count of sales with a
	 * part on hold; none of these is tied to a period group.
	 */
	private BigDecimal openSalesAccount;
	private BigDecimal pastDueSalesAccount;
	private Integer pastDueSalesCount;
	private Integer salesCountWithPartOnHold;

	public SalesInfoCenterResult() {
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getCurrentMonthInvoiceGrossMargin() {
		return currentMonthInvoiceGrossMargin;
	}

	/**
	 * Like every setter here, it stores the reference with no check for null, sign or scale.
	 */
	public void setCurrentMonthInvoiceGrossMargin(BigDecimal currentMonthInvoiceGrossMargin) {
		this.currentMonthInvoiceGrossMargin = currentMonthInvoiceGrossMargin;
	}

	public BigDecimal getCurrentMonthInvoicedAccount() {
		return currentMonthInvoicedAccount;
	}

	public void setCurrentMonthInvoicedAccount(BigDecimal currentMonthInvoicedAccount) {
		this.currentMonthInvoicedAccount = currentMonthInvoicedAccount;
	}

	/**
	 * Returns an Integer; assigning it to an int while it is unset throws NullPointerException.
	 */
	public Integer getCurrentMonthSalesItemCount() {
		return currentMonthSalesItemCount;
	}

	public void setCurrentMonthSalesItemCount(Integer currentMonthSalesItemCount) {
		this.currentMonthSalesItemCount = currentMonthSalesItemCount;
	}

	public BigDecimal getCurrentMonthSalesOrderAccount() {
		return currentMonthSalesOrderAccount;
	}

	public void setCurrentMonthSalesOrderAccount(BigDecimal currentMonthSalesOrderAccount) {
		this.currentMonthSalesOrderAccount = currentMonthSalesOrderAccount;
	}

	public Integer getCurrentMonthSalesOrderCount() {
		return currentMonthSalesOrderCount;
	}

	public void setCurrentMonthSalesOrderCount(Integer currentMonthSalesOrderCount) {
		this.currentMonthSalesOrderCount = currentMonthSalesOrderCount;
	}

	public BigDecimal getCurrentWeekInvoiceGrossMargin() {
		return currentWeekInvoiceGrossMargin;
	}

	public void setCurrentWeekInvoiceGrossMargin(BigDecimal currentWeekInvoiceGrossMargin) {
		this.currentWeekInvoiceGrossMargin = currentWeekInvoiceGrossMargin;
	}

	public BigDecimal getCurrentWeekInvoicedAccount() {
		return currentWeekInvoicedAccount;
	}

	public void setCurrentWeekInvoicedAccount(BigDecimal currentWeekInvoicedAccount) {
		this.currentWeekInvoicedAccount = currentWeekInvoicedAccount;
	}

	public Integer getCurrentWeekSalesItemCount() {
		return currentWeekSalesItemCount;
	}

	public void setCurrentWeekSalesItemCount(Integer currentWeekSalesItemCount) {
		this.currentWeekSalesItemCount = currentWeekSalesItemCount;
	}

	public BigDecimal getCurrentWeekSalesOrderAccount() {
		return currentWeekSalesOrderAccount;
	}

	public void setCurrentWeekSalesOrderAccount(BigDecimal currentWeekSalesOrderAccount) {
		this.currentWeekSalesOrderAccount = currentWeekSalesOrderAccount;
	}

	public Integer getCurrentWeekSalesOrderCount() {
		return currentWeekSalesOrderCount;
	}

	public void setCurrentWeekSalesOrderCount(Integer currentWeekSalesOrderCount) {
		this.currentWeekSalesOrderCount = currentWeekSalesOrderCount;
	}

	public BigDecimal getDueOriginalPromiseSalesAccount() {
		return dueOriginalPromiseSalesAccount;
	}

	public void setDueOriginalPromiseSalesAccount(BigDecimal dueOriginalPromiseSalesAccount) {
		this.dueOriginalPromiseSalesAccount = dueOriginalPromiseSalesAccount;
	}

	public BigDecimal getEachMonthInvoiceAvgAccount() {
		return eachMonthInvoiceAvgAccount;
	}

	public void setEachMonthInvoiceAvgAccount(BigDecimal eachMonthInvoiceAvgAccount) {
		this.eachMonthInvoiceAvgAccount = eachMonthInvoiceAvgAccount;
	}

	public BigDecimal getEachMonthInvoiceAvgGrossMargin() {
		return eachMonthInvoiceAvgGrossMargin;
	}

	public void setEachMonthInvoiceAvgGrossMargin(BigDecimal eachMonthInvoiceAvgGrossMargin) {
		this.eachMonthInvoiceAvgGrossMargin = eachMonthInvoiceAvgGrossMargin;
	}

	public Integer getEachMonthSalesItemAvgCount() {
		return eachMonthSalesItemAvgCount;
	}

	/**
	 * Compare counts with equals rather than ==, because == on Integer compares references outside
	 * the small cached range.
	 */
	public void setEachMonthSalesItemAvgCount(Integer eachMonthSalesItemAvgCount) {
		this.eachMonthSalesItemAvgCount = eachMonthSalesItemAvgCount;
	}

	public BigDecimal getEachMonthSalesOrderAvgAccount() {
		return eachMonthSalesOrderAvgAccount;
	}

	public void setEachMonthSalesOrderAvgAccount(BigDecimal eachMonthSalesOrderAvgAccount) {
		this.eachMonthSalesOrderAvgAccount = eachMonthSalesOrderAvgAccount;
	}

	public Integer getEachMonthSalesOrderAvgCount() {
		return eachMonthSalesOrderAvgCount;
	}

	public void setEachMonthSalesOrderAvgCount(Integer eachMonthSalesOrderAvgCount) {
		this.eachMonthSalesOrderAvgCount = eachMonthSalesOrderAvgCount;
	}

	public BigDecimal getFiscalYearInvoiceAccount() {
		return fiscalYearInvoiceAccount;
	}

	public void setFiscalYearInvoiceAccount(BigDecimal fiscalYearInvoiceAccount) {
		this.fiscalYearInvoiceAccount = fiscalYearInvoiceAccount;
	}

	public BigDecimal getFiscalYearInvoiceGrossMargin() {
		return fiscalYearInvoiceGrossMargin;
	}

	public void setFiscalYearInvoiceGrossMargin(BigDecimal fiscalYearInvoiceGrossMargin) {
		this.fiscalYearInvoiceGrossMargin = fiscalYearInvoiceGrossMargin;
	}

	public Integer getFiscalYearSalesItemCount() {
		return fiscalYearSalesItemCount;
	}

	public void setFiscalYearSalesItemCount(Integer fiscalYearSalesItemCount) {
		this.fiscalYearSalesItemCount = fiscalYearSalesItemCount;
	}

	public BigDecimal getFiscalYearSalesOrderAccount() {
		return fiscalYearSalesOrderAccount;
	}

	public void setFiscalYearSalesOrderAccount(BigDecimal fiscalYearSalesOrderAccount) {
		this.fiscalYearSalesOrderAccount = fiscalYearSalesOrderAccount;
	}

	public Integer getFiscalYearSalesOrderCount() {
		return fiscalYearSalesOrderCount;
	}

	public void setFiscalYearSalesOrderCount(Integer fiscalYearSalesOrderCount) {
		this.fiscalYearSalesOrderCount = fiscalYearSalesOrderCount;
	}

	public BigDecimal getLastFiscalYearInvoiceAccount() {
		return lastFiscalYearInvoiceAccount;
	}

	public void setLastFiscalYearInvoiceAccount(BigDecimal lastFiscalYearInvoiceAccount) {
		this.lastFiscalYearInvoiceAccount = lastFiscalYearInvoiceAccount;
	}

	/**
	 * Comparing amounts from two rows with equals also compares scale, so 100 and 100.00 differ;
	 * compareTo ignores scale.
	 */
	public BigDecimal getLastFiscalYearSalesAccount() {
		return lastFiscalYearSalesAccount;
	}

	public void setLastFiscalYearSalesAccount(BigDecimal lastFiscalYearSalesAccount) {
		this.lastFiscalYearSalesAccount = lastFiscalYearSalesAccount;
	}

	public BigDecimal getLastMonthInvoiceAccount() {
		return lastMonthInvoiceAccount;
	}

	public void setLastMonthInvoiceAccount(BigDecimal lastMonthInvoiceAccount) {
		this.lastMonthInvoiceAccount = lastMonthInvoiceAccount;
	}

	public BigDecimal getLastMonthInvoiceGrossMargin() {
		return lastMonthInvoiceGrossMargin;
	}

	public void setLastMonthInvoiceGrossMargin(BigDecimal lastMonthInvoiceGrossMargin) {
		this.lastMonthInvoiceGrossMargin = lastMonthInvoiceGrossMargin;
	}

	public Integer getLastMonthSalesItemCount() {
		return lastMonthSalesItemCount;
	}

	public void setLastMonthSalesItemCount(Integer lastMonthSalesItemCount) {
		this.lastMonthSalesItemCount = lastMonthSalesItemCount;
	}

	public BigDecimal getLastMonthSalesOrderAccount() {
		return lastMonthSalesOrderAccount;
	}

	public void setLastMonthSalesOrderAccount(BigDecimal lastMonthSalesOrderAccount) {
		this.lastMonthSalesOrderAccount = lastMonthSalesOrderAccount;
	}

	public Integer getLastMonthSalesOrderCount() {
		return lastMonthSalesOrderCount;
	}

	public void setLastMonthSalesOrderCount(Integer lastMonthSalesOrderCount) {
		this.lastMonthSalesOrderCount = lastMonthSalesOrderCount;
	}

	public BigDecimal getLastTwevMonthsTotalSalesGrossMargin() {
		return lastTwevMonthsTotalSalesGrossMargin;
	}

	/**
	 * Stores the margin as given; nothing here links it to the monthly or fiscal-year margins.
	 */
	public void setLastTwevMonthsTotalSalesGrossMargin(BigDecimal lastTwevMonthsTotalSalesGrossMargin) {
		this.lastTwevMonthsTotalSalesGrossMargin = lastTwevMonthsTotalSalesGrossMargin;
	}

	public BigDecimal getOpenSalesAccount() {
		return openSalesAccount;
	}

	public void setOpenSalesAccount(BigDecimal openSalesAccount) {
		this.openSalesAccount = openSalesAccount;
	}

	public BigDecimal getPastDueSalesAccount() {
		return pastDueSalesAccount;
	}

	public void setPastDueSalesAccount(BigDecimal pastDueSalesAccount) {
		this.pastDueSalesAccount = pastDueSalesAccount;
	}

	public Integer getPastDueSalesCount() {
		return pastDueSalesCount;
	}

	/**
	 * The count is accepted as given, and negative values are not rejected.
	 */
	public void setPastDueSalesCount(Integer pastDueSalesCount) {
		this.pastDueSalesCount = pastDueSalesCount;
	}

	public Integer getSalesCountWithPartOnHold() {
		return salesCountWithPartOnHold;
	}

	/**
	 * Nothing here cross-checks this count against pastDueSalesCount or any other figure in the
	 * row.
	 */
	public void setSalesCountWithPartOnHold(Integer salesCountWithPartOnHold) {
		this.salesCountWithPartOnHold = salesCountWithPartOnHold;
	}
}
