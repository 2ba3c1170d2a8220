/*
 * Groups invoiceNumber, salesOrderItemNumber and ii into one key object that is built empty and
 * filled in through setters before use.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of accounts receivable item manufacturer; equals and hashCode cover every key
 * field.
 */
public class AccountsReceivableItemManufacturerPK implements Serializable {

	private String invoiceNumber;
	private String salesOrderItemNumber;
	private Short ii;

	public AccountsReceivableItemManufacturerPK() {
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public String getSalesOrderItemNumber() {
		return salesOrderItemNumber;
	}

	public void setSalesOrderItemNumber(String salesOrderItemNumber) {
		this.salesOrderItemNumber = salesOrderItemNumber;
	}

	public Short getIi() {
		return ii;
	}

	/**
	 * Setters make the key mutable; changing a field after the key is stored in a HashSet or
	 * HashMap changes its hash and can strand the entry.
	 */
	public void setIi(Short ii) {
		this.ii = ii;
	}

	/**
	 * Identity short-circuits first, and instanceof then rejects null and unrelated types.
	 * EqualsBuilder handles null on either side, so two keys with all fields null compare equal.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof AccountsReceivableItemManufacturerPK)) {
			return false;
		}
		AccountsReceivableItemManufacturerPK that = (AccountsReceivableItemManufacturerPK) other;
		return new EqualsBuilder()
				.append(invoiceNumber, that.invoiceNumber)
				.append(salesOrderItemNumber, that.salesOrderItemNumber)
				.append(ii, that.ii)
				.isEquals();
	}

	/**
	 * Combines the same three fields in the same order as equals, so equal keys always yield equal
	 * hashes.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder()
				.append(invoiceNumber)
				.append(salesOrderItemNumber)
				.append(ii)
				.toHashCode();
	}
}
