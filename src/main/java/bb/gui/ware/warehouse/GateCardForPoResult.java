/*
 * Holds one purchase-order line for a gate card as a plain bean: the order and work-order
 * references, comments, part number, type and origin, plus a list of per-part detail rows. Every
 * String field starts non-null, so each getter returns a value even before its setter runs.
 * Callers fill the object through the setters and read it back through the getters.
 */
package bb.gui.ware.warehouse;

import java.util.ArrayList;
import java.util.List;

public class GateCardForPoResult {
	/**
	 * Starts at "001" rather than empty, so an item that is never numbered still reads as the
	 * first item.
	 */
	private String itemNumber = "001";
	private String purchaseOrderNumber ="";
	private String purchaseOrderItemNumber ="";
	private String workOrderNumber ="";
	private String workOrderItemNumner ="";
	private String poComments ="";
	private String partNumber ="";
	private String partType ="";
	private String partFrom ="";
	/**
	 * Starts as an empty ArrayList, so getPartDetail returns no null unless setPartDetail was
	 * given null. The getter hands back this same list, so adding to the returned list changes
	 * this object.
	 */
	private List<GateCardForPoPartDetailResult> partDetail = new ArrayList<GateCardForPoPartDetailResult> ();
	public String getItemNumber() {
		return itemNumber;
	}
	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}
	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}
	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
	}
	public String getPurchaseOrderItemNumber() {
		return purchaseOrderItemNumber;
	}
	public void setPurchaseOrderItemNumber(String purchaseOrderItemNumber) {
		this.purchaseOrderItemNumber = purchaseOrderItemNumber;
	}
	public String getWorkOrderNumber() {
		return workOrderNumber;
	}
	public void setWorkOrderNumber(String workOrderNumber) {
		this.workOrderNumber = workOrderNumber;
	}
	public String getWorkOrderItemNumner() {
		return workOrderItemNumner;
	}
	public void setWorkOrderItemNumner(String workOrderItemNumner) {
		this.workOrderItemNumner = workOrderItemNumner;
	}
	public String getPoComments() {
		return poComments;
	}
	public void setPoComments(String poComments) {
		this.poComments = poComments;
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
	public String getPartFrom() {
		return partFrom;
	}
	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}
	public List<GateCardForPoPartDetailResult> getPartDetail() {
		return partDetail;
	}
	public void setPartDetail(List<GateCardForPoPartDetailResult> partDetail) {
		this.partDetail = partDetail;
	}
	
	
}
