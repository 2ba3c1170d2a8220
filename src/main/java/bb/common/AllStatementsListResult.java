/*
 * Carries one row of a per-customer statements list: the customer's identity and contact details,
 * receivable totals, prepayment totals with their currencies, a parent customer id and bill-to
 * text. It is a plain serializable holder with no constructor logic. Every field starts null, and
 * each accessor only reads or writes its own field, so the balance fields hold whatever is set
 * rather than being computed from total and paid.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Set;

/**
 * It does not extend VO and defines no equals or hashCode, so two results compare equal only when
 * they are the same object.
 */
public class AllStatementsListResult implements Serializable{

	private String customerId;
	private String customerName;
	private String email;
	/**
	 * The receivable and prepayment groups each have their own currency field, so amounts in the
	 * two groups need not share a currency.
	 */
	private BigDecimal arTotalDue;
	private BigDecimal arAmountPaid;
	private BigDecimal arBalenceDue;	
	private String arCurrency;
	
	private BigDecimal prepayTotalDue;
	private BigDecimal prepayAmountPaid;	
	private BigDecimal prepayBalenceDue;	
	private BigDecimal prepayApply;
	private String prepayCurrency;
	
	private String customerParentId;	
	
	private Set<CustomerVendorContactVO> contacts = null;
	/**
	 * A raw Set with no element type, so what it holds is not checked at compile time, unlike the
	 * typed contacts set.
	 */
	private Set emails= null;
	private String billTo;
	
	public BigDecimal getArAmountPaid() {
		return arAmountPaid;
	}
	public void setArAmountPaid(BigDecimal arAmountPaid) {
		this.arAmountPaid = arAmountPaid;
	}
	public BigDecimal getArBalenceDue() {
		return arBalenceDue;
	}
	public void setArBalenceDue(BigDecimal arBalenceDue) {
		this.arBalenceDue = arBalenceDue;
	}
	public BigDecimal getArTotalDue() {
		return arTotalDue;
	}
	public void setArTotalDue(BigDecimal arTotalDue) {
		this.arTotalDue = arTotalDue;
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
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public BigDecimal getPrepayAmountPaid() {
		return prepayAmountPaid;
	}
	public void setPrepayAmountPaid(BigDecimal prepayAmountPaid) {
		this.prepayAmountPaid = prepayAmountPaid;
	}
	public BigDecimal getPrepayBalenceDue() {
		return prepayBalenceDue;
	}
	public void setPrepayBalenceDue(BigDecimal prepayBalenceDue) {
		this.prepayBalenceDue = prepayBalenceDue;
	}
	public BigDecimal getPrepayTotalDue() {
		return prepayTotalDue;
	}
	public void setPrepayTotalDue(BigDecimal prepayTotalDue) {
		this.prepayTotalDue = prepayTotalDue;
	}
	public String getArCurrency() {
		return arCurrency;
	}
	public void setArCurrency(String arCurrency) {
		this.arCurrency = arCurrency;
	}
	public String getPrepayCurrency() {
		return prepayCurrency;
	}
	public void setPrepayCurrency(String prepayCurrency) {
		this.prepayCurrency = prepayCurrency;
	}
	public BigDecimal getPrepayApply() {
		return prepayApply;
	}
	public void setPrepayApply(BigDecimal prepayApply) {
		this.prepayApply = prepayApply;
	}
	public String getCustomerParentId()
	{
		return customerParentId;
	}
	public void setCustomerParentId(String customerParentId) {
		this.customerParentId = customerParentId;
	}
	/**
	 * Returns the stored set itself, so changes made through the returned set show in this object.
	 */
	public Set<CustomerVendorContactVO> getContacts() {
		return contacts;
	}
	public void setContacts(Set<CustomerVendorContactVO> contacts) {
		this.contacts = contacts;
	}
	public Set getEmails() {
		return emails;
	}
	/**
	 * Stores the given set reference as is; passing null puts the field back to its starting
	 * value.
	 */
	public void setEmails(Set emails) {
		this.emails = emails;
	}
	public String getBillTo() {
		return billTo;
	}
	public void setBillTo(String billTo) {
		this.billTo = billTo;
	}
	
	
	
}
