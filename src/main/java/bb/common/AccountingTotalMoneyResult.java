/*
 * Carries one row of money totals for a currency: discount, freight, grand, sub-net, net, tax,
 * unit, open, ship and paid totals, plus received payment amount and amount due. Each amount is
 * stored as given with no arithmetic, so grandTotal is not computed from the other totals here.
 * Every field stays null until set.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the accounting total money query.
 */
public class AccountingTotalMoneyResult implements Serializable {

	/**
	 * Held as free text; nothing here checks it against any list of currency codes.
	 */
	private String currency;
	private BigDecimal discountTotal;
	private BigDecimal freightTotal;
	/**
	 * For instance, a row holding subNetTotal 90, totalTax 10 and freightTotal 5 keeps whatever
	 * grandTotal the caller set, not 105.
	 */
	private BigDecimal grandTotal;
	private BigDecimal receivedPaymentAmount;
	private BigDecimal subNetTotal;
	private BigDecimal totalNet;
	private BigDecimal totalTax;
	private BigDecimal unitTotal;
	/**
	 * amountDue, openTotal and totalPaid are independent values; reading any of them before it is
	 * set gives null, so arithmetic across them needs a null guard.
	 */
	private BigDecimal amountDue;
	private BigDecimal openTotal;
	private BigDecimal shipTotal;
	private BigDecimal totalPaid;

	public AccountingTotalMoneyResult() {
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getDiscountTotal() {
		return discountTotal;
	}

	public void setDiscountTotal(BigDecimal discountTotal) {
		this.discountTotal = discountTotal;
	}

	public BigDecimal getFreightTotal() {
		return freightTotal;
	}

	public void setFreightTotal(BigDecimal freightTotal) {
		this.freightTotal = freightTotal;
	}

	public BigDecimal getGrandTotal() {
		return grandTotal;
	}

	public void setGrandTotal(BigDecimal grandTotal) {
		this.grandTotal = grandTotal;
	}

	public BigDecimal getReceivedPaymentAmount() {
		return receivedPaymentAmount;
	}

	public void setReceivedPaymentAmount(BigDecimal receivedPaymentAmount) {
		this.receivedPaymentAmount = receivedPaymentAmount;
	}

	public BigDecimal getSubNetTotal() {
		return subNetTotal;
	}

	public void setSubNetTotal(BigDecimal subNetTotal) {
		this.subNetTotal = subNetTotal;
	}

	public BigDecimal getTotalNet() {
		return totalNet;
	}

	public void setTotalNet(BigDecimal totalNet) {
		this.totalNet = totalNet;
	}

	public BigDecimal getTotalTax() {
		return totalTax;
	}

	public void setTotalTax(BigDecimal totalTax) {
		this.totalTax = totalTax;
	}

	public BigDecimal getUnitTotal() {
		return unitTotal;
	}

	public void setUnitTotal(BigDecimal unitTotal) {
		this.unitTotal = unitTotal;
	}

	public BigDecimal getAmountDue() {
		return amountDue;
	}

	public void setAmountDue(BigDecimal amountDue) {
		this.amountDue = amountDue;
	}

	public BigDecimal getOpenTotal() {
		return openTotal;
	}

	public void setOpenTotal(BigDecimal openTotal) {
		this.openTotal = openTotal;
	}

	public BigDecimal getShipTotal() {
		return shipTotal;
	}

	public void setShipTotal(BigDecimal shipTotal) {
		this.shipTotal = shipTotal;
	}

	public BigDecimal getTotalPaid() {
		return totalPaid;
	}

	public void setTotalPaid(BigDecimal totalPaid) {
		this.totalPaid = totalPaid;
	}
}
