/*
 * Carries one receiver row for a report of receivers that have no payable, along with the search
 * arguments that produced the row, so each saved row records its own query. Every field starts
 * null and is set through plain setters. No setter checks its value, and no field is derived from
 * another, so the class only holds values.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A receiver that has no payable yet, together with the search arguments that selected it.
 */
public class TempReceiverWithoutAPInfo implements Serializable {

	/**
	 * The five search fields repeat the query on every row. Rows from the same search carry the
	 * same values here, while the fields below differ per receiver.
	 */
	private String searchId;
	private String searchBuyer;
	private String searchCurrency;
	private Date searchDateFrom;
	private Date searchDateTo;
	/**
	 * Null until a caller sets it; nothing in the class fills it in when the row is built.
	 */
	private Date dateSave;
	private String purchaseOrderNumber;
	private String receiverNumber;
	private String vendorId;
	private String vendorName;
	/**
	 * Both totals are stored as given and grantTotal is never computed from subTotal here, so a
	 * caller that changes one must set the other itself.
	 */
	private BigDecimal grantTotal;
	private BigDecimal subTotal;
	/**
	 * Currency of this receiver, kept apart from searchCurrency, which records the argument of the
	 * search.
	 */
	private String currency;
	private Date dateReceived;
	private String receivedBy;
	private String status;

	public TempReceiverWithoutAPInfo() {
	}

	public String getSearchId() {
		return searchId;
	}

	public void setSearchId(String searchId) {
		this.searchId = searchId;
	}

	public String getSearchBuyer() {
		return searchBuyer;
	}

	public void setSearchBuyer(String searchBuyer) {
		this.searchBuyer = searchBuyer;
	}

	public String getSearchCurrency() {
		return searchCurrency;
	}

	public void setSearchCurrency(String searchCurrency) {
		this.searchCurrency = searchCurrency;
	}

	public Date getSearchDateFrom() {
		return searchDateFrom;
	}

	public void setSearchDateFrom(Date searchDateFrom) {
		this.searchDateFrom = searchDateFrom;
	}

	public Date getSearchDateTo() {
		return searchDateTo;
	}

	public void setSearchDateTo(Date searchDateTo) {
		this.searchDateTo = searchDateTo;
	}

	public Date getDateSave() {
		return dateSave;
	}

	public void setDateSave(Date dateSave) {
		this.dateSave = dateSave;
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

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public BigDecimal getGrantTotal() {
		return grantTotal;
	}

	public void setGrantTotal(BigDecimal grantTotal) {
		this.grantTotal = grantTotal;
	}

	public BigDecimal getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(BigDecimal subTotal) {
		this.subTotal = subTotal;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public Date getDateReceived() {
		return dateReceived;
	}

	public void setDateReceived(Date dateReceived) {
		this.dateReceived = dateReceived;
	}

	public String getReceivedBy() {
		return receivedBy;
	}

	public void setReceivedBy(String receivedBy) {
		this.receivedBy = receivedBy;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
