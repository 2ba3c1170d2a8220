/*
 * Holds one row of a job process sheet list as a serializable bean: the work order item, the part,
 * quantities, reference documents, set, status, vendor and due date. It has a public no-argument
 * constructor and one plain getter and setter per field, with no checks or derived values.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of a job process sheet list.
 */
public class JobProcessSheetListResult implements Serializable {

	private String description;
	/**
	 * dueDate is a mutable java.util.Date and is returned without copying.
	 */
	private Date dueDate;
	private String partFrom;
	/**
	 * partPk and woItemItemPk are key objects, not strings, and the getters return the stored
	 * instances, so changes made through them reach this row.
	 */
	private PartPK partPk;
	/**
	 * quantity and quantityAsm are stored separately, and nothing here relates one to the other.
	 */
	private BigDecimal quantity;
	private BigDecimal quantityAsm;
	/**
	 * refDoc1 and refDoc2 are free text, and either may be null.
	 */
	private String refDoc1;
	private String refDoc2;
	private String setId;
	private String status;
	private String vendorId;
	private WorkOrderItemPK woItemItemPk;

	public JobProcessSheetListResult() {
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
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

	public String getRefDoc1() {
		return refDoc1;
	}

	public void setRefDoc1(String refDoc1) {
		this.refDoc1 = refDoc1;
	}

	public String getRefDoc2() {
		return refDoc2;
	}

	public void setRefDoc2(String refDoc2) {
		this.refDoc2 = refDoc2;
	}

	public String getSetId() {
		return setId;
	}

	public void setSetId(String setId) {
		this.setId = setId;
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

	/**
	 * Accessor names follow the field names exactly, so the bean property is woItemItemPk.
	 */
	public WorkOrderItemPK getWoItemItemPk() {
		return woItemItemPk;
	}

	public void setWoItemItemPk(WorkOrderItemPK woItemItemPk) {
		this.woItemItemPk = woItemItemPk;
	}
}
