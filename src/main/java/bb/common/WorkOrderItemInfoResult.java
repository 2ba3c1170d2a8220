/*
 * Holds the basic facts of a work order item as a plain bean: key parts, a master flag, related
 * document, part identity, ordered and assembled quantities, and a description. Nothing is derived
 * or checked, and every field, masterWorkOrder included, is null until set.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The basic facts of a work order item.
 */
public class WorkOrderItemInfoResult implements Serializable {

	/**
	 * These two strings are the same values WorkOrderItemPK uses as its key, but here they are
	 * kept as separate fields.
	 */
	private String workOrderNumber;
	private String workOrderItemNumber;
	/**
	 * This is a Boolean rather than a boolean, so it has three states; unboxing a null value in a
	 * boolean condition throws NullPointerException.
	 */
	private Boolean masterWorkOrder;
	private String relatedDoc;
	private String partNumber;
	private String partType;
	private BigDecimal quantity;
	/**
	 * quantityAsm is not bounded by quantity here; any value set is returned unchanged.
	 */
	private BigDecimal quantityAsm;
	private String description;

	public WorkOrderItemInfoResult() {
	}

	public String getWorkOrderNumber() {
		return workOrderNumber;
	}

	public void setWorkOrderNumber(String workOrderNumber) {
		this.workOrderNumber = workOrderNumber;
	}

	public String getWorkOrderItemNumber() {
		return workOrderItemNumber;
	}

	public void setWorkOrderItemNumber(String workOrderItemNumber) {
		this.workOrderItemNumber = workOrderItemNumber;
	}

	public Boolean getMasterWorkOrder() {
		return masterWorkOrder;
	}

	public void setMasterWorkOrder(Boolean masterWorkOrder) {
		this.masterWorkOrder = masterWorkOrder;
	}

	public String getRelatedDoc() {
		return relatedDoc;
	}

	public void setRelatedDoc(String relatedDoc) {
		this.relatedDoc = relatedDoc;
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

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getQuantityAsm() {
		return quantityAsm;
	}

	public void setQuantityAsm(BigDecimal quantityAsm) {
		this.quantityAsm = quantityAsm;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
