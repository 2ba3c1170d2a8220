/*
 * Combines a Long ii with a part number and part type into a key whose equality and hash cover all
 * three fields.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a change std cost work sheet item: the work sheet and the part; equals and hashCode cover every key field.
 */
public class ChangeStdCostWorkSheetItemPK implements Serializable {

	private Long ii;
	private String partNumber;
	private String partType;

	public ChangeStdCostWorkSheetItemPK() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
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
		// Returns early for the same instance without building an EqualsBuilder.
		if (this == other) {
			return true;
		}
		if (!(other instanceof ChangeStdCostWorkSheetItemPK)) {
			return false;
		}
		ChangeStdCostWorkSheetItemPK that = (ChangeStdCostWorkSheetItemPK) other;
		// EqualsBuilder compares the Long values with equals, not ==, so two separately boxed ii
		// values of the same number still match, and a null matches only another null.
		return new EqualsBuilder()
				.append(ii, that.ii)
				.append(partNumber, that.partNumber)
				.append(partType, that.partType)
				.isEquals();
	}

	@Override
	public int hashCode() {
		// Uses the same three fields as equals, so keys that are equal always hash alike.
		return new HashCodeBuilder()
				.append(ii)
				.append(partNumber)
				.append(partType)
				.toHashCode();
	}
}
