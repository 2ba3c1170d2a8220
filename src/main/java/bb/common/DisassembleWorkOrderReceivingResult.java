/*
 * Gathers one ordered part and its receiving lines into a single Serializable bean: header values
 * such as order number, date, part key and quantities sit beside a collection of
 * ReceivingItemResult rows. The collection is stored and returned by reference, so whoever fills
 * it owns it, and later changes to it show through the getter. No field is checked or derived
 * here.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;

/**
 * Result of a disassemble work order receiving query, carried to the client as a plain bean.
 */
public class DisassembleWorkOrderReceivingResult implements Serializable {

	private String description;
	/**
	 * Null until set; a receiver that iterates the items must check for null rather than expect an
	 * empty collection.
	 */
	private Collection<ReceivingItemResult> disassembleWorkOrderReceivingItems;
	private String drawing;
	private String itemNumber;
	private Date orderDate;
	private String orderNumber;
	private String partFrom;
	/**
	 * Keeps the PartPK instance it is given, so changing that key object afterwards changes what
	 * this result reports.
	 */
	private PartPK partPk;
	private BigDecimal quantity;
	/**
	 * quantity and quantityShipped are stored separately with no rule tying them; either may be
	 * null, so arithmetic on them needs a null check first.
	 */
	private BigDecimal quantityShipped;
	private String revision;
	private String vendorId;

	public DisassembleWorkOrderReceivingResult() {
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Collection<ReceivingItemResult> getDisassembleWorkOrderReceivingItems() {
		return disassembleWorkOrderReceivingItems;
	}

	public void setDisassembleWorkOrderReceivingItems(Collection<ReceivingItemResult> disassembleWorkOrderReceivingItems) {
		this.disassembleWorkOrderReceivingItems = disassembleWorkOrderReceivingItems;
	}

	public String getDrawing() {
		return drawing;
	}

	public void setDrawing(String drawing) {
		this.drawing = drawing;
	}

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

	public Date getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(Date orderDate) {
		this.orderDate = orderDate;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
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

	public BigDecimal getQuantityShipped() {
		return quantityShipped;
	}

	public void setQuantityShipped(BigDecimal quantityShipped) {
		this.quantityShipped = quantityShipped;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}
}
