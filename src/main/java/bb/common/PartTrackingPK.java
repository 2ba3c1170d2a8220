/*
 * Identifies one tracking number of a part by part number, part type and tracking number. Equality
 * and hashing cover all three fields, so keys that compare equal always share a hash.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a tracked part: part number and part type and the tracking number; a Hibernate composite id and a map key, so
 * equals and hashCode cover every key field.
 */
public class PartTrackingPK implements Serializable {

	private String partNumber;
	private String partType;
	private String trackingNumber;

	public PartTrackingPK() {
	}

	/**
	 * Stores the three values as given, without checks, so null arguments stay null.
	 */
	public PartTrackingPK(String partNumber, String partType, String trackingNumber) {
		this.partNumber = partNumber;
		this.partType = partType;
		this.trackingNumber = trackingNumber;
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

	public String getTrackingNumber() {
		return trackingNumber;
	}

	public void setTrackingNumber(String trackingNumber) {
		this.trackingNumber = trackingNumber;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PartTrackingPK))
			return false;
		PartTrackingPK castOther = (PartTrackingPK) other;
		// For example ("A1","P","T7") equals another ("A1","P","T7"), but not ("A1","P","T8"); a
		// null field matches only another null.
		return new EqualsBuilder().append(this.getPartNumber(), castOther.getPartNumber()).append(this.getPartType(), castOther.getPartType()).append(this.getTrackingNumber(), castOther.getTrackingNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes the same three fields in the same order as equals compares them; changing a field
		// while the key sits in a hash map makes the entry unreachable.
		return new HashCodeBuilder().append(getPartNumber()).append(getPartType()).append(getTrackingNumber()).toHashCode();
	}
}
