/*
 * Carries a picking's number, department id and status string as plain fields, with no checks on
 * the values and no link to any item records.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a nonproductive picking.
 */
public class NonproductivePickingVO extends VO implements Serializable {

	private String departmentId;
	/**
	 * Nothing here requires it to be set, so it may be null.
	 */
	private String pickingNumber;
	private String status;

	public NonproductivePickingVO() {
	}

	public String getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public String getPickingNumber() {
		return pickingNumber;
	}

	public void setPickingNumber(String pickingNumber) {
		this.pickingNumber = pickingNumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
