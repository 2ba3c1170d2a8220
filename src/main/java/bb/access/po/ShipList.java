/*
 * Models a named ship list with its owner, customer, two dates, description, comments, status,
 * version and the set of items it holds. The shipList string is the key for equals, hashCode and
 * toString, and the item set and all other fields play no part in identity. Callers change the
 * items by editing the set that getShipListItems returns.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent ship list: a named list of sales order items to ship, with its items.
 */
public class ShipList extends PO implements Serializable {

	private String shipList;
	private String lastUser;
	/**
	 * This is a raw Set that starts as an empty HashSet, so a new list can take items without a
	 * null check. Its declaration does not fix the element type.
	 */
	private Set shipListItems = new HashSet();
	private String customerId;
	private Date lastCahgeDate;
	private String ownerName;
	private Date date1;
	private Date date2;
	private String description;
	private String comments;
	/**
	 * Declared as Integer rather than int, so it stays null until a value is assigned.
	 */
	private Integer version;
	private String status;

	public ShipList() {
	}

	public String getShipList() {
		return shipList;
	}

	public void setShipList(String shipList) {
		this.shipList = shipList;
	}

	public String getLastUser() {
		return lastUser;
	}

	public void setLastUser(String lastUser) {
		this.lastUser = lastUser;
	}

	/**
	 * Returns the live set rather than a copy, so adding or removing through it changes this ship
	 * list directly.
	 */
	public Set getShipListItems() {
		return shipListItems;
	}

	/**
	 * Replaces the held reference with the given set, which may be null; later reads then return
	 * null.
	 */
	public void setShipListItems(Set shipListItems) {
		this.shipListItems = shipListItems;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public Date getLastCahgeDate() {
		return lastCahgeDate;
	}

	public void setLastCahgeDate(Date lastCahgeDate) {
		this.lastCahgeDate = lastCahgeDate;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public Date getDate1() {
		return date1;
	}

	public void setDate1(Date date1) {
		this.date1 = date1;
	}

	public Date getDate2() {
		return date2;
	}

	public void setDate2(Date date2) {
		this.date2 = date2;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String toString() {
		return new ToStringBuilder(this).append("shipList", getShipList()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof ShipList))
			return false;
		ShipList castOther = (ShipList) other;
		return new EqualsBuilder().append(this.getShipList(), castOther.getShipList()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getShipList()).toHashCode();
	}
}
