/*
 * Carries one row that pairs a part, given by number and type strings, with one manufacturer
 * entry: the manufacturer's id, name, part number and a Short item number. It also holds the
 * part's bill, description, drawing, hold and traceable values as text. The class only stores and
 * returns these; every field starts null and no setter checks its argument.
 */
package bb.common;

import java.io.Serializable;

/**
 * One part with one of its manufacturers.
 */
public class PartWithManufacturerInfoResult implements Serializable {

	private String partNumber;
	private String partType;
	private String bill;
	private String description;
	private String drawing;
	private String hold;
	private String manufacturerId;
	/**
	 * A Short holds -32768 to 32767 and may be null. PartVendorPK uses a Byte for its item number,
	 * so the two item numbers have different ranges.
	 */
	private Short manufacturerItem;
	private String manufacturerName;
	private String manufacturerPartNumber;
	/**
	 * Kept as a String, so callers compare its text themselves.
	 */
	private String traceable;

	public PartWithManufacturerInfoResult() {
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

	public String getBill() {
		return bill;
	}

	public void setBill(String bill) {
		this.bill = bill;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDrawing() {
		return drawing;
	}

	public void setDrawing(String drawing) {
		this.drawing = drawing;
	}

	public String getHold() {
		return hold;
	}

	public void setHold(String hold) {
		this.hold = hold;
	}

	public String getManufacturerId() {
		return manufacturerId;
	}

	public void setManufacturerId(String manufacturerId) {
		this.manufacturerId = manufacturerId;
	}

	public Short getManufacturerItem() {
		return manufacturerItem;
	}

	public void setManufacturerItem(Short manufacturerItem) {
		this.manufacturerItem = manufacturerItem;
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

	public String getTraceable() {
		return traceable;
	}

	public void setTraceable(String traceable) {
		this.traceable = traceable;
	}
}
