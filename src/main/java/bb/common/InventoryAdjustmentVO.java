/*
 * Holds the before and after cost and on-hand quantity of one adjustment, along with who counted,
 * when, and who last changed it, in a mutable bean that extends VO. Every accessor reads or writes
 * one field directly with no checks, so any field may be null until it is set.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Value object for an inventory adjustment.
 */
public class InventoryAdjustmentVO extends VO implements Serializable {

	private String comments;
	private String countedBy;
	private Date countedDate;
	/**
	 * The getters return the same Date instance that was set, not a copy, so a caller that mutates
	 * it changes the stored value.
	 */
	private Date lastChangeDate;
	private String lastChangeUser;
	private BigDecimal newCost;
	/**
	 * Old and new values are never related here, so a change must be computed by the caller: old
	 * 10 and new 7 give new.subtract(old) = -3.
	 */
	private BigDecimal newOnhandQty;
	private BigDecimal oldCost;
	private BigDecimal oldOnhandQty;
	/**
	 * This is a boxed Integer, so it stays null until set instead of defaulting to 0 as an int
	 * would.
	 */
	private Integer version;

	public InventoryAdjustmentVO() {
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

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}
}
