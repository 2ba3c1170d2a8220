/*
 * Identifies a tax entry by zip code and city together, so one zip code can hold a separate entry
 * for each city. Both fields are compared by value, and nulls match nulls.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a point of sale zip code tax; a Hibernate composite id and a map key, so equals and
 * hashCode cover every key field.
 */
public class PosZipCodeTaxPK implements Serializable {

	private String zipCode;
	private String city;

	public PosZipCodeTaxPK() {
	}

	public PosZipCodeTaxPK(String zipCode, String city) {
		this.zipCode = zipCode;
		this.city = city;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	@Override
	public boolean equals(Object other) {
		// Returns true at once for the same instance, before any field is read.
		if (this == other) {
			return true;
		}
		if (!(other instanceof PosZipCodeTaxPK)) {
			return false;
		}
		PosZipCodeTaxPK that = (PosZipCodeTaxPK) other;
		// Reads the fields directly rather than through getters, so a subclass overriding the
		// getters does not change equality.
		return new EqualsBuilder()
				.append(zipCode, that.zipCode)
				.append(city, that.city)
				.isEquals();
	}

	@Override
	public int hashCode() {
		// Same two fields as equals, so equal keys hash alike; changing either after insertion
		// into a hash map hides the entry.
		return new HashCodeBuilder()
				.append(zipCode)
				.append(city)
				.toHashCode();
	}
}
