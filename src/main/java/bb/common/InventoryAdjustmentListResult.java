/*
 * Represents one adjustment row: the part's number, type and description, who counted it and when,
 * the old and new onhand quantity and cost, comments, the last change user and date, ii and
 * version. The old and new values sit side by side, so the reader derives the change; for example,
 * oldOnhandQty 10 and newOnhandQty 7 give newOnhandQty.subtract(oldOnhandQty) = -3.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of an inventory adjustment list.
 */
public class InventoryAdjustmentListResult implements Serializable {

	private String comments;
	private String countedBy;
	/**
	 * Both dates are stored as the caller's own Date objects, so later changes to those objects
	 * show through the getters.
	 */
	private Date countedDate;
	private String description;
	/**
	 * A Long object, so it reads null until set.
	 */
	private Long ii;
	private Date lastChangeDate;
	private String lastChangeUser;
	/**
	 * All four BigDecimal fields start null, so computing a difference needs a null check on both
	 * sides first.
	 */
	private BigDecimal newCost;
	private BigDecimal newOnhandQty;
	private BigDecimal oldCost;
	private BigDecimal oldOnhandQty;
	private String partNumber;
	private String partType;
	/**
	 * An Integer that is null until set; nothing here increments it or compares it.
	 */
	private Integer version;

	public InventoryAdjustmentListResult() {
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getCountedBy() {
		return countedBy;
	}

	public void setCountedBy(String countedBy) {
		this.countedBy = countedBy;
	}

	public Date getCountedDate() {
		return countedDate;
	}

	public void setCountedDate(Date countedDate) {
		this.countedDate = countedDate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public BigDecimal getNewCost() {
		return newCost;
	}

	public void setNewCost(BigDecimal newCost) {
		this.newCost = newCost;
	}

	public BigDecimal getNewOnhandQty() {
		return newOnhandQty;
	}

	public void setNewOnhandQty(BigDecimal newOnhandQty) {
		this.newOnhandQty = newOnhandQty;
	}

	public BigDecimal getOldCost() {
		return oldCost;
	}

	public void setOldCost(BigDecimal oldCost) {
		this.oldCost = oldCost;
	}

	public BigDecimal getOldOnhandQty() {
		return oldOnhandQty;
	}

	public void setOldOnhandQty(BigDecimal oldOnhandQty) {
		this.oldOnhandQty = oldOnhandQty;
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

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}
}
