/*
 * Carries one general ledger row as a mutable bean, with its transaction number, type and date and
 * the related party. It also holds the check, PO, invoice, order, receiver and shipper references,
 * three amounts, and batch, bank reconciliation and check-printed markers. Every field starts null
 * and is returned exactly as set; nothing here computes, formats or validates a value.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Result of a general ledger query, carried to the client as a plain bean.
 */
public class GeneralLedgerResult implements Serializable {

	/**
	 * bankReconciled and checkPrinted are Strings, not booleans, so any value a caller stores is
	 * kept as is. This class never interprets them.
	 */
	private String bankReconciled;
	private String batch;
	/**
	 * check holds the check reference as a String. A check number with leading zeros keeps them,
	 * where a numeric type would drop them.
	 */
	private String check;
	private String checkPrinted;
	/**
	 * The three amounts (commission, discount and salesTax) are BigDecimals with no default.
	 * Summing them across rows throws a NullPointerException on a null unless it is first replaced
	 * by zero.
	 */
	private BigDecimal commission;
	private String customerPO;
	private BigDecimal discount;
	private String id;
	private String invoiceNumber;
	private String name;
	/**
	 * ourPO and customerPO are independent fields. Setting one never fills in the other.
	 */
	private String ourPO;
	private String receiverNumber;
	private String salesOrderNumber;
	private BigDecimal salesTax;
	private String shipperNumber;
	/**
	 * Stored by reference: the getter returns the same Date object the setter received, so
	 * mutating it changes this row.
	 */
	private Date transactionDate;
	private String transactionNumber;
	private String transactionType;
	private String vendorInvoice;

	public GeneralLedgerResult() {
	}

	public String getBankReconciled() {
		return bankReconciled;
	}

	public void setBankReconciled(String bankReconciled) {
		this.bankReconciled = bankReconciled;
	}

	public String getBatch() {
		return batch;
	}

	public void setBatch(String batch) {
		this.batch = batch;
	}

	public String getCheck() {
		return check;
	}

	public void setCheck(String check) {
		this.check = check;
	}

	public String getCheckPrinted() {
		return checkPrinted;
	}

	public void setCheckPrinted(String checkPrinted) {
		this.checkPrinted = checkPrinted;
	}

	public BigDecimal getCommission() {
		return commission;
	}

	public void setCommission(BigDecimal commission) {
		this.commission = commission;
	}

	public String getCustomerPO() {
		return customerPO;
	}

	public void setCustomerPO(String customerPO) {
		this.customerPO = customerPO;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOurPO() {
		return ourPO;
	}

	public void setOurPO(String ourPO) {
		this.ourPO = ourPO;
	}

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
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

	public String getVendorInvoice() {
		return vendorInvoice;
	}

	public void setVendorInvoice(String vendorInvoice) {
		this.vendorInvoice = vendorInvoice;
	}
}
