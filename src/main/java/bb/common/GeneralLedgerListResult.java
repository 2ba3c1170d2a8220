/*
 * Holds one general ledger transaction row for a list view: identifiers and dates, counterpart
 * details, links to purchase, payable, sales and invoice documents, monetary amounts, audit
 * fields, and a category with a sequence. It is a plain serializable bean whose methods only get
 * and set fields. Apart from memo and glCategory, which start empty, and categorySequence, which
 * starts at zero, every field begins null, so readers of amounts, dates or counters must handle
 * null. The ORDER_BY constants name sortable columns under the gl prefix.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class GeneralLedgerListResult implements Serializable {

	private String transactionNumber;

	/**
	 * Dates here are stored by reference, so a caller that later mutates the Date it passed in
	 * also changes this row's value.
	 */
	private Date transactionDate;

	private String transactionType;

	private String customerId;

	private String name;

	private String batch;

	private String currency;

	/**
	 * No default, so any conversion that multiplies by exchange gets null on a row where it was
	 * never set.
	 */
	private BigDecimal exchange;

	private String checkNumber;

	/**
	 * memo is the only free-text field preset to an empty string; on a fresh row getComments,
	 * getNotes and getDescription return null while getMemo returns an empty string.
	 */
	private String memo="";

	/**
	 * checkPrinted and bankReconsiled are Strings rather than booleans, so their values are
	 * whatever callers store; nothing in this class checks them.
	 */
	private String checkPrinted;

	private String bankReconsiled;

	private String lastChangeUser;

	/**
	 * A boxed counter left null, so auto-unboxing it before setLastChangeTimes has stored a value
	 * throws NullPointerException.
	 */
	private Integer lastChangeTimes;

	private Date adate;

	private String reldoc;

	/**
	 * The document links are independent Strings with no check tying them together; one row can
	 * carry purchase-side numbers, sales-side numbers, both or neither.
	 */
	private String purchaseOrderNumber;

	private String receiverNumber;

	private String accountsPayableNumber;

	private String vendorInvoice;

	/**
	 * paid, discount, salesTax, received, freight and commission are all BigDecimal with no
	 * default, so totalling a column over many rows needs a null check or a zero substitute for
	 * each value.
	 */
	private BigDecimal paid;

	private String salesOrderNumber;

	private String shipperNumber;

	private String invoiceNumber;

	private String customerPo;

	private BigDecimal discount;

	private BigDecimal salesTax;

	private BigDecimal received;

	private String description;

	private BigDecimal freight;

	private String salesman;

	private BigDecimal commission;

	private String comments;

	private String notes;

	private Date lastChangeDate;

	private String transactionTypeDescription;
	
	private String glCategory="";
	
	/**
	 * Preset to zero and paired with glCategory in ORDER_BY_GLCATEGORY, so rows sort by category
	 * first and by sequence within it; a row whose sequence was never set sorts as zero, not as
	 * null.
	 */
	private Integer categorySequence = new Integer(0);


    /**
     * Each key is a single gl column, except ORDER_BY_GLCATEGORY, which holds two.
     */
    public static final String ORDER_BY_TRANSACTIONNUMBER = "gl.transactionNumber";
    public static final String ORDER_BY_TRANSACTIONTYPE = "gl.transactionType";
    public static final String ORDER_BY_TRANSACTIONDATE = "gl.transactionDate";
    public static final String ORDER_BY_CUSTOMERID = "gl.customerId";
    public static final String ORDER_BY_PURCHASEORDERNUMBER = "gl.purchaseOrderNumber";
    public static final String ORDER_BY_ACCOUNTSPAYABLENUMBER = "gl.accountsPayableNumber";
    public static final String ORDER_BY_SALESORDERNUMBER = "gl.salesOrderNumber";
    public static final String ORDER_BY_INVOICENUMBER = "gl.invoiceNumber";
    public static final String ORDER_BY_CHECKNUMBER = "gl.checkNumber";
    public static final String ORDER_BY_VENDORINVOICE = "gl.vendorInvoice";
    /**
     * Two comma-separated columns in one string; in SQL or HQL order-by syntax, one direction word
     * appended after it binds only to gl.categorySequence and leaves gl.glCategory ascending. For
     * example, appending DESC sorts categories A to Z with sequences 9 down to 1 inside each
     * category.
     */
    public static final String ORDER_BY_GLCATEGORY = "gl.glCategory,gl.categorySequence";


	public String getTransactionNumber() {
		return transactionNumber;
	}

	public void setTransactionNumber(String transactionNumber) {
		this.transactionNumber = transactionNumber;
	}

	public Date getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
	}

	public String getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getBatch() {
		return batch;
	}

	public void setBatch(String batch) {
		this.batch = batch;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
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

	public String getBankReconsiled() {
		return bankReconsiled;
	}

	public void setBankReconsiled(String bankReconsiled) {
		this.bankReconsiled = bankReconsiled;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public Integer getLastChangeTimes() {
		return lastChangeTimes;
	}

	public void setLastChangeTimes(Integer lastChangeTimes) {
		this.lastChangeTimes = lastChangeTimes;
	}

	public Date getAdate() {
		return adate;
	}

	public void setAdate(Date adate) {
		this.adate = adate;
	}

	public String getReldoc() {
		return reldoc;
	}

	public void setReldoc(String reldoc) {
		this.reldoc = reldoc;
	}

	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}

	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
	}

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public String getAccountsPayableNumber() {
		return accountsPayableNumber;
	}

	public void setAccountsPayableNumber(String accountsPayableNumber) {
		this.accountsPayableNumber = accountsPayableNumber;
	}

	public String getVendorInvoice() {
		return vendorInvoice;
	}

	public void setVendorInvoice(String vendorInvoice) {
		this.vendorInvoice = vendorInvoice;
	}

	public BigDecimal getPaid() {
		return paid;
	}

	public void setPaid(BigDecimal paid) {
		this.paid = paid;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public String getShipperNumber() {
		return shipperNumber;
	}

	public void setShipperNumber(String shipperNumber) {
		this.shipperNumber = shipperNumber;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public String getCustomerPo() {
		return customerPo;
	}

	public void setCustomerPo(String customerPo) {
		this.customerPo = customerPo;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public BigDecimal getSalesTax() {
		return salesTax;
	}

	public void setSalesTax(BigDecimal salesTax) {
		this.salesTax = salesTax;
	}

	public BigDecimal getReceived() {
		return received;
	}

	public void setReceived(BigDecimal received) {
		this.received = received;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getFreight() {
		return freight;
	}

	public void setFreight(BigDecimal freight) {
		this.freight = freight;
	}

	public String getSalesman() {
		return salesman;
	}

	public void setSalesman(String salesman) {
		this.salesman = salesman;
	}

	public BigDecimal getCommission() {
		return commission;
	}

	public void setCommission(BigDecimal commission) {
		this.commission = commission;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getTransactionTypeDescription() {
		return transactionTypeDescription;
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	public void setTransactionTypeDescription(String transactionTypeDescription) {
		this.transactionTypeDescription = transactionTypeDescription;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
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

}
