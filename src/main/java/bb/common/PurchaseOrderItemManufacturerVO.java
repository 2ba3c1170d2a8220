/*
 * Holds the name and part number of one manufacturer, keyed by a PurchaseOrderItemManufacturerPK;
 * equality and hashing rest on that key alone.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for a manufacturer of a purchase order item.
 */
public class PurchaseOrderItemManufacturerVO extends VO implements Serializable {

	private PurchaseOrderItemManufacturerPK pk;
	/**
	 * Both text fields start as empty strings rather than null, so they can be read without a null
	 * check unless a caller later sets null.
	 */
	private String manufacturerName = "";
	private String manufacturerPartNumber = "";

	public PurchaseOrderItemManufacturerVO() {
	}

	public PurchaseOrderItemManufacturerPK getPk() {
		return pk;
	}

	public void setPk(PurchaseOrderItemManufacturerPK pk) {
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

	/**
	 * Name and part number are left out, so two objects with the same key but different names are
	 * equal, and a HashSet keeps only the first one added.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PurchaseOrderItemManufacturerVO))
			return false;
		PurchaseOrderItemManufacturerVO castOther = (PurchaseOrderItemManufacturerVO) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
