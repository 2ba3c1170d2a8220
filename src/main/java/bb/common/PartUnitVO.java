/*
 * Pairs a PartUnitPK with a multiplier kept as text. Equality and hashing use the key alone, so
 * two objects with the same key but different multipliers are equal, and a set keeps only one of
 * them.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for an alternative unit of a part and its multiplier.
 */
public class PartUnitVO extends VO implements Serializable {

	private PartUnitPK pk;
	/**
	 * Starts empty and is stored as text; nothing here parses it or checks its range.
	 */
	private String multiplier = "";

	public PartUnitVO() {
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
		if (!(other instanceof PartUnitVO))
			return false;
		PartUnitVO castOther = (PartUnitVO) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
