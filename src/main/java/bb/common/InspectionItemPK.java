/*
 * Identifies an inspection item by a pair of Integers, operatingInstructionsTypeId and itemNumber;
 * equals and hashCode compare and mix both values through EqualsBuilder and HashCodeBuilder, which
 * handle nulls.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Key of an inspection item: the operating instruction type it belongs to and its number; a
 * Hibernate composite id, so equals and hashCode cover both fields.
 */
public class InspectionItemPK implements Serializable {

	private Integer operatingInstructionsTypeId;
	private Integer itemNumber;

	public InspectionItemPK() {
	}

	public Integer getOperatingInstructionsTypeId() {
		return operatingInstructionsTypeId;
	}

	public void setOperatingInstructionsTypeId(Integer operatingInstructionsTypeId) {
		this.operatingInstructionsTypeId = operatingInstructionsTypeId;
	}

	public Integer getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(Integer itemNumber) {
		this.itemNumber = itemNumber;
	}

	public boolean equals(Object other) {
		if (!(other instanceof InspectionItemPK))
			return false;
		InspectionItemPK castOther = (InspectionItemPK) other;
		// The Integer values are compared with equals, not ==, so boxed numbers outside the
		// small-integer cache still match.
		return new EqualsBuilder()
				.append(this.getOperatingInstructionsTypeId(), castOther.getOperatingInstructionsTypeId())
				.append(this.getItemNumber(), castOther.getItemNumber()).isEquals();
	}

	public int hashCode() {
		// With type 1 and item 2 the hash is (17*37 + 1)*37 + 2 = 23312.
		return new HashCodeBuilder()
				.append(getOperatingInstructionsTypeId())
				.append(getItemNumber()).toHashCode();
	}
}
