/*
 * Serializable result row for one item in a receiving query: quantities ordered, received and
 * qualified, minimum and maximum received values, unit data, part identity, and flags for
 * receivability, traceability and the icr requirement. It also carries the collection of
 * ReceivedToOrderItem entries for the item. Whoever builds the row sets every value, and the class
 * reads each one back unchanged, computing nothing itself.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;

/**
 * Result row for a receiving item query.
 */
public class ReceivingItemResult implements Serializable {

	private String comments;
	private BigDecimal costPerUnit;
	private String description;
	private String drawing;
	private String irNumber;
	private BigDecimal irTotalRefQty;
	private String itemNumber;
	/**
	 * minReceived and maxReceived are stored independently, and either may be null; nothing here
	 * checks that the minimum does not exceed the maximum.
	 */
	private BigDecimal maxReceived;
	private BigDecimal minReceived;
	private String orderItemNumber;
	private String orderNumber;
	private String partFrom;
	/**
	 * The PartPK is held by reference as given.
	 */
	private PartPK partPk;
	private Date poItemShipDate;
	/**
	 * The order unit and unit quantity sit beside the separate unit field; this class converts
	 * nothing between them.
	 */
	private String poUnit;
	private BigDecimal poUnitQty;
	private String privateNotes;
	/**
	 * BigDecimal quantities stay null until set, so readers doing arithmetic must handle null
	 * first.
	 */
	private BigDecimal qtyQualified;
	private BigDecimal quantity;
	private BigDecimal quantityReceived;
	/**
	 * Null until setReceivedToOrderItems is called, unlike the item set in ReceiverVO, so readers
	 * must check for null before iterating.
	 */
	private Collection<ReceivedToOrderItem> receivedToOrderItems;
	private String refDoc2;
	private String revision;
	private String status;
	private String unit;
	/**
	 * Primitive booleans start false, so a row whose flag is never set reports false rather than
	 * unknown.
	 */
	private boolean icrRequiredWhenReceiverNa;
	private boolean itemReceivable;
	private boolean itemReceivableAll;
	private boolean traceable;

	public ReceivingItemResult() {
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public BigDecimal getCostPerUnit() {
		return costPerUnit;
	}

	public void setCostPerUnit(BigDecimal costPerUnit) {
		this.costPerUnit = costPerUnit;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDrawing() {
		return drawing;
	}

	public void setDrawing(String drawing) {
		this.drawing = drawing;
	}

	public String getIrNumber() {
		return irNumber;
	}

	public void setIrNumber(String irNumber) {
		this.irNumber = irNumber;
	}

	public BigDecimal getIrTotalRefQty() {
		return irTotalRefQty;
	}

	public void setIrTotalRefQty(BigDecimal irTotalRefQty) {
		this.irTotalRefQty = irTotalRefQty;
	}

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

	public BigDecimal getMaxReceived() {
		return maxReceived;
	}

	public void setMaxReceived(BigDecimal maxReceived) {
		this.maxReceived = maxReceived;
	}

	public BigDecimal getMinReceived() {
		return minReceived;
	}

	public void setMinReceived(BigDecimal minReceived) {
		this.minReceived = minReceived;
	}

	public String getOrderItemNumber() {
		return orderItemNumber;
	}

	public void setOrderItemNumber(String orderItemNumber) {
		this.orderItemNumber = orderItemNumber;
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

	public Date getPoItemShipDate() {
		return poItemShipDate;
	}

	/**
	 * The Date is stored by reference, so changing it later also changes this row.
	 */
	public void setPoItemShipDate(Date poItemShipDate) {
		this.poItemShipDate = poItemShipDate;
	}

	public String getPoUnit() {
		return poUnit;
	}

	public void setPoUnit(String poUnit) {
		this.poUnit = poUnit;
	}

	public BigDecimal getPoUnitQty() {
		return poUnitQty;
	}

	public void setPoUnitQty(BigDecimal poUnitQty) {
		this.poUnitQty = poUnitQty;
	}

	public String getPrivateNotes() {
		return privateNotes;
	}

	public void setPrivateNotes(String privateNotes) {
		this.privateNotes = privateNotes;
	}

	public BigDecimal getQtyQualified() {
		return qtyQualified;
	}

	/**
	 * Stored apart from quantityReceived; no relation between the two is enforced here.
	 */
	public void setQtyQualified(BigDecimal qtyQualified) {
		this.qtyQualified = qtyQualified;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getQuantityReceived() {
		return quantityReceived;
	}

	public void setQuantityReceived(BigDecimal quantityReceived) {
		this.quantityReceived = quantityReceived;
	}

	/**
	 * Returns the stored collection itself, not a copy.
	 */
	public Collection<ReceivedToOrderItem> getReceivedToOrderItems() {
		return receivedToOrderItems;
	}

	/**
	 * Accepts null, after which getReceivedToOrderItems returns null again.
	 */
	public void setReceivedToOrderItems(Collection<ReceivedToOrderItem> receivedToOrderItems) {
		this.receivedToOrderItems = receivedToOrderItems;
	}

	public String getRefDoc2() {
		return refDoc2;
	}

	public void setRefDoc2(String refDoc2) {
		this.refDoc2 = refDoc2;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * Boolean getters use the is prefix, so bean introspection reports properties such as
	 * itemReceivable and traceable.
	 */
	public boolean isIcrRequiredWhenReceiverNa() {
		return icrRequiredWhenReceiverNa;
	}

	public void setIcrRequiredWhenReceiverNa(boolean icrRequiredWhenReceiverNa) {
		this.icrRequiredWhenReceiverNa = icrRequiredWhenReceiverNa;
	}

	public boolean isItemReceivable() {
		return itemReceivable;
	}

	public void setItemReceivable(boolean itemReceivable) {
		this.itemReceivable = itemReceivable;
	}

	public boolean isItemReceivableAll() {
		return itemReceivableAll;
	}

	public void setItemReceivableAll(boolean itemReceivableAll) {
		this.itemReceivableAll = itemReceivableAll;
	}

	public boolean isTraceable() {
		return traceable;
	}

	public void setTraceable(boolean traceable) {
		this.traceable = traceable;
	}
}
