/*
 * Holds one receiver's header values as a mutable bean that callers fill through its setters and
 * read back through its getters. Identity rests on the receiver number alone, because equals and
 * hashCode both read only that value. Two instances with the same number are therefore equal,
 * however their totals, dates or vendor address differ.
 */
package bb.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Read-only summary of a receiver (table por) for the payable screens.
 */
public class ReceiverInfo extends PO implements Serializable {

	/**
	 * Starts null, unlike the text fields, which start empty. It is the only value that equals and
	 * hashCode read, so set it before the object goes into a hash-based collection and leave it
	 * unchanged while it is there, or the collection will no longer find it.
	 */
	private String receiverNumber;
	private String purchaseOrderNumber = "";
	private String vendorId = "";
	private Date dateReceived;
	private String receivedBy = "";
	private String accountPayableNumber = "";
	private String buyer = "";
	private String currency = "";
	private String status = "";
	/**
	 * Both amounts start at zero rather than null, so a summary built without them still yields a
	 * number. Nothing here derives grantTotal from subTotal; each is set on its own.
	 */
	private BigDecimal subTotal = BigDecimal.ZERO;
	private BigDecimal grantTotal = BigDecimal.ZERO;
	/**
	 * Null until set, so check for null before reading address values from it.
	 */
	private CustomerVendorAddressInfo vendorAddressInfo;

	public ReceiverInfo() {
	}

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}

	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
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

	public String getAccountPayableNumber() {
		return accountPayableNumber;
	}

	public void setAccountPayableNumber(String accountPayableNumber) {
		this.accountPayableNumber = accountPayableNumber;
	}

	public String getBuyer() {
		return buyer;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(BigDecimal subTotal) {
		this.subTotal = subTotal;
	}

	public BigDecimal getGrantTotal() {
		return grantTotal;
	}

	public void setGrantTotal(BigDecimal grantTotal) {
		this.grantTotal = grantTotal;
	}

	public CustomerVendorAddressInfo getVendorAddressInfo() {
		return vendorAddressInfo;
	}

	public void setVendorAddressInfo(CustomerVendorAddressInfo vendorAddressInfo) {
		this.vendorAddressInfo = vendorAddressInfo;
	}

	@Override
	public boolean equals(Object other) {
		// instanceof is false for null, so equals(null) returns false, while a subclass instance
		// with the same receiver number still compares equal.
		if (!(other instanceof ReceiverInfo))
			return false;
		ReceiverInfo castOther = (ReceiverInfo) other;
		return new EqualsBuilder().append(getReceiverNumber(), castOther.getReceiverNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getReceiverNumber()).toHashCode();
	}
}
