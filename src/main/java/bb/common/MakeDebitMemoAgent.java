/*
 * Holds one make debit memo request as a serializable bean of plain accessors over nullable
 * fields, with no checks or derived values. The shipper number and the item key list are set
 * independently, so nothing here keeps the keys consistent with the shipper number. The list, the
 * date and the amounts are held as the references the caller passed.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

/**
 * Parameters passed to the server for make debit memo: the RTV shipper (and, when only some are
 * debited, its items) the vendor is debited for, the account credited and the debit memo's data.
 */
public class MakeDebitMemoAgent implements Serializable {

	private String rtvShipperNumber;

	/**
	 * A concrete ArrayList, so callers must pass that type. It may be null or empty, and duplicate
	 * keys are kept as separate entries, since nothing here removes them.
	 */
	private ArrayList<RtvShipperItemPK> rtvShipperItemPks;

	private String debitAccount;

	private String currency;

	private String terms;

	private String batchNumber;

	private String bp;

	private String debitMemoComments;

	private String debitMemoNotes;

	private String vendorInvoiceNumber;

	private Date vendorInvoiceDate;

	/**
	 * Freight and tax are separate amounts that this class never adds to each other or to any
	 * total. Both stay null until set, so a reader that does arithmetic on them must handle null.
	 */
	private BigDecimal freight;

	private BigDecimal tax;

	/**
	 * Leaves every field null, including the item key list.
	 */
	public MakeDebitMemoAgent() {
	}

	public String getRtvShipperNumber() {
		return rtvShipperNumber;
	}

	public void setRtvShipperNumber(String rtvShipperNumber) {
		this.rtvShipperNumber = rtvShipperNumber;
	}

	public ArrayList<RtvShipperItemPK> getRtvShipperItemPks() {
		return rtvShipperItemPks;
	}

	public void setRtvShipperItemPks(ArrayList<RtvShipperItemPK> rtvShipperItemPks) {
		this.rtvShipperItemPks = rtvShipperItemPks;
	}

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getTerms() {
		return terms;
	}

	public void setTerms(String terms) {
		this.terms = terms;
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

	public String getDebitMemoComments() {
		return debitMemoComments;
	}

	public void setDebitMemoComments(String debitMemoComments) {
		this.debitMemoComments = debitMemoComments;
	}

	public String getDebitMemoNotes() {
		return debitMemoNotes;
	}

	public void setDebitMemoNotes(String debitMemoNotes) {
		this.debitMemoNotes = debitMemoNotes;
	}

	public String getVendorInvoiceNumber() {
		return vendorInvoiceNumber;
	}

	public void setVendorInvoiceNumber(String vendorInvoiceNumber) {
		this.vendorInvoiceNumber = vendorInvoiceNumber;
	}

	public Date getVendorInvoiceDate() {
		return vendorInvoiceDate;
	}

	public void setVendorInvoiceDate(Date vendorInvoiceDate) {
		this.vendorInvoiceDate = vendorInvoiceDate;
	}

	public BigDecimal getFreight() {
		return freight;
	}

	public void setFreight(BigDecimal freight) {
		this.freight = freight;
	}

	public BigDecimal getTax() {
		return tax;
	}

	public void setTax(BigDecimal tax) {
		this.tax = tax;
	}
}
