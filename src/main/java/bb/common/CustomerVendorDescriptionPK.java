/*
 * Composite key pairing an id with a language code, so the same id can carry one entry per
 * language. Equality and hash code are by value over both fields.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of customer vendor description; equals and hashCode cover every key field.
 */
public class CustomerVendorDescriptionPK implements Serializable {

	private String id;
	private String languageCode;

	public CustomerVendorDescriptionPK() {
	}

	/**
	 * Sets both key fields at once. The no-arg constructor leaves both null for filling through
	 * the setters.
	 */
	public CustomerVendorDescriptionPK(String id, String languageCode) {
		this.id = id;
		this.languageCode = languageCode;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLanguageCode() {
		return languageCode;
	}

	public void setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
	}

	/**
	 * Both fields must match. For example, ("P1", "en") and ("P1", "de") are different keys.
	 * Strings are compared with String.equals, so case matters.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof CustomerVendorDescriptionPK)) {
			return false;
		}
		CustomerVendorDescriptionPK that = (CustomerVendorDescriptionPK) other;
		return new EqualsBuilder()
				.append(id, that.id)
				.append(languageCode, that.languageCode)
				.isEquals();
	}

	/**
	 * Hashes the same two fields, in the same order, as equals.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder()
				.append(id)
				.append(languageCode)
				.toHashCode();
	}
}
