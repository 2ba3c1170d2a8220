/*
 * Holds account totals for one address as parallel AP and AR groups. Each group has a current
 * balance, a past-due balance, a payment due amount, a day count and a twelve-month order total,
 * and one currency string goes with all of them. The eight BigDecimal amounts start null, while
 * the two int day counts start at 0, so an unset count cannot be told apart from a real zero. The
 * class only stores values; nothing is summed, converted or compared here.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Account totals shown for one customer or vendor address: AR and AP balances, past-due amounts,
 * payment terms and the last 12 months of orders.
 */
public class CustomerVendorAddressTotalInfo implements Serializable {

	/**
	 * The fields keep their upper-case AP and AR prefixes. By JavaBeans rules a name starting with
	 * two capitals keeps its case, so getAPCurrentBalance maps to the property APCurrentBalance,
	 * not aPCurrentBalance.
	 */
	private BigDecimal APCurrentBalance;
	private BigDecimal APPaseDueBalance;
	private BigDecimal APPaymentDue;
	/**
	 * Primitive int day count: 0 until set, and the setter accepts negatives because it checks no
	 * range.
	 */
	private int APPaymentDueDays;
	/**
	 * Stored as given; this class computes no twelve-month window and does not add up orders.
	 */
	private BigDecimal APPurchaseOrder12Months;
	private BigDecimal ARCurrentBalance;
	private BigDecimal ARPaseDueBalance;
	private BigDecimal ARPaymentDue;
	private int ARPaymentDueDays;
	private BigDecimal ARSalesOrder12Months;
	/**
	 * A single currency string accompanies all eight amounts; no per-amount currency is kept.
	 */
	private String currency;

	public CustomerVendorAddressTotalInfo() {
	}

	public BigDecimal getAPCurrentBalance() {
		return APCurrentBalance;
	}

	public void setAPCurrentBalance(BigDecimal APCurrentBalance) {
		this.APCurrentBalance = APCurrentBalance;
	}

	public BigDecimal getAPPaseDueBalance() {
		return APPaseDueBalance;
	}

	public void setAPPaseDueBalance(BigDecimal APPaseDueBalance) {
		this.APPaseDueBalance = APPaseDueBalance;
	}

	public BigDecimal getAPPaymentDue() {
		return APPaymentDue;
	}

	public void setAPPaymentDue(BigDecimal APPaymentDue) {
		this.APPaymentDue = APPaymentDue;
	}

	public int getAPPaymentDueDays() {
		return APPaymentDueDays;
	}

	public void setAPPaymentDueDays(int APPaymentDueDays) {
		this.APPaymentDueDays = APPaymentDueDays;
	}

	public BigDecimal getAPPurchaseOrder12Months() {
		return APPurchaseOrder12Months;
	}

	public void setAPPurchaseOrder12Months(BigDecimal APPurchaseOrder12Months) {
		this.APPurchaseOrder12Months = APPurchaseOrder12Months;
	}

	public BigDecimal getARCurrentBalance() {
		return ARCurrentBalance;
	}

	public void setARCurrentBalance(BigDecimal ARCurrentBalance) {
		this.ARCurrentBalance = ARCurrentBalance;
	}

	public BigDecimal getARPaseDueBalance() {
		return ARPaseDueBalance;
	}

	public void setARPaseDueBalance(BigDecimal ARPaseDueBalance) {
		this.ARPaseDueBalance = ARPaseDueBalance;
	}

	public BigDecimal getARPaymentDue() {
		return ARPaymentDue;
	}

	public void setARPaymentDue(BigDecimal ARPaymentDue) {
		this.ARPaymentDue = ARPaymentDue;
	}

	public int getARPaymentDueDays() {
		return ARPaymentDueDays;
	}

	public void setARPaymentDueDays(int ARPaymentDueDays) {
		this.ARPaymentDueDays = ARPaymentDueDays;
	}

	public BigDecimal getARSalesOrder12Months() {
		return ARSalesOrder12Months;
	}

	public void setARSalesOrder12Months(BigDecimal ARSalesOrder12Months) {
		this.ARSalesOrder12Months = ARSalesOrder12Months;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}
}
