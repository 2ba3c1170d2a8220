/*
 * Holds the manufacturer name and part number recorded for one sales order line, identified by a
 * composite SalesOrderItemManufacturerPK key. Equality, hash code and string form depend on that
 * key alone, so the two text fields can change without affecting identity.
 */
package bb.access.po;

import bb.common.SalesOrderItemManufacturerPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent manufacturer and manufacturer part number of a sales order line.
 */
public class SalesOrderItemManufacturer extends PO implements Serializable {

	/**
	 * This is the only identity field and is null until set. Two instances that both hold null
	 * compare equal and share HashCodeBuilder's hash of 17*37 = 629, so a HashSet keeps only one
	 * of them.
	 */
	private SalesOrderItemManufacturerPK pk;
	private String manufacturerName;
	private String manufacturerPartNumber;

	public SalesOrderItemManufacturer() {
	}

	public SalesOrderItemManufacturerPK getPk() {
		return pk;
	}

	public void setPk(SalesOrderItemManufacturerPK pk) {
		this.pk = pk;
	}

	public String getManufacturerName() {
		return manufacturerName;
	}

	public void setManufacturerName(String manufacturerName) {
		this.manufacturerName = manufacturerName;
	}

	public String getManufacturerPartNumber() {
		return manufacturerPartNumber;
	}

	public void setManufacturerPartNumber(String manufacturerPartNumber) {
		this.manufacturerPartNumber = manufacturerPartNumber;
	}

	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof SalesOrderItemManufacturer))
			return false;
		SalesOrderItemManufacturer castOther = (SalesOrderItemManufacturer) other;
		// The keys are compared through the key type's own equals. An instance of a subclass also
		// passes the instanceof test.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
