/*
 * Holds the full editable state of one onloan receiver item: shipper linkage, loan, part details,
 * unit, status, shipped and received quantities, location, received date and comments. Set and map
 * membership rests on the OnloanReceiverItemPK held in pk. Editing quantities or status on an item
 * held in a HashSet therefore does not move it between buckets, while replacing or mutating pk
 * does.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for an onloan receiver item. Identity is the pk alone: equals and hashCode read no
 * other field.
 */
public class OnloanReceiverItemVO extends VO implements Serializable {

	/**
	 * The shipper and shipper item numbers mirror the two fields of OnloanShipperItemPK as loose
	 * strings. Nothing here builds or checks such a key.
	 */
	private String lnShipperNumber;
	private String lnShipperItemNumber;
	private String loanNumber;
	private String partNumber;
	private String partType;
	private String partFrom;
	private String description;
	private String unit;
	private String status;
	private BigDecimal quantityShipped;
	private BigDecimal quantityReceived;
	private String location;
	private Date receivedDate;
	private String comments;

	/**
	 * Starts null. Until setPk is called, every item with no pk equals every other such item and
	 * shares one hash code, because EqualsBuilder treats two nulls as equal.
	 */
	private OnloanReceiverItemPK pk;

	public OnloanReceiverItemVO() {
	}

	public OnloanReceiverItemPK getPk() {
		return pk;
	}

	public void setPk(OnloanReceiverItemPK pk) {
		this.pk = pk;
	}

	public boolean equals(Object other) {
		// instanceof rejects null and any object that is not an item before the cast.
		if (!(other instanceof OnloanReceiverItemVO))
			return false;
		OnloanReceiverItemVO castOther = (OnloanReceiverItemVO) other;
		// Delegates to OnloanReceiverItemPK.equals. Two items therefore match exactly when both
		// their receiver and item numbers match, or when both pks are null.
		return new EqualsBuilder()
				.append(this.getPk(), castOther.getPk())
				.isEquals();
	}

	public int hashCode() {
		// Hashes pk through OnloanReceiverItemPK.hashCode, which stays consistent with equals.
		// Calling setPk, or mutating the key of an item already in a HashSet, leaves the item
		// filed under its old hash.
		return new HashCodeBuilder()
				.append(getPk())
				.toHashCode();
	}

	public String getLnShipperNumber() {
		return lnShipperNumber;
	}

	public void setLnShipperNumber(String lnShipperNumber) {
		this.lnShipperNumber = lnShipperNumber;
	}

	public String getLnShipperItemNumber() {
		return lnShipperItemNumber;
	}

	public void setLnShipperItemNumber(String lnShipperItemNumber) {
		this.lnShipperItemNumber = lnShipperItemNumber;
	}

	public String getLoanNumber() {
		return loanNumber;
	}

	public void setLoanNumber(String loanNumber) {
		this.loanNumber = loanNumber;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getQuantityShipped() {
		return quantityShipped;
	}

	public void setQuantityShipped(BigDecimal quantityShipped) {
		this.quantityShipped = quantityShipped;
	}

	public BigDecimal getQuantityReceived() {
		return quantityReceived;
	}

	public void setQuantityReceived(BigDecimal quantityReceived) {
		this.quantityReceived = quantityReceived;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public Date getReceivedDate() {
		return receivedDate;
	}

	public void setReceivedDate(Date receivedDate) {
		this.receivedDate = receivedDate;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}
}
