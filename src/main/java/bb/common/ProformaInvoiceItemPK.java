/*
 * Identifies one proforma invoice item by three text values and compares keys by value, so a key
 * rebuilt from stored values finds the same entry in a map or set.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a proforma invoice item: the invoice and the sales order item it ships; a
 * Hibernate composite id and a map key, so equals and hashCode cover every key field.
 */
public class ProformaInvoiceItemPK implements Serializable {

	private String pfInvoiceNumber;
	private String salesOrderNumber;
	private String salesOrderItem;

	/**
	 * Leaves all three fields null; such a key equals only another all-null key.
	 */
	public ProformaInvoiceItemPK() {
	}

	/**
	 * Arguments come in the same order that equals and hashCode read the fields.
	 */
	public ProformaInvoiceItemPK(String pfInvoiceNumber, String salesOrderNumber, String salesOrderItem) {
		this.pfInvoiceNumber = pfInvoiceNumber;
		this.salesOrderNumber = salesOrderNumber;
		this.salesOrderItem = salesOrderItem;
	}

	public String getPfInvoiceNumber() {
		return pfInvoiceNumber;
	}

	public void setPfInvoiceNumber(String pfInvoiceNumber) {
		this.pfInvoiceNumber = pfInvoiceNumber;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public String getSalesOrderItem() {
		return salesOrderItem;
	}

	public void setSalesOrderItem(String salesOrderItem) {
		this.salesOrderItem = salesOrderItem;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ProformaInvoiceItemPK))
			return false;
		ProformaInvoiceItemPK castOther = (ProformaInvoiceItemPK) other;
		// All three fields must match, so keys that differ only in salesOrderItem are unequal.
		return new EqualsBuilder().append(this.getPfInvoiceNumber(), castOther.getPfInvoiceNumber()).append(this.getSalesOrderNumber(), castOther.getSalesOrderNumber()).append(this.getSalesOrderItem(), castOther.getSalesOrderItem()).isEquals();
	}

	@Override
	public int hashCode() {
		// Field order feeds the hash, so swapping the salesOrderNumber and salesOrderItem values
		// gives a different hash even though the same strings are present.
		return new HashCodeBuilder().append(getPfInvoiceNumber()).append(getSalesOrderNumber()).append(getSalesOrderItem()).toHashCode();
	}
}
