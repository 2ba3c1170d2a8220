/*
 * Pairs a PartUnitPK with a multiplier and bases identity on pk.
 */
package bb.access.po;

import bb.common.PartUnitPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent alternative unit of a part.
 */
public class PartUnit extends PO implements Serializable {

	private PartUnitPK pk;
	/**
	 * Kept as text starting at "", so no numeric range or format is checked. A value like "0.5" is
	 * stored exactly as typed.
	 */
	private String multiplier = "";

	public PartUnit() {
	}

	public PartUnitPK getPk() {
		return pk;
	}

	public void setPk(PartUnitPK pk) {
		this.pk = pk;
	}

	public String getMultiplier() {
		return multiplier;
	}

	public void setMultiplier(String multiplier) {
		this.multiplier = multiplier;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PartUnit))
			return false;
		PartUnit castOther = (PartUnit) other;
		// Compares pk only, ignoring the multiplier.
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
