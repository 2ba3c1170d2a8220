/*
 * Header of a work order item pick list: the item key and top order, the part built and its
 * quantities, order and item statuses, comments and notes, project, vendor, dates and a location
 * prefix, with a raw set of reference documents and a typed set of pick lines. Unlike the line
 * class, every object field here starts null, including both sets, so a reader must check items
 * before iterating over it or adding to it. Values are stored and returned by reference, and
 * nothing is computed.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Set;

/**
 * The pick list of one work order item: the item and order facts and the pick lines.
 */
public class WoItemPickListResult implements Serializable {

	/**
	 * The key object passed to setWoItemPk is kept itself, so this result shares it with the
	 * caller.
	 */
	private WorkOrderItemPK woItemPk;
	private String topOrder;
	private PartPK partPk;
	private String partFrom;
	private String description;
	private String revision;
	private String partUnit;
	/**
	 * quantity and qtyAsm are separate BigDecimals, and neither is derived from the other here.
	 */
	private BigDecimal quantity;
	private BigDecimal qtyAsm;
	private String changeOrder;
	/**
	 * woDate, dateRequired and startDate are independent Dates; nothing checks their order, so a
	 * start date later than the required date is accepted.
	 */
	private Date woDate;
	/**
	 * Two status strings are kept, one for the order and one for the item; they are set separately
	 * and may disagree.
	 */
	private String woStatus;
	private String woItemStatus;
	private String workOrderItemComments;
	/**
	 * Comments and private notes are stored side by side as plain strings; this class filters
	 * neither, so whoever displays the object decides which one a viewer sees.
	 */
	private String workOrderItemPrivateNotes;
	private String project;
	private String vendorId;
	private String vendorName;
	private Date dateRequired;
	private Date startDate;
	/**
	 * A plain string that starts null and is not tied to the warehousePrefix of the lines.
	 */
	private String locationPrefix;
	/**
	 * A raw Set with unchecked element types, null until set.
	 */
	private Set refDocTwoes;
	/**
	 * Typed as a Set, so duplicates collapse by the equals and hashCode of
	 * WoItemPickListItemResult; that class declares neither, so object identity decides and two
	 * lines with equal fields are both kept.
	 */
	private Set<WoItemPickListItemResult> items;

	public WoItemPickListResult() {
	}

	public WorkOrderItemPK getWoItemPk() {
		return woItemPk;
	}

	public void setWoItemPk(WorkOrderItemPK woItemPk) {
		this.woItemPk = woItemPk;
	}

	public String getTopOrder() {
		return topOrder;
	}

	public void setTopOrder(String topOrder) {
		this.topOrder = topOrder;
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

	public String getPartUnit() {
		return partUnit;
	}

	public void setPartUnit(String partUnit) {
		this.partUnit = partUnit;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getQtyAsm() {
		return qtyAsm;
	}

	public void setQtyAsm(BigDecimal qtyAsm) {
		this.qtyAsm = qtyAsm;
	}

	public String getChangeOrder() {
		return changeOrder;
	}

	public void setChangeOrder(String changeOrder) {
		this.changeOrder = changeOrder;
	}

	public Date getWoDate() {
		return woDate;
	}

	public void setWoDate(Date woDate) {
		this.woDate = woDate;
	}

	public String getWoStatus() {
		return woStatus;
	}

	public void setWoStatus(String woStatus) {
		this.woStatus = woStatus;
	}

	public String getWoItemStatus() {
		return woItemStatus;
	}

	public void setWoItemStatus(String woItemStatus) {
		this.woItemStatus = woItemStatus;
	}

	public String getWorkOrderItemComments() {
		return workOrderItemComments;
	}

	public void setWorkOrderItemComments(String workOrderItemComments) {
		this.workOrderItemComments = workOrderItemComments;
	}

	public String getWorkOrderItemPrivateNotes() {
		return workOrderItemPrivateNotes;
	}

	public void setWorkOrderItemPrivateNotes(String workOrderItemPrivateNotes) {
		this.workOrderItemPrivateNotes = workOrderItemPrivateNotes;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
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

	public Date getDateRequired() {
		return dateRequired;
	}

	public void setDateRequired(Date dateRequired) {
		this.dateRequired = dateRequired;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public String getLocationPrefix() {
		return locationPrefix;
	}

	public void setLocationPrefix(String locationPrefix) {
		this.locationPrefix = locationPrefix;
	}

	public Set getRefDocTwoes() {
		return refDocTwoes;
	}

	public void setRefDocTwoes(Set refDocTwoes) {
		this.refDocTwoes = refDocTwoes;
	}

	public Set<WoItemPickListItemResult> getItems() {
		return items;
	}

	public void setItems(Set<WoItemPickListItemResult> items) {
		this.items = items;
	}
}
