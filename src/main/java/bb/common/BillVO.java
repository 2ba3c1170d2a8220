/*
 * Editable form of a bill: its key, its last change user and date, its creation date, a version,
 * and the set of its item value objects.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Value object for bill.
 */
public class BillVO extends VO implements Serializable {

	private BillPK pk;
	private String lastChangeUser = "";
	/**
	 * Both dates default to the moment the object is built, so a new bill carries a timestamp
	 * without extra calls; the setters overwrite them.
	 */
	private Date createdDate = new Date();
	private Date lastChangeDate = new Date();
	/**
	 * Stays null until set.
	 */
	private Integer version;
	/**
	 * Starts as an empty HashSet, so getItems() is not null unless setItems(null) was called. The
	 * set is returned by reference, so callers add and remove items on it directly.
	 */
	private Set<BillItemVO> items = new HashSet<BillItemVO>();

	public BillVO() {
	}

	public BillPK getPk() {
		return pk;
	}

	public void setPk(BillPK pk) {
		this.pk = pk;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public Set<BillItemVO> getItems() {
		return items;
	}

	public void setItems(Set<BillItemVO> items) {
		this.items = items;
	}
}
