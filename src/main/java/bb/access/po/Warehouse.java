/*
 * Records a warehouse by its prefix, with a name, comments, last change user and date, adate and
 * origin. Equality and hashing use only warehousePrefix, so renaming a warehouse does not change
 * its identity.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent warehouse, kept in table Warehouse.
 */
public class Warehouse extends PO implements Serializable {

	/**
	 * Has no default, so it is null until set. Two warehouses with null prefixes are equal under
	 * EqualsBuilder.
	 */
	private String warehousePrefix;
	private String name = "";
	private String comments = "";
	private String lastChangeUser = "";
	/**
	 * Both Date fields are null by default. lastChangeDate changes only through its setter and is
	 * never updated here when other fields change, so it must be set alongside lastChangeUser.
	 */
	private Date lastChangeDate;
	private Date adate;
	private String origin = "";

	public Warehouse() {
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

	public Date getAdate() {
		return adate;
	}

	public void setAdate(Date adate) {
		this.adate = adate;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Warehouse))
			return false;
		Warehouse castOther = (Warehouse) other;
		// instanceof returns false for null or a different type, so no cast error can occur.
		return new EqualsBuilder().append(getWarehousePrefix(), castOther.getWarehousePrefix()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getWarehousePrefix()).toHashCode();
	}
}
