/*
 * Identifies one invoice line by invoice number plus item number and gives it value equality, so
 * two separately built keys with the same pair find the same hash entry. Change neither field
 * while the key sits in a hash collection, or it is filed under a stale hash.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of accounts receivable item; equals and hashCode cover every key field.
 */
public class AccountsReceivableItemPK implements Serializable {

	private String invoiceNumber;
	private String invoiceItemNumber;

	public AccountsReceivableItemPK() {
	}

	public AccountsReceivableItemPK(String invoiceNumber, String invoiceItemNumber) {
		this.invoiceNumber = invoiceNumber;
		this.invoiceItemNumber = invoiceItemNumber;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public String getInvoiceItemNumber() {
		return invoiceItemNumber;
	}

	public void setInvoiceItemNumber(String invoiceItemNumber) {
		this.invoiceItemNumber = invoiceItemNumber;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		// instanceof also rejects null and lets subclass instances through.
		if (!(other instanceof AccountsReceivableItemPK)) {
			return false;
		}
		AccountsReceivableItemPK that = (AccountsReceivableItemPK) other;
		// Null fields compare equal to null, so two keys with both fields unset are equal.
		return new EqualsBuilder()
				.append(invoiceNumber, that.invoiceNumber)
				.append(invoiceItemNumber, that.invoiceItemNumber)
				.isEquals();
	}

	@Override
	public int hashCode() {
		// Starts at 17 and multiplies by 37 per field, adding each String's hash: keys "A" and "1"
		// give (17*37+65)*37+49 = 25727.
		return new HashCodeBuilder()
				.append(invoiceNumber)
				.append(invoiceItemNumber)
				.toHashCode();
	}
}
