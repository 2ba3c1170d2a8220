/*
 * Assembles one customer's statement: customer id, name and currency, the balance carried forward,
 * payment and transaction totals with their underlying lists, a service charge, a balance due and
 * an aging list. The class only stores these pieces and computes nothing, so whoever builds it
 * keeps the totals consistent with the lists. Lists are held by reference, so later changes to a
 * list that was passed in show through the getters.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * One row of the customer statement query.
 */
public class CustomerStatementResult implements Serializable {

	/**
	 * Raw List, so the element type is not checked at compile time. Readers must cast each
	 * element, and a wrong cast fails only at run time with ClassCastException.
	 */
	private List arAging;
	private BigDecimal balanceDue;
	private BigDecimal balanceForward;
	private String currency;
	private String customerId;
	private String customerName;
	private BigDecimal paymentAmount;
	/**
	 * Payment rows; paymentAmount is stored in its own field and is not summed from this list.
	 */
	private List<PaymentInvoicesResult> paymentInvoices;
	private BigDecimal serviceCharge;
	private BigDecimal transactionAmount;
	/**
	 * Transaction rows; transactionAmount is stored in its own field and is not derived from this
	 * list.
	 */
	private List<AccountsReceivableVO> transactionInvoices;

	public CustomerStatementResult() {
	}

	/**
	 * Returns the stored list itself, or null if setArAging was never called.
	 */
	public List getArAging() {
		return arAging;
	}

	/**
	 * The class is Serializable, so any list set here and its elements must be serializable too,
	 * or writing the object throws NotSerializableException.
	 */
	public void setArAging(List arAging) {
		this.arAging = arAging;
	}

	public BigDecimal getBalanceDue() {
		return balanceDue;
	}

	public void setBalanceDue(BigDecimal balanceDue) {
		this.balanceDue = balanceDue;
	}

	public BigDecimal getBalanceForward() {
		return balanceForward;
	}

	public void setBalanceForward(BigDecimal balanceForward) {
		this.balanceForward = balanceForward;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public BigDecimal getPaymentAmount() {
		return paymentAmount;
	}

	public void setPaymentAmount(BigDecimal paymentAmount) {
		this.paymentAmount = paymentAmount;
	}

	public List<PaymentInvoicesResult> getPaymentInvoices() {
		return paymentInvoices;
	}

	public void setPaymentInvoices(List<PaymentInvoicesResult> paymentInvoices) {
		this.paymentInvoices = paymentInvoices;
	}

	public BigDecimal getServiceCharge() {
		return serviceCharge;
	}

	public void setServiceCharge(BigDecimal serviceCharge) {
		this.serviceCharge = serviceCharge;
	}

	public BigDecimal getTransactionAmount() {
		return transactionAmount;
	}

	public void setTransactionAmount(BigDecimal transactionAmount) {
		this.transactionAmount = transactionAmount;
	}

	public List<AccountsReceivableVO> getTransactionInvoices() {
		return transactionInvoices;
	}

	public void setTransactionInvoices(List<AccountsReceivableVO> transactionInvoices) {
		this.transactionInvoices = transactionInvoices;
	}
}
