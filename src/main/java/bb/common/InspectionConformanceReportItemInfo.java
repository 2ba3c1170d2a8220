/*
 * Wraps one InspectionConformanceReportItemVO together with strings for lastChangeUser,
 * purchaseOrder, vendorId, vendorName and workOrder, so a single object carries the item and these
 * related values.
 */
package bb.common;

import java.io.Serializable;

/**
 * Details of an inspection conformance report item shown together in one form.
 */
public class InspectionConformanceReportItemInfo implements Serializable {

	/**
	 * Holds a reference to the item, not a copy, so edits made through getItem change the same
	 * item object that other holders see.
	 */
	private InspectionConformanceReportItemVO item;
	private String lastChangeUser;
	private String purchaseOrder;
	/**
	 * vendorId and vendorName are set independently; nothing here checks that the name belongs to
	 * the id.
	 */
	private String vendorId;
	private String vendorName;
	private String workOrder;

	public InspectionConformanceReportItemInfo() {
	}

	public InspectionConformanceReportItemVO getItem() {
		return item;
	}

	public void setItem(InspectionConformanceReportItemVO item) {
		this.item = item;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public String getPurchaseOrder() {
		return purchaseOrder;
	}

	public void setPurchaseOrder(String purchaseOrder) {
		this.purchaseOrder = purchaseOrder;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public String getWorkOrder() {
		return workOrder;
	}

	public void setWorkOrder(String workOrder) {
		this.workOrder = workOrder;
	}
}
