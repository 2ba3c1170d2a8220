/*
 * Carries every input of a make-account-payable request. It holds the receiver number and its
 * selected items as ReceiverItemPK keys, vendor invoice data, monetary amounts with currency and
 * exchange, the GL date and summary, the debit account and its company unit, optional prepayment
 * application by PO numbers, terms, and lastChangeTimes. No validation or arithmetic happens here.
 * For example, a subTotal of 100, tax of 8 and freight of 5 are stored alongside a
 * vendorInvoiceTotal of 120 without complaint, so any consistency rule belongs to the code that
 * reads the agent. The lists are concrete ArrayLists held by reference, so changes a caller makes
 * to them after calling a setter are visible here.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

/**
 * Carries the input of a make account payable request from the client to the server.
 */
public class MakeAccountPayableAgent implements Serializable {

	/**
	 * The Date is kept by reference; mutating it after setting it changes the request.
	 */
	private Date apGLDate;
	private String batchNumber;
	private String bp;
	private String companyUnitOfDebitAcc;
	private String currency;
	private String debitAccount;
	/**
	 * Null until set, and no scale or positivity is enforced.
	 */
	private BigDecimal exchange;
	private BigDecimal freight;
	private String glSummary;
	/**
	 * An Integer rather than int, so a request that never set it carries null, not 0.
	 */
	private Integer lastChangeTimes;
	private BigDecimal payThisTotal;
	/**
	 * The flag and the PO number list are independent. Nothing here empties the list when the flag
	 * is false or demands entries when it is true.
	 */
	private boolean prepayApply;
	/**
	 * The caller's list is stored as given, not copied, so later adds or removes by the caller are
	 * seen here.
	 */
	private ArrayList<String> prepayApplyPoNumbers;
	private String receiverComments;
	/**
	 * Because this field is not transient, every ReceiverItemPK in the list must itself be
	 * serializable for the agent to serialize. The list is held by reference like the PO numbers.
	 */
	private ArrayList<ReceiverItemPK> receiverItems;
	private String receiverNotes;
	private String receiverNumber;
	/**
	 * Each amount field is a separate nullable BigDecimal; none is computed from the others.
	 */
	private BigDecimal subTotal;
	private BigDecimal tax;
	private String terms;
	private String vendorId;
	/**
	 * Stored by reference like apGLDate; no ordering between the invoice date and the GL date is
	 * checked.
	 */
	private Date vendorInvoiceDate;
	private String vendorInvoiceNumber;
	private BigDecimal vendorInvoiceTotal;
	private String vendorShipper;

	public MakeAccountPayableAgent() {
	}

	public Date getApGLDate() {
		return apGLDate;
	}

	public void setApGLDate(Date apGLDate) {
		this.apGLDate = apGLDate;
	}

	public String getBatchNumber() {
		return batchNumber;
	}

	public void setBatchNumber(String batchNumber) {
		this.batchNumber = batchNumber;
	}

	public String getBp() {
		return bp;
	}

	public void setBp(String bp) {
		this.bp = bp;
	}

	public String getCompanyUnitOfDebitAcc() {
		return companyUnitOfDebitAcc;
	}

	public void setCompanyUnitOfDebitAcc(String companyUnitOfDebitAcc) {
		this.companyUnitOfDebitAcc = companyUnitOfDebitAcc;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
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

	public String getGlSummary() {
		return glSummary;
	}

	public void setGlSummary(String glSummary) {
		this.glSummary = glSummary;
	}

	public Integer getLastChangeTimes() {
		return lastChangeTimes;
	}

	public void setLastChangeTimes(Integer lastChangeTimes) {
		this.lastChangeTimes = lastChangeTimes;
	}

	public BigDecimal getPayThisTotal() {
		return payThisTotal;
	}

	public void setPayThisTotal(BigDecimal payThisTotal) {
		this.payThisTotal = payThisTotal;
	}

	public boolean isPrepayApply() {
		return prepayApply;
	}

	public void setPrepayApply(boolean prepayApply) {
		this.prepayApply = prepayApply;
	}

	public ArrayList<String> getPrepayApplyPoNumbers() {
		return prepayApplyPoNumbers;
	}

	public void setPrepayApplyPoNumbers(ArrayList<String> prepayApplyPoNumbers) {
		this.prepayApplyPoNumbers = prepayApplyPoNumbers;
	}

	public String getReceiverComments() {
		return receiverComments;
	}

	public void setReceiverComments(String receiverComments) {
		this.receiverComments = receiverComments;
	}

	public ArrayList<ReceiverItemPK> getReceiverItems() {
		return receiverItems;
	}

	public void setReceiverItems(ArrayList<ReceiverItemPK> receiverItems) {
		this.receiverItems = receiverItems;
	}

	public String getReceiverNotes() {
		return receiverNotes;
	}

	public void setReceiverNotes(String receiverNotes) {
		this.receiverNotes = receiverNotes;
	}

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public BigDecimal getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(BigDecimal subTotal) {
		this.subTotal = subTotal;
	}

	public BigDecimal getTax() {
		return tax;
	}

	public void setTax(BigDecimal tax) {
		this.tax = tax;
	}

	public String getTerms() {
		return terms;
	}

	public void setTerms(String terms) {
		this.terms = terms;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public Date getVendorInvoiceDate() {
		return vendorInvoiceDate;
	}

	public void setVendorInvoiceDate(Date vendorInvoiceDate) {
		this.vendorInvoiceDate = vendorInvoiceDate;
	}

	public String getVendorInvoiceNumber() {
		return vendorInvoiceNumber;
	}

	public void setVendorInvoiceNumber(String vendorInvoiceNumber) {
		this.vendorInvoiceNumber = vendorInvoiceNumber;
	}

	public BigDecimal getVendorInvoiceTotal() {
		return vendorInvoiceTotal;
	}

	public void setVendorInvoiceTotal(BigDecimal vendorInvoiceTotal) {
		this.vendorInvoiceTotal = vendorInvoiceTotal;
	}

	public String getVendorShipper() {
		return vendorShipper;
	}

	public void setVendorShipper(String vendorShipper) {
		this.vendorShipper = vendorShipper;
	}
}
