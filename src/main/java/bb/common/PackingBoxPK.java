/*
 * Names a packing box by its proforma invoice number and box number; equals and hashCode combine
 * both fields, so separately built keys with equal values match.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a packing box: the proforma invoice and the box number in it; a Hibernate
 * composite id and a map key, so equals and hashCode cover every key field.
 */
public class PackingBoxPK implements Serializable {

	private String pfInvoiceNumber;
	private Integer packingBoxNumber;

	public PackingBoxPK() {
	}

	/**
	 * Fills both key fields at once, storing the values as given, including null.
	 */
	public PackingBoxPK(String pfInvoiceNumber, Integer packingBoxNumber) {
		this.pfInvoiceNumber = pfInvoiceNumber;
		this.packingBoxNumber = packingBoxNumber;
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

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PackingBoxPK))
			return false;
		PackingBoxPK castOther = (PackingBoxPK) other;
		// Two keys are equal only when both fields match. EqualsBuilder counts two nulls as a
		// match, so PackingBoxPK(null, 1) equals another PackingBoxPK(null, 1).
		return new EqualsBuilder().append(this.getPfInvoiceNumber(), castOther.getPfInvoiceNumber()).append(this.getPackingBoxNumber(), castOther.getPackingBoxNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPfInvoiceNumber()).append(getPackingBoxNumber()).toHashCode();
	}
}
