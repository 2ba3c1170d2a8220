/*
 * One line in a pick list, holding the issue key, the part, quantities, comments and a default
 * warehouse location, plus the set of part on-hand rows it may draw from. Several fields start
 * with a value instead of null: comment is an empty HashMap, warehousePrefix and location are "",
 * onhand is BigDecimal.ZERO and partOnhands is an empty HashSet, so a new line can be read and
 * added to without null checks. No quantity here is computed from another.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * One line of a work order pick list: the issue line, its quantities, and the on-hand rows and
 * locations it can be picked from.
 */
public class WoItemPickListItemResult implements Serializable {

	private WorkOrderItemIssuePK woItemIssuePk;
	/**
	 * A primitive short, so it starts at 0 and holds only -32768 to 32767; a caller that casts a
	 * larger int into it wraps around, e.g. 40000 becomes -25536.
	 */
	private short itemNumber;
	private PartPK partPk;
	private String partFrom;
	private String description;
	private String revision;
	private String partUnit;
	/**
	 * quantity, qtyRequired, qtyIssued, qtyPicked and scrapQty are kept separately and start null;
	 * a required 10 and an issued 4 set no remaining figure here.
	 */
	private BigDecimal quantity;
	private BigDecimal qtyRequired;
	private BigDecimal qtyIssued;
	private BigDecimal qtyPicked;
	private BigDecimal scrapQty;
	private Date lastDate;
	/**
	 * A single comments string and a comment map are both kept; they are independent, and setting
	 * one leaves the other unchanged.
	 */
	private String comments;
	/**
	 * Starts as an empty map owned by this object, and the getter returns that same map, so
	 * callers put entries straight into it; setComment replaces the map and may store null.
	 */
	private Map<String,String> comment = new HashMap<String,String>();
	private String warehousePrefix = "";
	private String location = "";
	/**
	 * Starts at BigDecimal.ZERO, so an unset on-hand reads as 0 and can be added to without a null
	 * check.
	 */
	private BigDecimal onhand = BigDecimal.ZERO;
	/**
	 * A raw Set that starts empty, with unchecked element types; the getter returns the live set,
	 * so callers add to it directly, and a HashSet does not keep insertion order.
	 */
	private Set partOnhands = new HashSet();

	public WoItemPickListItemResult() {
	}

	public WorkOrderItemIssuePK getWoItemIssuePk() {
		return woItemIssuePk;
	}

	public void setWoItemIssuePk(WorkOrderItemIssuePK woItemIssuePk) {
		this.woItemIssuePk = woItemIssuePk;
	}

	public short getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(short itemNumber) {
		this.itemNumber = itemNumber;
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

	public BigDecimal getQtyRequired() {
		return qtyRequired;
	}

	public void setQtyRequired(BigDecimal qtyRequired) {
		this.qtyRequired = qtyRequired;
	}

	public BigDecimal getQtyIssued() {
		return qtyIssued;
	}

	public void setQtyIssued(BigDecimal qtyIssued) {
		this.qtyIssued = qtyIssued;
	}

	public BigDecimal getQtyPicked() {
		return qtyPicked;
	}

	public void setQtyPicked(BigDecimal qtyPicked) {
		this.qtyPicked = qtyPicked;
	}

	public BigDecimal getScrapQty() {
		return scrapQty;
	}

	public void setScrapQty(BigDecimal scrapQty) {
		this.scrapQty = scrapQty;
	}

	public Date getLastDate() {
		return lastDate;
	}

	public void setLastDate(Date lastDate) {
		this.lastDate = lastDate;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public Map<String,String> getComment() {
		return comment;
	}

	public void setComment(Map<String,String> comment) {
		this.comment = comment;
	}

	public String getWarehousePrefix() {
		return warehousePrefix;
	}

	public void setWarehousePrefix(String warehousePrefix) {
		this.warehousePrefix = warehousePrefix;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	public Set getPartOnhands() {
		return partOnhands;
	}

	public void setPartOnhands(Set partOnhands) {
		this.partOnhands = partOnhands;
	}
}
