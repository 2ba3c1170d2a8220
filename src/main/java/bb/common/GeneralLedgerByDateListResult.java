/*
 * Holds one row of a general ledger list by date: the transaction's account number, description
 * and type, date, debit and credit amounts, counterpart and document numbers, and payment details,
 * plus a balance, a clear flag and a category with its sequence. The class only stores values
 * through getters and setters. Its sort keys span three prefixes: temp_gdc for the transaction and
 * account numbers, ga for the account description and gl for the rest.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class GeneralLedgerByDateListResult implements Serializable {
	
	/**
	 * Several keys map to differently named columns: the GL number sorts on
	 * temp_gdc.transactionNumber, account type on gl.transactionType, address ID on gl.customerId,
	 * address name on gl.name and AR number on gl.invoiceNumber.
	 */
	public static final String ORDER_BY_GLNUMBER = "temp_gdc.transactionNumber";
	public static final String ORDER_BY_ACCOUNTNUMBER = "temp_gdc.accountNumber";
	/**
	 * The only key with the ga prefix; the spelling accountDesctiption is shared by the field,
	 * getter and setter, so a rename has to change all three together.
	 */
	public static final String ORDER_BY_ACCOUNTDESCTIPTION = "ga.description";
	public static final String ORDER_BY_ACCOUNTTYPE = "gl.transactionType";
	public static final String ORDER_BY_TRANSACTIONDATE = "gl.transactionDate";
	public static final String ORDER_BY_ADDRESSID = "gl.customerId";
	public static final String ORDER_BY_PONUMBER = "gl.purchaseOrderNumber";
	public static final String ORDER_BY_APNUMBER = "gl.accountsPayableNumber";
	public static final String ORDER_BY_VENDORINVOICE = "gl.vendorInvoice";
	public static final String ORDER_BY_BATCH = "gl.batch";
	public static final String ORDER_BY_SONUMBER = "gl.salesOrderNumber";
	public static final String ORDER_BY_ARNUMBER = "gl.invoiceNumber";
	public static final String ORDER_BY_ADDRESSNAME = "gl.name";
	public static final String ORDER_BY_DESCRIPTION = "gl.description";
	public static final String ORDER_BY_CUSTOMERPO = "gl.customerPo";



	
	private String glNumber = "";
	
	private String accountNumber = "";

	private String accountDesctiption = "";

	private String accountType = "";

	/**
	 * transactionDate and the amounts debit, credit, paid and received have no initializer and
	 * stay null until set, unlike the String fields and balance, so any code that formats or sums
	 * them must handle null.
	 */
	private Date transactionDate;

	private BigDecimal debit;
	
	private BigDecimal credit;

	private String addressId = "";

	private String addressName = "";

	private String poNumber = "";

	private String apNumber = "";

	private String vendorInvoice = "";

	private String batch = "";
	
	private String soNumber= "";
	
	private String arNumber= "";
	
	/**
	 * checkNumber, paid, received and cashier have no sort key among the constants above, so rows
	 * cannot be ordered on these columns through them.
	 */
	private String checkNumber= "";
	
	private BigDecimal paid ;
	
	private BigDecimal received ;
	
	private String cashier = "";
	   
	private String description = "";

	private String companyUnitId = "";

	private String glCategory="";
	
	private String summary="";
	
	private String customerPo="";
	
	/**
	 * Boxed and preset to zero, so auto-unboxing it does not throw unless setCategorySequence is
	 * passed null.
	 */
	private Integer categorySequence = new Integer(0);

	/**
	 * The only amount preset to BigDecimal.ZERO, so a fresh row reports a zero balance rather than
	 * null.
	 */
	private BigDecimal balance = BigDecimal.ZERO;
	
	/**
	 * A primitive, so it cannot be null and reads false until setClear(true); its getter uses the
	 * isClear form that boolean bean properties take.
	 */
	private boolean clear = false;
	
	public String getCustomerPo() {
		return customerPo;
	}

	public void setCustomerPo(String customerPo) {
		this.customerPo = customerPo;
	}

	public String getCashier() {
		return cashier;
	}

	public BigDecimal getReceived() {
		return received;
	}

	public BigDecimal getPaid() {
		return paid;
	}

	public String getCheckNumber() {
		return checkNumber;
	}

	public String getArNumber() {
		return arNumber;
	}

	public String getSoNumber() {
		return soNumber;
	}

	public String getApNumber() {
		return apNumber;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public String getAddressName() {
		return addressName;
	}

	public String getAddressId() {
		return addressId;
	}

	public BigDecimal getCredit() {
		return credit;
	}

	public BigDecimal getDebit() {
		return debit;
	}

	public Date getTransactionDate() {
		return transactionDate;
	}

	public String getAccountType() {
		return accountType;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setGlNumber(String glNumber) {
		this.glNumber = glNumber;
	}

	public void setCashier(String cashier) {
		this.cashier = cashier;
	}

	public void setReceived(BigDecimal received) {
		this.received = received;
	}

	public void setPaid(BigDecimal paid) {
		this.paid = paid;
	}

	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}

	public void setArNumber(String arNumber) {
		this.arNumber = arNumber;
	}

	public void setSoNumber(String soNumber) {
		this.soNumber = soNumber;
	}

	public void setApNumber(String apNumber) {
		this.apNumber = apNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public void setAddressName(String addressName) {
		this.addressName = addressName;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public void setCredit(BigDecimal credit) {
		this.credit = credit;
	}

	public void setDebit(BigDecimal debit) {
		this.debit = debit;
	}

	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getGlNumber() {
		return glNumber;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getVendorInvoice() {
		return vendorInvoice;
	}

	public void setVendorInvoice(String vendorInvoice) {
		this.vendorInvoice = vendorInvoice;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getAccountDesctiption() {
		return accountDesctiption;
	}

	public void setAccountDesctiption(String accountDesctiption) {
		this.accountDesctiption = accountDesctiption;
	}

	public Integer getCategorySequence() {
		return categorySequence;
	}

	public void setCategorySequence(Integer categorySequence) {
		this.categorySequence = categorySequence;
	}

	public String getGlCategory() {
		return glCategory;
	}

	public void setGlCategory(String glCategory) {
		this.glCategory = glCategory;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getBatch() {
		return batch;
	}

	public void setBatch(String batch) {
		this.batch = batch;
	}

	public BigDecimal getBalance() {
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}

	public boolean isClear() {
		return clear;
	}

	public void setClear(boolean clear) {
		this.clear = clear;
	}
	

}
