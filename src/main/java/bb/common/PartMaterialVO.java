/*
 * Stores the raw material data of one part: material name and type, plus inner diameter, outer
 * diameter and length, each paired with a unit string. Numbers default to BigDecimal.ZERO and
 * strings to empty, so an unfilled record reads as zero size with blank units. Identity comes only
 * from the PartPK.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for the raw material data of a part: material, type and dimensions.
 */
public class PartMaterialVO extends VO implements Serializable {

	/**
	 * The only field left null by default. Equality uses nothing else, so it must be set before
	 * the object is compared or put in a hash set.
	 */
	private PartPK pk;
	/**
	 * Zero defaults mean a part with no recorded diameter reads 0, and the value alone cannot tell
	 * that apart from a recorded zero.
	 */
	private BigDecimal innerDiameter = BigDecimal.ZERO;
	private BigDecimal length = BigDecimal.ZERO;
	private BigDecimal outerDiameter = BigDecimal.ZERO;
	/**
	 * Units start empty, so a dimension of 0 with an empty unit is the state of a record nobody
	 * has filled.
	 */
	private String innerDiameterUnit = "";
	private String lengthUnit = "";
	private String material = "";
	private String outerDiameterUnit = "";
	private String type = "";

	public PartMaterialVO() {
	}

	public PartPK getPk() {
		return pk;
	}

	public void setPk(PartPK pk) {
		this.pk = pk;
	}

	public BigDecimal getInnerDiameter() {
		return innerDiameter;
	}

	public void setInnerDiameter(BigDecimal innerDiameter) {
		this.innerDiameter = innerDiameter;
	}

	public BigDecimal getLength() {
		return length;
	}

	public void setLength(BigDecimal length) {
		this.length = length;
	}

	public BigDecimal getOuterDiameter() {
		return outerDiameter;
	}

	public void setOuterDiameter(BigDecimal outerDiameter) {
		this.outerDiameter = outerDiameter;
	}

	public String getInnerDiameterUnit() {
		return innerDiameterUnit;
	}

	public void setInnerDiameterUnit(String innerDiameterUnit) {
		this.innerDiameterUnit = innerDiameterUnit;
	}

	public String getLengthUnit() {
		return lengthUnit;
	}

	public void setLengthUnit(String lengthUnit) {
		this.lengthUnit = lengthUnit;
	}

	public String getMaterial() {
		return material;
	}

	public void setMaterial(String material) {
		this.material = material;
	}

	public String getOuterDiameterUnit() {
		return outerDiameterUnit;
	}

	public void setOuterDiameterUnit(String outerDiameterUnit) {
		this.outerDiameterUnit = outerDiameterUnit;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PartMaterialVO))
			return false;
		PartMaterialVO castOther = (PartMaterialVO) other;
		// Two records with the same pk are equal even when their materials or sizes differ.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes only the key to agree with equals. Changing pk while the record sits in a hash
		// collection leaves it under its old hash.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
