/*
 * Carries one item of a check run: the check number, currency and exchange that tie it to a check,
 * a key object, and the payable's vendor, invoice, pay date, amounts, status and transaction
 * number. Every field is plain state behind a getter and setter pair with no checks, so whatever a
 * caller sets, null included, is stored and handed back unchanged.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Value object for account payable check run item.
 */
public class AccountPayableCheckRunItemVO extends VO implements Serializable {

	private String checkNumber = "";
	private String currency = "";
	/**
	 * Starts at zero, not one as in the check and payment objects, so an item whose exchange was
	 * never set reports a rate of 0.
	 */
	private BigDecimal exchange = BigDecimal.ZERO;
	/**
	 * The only field of the first group with no default; it stays null until setPk is called, so
	 * getPk on a fresh item returns null.
	 */
	private AccountPayableCheckRunItemPK pk;

	public AccountPayableCheckRunItemVO() {
	}

	public String getCheckNumber() {
		return checkNumber;
	}

	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}

	public AccountPayableCheckRunItemPK getPk() {
		return pk;
	}

	public void setPk(AccountPayableCheckRunItemPK pk) {
		this.pk = pk;
	}

	// The payable (or prepayment) the item pays, as the check run tree shows it.
	private String vendorId = "";
	private String vendorInvoice = "";
	/**
	 * Null until set, unlike the string fields, which start empty. The getter hands back the same
	 * Date object, and Date is mutable, so a caller that changes the returned value changes this
	 * item.
	 */
	private java.util.Date payDate;
	/**
	 * apTotal, due and toBePaid each start at BigDecimal.ZERO and are stored independently;
	 * nothing in this class relates one to another.
	 */
	private BigDecimal apTotal = BigDecimal.ZERO;
	private BigDecimal due = BigDecimal.ZERO;
	private BigDecimal toBePaid = BigDecimal.ZERO;
	private String status = "";
	private String transactionNo = "";

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getVendorInvoice() {
		return vendorInvoice;
	}

	public void setVendorInvoice(String vendorInvoice) {
		this.vendorInvoice = vendorInvoice;
	}

	public java.util.Date getPayDate() {
		return payDate;
	}

	public void setPayDate(java.util.Date payDate) {
		this.payDate = payDate;
	}

	public BigDecimal getApTotal() {
		return apTotal;
	}

	public void setApTotal(BigDecimal apTotal) {
		this.apTotal = apTotal;
	}

	public BigDecimal getDue() {
		return due;
	}

	public void setDue(BigDecimal due) {
		this.due = due;
	}

	public BigDecimal getToBePaid() {
		return toBePaid;
	}

	public void setToBePaid(BigDecimal toBePaid) {
		this.toBePaid = toBePaid;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTransactionNo() {
		return transactionNo;
	}

	public void setTransactionNo(String transactionNo) {
		this.transactionNo = transactionNo;
	}
}
