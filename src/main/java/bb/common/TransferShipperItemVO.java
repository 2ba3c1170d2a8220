/*
 * Describes one shipped line: its composite key, part data, transferred, shipped and received
 * quantities, standard cost, ship date, status, notes, two insertion-ordered maps and a set under
 * refDocTwoes. Identity rests on pk alone: equals, hashCode and toString read only the key, so
 * every other field can change without affecting how the item matches in a hash collection.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Value object for one shipped line of a transfer shipper.
 */
public class TransferShipperItemVO extends VO implements Serializable {

	/**
	 * pk starts null; items without a key are all equal and share hash code 629 (17*37), so a
	 * HashSet holding several of them keeps just one.
	 */
	private TransferShipperItemPK pk;
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String description = "";
	/**
	 * Quantities and stdCost default to BigDecimal.ZERO so unset values add cleanly; setters still
	 * accept null, and each value is stored independently of the others.
	 */
	private BigDecimal transferQty = BigDecimal.ZERO;
	private BigDecimal shippedQty = BigDecimal.ZERO;
	private BigDecimal receivedQty = BigDecimal.ZERO;
	private BigDecimal stdCost = BigDecimal.ZERO;
	/**
	 * shippedDate has no default and stays null until set.
	 */
	private Date shippedDate;
	private String status = "";
	private String itemComments = "";
	private String itemPrivateNotes = "";
	/**
	 * locations and trackings are raw LinkedHashMaps iterated in insertion order; their getters
	 * return these same maps, so callers edit them in place.
	 */
	private Map locations = new LinkedHashMap();
	private Map trackings = new LinkedHashMap();
	/**
	 * refDocTwoes is a raw HashSet: no iteration order, and an element equal to one already
	 * present is not added.
	 */
	private Set refDocTwoes = new HashSet();

	public TransferShipperItemVO() {
	}

	public TransferShipperItemPK getPk() {
		return pk;
	}

	public void setPk(TransferShipperItemPK pk) {
		this.pk = pk;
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

	public BigDecimal getStdCost() {
		return stdCost;
	}

	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
	}

	public Date getShippedDate() {
		return shippedDate;
	}

	public void setShippedDate(Date shippedDate) {
		this.shippedDate = shippedDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public Set getRefDocTwoes() {
		return refDocTwoes;
	}

	public void setRefDocTwoes(Set refDocTwoes) {
		this.refDocTwoes = refDocTwoes;
	}

	@Override
	public String toString() {
		// The default style prints the fully qualified class name and identity hash before the
		// key, e.g. bb.common.TransferShipperItemVO@1f2a[pk=TransferShipperItemPK[...]].
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TransferShipperItemVO))
			return false;
		TransferShipperItemVO castOther = (TransferShipperItemVO) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
