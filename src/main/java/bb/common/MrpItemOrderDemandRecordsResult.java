/*
 * Groups what is reported about one part: its key, its MrpItemResult and five lists of supporting
 * records. The two on-order lists are typed. The on-demand and orphaned lists are raw ArrayLists,
 * so readers must cast their elements. Every list is stored and returned as the caller's own
 * object, and all fields start null.
 */
package bb.common;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A part's MRP line for a report with the records behind it: the open purchase and work orders
 * that supply it, the sales and work orders that demand it, and the sales orders left orphaned.
 */
public class MrpItemOrderDemandRecordsResult implements Serializable {

	/**
	 * Set independently of the part field inside mrpItemResult, and nothing here keeps the two
	 * keys equal.
	 */
	private PartPK part;
	private MrpItemResult mrpItemResult;
	private ArrayList<PurchaseOrderOnOrderResult> purchaseOrderOnOrderResult;
	private ArrayList<WorkOrderOnOrderResult> workOrderOnOrderResult;
	/**
	 * A raw type, so the compiler checks nothing about what goes in. A wrong element type fails
	 * only at the reader's cast, with a ClassCastException, as with the other two raw lists.
	 */
	private ArrayList salesOrderOnDemandResult;
	private ArrayList workOrderOnDemandResult;
	private ArrayList salesOrderOrphanedResult;

	public MrpItemOrderDemandRecordsResult() {
	}

	public PartPK getPart() {
		return part;
	}

	public void setPart(PartPK part) {
		this.part = part;
	}

	public MrpItemResult getMrpItemResult() {
		return mrpItemResult;
	}

	public void setMrpItemResult(MrpItemResult mrpItemResult) {
		this.mrpItemResult = mrpItemResult;
	}

	public ArrayList<PurchaseOrderOnOrderResult> getPurchaseOrderOnOrderResult() {
		return purchaseOrderOnOrderResult;
	}

	public void setPurchaseOrderOnOrderResult(ArrayList<PurchaseOrderOnOrderResult> purchaseOrderOnOrderResult) {
		this.purchaseOrderOnOrderResult = purchaseOrderOnOrderResult;
	}

	public ArrayList<WorkOrderOnOrderResult> getWorkOrderOnOrderResult() {
		return workOrderOnOrderResult;
	}

	public void setWorkOrderOnOrderResult(ArrayList<WorkOrderOnOrderResult> workOrderOnOrderResult) {
		this.workOrderOnOrderResult = workOrderOnOrderResult;
	}

	public ArrayList getSalesOrderOnDemandResult() {
		return salesOrderOnDemandResult;
	}

	public void setSalesOrderOnDemandResult(ArrayList salesOrderOnDemandResult) {
		this.salesOrderOnDemandResult = salesOrderOnDemandResult;
	}

	public ArrayList getWorkOrderOnDemandResult() {
		return workOrderOnDemandResult;
	}

	public void setWorkOrderOnDemandResult(ArrayList workOrderOnDemandResult) {
		this.workOrderOnDemandResult = workOrderOnDemandResult;
	}

	public ArrayList getSalesOrderOrphanedResult() {
		return salesOrderOrphanedResult;
	}

	public void setSalesOrderOrphanedResult(ArrayList salesOrderOrphanedResult) {
		this.salesOrderOrphanedResult = salesOrderOrphanedResult;
	}
}
