/*
 * Holds a manufacturer name and part number for one shipper item, identified by a composite key
 * object. The key's fields live in ShipperItemManufacturerPK. Equality and hashing use only that
 * key and ignore the name and part number.
 */
package bb.access.po;

import bb.common.ShipperItemManufacturerPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent shipper item manufacturer, kept in table ShipperItemManufacturer.
 */
public class ShipperItemManufacturer extends PO implements Serializable {

	/**
	 * The key starts null. equals and hashCode defer to the key's own equals and hashCode, so the
	 * key class must define those two consistently.
	 */
	private ShipperItemManufacturerPK pk;
	private String manufacturerName = "";
	private String manufacturerPartNumber = "";

	public ShipperItemManufacturer() {
	}

	public ShipperItemManufacturerPK getPk() {
		return pk;
	}

	public void setPk(ShipperItemManufacturerPK pk) {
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

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ShipperItemManufacturer))
			return false;
		ShipperItemManufacturer castOther = (ShipperItemManufacturer) other;
		// Two records whose keys are both null compare equal, so set the key before adding records
		// to a set or map.
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
