/*
 * Carries the inputs for adding a payable with no receiver. It holds the same batch, description,
 * GL summary, vendor, invoice, amount, tax rate and date values as
 * AddPayableRequestWithoutReceiverAgent, plus a company unit id and a debit account. It performs
 * no computation or validation: all fields start null and each setter stores what it is given.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Parameters passed to the server for add payable without receiver.
 */
public class AddPayableWithoutReceiverAgent implements Serializable {

	private String batchNumber;
	/**
	 * Together with debitAccount, these are the fields this class has and
	 * AddPayableRequestWithoutReceiverAgent lacks.
	 */
	private String companyUnitId;
	private String debitAccount;
	private String description;
	private String glSummary;
	/**
	 * Amounts start null; compare them with compareTo, because BigDecimal.equals treats 10 and
	 * 10.00 as unequal.
	 */
	private BigDecimal vendorAmount;
	private String vendorInvoice;
	private String vendorId;
	private Date invoiceDate;
	private BigDecimal taxRate;
	/**
	 * JavaBeans introspection keeps this property's name as APGLDate, because its first two
	 * letters are upper-case.
	 */
	private Date APGLDate;
	private Date transactionDate;

	public AddPayableWithoutReceiverAgent() {
	}

	public String getBatchNumber() {
		return batchNumber;
	}

	public void setBatchNumber(String batchNumber) {
		this.batchNumber = batchNumber;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getGlSummary() {
		return glSummary;
	}

	public void setGlSummary(String glSummary) {
		this.glSummary = glSummary;
	}

	public BigDecimal getVendorAmount() {
		return vendorAmount;
	}

	public void setVendorAmount(BigDecimal vendorAmount) {
		this.vendorAmount = vendorAmount;
	}

	public String getVendorInvoice() {
		return vendorInvoice;
	}

	public void setVendorInvoice(String vendorInvoice) {
		this.vendorInvoice = vendorInvoice;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public Date getInvoiceDate() {
		return invoiceDate;
	}

	public void setInvoiceDate(Date invoiceDate) {
		this.invoiceDate = invoiceDate;
	}

	public BigDecimal getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}

	public Date getAPGLDate() {
		return APGLDate;
	}

	public void setAPGLDate(Date APGLDate) {
		this.APGLDate = APGLDate;
	}

	public Date getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
	}
}
