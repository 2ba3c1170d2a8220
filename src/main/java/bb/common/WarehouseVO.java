/*
 * Mutable value object whose string fields start as empty strings, so the getters return "" rather
 * than null until a setter is given null; the two dates start null. It extends VO and adds the
 * warehouse fields.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for a warehouse, identified by its location prefix; also filled by alias from HQL.
 */
public class WarehouseVO extends VO implements Serializable {

	/**
	 * Starts as "", so a new object's key is empty rather than null until setWarehousePrefix is
	 * called, and nothing here rejects an empty value.
	 */
	private String warehousePrefix = "";
	private String name = "";
	private String comments = "";
	private String origin = "";
	/**
	 * adate and lastChangeDate keep the caller's Date objects by reference, not copies.
	 */
	private Date adate;
	private String lastChangeUser = "";
	private Date lastChangeDate;

	public WarehouseVO() {
	}

	public String getWarehousePrefix() {
		return warehousePrefix;
	}

	public void setWarehousePrefix(String warehousePrefix) {
		this.warehousePrefix = warehousePrefix;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public Date getAdate() {
		return adate;
	}

	public void setAdate(Date adate) {
		this.adate = adate;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}
}
