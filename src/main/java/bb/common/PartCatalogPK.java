/*
 * Keys a catalogued part by partNumber, partType and partFrom; equals and hashCode combine all
 * three in one order, so separately built keys match.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a part in a sales catalog: part number and part type and where the part comes from; a Hibernate composite id and a map key, so
 * equals and hashCode cover every key field.
 */
public class PartCatalogPK implements Serializable {

	private String partNumber;
	private String partType;
	private String partFrom;

	public PartCatalogPK() {
	}

	/**
	 * Stores the three values as given, null included, in the same order in which the key compares
	 * them.
	 */
	public PartCatalogPK(String partNumber, String partType, String partFrom) {
		this.partNumber = partNumber;
		this.partType = partType;
		this.partFrom = partFrom;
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

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PartCatalogPK))
			return false;
		PartCatalogPK castOther = (PartCatalogPK) other;
		// All three fields must match, so the same part number and type with a different partFrom
		// makes another key.
		return new EqualsBuilder().append(this.getPartNumber(), castOther.getPartNumber()).append(this.getPartType(), castOther.getPartType()).append(this.getPartFrom(), castOther.getPartFrom()).isEquals();
	}

	@Override
	public int hashCode() {
		// Mirrors equals field for field, so a key altered while inside a HashMap or HashSet can
		// no longer be found.
		return new HashCodeBuilder().append(getPartNumber()).append(getPartType()).append(getPartFrom()).toHashCode();
	}
}
