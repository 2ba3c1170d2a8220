/*
 * Holds a po message tied to a poNumber and vendorId as a mutable bean: its date, comments,
 * status, a validateCode, the vendor's approval name and date, a group of money totals and a set
 * of PoMessageItem lines. Getters and setters only store and return values, so the totals are not
 * summed from the items or from each other here. Identity is the poMessageNumber string alone, and
 * equals and hashCode ignore poNumber, vendor, totals and items.
 */
package bb.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent po message, kept in table PoMessage.
 */
public class PoMessage extends PO implements Serializable {

	/**
	 * Starts null, unlike the other strings; two messages that both lack a number compare equal
	 * and hash alike.
	 */
	private String poMessageNumber;
	private String poNumber = "";
	private String vendorId = "";
	private Date poMessageDate;
	private String comments = "";
	private String status = "";
	/**
	 * Held as plain text; this class neither generates nor checks it.
	 */
	private String validateCode = "";
	private String vendorApprovedBy = "";
	/**
	 * A Date with no default, kept apart from vendorApprovedBy; setting one leaves the other
	 * unchanged.
	 */
	private Date vendorApproved;
	/**
	 * All money fields start at BigDecimal.ZERO and are independent: setting subTotal to 50 and
	 * totalTax to 5 leaves grantTotal at its last stored value, zero on a fresh object.
	 */
	private BigDecimal totalFreight = BigDecimal.ZERO;
	private BigDecimal apNet = BigDecimal.ZERO;
	private BigDecimal apOpen = BigDecimal.ZERO;
	private BigDecimal apReceived = BigDecimal.ZERO;
	private BigDecimal grantTotal = BigDecimal.ZERO;
	private BigDecimal subTotal = BigDecimal.ZERO;
	private BigDecimal totalDiscount = BigDecimal.ZERO;
	private BigDecimal totalTax = BigDecimal.ZERO;
	/**
	 * Starts empty; getItems hands out this live set, so changes to it are changes to the message,
	 * and setItems replaces it wholesale.
	 */
	private Set<PoMessageItem> items = new HashSet<PoMessageItem>();

	public PoMessage() {
	}

	public String getPoMessageNumber() {
		return poMessageNumber;
	}

	public void setPoMessageNumber(String poMessageNumber) {
		this.poMessageNumber = poMessageNumber;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public Date getPoMessageDate() {
		return poMessageDate;
	}

	public void setPoMessageDate(Date poMessageDate) {
		this.poMessageDate = poMessageDate;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getValidateCode() {
		return validateCode;
	}

	public void setValidateCode(String validateCode) {
		this.validateCode = validateCode;
	}

	public String getVendorApprovedBy() {
		return vendorApprovedBy;
	}

	public void setVendorApprovedBy(String vendorApprovedBy) {
		this.vendorApprovedBy = vendorApprovedBy;
	}

	public Date getVendorApproved() {
		return vendorApproved;
	}

	public void setVendorApproved(Date vendorApproved) {
		this.vendorApproved = vendorApproved;
	}

	public BigDecimal getTotalFreight() {
		return totalFreight;
	}

	public void setTotalFreight(BigDecimal totalFreight) {
		this.totalFreight = totalFreight;
	}

	public BigDecimal getApNet() {
		return apNet;
	}

	public void setApNet(BigDecimal apNet) {
		this.apNet = apNet;
	}

	public BigDecimal getApOpen() {
		return apOpen;
	}

	public void setApOpen(BigDecimal apOpen) {
		this.apOpen = apOpen;
	}

	public BigDecimal getApReceived() {
		return apReceived;
	}

	public void setApReceived(BigDecimal apReceived) {
		this.apReceived = apReceived;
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

	public BigDecimal getTotalDiscount() {
		return totalDiscount;
	}

	public void setTotalDiscount(BigDecimal totalDiscount) {
		this.totalDiscount = totalDiscount;
	}

	public BigDecimal getTotalTax() {
		return totalTax;
	}

	public void setTotalTax(BigDecimal totalTax) {
		this.totalTax = totalTax;
	}

	public Set<PoMessageItem> getItems() {
		return items;
	}

	public void setItems(Set<PoMessageItem> items) {
		this.items = items;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PoMessage))
			return false;
		PoMessage castOther = (PoMessage) other;
		// Only the message number counts; two messages for different vendors with the same number
		// are equal.
		return new EqualsBuilder().append(getPoMessageNumber(), castOther.getPoMessageNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		// Consistent with equals; changing the number while the message is in a hash collection
		// strands it under its old hash.
		return new HashCodeBuilder().append(getPoMessageNumber()).toHashCode();
	}
}
