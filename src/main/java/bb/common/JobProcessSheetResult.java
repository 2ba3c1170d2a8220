/*
 * Carries the header data of one job process sheet to the client: the work order and item numbers,
 * the part key, quantity, due date, description, and the comments on the work order and on the
 * item. It is a plain serializable bean whose accessors store and return fields without copying or
 * checks.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Result of a job process sheet query, carried to the client as a plain bean.
 */
public class JobProcessSheetResult implements Serializable {

	private String description;
	private Date dueDate;
	private String itemComments;
	/**
	 * This property is partPK, with a capital PK, unlike partPk in JobProcessSheetListResult, so
	 * code that copies between the two cannot rely on matching property names.
	 */
	private PartPK partPK;
	private BigDecimal qty;
	private String woComments;
	/**
	 * woItemNumber and woNumber are plain strings here, not a WorkOrderItemPK.
	 */
	private String woItemNumber;
	private String woNumber;

	public JobProcessSheetResult() {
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

	public String getItemComments() {
		return itemComments;
	}

	public void setItemComments(String itemComments) {
		this.itemComments = itemComments;
	}

	public PartPK getPartPK() {
		return partPK;
	}

	public void setPartPK(PartPK partPK) {
		this.partPK = partPK;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public String getWoComments() {
		return woComments;
	}

	public void setWoComments(String woComments) {
		this.woComments = woComments;
	}

	public String getWoItemNumber() {
		return woItemNumber;
	}

	public void setWoItemNumber(String woItemNumber) {
		this.woItemNumber = woItemNumber;
	}

	public String getWoNumber() {
		return woNumber;
	}

	public void setWoNumber(String woNumber) {
		this.woNumber = woNumber;
	}
}
