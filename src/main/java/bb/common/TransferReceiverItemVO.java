/*
 * Describes one received line: its composite key, the transferred, shipped, received and hqa
 * quantities, dates, notes, and two maps for per-location and per-tracking data. Identity comes
 * only from the key: equals, hashCode and toString all look at pk and ignore every other field.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Value object for one received line of a transfer receiver, with the quantities put to each
 * location and tracking.
 */
public class TransferReceiverItemVO extends VO implements Serializable {

	/**
	 * pk has no default, so a new item is unkeyed until setPk is called; all unkeyed items are
	 * equal to one another and hash to 17*37 = 629.
	 */
	private TransferReceiverItemPK pk;
	private String description = "";
	private String status = "";
	private Date receivedDate;
	/**
	 * Quantities start at BigDecimal.ZERO so arithmetic on an untouched item does not hit null;
	 * the setters still accept null.
	 */
	private BigDecimal transferQty = BigDecimal.ZERO;
	private BigDecimal shippedQty = BigDecimal.ZERO;
	private BigDecimal receivedQty = BigDecimal.ZERO;
	private BigDecimal hqa = BigDecimal.ZERO;
	private String itemComments = "";
	private String itemPrivateNotes = "";
	/**
	 * LinkedHashMap iterates in insertion order; the map is raw, so key and value types are not
	 * fixed here, and the getter hands out this same map for in-place edits.
	 */
	private Map locations = new LinkedHashMap();
	private Map trackings = new LinkedHashMap();

	public TransferReceiverItemVO() {
	}

	public TransferReceiverItemPK getPk() {
		return pk;
	}

	public void setPk(TransferReceiverItemPK pk) {
		this.pk = pk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getReceivedDate() {
		return receivedDate;
	}

	public void setReceivedDate(Date receivedDate) {
		this.receivedDate = receivedDate;
	}

	public BigDecimal getTransferQty() {
		return transferQty;
	}

	public void setTransferQty(BigDecimal transferQty) {
		this.transferQty = transferQty;
	}

	public BigDecimal getShippedQty() {
		return shippedQty;
	}

	public void setShippedQty(BigDecimal shippedQty) {
		this.shippedQty = shippedQty;
	}

	public BigDecimal getReceivedQty() {
		return receivedQty;
	}

	public void setReceivedQty(BigDecimal receivedQty) {
		this.receivedQty = receivedQty;
	}

	public BigDecimal getHqa() {
		return hqa;
	}

	public void setHqa(BigDecimal hqa) {
		this.hqa = hqa;
	}

	public String getItemComments() {
		return itemComments;
	}

	public void setItemComments(String itemComments) {
		this.itemComments = itemComments;
	}

	public String getItemPrivateNotes() {
		return itemPrivateNotes;
	}

	public void setItemPrivateNotes(String itemPrivateNotes) {
		this.itemPrivateNotes = itemPrivateNotes;
	}

	public Map getLocations() {
		return locations;
	}

	public void setLocations(Map locations) {
		this.locations = locations;
	}

	public Map getTrackings() {
		return trackings;
	}

	public void setTrackings(Map trackings) {
		this.trackings = trackings;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TransferReceiverItemVO))
			return false;
		TransferReceiverItemVO castOther = (TransferReceiverItemVO) other;
		// Only pk is compared, so two items with the same key but different quantities are equal,
		// and a hash set keeps just the first one added.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
