/*
 * Pairs a manufacturer name and part number with the composite key they belong to. Equality and
 * hash code are delegated to the key's own equals and hashCode. Two objects whose keys hold the
 * same three values are therefore equal even when their names differ.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for a shipper item manufacturer. Identity is the pk alone: equals and hashCode read
 * no other field.
 */
public class ShipperItemManufacturerVO extends VO implements Serializable {

	private String manufacturerName;
	private String manufacturerPartNumber;

	/**
	 * Changing the key, or a value inside it, after the object is placed in a HashSet or used as a
	 * map key changes its hash code. The object can then no longer be found there.
	 */
	private ShipperItemManufacturerPK pk;

	public ShipperItemManufacturerVO() {
	}

	public ShipperItemManufacturerPK getPk() {
		return pk;
	}

	public void setPk(ShipperItemManufacturerPK pk) {
		this.pk = pk;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ShipperItemManufacturerVO))
			return false;
		ShipperItemManufacturerVO castOther = (ShipperItemManufacturerVO) other;
		// When both keys are null, EqualsBuilder reports equal, so two objects with no key compare
		// equal.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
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
}
