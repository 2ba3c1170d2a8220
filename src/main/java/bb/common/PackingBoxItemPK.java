/*
 * Identifies a packing box item by four values, which equals and hashCode combine in one fixed
 * order so that keys built separately from the same values match in hash-based collections. The
 * setters are the only way to fill a key, since no constructor takes the values.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a packing box item: proforma invoice, box number and sales order item; a
 * Hibernate composite id and a map key, so equals and hashCode cover every key field.
 */
public class PackingBoxItemPK implements Serializable {

	private String pfInvoiceNumber;
	private Integer packingBoxNumber;
	private String salesOrderNumber;
	private String salesOrderItemNumber;

	public PackingBoxItemPK() {
	}

	public String getPfInvoiceNumber() {
		return pfInvoiceNumber;
	}

	public void setPfInvoiceNumber(String pfInvoiceNumber) {
		this.pfInvoiceNumber = pfInvoiceNumber;
	}

	public Integer getPackingBoxNumber() {
		return packingBoxNumber;
	}

	public void setPackingBoxNumber(Integer packingBoxNumber) {
		this.packingBoxNumber = packingBoxNumber;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public String getSalesOrderItemNumber() {
		return salesOrderItemNumber;
	}

	public void setSalesOrderItemNumber(String salesOrderItemNumber) {
		this.salesOrderItemNumber = salesOrderItemNumber;
	}

	@Override
	public boolean equals(Object other) {
		// The instanceof test also rejects null, so equals(null) returns false rather than
		// throwing, while a subclass instance can still compare equal.
		if (!(other instanceof PackingBoxItemPK))
			return false;
		PackingBoxItemPK castOther = (PackingBoxItemPK) other;
		// EqualsBuilder treats two null fields as equal, so a key with all four fields unset
		// equals any other unset key.
		return new EqualsBuilder().append(this.getPfInvoiceNumber(), castOther.getPfInvoiceNumber()).append(this.getPackingBoxNumber(), castOther.getPackingBoxNumber()).append(this.getSalesOrderNumber(), castOther.getSalesOrderNumber()).append(this.getSalesOrderItemNumber(), castOther.getSalesOrderItemNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		// Must append the same four fields as equals. Changing a field of a key already stored in
		// a HashSet or HashMap changes this value, and the entry can then no longer be found.
		return new HashCodeBuilder().append(getPfInvoiceNumber()).append(getPackingBoxNumber()).append(getSalesOrderNumber()).append(getSalesOrderItemNumber()).toHashCode();
	}
}
