/*
 * Identifies one payment run item by pairing a payment run number with an invoice number, with
 * value equality so the key can be used in hash maps and sets. The no-arg constructor and the
 * setters fill the fields one at a time.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of AR payment run item; equals and hashCode cover every key field.
 */
public class ARPaymentRunItemPK implements Serializable {

	private String paymentRunNumber;
	private String invoiceNumber;

	public ARPaymentRunItemPK() {
	}

	/**
	 * Arguments go in key order: run number first, then invoice number.
	 */
	public ARPaymentRunItemPK(String paymentRunNumber, String invoiceNumber) {
		this.paymentRunNumber = paymentRunNumber;
		this.invoiceNumber = invoiceNumber;
	}

	public String getPaymentRunNumber() {
		return paymentRunNumber;
	}

	public void setPaymentRunNumber(String paymentRunNumber) {
		this.paymentRunNumber = paymentRunNumber;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ARPaymentRunItemPK)) {
			return false;
		}
		ARPaymentRunItemPK that = (ARPaymentRunItemPK) other;
		// EqualsBuilder treats two null fields as equal, so two keys with no fields set compare
		// equal.
		return new EqualsBuilder()
				.append(paymentRunNumber, that.paymentRunNumber)
				.append(invoiceNumber, that.invoiceNumber)
				.isEquals();
	}

	@Override
	public int hashCode() {
		// Appends the fields in the same order as equals, so equal keys share a hash. Changing a
		// field while the key sits in a hash set moves its hash, and the entry can no longer be
		// found.
		return new HashCodeBuilder()
				.append(paymentRunNumber)
				.append(invoiceNumber)
				.toHashCode();
	}
}
