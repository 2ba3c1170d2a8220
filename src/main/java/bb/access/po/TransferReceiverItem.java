/*
 * Describes one received line: the part and its revision, manufacturer data, reference documents,
 * costs, quantities at each stage, status, location, receipt date and notes. It also carries two
 * insertion-ordered maps for locations and trackings. Equality and hashing consider only the
 * composite key, so two items with the same key but different quantities or locations still
 * compare equal.
 */
package bb.access.po;

import bb.common.TransferReceiverItemPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent transfer receiver item, kept in table TransferReceiverItem.
 */
public class TransferReceiverItem extends PO implements Serializable {

	private TransferReceiverItemPK pk;
	/**
	 * Average and standard cost are held side by side, each defaulting to zero; neither is derived
	 * from the other in this class.
	 */
	private BigDecimal avgCost = BigDecimal.ZERO;
	private BigDecimal stdCost = BigDecimal.ZERO;
	private String mfg = "";
	private String mpn = "";
	private String refDoc1 = "";
	private String refDoc2 = "";
	private String revision = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String description = "";
	private String status = "";
	/**
	 * A single location string, separate from the locations map below; setting one does not touch
	 * the other.
	 */
	private String location = "";
	/**
	 * The only date field, null until set.
	 */
	private Date receivedDate;
	private BigDecimal transferQty = BigDecimal.ZERO;
	private BigDecimal shippedQty = BigDecimal.ZERO;
	private BigDecimal receivedQty = BigDecimal.ZERO;
	/**
	 * hqa is another BigDecimal starting at zero. It is set and read like the quantities, but this
	 * class does not link it to them.
	 */
	private BigDecimal hqa = BigDecimal.ZERO;
	private String itemComments = "";
	private String itemPrivateNotes = "";
	/**
	 * Raw Map with no key or value types, so entries are unchecked and readers must cast.
	 * LinkedHashMap keeps iteration in insertion order.
	 */
	private Map locations = new LinkedHashMap();
	/**
	 * Follows the same ordering rule as locations: iteration yields entries in the order they were
	 * first put, and re-putting an existing key keeps its place.
	 */
	private Map trackings = new LinkedHashMap();

	public TransferReceiverItem() {
	}

	public TransferReceiverItemPK getPk() {
		return pk;
	}

	public void setPk(TransferReceiverItemPK pk) {
		this.pk = pk;
	}

	public BigDecimal getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(BigDecimal avgCost) {
		this.avgCost = avgCost;
	}

	public BigDecimal getStdCost() {
		return stdCost;
	}

	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
	}

	public String getMfg() {
		return mfg;
	}

	public void setMfg(String mfg) {
		this.mfg = mfg;
	}

	public String getMpn() {
		return mpn;
	}

	public void setMpn(String mpn) {
		this.mpn = mpn;
	}

	public String getRefDoc1() {
		return refDoc1;
	}

	public void setRefDoc1(String refDoc1) {
		this.refDoc1 = refDoc1;
	}

	public String getRefDoc2() {
		return refDoc2;
	}

	public void setRefDoc2(String refDoc2) {
		this.refDoc2 = refDoc2;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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
		// Returns the live map, so puts made through it are visible to every holder of this item.
		return locations;
	}

	public void setLocations(Map locations) {
		// Stores the given map as it is. If that map is a plain HashMap rather than a
		// LinkedHashMap, insertion order is no longer kept.
		this.locations = locations;
	}

	public Map getTrackings() {
		return trackings;
	}

	public void setTrackings(Map trackings) {
		this.trackings = trackings;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TransferReceiverItem))
			return false;
		TransferReceiverItem castOther = (TransferReceiverItem) other;
		// Under EqualsBuilder, two items whose keys are both null compare equal.
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
