/*
 * Holds a ship list's header fields with its set of items. The header covers the identifier,
 * owner, customer, description, comments, status, date1, date2, last user, lastCahgeDate and
 * version. All fields but the item set start null and are stored without checks.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Value object for a ship list.
 */
public class ShipListVO extends VO implements Serializable {

	private String lastUser;
	/**
	 * Starts as an empty raw HashSet, and the getter returns that live set, so callers add items
	 * through it. When it holds ShipListItemVO objects, their pk-only equals keeps at most one
	 * item per key.
	 */
	private Set shipListItems = new HashSet();
	private String customerId;
	private Date lastCahgeDate;
	private String shipList;
	private String ownerName;
	private Date date1;
	private Date date2;
	private String description;
	private String comments;
	/**
	 * An Integer that stays null until set; nothing in this class increments or checks it.
	 */
	private Integer version;
	private String status;

	public ShipListVO() {
	}

	public String getLastUser() {
		return lastUser;
	}

	public void setLastUser(String lastUser) {
		this.lastUser = lastUser;
	}

	public Set getShipListItems() {
		return shipListItems;
	}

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

	public String getShipList() {
		return shipList;
	}

	public void setShipList(String shipList) {
		this.shipList = shipList;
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
}
