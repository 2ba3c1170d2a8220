/*
 * Records one inventory adjustment for a part identified by number, type and source. It keeps the
 * on-hand quantity and cost before and after, who counted and when, and who last changed the
 * record. The bean derives nothing; every value is stored exactly as passed to its setter.
 * Identity is the key ii alone, and version is carried along but plays no part in equals or
 * hashCode.
 */
package bb.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent inventory adjustment, kept in table InventoryAdjustment.
 */
public class InventoryAdjustment extends PO implements Serializable {

	/**
	 * Key compared in equals and hashed in hashCode. It is boxed, so it is null before assignment,
	 * and two adjustments that both lack a key compare equal.
	 */
	private Long ii;
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String comments = "";
	private String countedBy = "";
	private Date countedDate;
	private Date lastChangeDate;
	private String lastChangeUser = "";
	/**
	 * Old and new cost and quantity start at BigDecimal.ZERO, not null, so arithmetic on a fresh
	 * object does not throw. Nothing checks that the old values match current stock or that the
	 * new ones differ from them.
	 */
	private BigDecimal newCost = BigDecimal.ZERO;
	private BigDecimal newOnhandQty = BigDecimal.ZERO;
	private BigDecimal oldCost = BigDecimal.ZERO;
	private BigDecimal oldOnhandQty = BigDecimal.ZERO;
	/**
	 * Boxed and without a default, so it is null until set. It is not part of identity.
	 */
	private Integer version;

	public InventoryAdjustment() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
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

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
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

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof InventoryAdjustment))
			return false;
		InventoryAdjustment castOther = (InventoryAdjustment) other;
		// Uses ii only. Part fields and quantities do not count, so two adjustments of the same
		// part are distinct whenever their keys differ.
		return new EqualsBuilder().append(getIi(), castOther.getIi()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
