/*
 * Identifies one description by the pair of id and language code, compared and hashed with Commons
 * Lang builders in the same field order.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a manufacturer description; a Hibernate composite id and a map key, so equals
 * and hashCode cover every key field.
 */
public class ManufacturerDescriptionPK implements Serializable {

	private String id;
	private String languageCode;

	public ManufacturerDescriptionPK() {
	}

	/**
	 * Builds a complete key in one step; the no-argument form leaves both parts null.
	 */
	public ManufacturerDescriptionPK(String id, String languageCode) {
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
	 * languageCode is matched with String.equals, so the match is case-sensitive: id "M1" with
	 * "en" and id "M1" with "EN" are two different keys.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof ManufacturerDescriptionPK))
			return false;
		ManufacturerDescriptionPK castOther = (ManufacturerDescriptionPK) other;
		return new EqualsBuilder()
				.append(this.getId(), castOther.getId())
				.append(this.getLanguageCode(), castOther.getLanguageCode())
				.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
				.append(getId())
				.append(getLanguageCode())
				.toHashCode();
	}
}
