/*
 * Keys a DWG drawing by five strings that are compared and hashed together. Unlike PartDwfPK it
 * includes revision and extension, so each revision and file type of a part's drawing gets its own
 * key.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a part drawing (DWG): part number and part type, where the part comes from, the revision and the file extension; a Hibernate composite id and a map key, so
 * equals and hashCode cover every key field.
 */
public class PartDwgPK implements Serializable {

	private String partNumber;
	private String partType;
	private String partFrom;
	private String revision;
	private String extension;

	public PartDwgPK() {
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

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PartDwgPK))
			return false;
		PartDwgPK castOther = (PartDwgPK) other;
		// Returns false for null or for other types. All five fields must match, and a field that
		// is null on both sides counts as equal.
		return new EqualsBuilder().append(this.getPartNumber(), castOther.getPartNumber()).append(this.getPartType(), castOther.getPartType()).append(this.getPartFrom(), castOther.getPartFrom()).append(this.getRevision(), castOther.getRevision()).append(this.getExtension(), castOther.getExtension()).isEquals();
	}

	@Override
	public int hashCode() {
		// Uses the same fields in the same order as equals. With all five null the result is 17
		// times 37 to the fifth power, which is 1178847269 and still inside int range. A key
		// changed after it is stored in a hash map is no longer found under its old hash.
		return new HashCodeBuilder().append(getPartNumber()).append(getPartType()).append(getPartFrom()).append(getRevision()).append(getExtension()).toHashCode();
	}
}
