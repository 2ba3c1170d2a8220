/*
 * Flat row that joins tool fields, such as part number, type, hold, drawing, bill and calibration,
 * with the fields of one manufacturer entry. All fields are plain text except manufacturerItem,
 * and all start null because the constructor sets nothing. With no equals or hashCode, two rows
 * with the same values are still distinct objects to a set.
 */
package bb.common;

import java.io.Serializable;

/**
 * A tool together with one of its manufacturers.
 */
public class ToolWithManufacturerInfoResult implements Serializable {

	private String partNumber;
	private String partType;
	private String hold;
	private String drawing;
	/**
	 * Bill is held as a plain string here, unlike the BillPK key used in the tool list result.
	 */
	private String bill;
	private String calibration;
	private String description;
	/**
	 * Boxed Short, so it may be null. Any number set must fit the short range, -32768 to 32767.
	 */
	private Short manufacturerItem;
	private String manufacturerId;
	private String manufacturerPartNumber;
	private String manufacturerName;

	public ToolWithManufacturerInfoResult() {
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

	public String getHold() {
		return hold;
	}

	public void setHold(String hold) {
		this.hold = hold;
	}

	public String getDrawing() {
		return drawing;
	}

	public void setDrawing(String drawing) {
		this.drawing = drawing;
	}

	public String getBill() {
		return bill;
	}

	public void setBill(String bill) {
		this.bill = bill;
	}

	public String getCalibration() {
		return calibration;
	}

	public void setCalibration(String calibration) {
		this.calibration = calibration;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Short getManufacturerItem() {
		return manufacturerItem;
	}

	public void setManufacturerItem(Short manufacturerItem) {
		this.manufacturerItem = manufacturerItem;
	}

	public String getManufacturerId() {
		return manufacturerId;
	}

	public void setManufacturerId(String manufacturerId) {
		this.manufacturerId = manufacturerId;
	}

	public String getManufacturerPartNumber() {
		return manufacturerPartNumber;
	}

	public void setManufacturerPartNumber(String manufacturerPartNumber) {
		this.manufacturerPartNumber = manufacturerPartNumber;
	}

	public String getManufacturerName() {
		return manufacturerName;
	}

	public void setManufacturerName(String manufacturerName) {
		this.manufacturerName = manufacturerName;
	}
}
