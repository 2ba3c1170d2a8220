/*
 * Carries the options for one cycle count run as plain properties, with no logic of its own.
 */
package bb.common;

import java.io.Serializable;

/**
 * Arguments for starting a cycle count worksheet: which parts to take, how to order them, and the
 * worksheet number assigned.
 */
public class TakeCycleCountAgent implements Serializable {

	private String description;
	private String orderBy;
	private String partClass;
	/**
	 * A primitive int, so an unset worksheet number reads as 0 rather than null and cannot be told
	 * apart from a real 0.
	 */
	private int workSheetNumber;
	/**
	 * Defaults to false. Its accessor is isZerolocation, so the bean property name is zerolocation
	 * in exactly that case.
	 */
	private boolean zerolocation;

	public TakeCycleCountAgent() {
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	public String getPartClass() {
		return partClass;
	}

	public void setPartClass(String partClass) {
		this.partClass = partClass;
	}

	public int getWorkSheetNumber() {
		return workSheetNumber;
	}

	public void setWorkSheetNumber(int workSheetNumber) {
		this.workSheetNumber = workSheetNumber;
	}

	public boolean isZerolocation() {
		return zerolocation;
	}

	public void setZerolocation(boolean zerolocation) {
		this.zerolocation = zerolocation;
	}
}
