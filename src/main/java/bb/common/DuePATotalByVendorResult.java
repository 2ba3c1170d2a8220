/*
 * Holds one currency's totals for a vendor: grand total, amount paid and amount due, each as
 * selected. The class does no arithmetic, so amountDue is not checked here against grandTotal
 * minus totalPaid.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Result of a due PA total by vendor query, carried to the client as a plain bean. Filled from HQL
 * by the alias-to-bean transformer, so it has one property per select alias.
 */
public class DuePATotalByVendorResult implements Serializable {

	/**
	 * Each amount stays null until its setter is called, and the currency string tells which
	 * currency all three are in.
	 */
	private BigDecimal amountDue;
	private String currency;
	private BigDecimal grandTotal;
	private BigDecimal totalPaid;

	public DuePATotalByVendorResult() {
	}

	public BigDecimal getAmountDue() {
		return amountDue;
	}

	public void setAmountDue(BigDecimal amountDue) {
		this.amountDue = amountDue;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getGrandTotal() {
		return grandTotal;
	}

	public void setGrandTotal(BigDecimal grandTotal) {
		this.grandTotal = grandTotal;
	}

	public BigDecimal getTotalPaid() {
		return totalPaid;
	}

	public void setTotalPaid(BigDecimal totalPaid) {
		this.totalPaid = totalPaid;
	}
}
