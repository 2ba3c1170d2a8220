/*
 * Pairs a manufacturer name with that maker's part number under a composite key, and defines
 * identity by that key alone.
 */
package bb.access.po;

import bb.common.PurchaseOrderItemManufacturerPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent purchase order item manufacturer, kept in table PurchaseOrderItemManufacturer.
 */
public class PurchaseOrderItemManufacturer extends PO implements Serializable {

	/**
	 * Null until set. Entries sit in PurchaseOrderItem's manufacturer set, which hashes them by
	 * this key, so the key must be set before adding and left alone afterwards.
	 */
	private PurchaseOrderItemManufacturerPK pk;
	/**
	 * Both strings start empty and are not part of equality, so two rows with one key but
	 * different names count as the same.
	 */
	private String manufacturerName = "";
	private String manufacturerPartNumber = "";

	public PurchaseOrderItemManufacturer() {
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

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PurchaseOrderItemManufacturer))
			return false;
		PurchaseOrderItemManufacturer castOther = (PurchaseOrderItemManufacturer) other;
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
