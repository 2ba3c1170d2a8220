/*
 * Records the material, type and three sizes of a part, each size paired with its own unit string,
 * as a mutable bean identified by a PartPK. Nothing here converts or checks a size against its
 * unit, so each is set independently. Equality and hashing look at pk alone.
 */
package bb.access.po;

import bb.common.PartPK;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent material data of a part: material, type and dimensions.
 */
public class PartMaterial extends PO implements Serializable {

	private PartPK pk;
	private String material = "";
	private String type = "";
	/**
	 * Sizes start at zero and their units at "", so an unset dimension reads as 0 with no unit
	 * rather than null.
	 */
	private BigDecimal innerDiameter = BigDecimal.ZERO;
	private String innerDiameterUnit = "";
	private BigDecimal outerDiameter = BigDecimal.ZERO;
	private String outerDiameterUnit = "";
	/**
	 * Length works the same way. For example, a length of 12.5 in "mm" needs both setLength and
	 * setLengthUnit; setting only one leaves the other at 0 or "".
	 */
	private BigDecimal length = BigDecimal.ZERO;
	private String lengthUnit = "";

	public PartMaterial() {
	}

	public PartPK getPk() {
		return pk;
	}

	public void setPk(PartPK pk) {
		this.pk = pk;
	}

	public String getMaterial() {
		return material;
	}

	public void setMaterial(String material) {
		this.material = material;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public BigDecimal getInnerDiameter() {
		return innerDiameter;
	}

	public void setInnerDiameter(BigDecimal innerDiameter) {
		this.innerDiameter = innerDiameter;
	}

	public String getInnerDiameterUnit() {
		return innerDiameterUnit;
	}

	public void setInnerDiameterUnit(String innerDiameterUnit) {
		this.innerDiameterUnit = innerDiameterUnit;
	}

	public BigDecimal getOuterDiameter() {
		return outerDiameter;
	}

	public void setOuterDiameter(BigDecimal outerDiameter) {
		this.outerDiameter = outerDiameter;
	}

	public String getOuterDiameterUnit() {
		return outerDiameterUnit;
	}

	public void setOuterDiameterUnit(String outerDiameterUnit) {
		this.outerDiameterUnit = outerDiameterUnit;
	}

	public BigDecimal getLength() {
		return length;
	}

	public void setLength(BigDecimal length) {
		this.length = length;
	}

	public String getLengthUnit() {
		return lengthUnit;
	}

	public void setLengthUnit(String lengthUnit) {
		this.lengthUnit = lengthUnit;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PartMaterial))
			return false;
		PartMaterial castOther = (PartMaterial) other;
		// Compared by pk only, so two PartMaterial objects with the same key but different
		// dimensions are equal.
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes the same pk that equals compares, keeping the two consistent.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
