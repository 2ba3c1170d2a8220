/*
 * Pairs a work sheet item with three text values; it only stores and returns them, and every field
 * is null until set.
 */
package bb.common;

import java.io.Serializable;

/**
 * One purchase work sheet item with the related part and vendor data.
 */
public class PurchaseWorkSheetItemWithRelatedInfoResult implements Serializable {

	/**
	 * Held by reference. Equality of this class is object identity, because equals is not
	 * overridden, whatever the item's key.
	 */
	private PurchaseWorkSheetItemVO item;
	private String partFrom;
	private String description;
	private String unit;


	public PurchaseWorkSheetItemWithRelatedInfoResult() {
	}

	public PurchaseWorkSheetItemVO getItem() {
		return item;
	}

	public void setItem(PurchaseWorkSheetItemVO item) {
		this.item = item;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
}
