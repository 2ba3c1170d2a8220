/*
 * Holds a twelve-month cash flow forecast as plain parallel arrays that another layer fills and a
 * client reads; this class computes nothing itself. Index i of every amount array, of months and
 * of monthStarts describes the same month, so whoever fills it must give all arrays the same
 * length and order. Setters store the array reference they get and getters hand back that same
 * array, so the caller and this object share it.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The expected cash flow of the twelve months from a month on (the arrays run in parallel, one
 * entry a month): what open invoices and sales orders will bring in and open payables, vendor
 * prepayments and purchase orders will take out, due in the month (dates moved by the grace
 * days), and the cash left at each month's end, starting from the cash closed before the first.
 */
public class TwelveMonthCashFlowReportResult implements Serializable {

	private String companyUnitId;

	/**
	 * Stays 0 until set, since an int field defaults to zero.
	 */
	private int grace;

	/**
	 * Starts at zero rather than null, so a result that was never filled reads as no cash instead
	 * of failing on null.
	 */
	private BigDecimal openingCash = BigDecimal.ZERO;

	/**
	 * Every array starts empty instead of null, so a caller can loop over an unfilled result and
	 * simply get zero months without a null check.
	 */
	private String[] months = new String[0];

	/**
	 * One start date per month, at the same index as the matching entry of months.
	 */
	private java.util.Date[] monthStarts = new java.util.Date[0];

	private BigDecimal[] receivables = new BigDecimal[0];

	private BigDecimal[] salesOrders = new BigDecimal[0];

	private BigDecimal[] payables = new BigDecimal[0];

	private BigDecimal[] prepayments = new BigDecimal[0];

	private BigDecimal[] purchaseOrders = new BigDecimal[0];

	/**
	 * Stored exactly as given; nothing here checks it against the five flow arrays.
	 */
	private BigDecimal[] netFlows = new BigDecimal[0];

	/**
	 * Like the other arrays it is stored as given and never recomputed here from openingCash and
	 * netFlows.
	 */
	private BigDecimal[] cashBalances = new BigDecimal[0];

	public TwelveMonthCashFlowReportResult() {
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public int getGrace() {
		return grace;
	}

	public void setGrace(int grace) {
		this.grace = grace;
	}

	public BigDecimal getOpeningCash() {
		return openingCash;
	}

	public void setOpeningCash(BigDecimal openingCash) {
		this.openingCash = openingCash;
	}

	public String[] getMonths() {
		return months;
	}

	public void setMonths(String[] months) {
		this.months = months;
	}

	public java.util.Date[] getMonthStarts() {
		return monthStarts;
	}

	public void setMonthStarts(java.util.Date[] monthStarts) {
		this.monthStarts = monthStarts;
	}

	public BigDecimal[] getReceivables() {
		return receivables;
	}

	public void setReceivables(BigDecimal[] receivables) {
		this.receivables = receivables;
	}

	public BigDecimal[] getSalesOrders() {
		return salesOrders;
	}

	public void setSalesOrders(BigDecimal[] salesOrders) {
		this.salesOrders = salesOrders;
	}

	public BigDecimal[] getPayables() {
		return payables;
	}

	public void setPayables(BigDecimal[] payables) {
		this.payables = payables;
	}

	public BigDecimal[] getPrepayments() {
		return prepayments;
	}

	public void setPrepayments(BigDecimal[] prepayments) {
		this.prepayments = prepayments;
	}

	public BigDecimal[] getPurchaseOrders() {
		return purchaseOrders;
	}

	public void setPurchaseOrders(BigDecimal[] purchaseOrders) {
		this.purchaseOrders = purchaseOrders;
	}

	public BigDecimal[] getNetFlows() {
		return netFlows;
	}

	public void setNetFlows(BigDecimal[] netFlows) {
		this.netFlows = netFlows;
	}

	public BigDecimal[] getCashBalances() {
		return cashBalances;
	}

	public void setCashBalances(BigDecimal[] cashBalances) {
		this.cashBalances = cashBalances;
	}
}
