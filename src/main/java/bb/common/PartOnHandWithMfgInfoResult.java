/*
 * Holds one line of an on-hand listing that joins a part to a manufacturer: the part key,
 * description, revision, unit and on-hand quantity, plus one manufacturer name and that
 * manufacturer's part number. It has no equality override, so two lines with the same part and
 * manufacturer are still different objects to sets and maps.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One part on hand with its manufacturer data.
 */
public class PartOnHandWithMfgInfoResult implements Serializable {

	private PartPK partPk;
	private String description;
	private String revision;
	private String partUnit;
	/**
	 * A BigDecimal that starts null, so code that sums lines must default missing values.
	 */
	private BigDecimal onhand;
	/**
	 * Manufacturer fields start null, and each line holds only one manufacturer name and part
	 * number.
	 */
	private String manufacturerName;
	private String manufacturerPartNumber;

	public PartOnHandWithMfgInfoResult() {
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

	public String getPartUnit() {
		return partUnit;
	}

	public void setPartUnit(String partUnit) {
		this.partUnit = partUnit;
	}

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	public String getManufacturerName() {
		return manufacturerName;
	}

	public void setManufacturerName(String manufacturerName) {
		this.manufacturerName = manufacturerName;
	}

	public String getManufacturerPartNumber() {
		return manufacturerPartNumber;
	}

	public void setManufacturerPartNumber(String manufacturerPartNumber) {
		this.manufacturerPartNumber = manufacturerPartNumber;
	}
}
