/*
 * Composite key made of a company id, a part number and a part type. Two keys are equal exactly
 * when all three strings match, and the hash is built from the same three fields in the same
 * order, which keeps equals and hashCode consistent.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Key of an engineering sharing item: the company shared with and the part; equals and hashCode cover every key field.
 */
public class EngineeringSharingItemPK implements Serializable {

	/**
	 * All three fields start null, and EqualsBuilder treats two nulls as equal, so two freshly
	 * built keys are equal.
	 */
	private String companyId;
	private String partNumber;
	private String partType;

	public EngineeringSharingItemPK() {
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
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

	@Override
	public boolean equals(Object other) {
		// Shortcut for the same instance, which skips building the comparison.
		if (this == other) {
			return true;
		}
		// A null argument fails instanceof, so equals(null) returns false rather than throwing.
		if (!(other instanceof EngineeringSharingItemPK)) {
			return false;
		}
		EngineeringSharingItemPK that = (EngineeringSharingItemPK) other;
		return new EqualsBuilder()
				.append(companyId, that.companyId)
				.append(partNumber, that.partNumber)
				.append(partType, that.partType)
				.isEquals();
	}

	@Override
	public int hashCode() {
		// The hash changes whenever a field changes. For example, a key {A, P1, T} stored in a
		// HashSet and then given partType U is no longer found by contains.
		return new HashCodeBuilder()
				.append(companyId)
				.append(partNumber)
				.append(partType)
				.toHashCode();
	}
}
