/*
 * Carries one ledger row as a mutable bean with a public no-argument constructor and a getter and
 * setter per field. The row holds its account, its amounts, and the invoice, order, check,
 * receiver and shipper numbers behind it. Nothing is computed or checked: each value is exactly
 * what was set, and any field never set stays null.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of a GL debit credit list. Filled from HQL by the alias-to-bean transformer, so it has
 * one property per select alias.
 */
public class GLDebitCreditListResult implements Serializable {

	/**
	 * No field has an initializer. A select that leaves out an alias therefore leaves that
	 * property null, never an empty string or zero.
	 */
	private String accountNumber;
	private String accountsPayableNumber;
	private String bankReconsiled;
	private String batch;
	/**
	 * As an Integer, a missing sequence stays null instead of becoming 0. Code that unboxes it
	 * must check for null first.
	 */
	private Integer categorySequence;
	private String checkNumber;
	private String checkPrinted;
	private String comments;
	/**
	 * Every amount field (commission, credit, debit, discount, exchange, freight, received and
	 * salesTax) is a BigDecimal that may be null. Summing a column with BigDecimal.add throws a
	 * NullPointerException on the first null row unless it is replaced by zero first.
	 */
	private BigDecimal commission;
	/**
	 * Debit and credit are held as two separate amounts, not one signed value. This class does not
	 * check that only one of them is filled, nor that either is non-negative.
	 */
	private BigDecimal credit;
	private String currency;
	private String customerId;
	private String customerPo;
	private BigDecimal debit;
	private String description;
	private BigDecimal discount;
	private BigDecimal exchange;
	private BigDecimal freight;
	private String glCategory;
	private String invoiceNumber;
	private String memo;
	private String name;
	private String notes;
	private String purchaseOrderNumber;
	/**
	 * received is a separate amount, and nothing here relates it to debit or credit.
	 */
	private BigDecimal received;
	private String receiverNumber;
	private String reldoc;
	private String salesman;
	private String salesOrderNumber;
	private BigDecimal salesTax;
	private String shipperNumber;
	/**
	 * The Date given to the setter is stored, and the getter returns that same object. Mutating it
	 * through any holder changes this row's date.
	 */
	private Date transactionDate;
	private String transactionNumber;
	/**
	 * transactionType and transactionTypeDescription are independent. Setting the type never fills
	 * in the description.
	 */
	private String transactionType;
	private String transactionTypeDescription;
	private String vendorInvoice;

	/**
	 * The transformer needs this public no-argument constructor and setters named after the
	 * aliases. Renaming a property or its setter means the matching alias no longer lands in it.
	 */
	public GLDebitCreditListResult() {
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getAccountsPayableNumber() {
		return accountsPayableNumber;
	}

	public void setAccountsPayableNumber(String accountsPayableNumber) {
		this.accountsPayableNumber = accountsPayableNumber;
	}

	public String getBankReconsiled() {
		return bankReconsiled;
	}

	public void setBankReconsiled(String bankReconsiled) {
		this.bankReconsiled = bankReconsiled;
	}

	public String getBatch() {
		return batch;
	}

	public void setBatch(String batch) {
		this.batch = batch;
	}

	public Integer getCategorySequence() {
		return categorySequence;
	}

	public void setCategorySequence(Integer categorySequence) {
		this.categorySequence = categorySequence;
	}

	public String getCheckNumber() {
		return checkNumber;
	}

	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}

	public String getCheckPrinted() {
		return checkPrinted;
	}

	public void setCheckPrinted(String checkPrinted) {
		this.checkPrinted = checkPrinted;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public BigDecimal getCommission() {
		return commission;
	}

	public void setCommission(BigDecimal commission) {
		this.commission = commission;
	}

	public BigDecimal getCredit() {
		return credit;
	}

	public void setCredit(BigDecimal credit) {
		this.credit = credit;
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

	public String getCustomerPo() {
		return customerPo;
	}

	public void setCustomerPo(String customerPo) {
		this.customerPo = customerPo;
	}

	public BigDecimal getDebit() {
		return debit;
	}

	public void setDebit(BigDecimal debit) {
		this.debit = debit;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}

	public BigDecimal getFreight() {
		return freight;
	}

	public void setFreight(BigDecimal freight) {
		this.freight = freight;
	}

	public String getGlCategory() {
		return glCategory;
	}

	public void setGlCategory(String glCategory) {
		this.glCategory = glCategory;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}

	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
	}

	public BigDecimal getReceived() {
		return received;
	}

	public void setReceived(BigDecimal received) {
		this.received = received;
	}

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public String getReldoc() {
		return reldoc;
	}

	public void setReldoc(String reldoc) {
		this.reldoc = reldoc;
	}

	public String getSalesman() {
		return salesman;
	}

	public void setSalesman(String salesman) {
		this.salesman = salesman;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public BigDecimal getSalesTax() {
		return salesTax;
	}

	public void setSalesTax(BigDecimal salesTax) {
		this.salesTax = salesTax;
	}

	public String getShipperNumber() {
		return shipperNumber;
	}

	public void setShipperNumber(String shipperNumber) {
		this.shipperNumber = shipperNumber;
	}

	public Date getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
	}

	public String getTransactionNumber() {
		return transactionNumber;
	}

	public void setTransactionNumber(String transactionNumber) {
		this.transactionNumber = transactionNumber;
	}

	public String getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

	public String getTransactionTypeDescription() {
		return transactionTypeDescription;
	}

	public void setTransactionTypeDescription(String transactionTypeDescription) {
		this.transactionTypeDescription = transactionTypeDescription;
	}

	public String getVendorInvoice() {
		return vendorInvoice;
	}

	public void setVendorInvoice(String vendorInvoice) {
		this.vendorInvoice = vendorInvoice;
	}
}
