/*
 * Stores one block of quote boilerplate text with a description and a default flag, identified by
 * boilerplateId for equality, hashing and the text form.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent boilerplate text that can be put on quotes.
 */
public class QuoteBoilerplate extends PO implements Serializable {

	/**
	 * Starts as the empty string, unlike PurchaseOrderBoilerplate's null id. Fresh instances are
	 * therefore equal to each other, and ToStringBuilder shows an empty value rather than null.
	 */
	private String boilerplateId = "";
	private String description = "";
	private String quoteBoilerplate = "";
	/**
	 * False until set; nothing in this class keeps it true on only one record.
	 */
	private boolean bpDefault;

	public QuoteBoilerplate() {
	}

	public String getBoilerplateId() {
		return boilerplateId;
	}

	public void setBoilerplateId(String boilerplateId) {
		this.boilerplateId = boilerplateId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getQuoteBoilerplate() {
		return quoteBoilerplate;
	}

	public void setQuoteBoilerplate(String quoteBoilerplate) {
		this.quoteBoilerplate = quoteBoilerplate;
	}

	public boolean isBpDefault() {
		return bpDefault;
	}

	public void setBpDefault(boolean bpDefault) {
		this.bpDefault = bpDefault;
	}

	/**
	 * Shows only the id, so the boilerplate text never appears in the string this returns.
	 */
	public String toString() {
		return new ToStringBuilder(this).append("boilerplateId", getBoilerplateId()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof QuoteBoilerplate))
			return false;
		QuoteBoilerplate castOther = (QuoteBoilerplate) other;
		return new EqualsBuilder().append(this.getBoilerplateId(), castOther.getBoilerplateId()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getBoilerplateId()).toHashCode();
	}
}
