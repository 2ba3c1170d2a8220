/*
 * Bean carrying only a worksheet number as a primitive int, which reads 0 until set. It defines no
 * equality of its own.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for cycle count status.
 */
public class CycleCountStatusVO extends VO implements Serializable {

	private int workSheetNumber;

	public CycleCountStatusVO() {
	}

	public int getWorkSheetNumber() {
		return workSheetNumber;
	}

	public void setWorkSheetNumber(int workSheetNumber) {
		this.workSheetNumber = workSheetNumber;
	}
}
