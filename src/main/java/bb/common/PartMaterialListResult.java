/*
 * Holds one row of a part material listing: the part key, description and revision, material and
 * type, and three dimensions. Inner diameter, outer diameter and length each carry their own unit
 * string. Every field starts null, and the class adds no equality, so rows compare by reference.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One part in a material list.
 */
public class PartMaterialListResult implements Serializable {

	private PartPK partPk;
	private String description;
	private String revision;
	private String material;
	private String type;
	/**
	 * Each dimension has its own unit. An inner diameter of 10 in one unit and an outer diameter
	 * of 20 in another cannot be compared without converting, and this class does no conversion.
	 */
	private BigDecimal innerDiameter;
	private String innerDiameterUnit;
	/**
	 * Follows the same pairing as the inner diameter, with outerDiameterUnit kept beside it.
	 */
	private BigDecimal outerDiameter;
	private String outerDiameterUnit;
	/**
	 * length pairs with lengthUnit in the same way, and nothing here checks that a unit is set
	 * when a length is.
	 */
	private BigDecimal length;
	private String lengthUnit;

	public PartMaterialListResult() {
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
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
}
