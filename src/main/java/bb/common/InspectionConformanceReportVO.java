/*
 * Represents a conformance report as a serializable bean extending VO: icrNumber, status,
 * vendorId, purchaseOrder, workOrder, a processInspection flag and a Set of its items. The Set
 * depends on the item bean's pk-based equals, so it holds at most one item per key.
 */
package bb.common;

import java.io.Serializable;
import java.util.Set;

/**
 * Value object for an inspection conformance report.
 */
public class InspectionConformanceReportVO extends VO implements Serializable {

	/**
	 * Starts null, not empty, so a caller must create the Set before adding items through
	 * getIcrItems.
	 */
	private Set<InspectionConformanceReportItemVO> icrItems;
	/**
	 * Kept apart from each item's pk.icrNumber; nothing here keeps the two equal.
	 */
	private String icrNumber;
	/**
	 * A primitive flag, false on a new report.
	 */
	private boolean processInspection;
	private String purchaseOrder;
	private String status;
	private String vendorId;
	private String workOrder;

	public InspectionConformanceReportVO() {
	}

	public Set<InspectionConformanceReportItemVO> getIcrItems() {
		return icrItems;
	}

	public void setIcrItems(Set<InspectionConformanceReportItemVO> icrItems) {
		this.icrItems = icrItems;
	}

	public String getIcrNumber() {
		return icrNumber;
	}

	public void setIcrNumber(String icrNumber) {
		this.icrNumber = icrNumber;
	}

	public boolean isProcessInspection() {
		return processInspection;
	}

	public void setProcessInspection(boolean processInspection) {
		this.processInspection = processInspection;
	}

	public String getPurchaseOrder() {
		return purchaseOrder;
	}

	public void setPurchaseOrder(String purchaseOrder) {
		this.purchaseOrder = purchaseOrder;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getWorkOrder() {
		return workOrder;
	}

	public void setWorkOrder(String workOrder) {
		this.workOrder = workOrder;
	}
}
