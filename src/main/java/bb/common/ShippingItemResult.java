/*
 * Carries one item row of a shipping result as a serializable bean, with a no-argument
 * constructor, a getter and setter per field, and no logic, validation or defaults, so every field
 * stays null until its setter runs. Instances are gathered into the item collection of a
 * ShippingResult.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Result row for a shipping item query.
 */
public class ShippingItemResult implements Serializable {

	private String orderNumber;
	private String orderItemNumber;
	/**
	 * Part key of the item, held by reference; the setter stores the caller's object itself, so
	 * later changes to that object show through this row.
	 */
	private PartPK partPk;
	private String partFrom;
	private String description;
	private String revision;
	private String unit;
	private String status;
	/**
	 * The three quantities and the unit cost are BigDecimal and may be null when unset, so callers
	 * doing arithmetic on them must check for null first; no relation between them is enforced
	 * here.
	 */
	private BigDecimal quantity;
	private BigDecimal quantityShipped;
	private BigDecimal maxShipped;
	private BigDecimal costPerUnit;
	private String comments;

	public ShippingItemResult() {
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getOrderItemNumber() {
		return orderItemNumber;
	}

	public void setOrderItemNumber(String orderItemNumber) {
		this.orderItemNumber = orderItemNumber;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getQuantityShipped() {
		return quantityShipped;
	}

	public void setQuantityShipped(BigDecimal quantityShipped) {
		this.quantityShipped = quantityShipped;
	}

	public BigDecimal getMaxShipped() {
		return maxShipped;
	}

	public void setMaxShipped(BigDecimal maxShipped) {
		this.maxShipped = maxShipped;
	}

	public BigDecimal getCostPerUnit() {
		return costPerUnit;
	}

	public void setCostPerUnit(BigDecimal costPerUnit) {
		this.costPerUnit = costPerUnit;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}
}
