/*
 * Records one manufacturer name and manufacturer part number under a pk, as an entry in a
 * ReceiverItem's manufacturer set. Equality and hashing use pk only, so two entries that name the
 * same manufacturer but carry different keys stay distinct in that set.
 */
package bb.access.po;

import bb.common.ReceiverItemManufacturerPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent receiver item manufacturer, kept in table ReceiverItemManufacturer.
 */
public class ReceiverItemManufacturer extends PO implements Serializable {

	/**
	 * Starts null. Set it before adding the entry to a ReceiverItem's HashSet, because the hash
	 * taken on insert is not recomputed when pk changes later.
	 */
	private ReceiverItemManufacturerPK pk;
	private String manufacturerName = "";
	private String manufacturerPartNumber = "";

	public ReceiverItemManufacturer() {
	}

	public ReceiverItemManufacturerPK getPk() {
		return pk;
	}

	public void setPk(ReceiverItemManufacturerPK pk) {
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
		if (!(other instanceof ReceiverItemManufacturer))
			return false;
		ReceiverItemManufacturer castOther = (ReceiverItemManufacturer) other;
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
