/*
 * Carries one row of a material listing for a bill: the bill item key, the part key, the part
 * description and quantity, and the material, type and length with its unit. All fields start
 * null, and the class has no equals override, so rows compare by reference.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One part in a material bill list.
 */
public class PartMaterialBomListResult implements Serializable {

	/**
	 * Both keys are held as whole objects rather than split into strings, so each key's fields
	 * travel together into the row.
	 */
	private BillItemPK billItemPk;
	private PartPK partPk;
	private String description;
	private BigDecimal partQuantity;
	private String material;
	private String type;
	/**
	 * length and lengthUnit are separate fields that this class pairs only by name; it converts
	 * nothing, and either can be null on its own.
	 */
	private BigDecimal length;
	private String lengthUnit;

	public PartMaterialBomListResult() {
	}

	public BillItemPK getBillItemPk() {
		return billItemPk;
	}

	public void setBillItemPk(BillItemPK billItemPk) {
		this.billItemPk = billItemPk;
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

	public BigDecimal getPartQuantity() {
		return partQuantity;
	}

	public void setPartQuantity(BigDecimal partQuantity) {
		this.partQuantity = partQuantity;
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
