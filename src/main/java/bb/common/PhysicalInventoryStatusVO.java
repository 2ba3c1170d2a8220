/*
 * Declares only the work sheet number for a status, an int that defaults to 0 until set.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for the status of a physical inventory work sheet.
 */
public class PhysicalInventoryStatusVO extends VO implements Serializable {

	private int workSheetNumber;

	public PhysicalInventoryStatusVO() {
	}

	public int getWorkSheetNumber() {
		return workSheetNumber;
	}

	public void setWorkSheetNumber(int workSheetNumber) {
		this.workSheetNumber = workSheetNumber;
	}
}
