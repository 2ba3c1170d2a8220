/*
 * Identifies a quote item by the pair of quote number and item number, comparing and hashing both
 * fields together.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a quote item: the quote and the item number; a Hibernate composite id and a map
 * key, so equals and hashCode cover every key field.
 */
public class QuoteItemPK implements Serializable {

	private String quoteNumber;
	private String quoteItemNumber;

	public QuoteItemPK() {
	}

	public String getQuoteNumber() {
		return quoteNumber;
	}

	public void setQuoteNumber(String quoteNumber) {
		this.quoteNumber = quoteNumber;
	}

	public String getQuoteItemNumber() {
		return quoteItemNumber;
	}

	public void setQuoteItemNumber(String quoteItemNumber) {
		this.quoteItemNumber = quoteItemNumber;
	}

	@Override
	public boolean equals(Object other) {
		// A null argument fails instanceof and gives false. Fields are compared null-safely, so
		// two keys with both fields null are equal.
		if (!(other instanceof QuoteItemPK))
			return false;
		QuoteItemPK castOther = (QuoteItemPK) other;
		return new EqualsBuilder().append(this.getQuoteNumber(), castOther.getQuoteNumber()).append(this.getQuoteItemNumber(), castOther.getQuoteItemNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		// Both fields feed the hash in the same order that equals checks them, so equal keys hash
		// alike. Changing a field through a setter while the key sits in a hashed collection
		// strands the entry.
		return new HashCodeBuilder().append(getQuoteNumber()).append(getQuoteItemNumber()).toHashCode();
	}
}
