/*
 * Pairs an address id with a carrier code into one key whose equality and hash depend on both
 * strings, so two separately built keys with equal values match.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a carrier of a customer/vendor address; a Hibernate composite id and a map key,
 * so equals and hashCode cover both key fields.
 */
public class CarrierPK implements Serializable {

	private String addressId;
	private String carrier;

	public CarrierPK() {
	}

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public String getCarrier() {
		return carrier;
	}

	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	public boolean equals(Object other) {
		// Also rejects null, since instanceof is false for null.
		if (!(other instanceof CarrierPK))
			return false;
		CarrierPK castOther = (CarrierPK) other;
		// EqualsBuilder counts two null fields as equal, so two keys with both parts unset are
		// equal.
		return new EqualsBuilder().append(this.getAddressId(), castOther.getAddressId()).append(this.getCarrier(), castOther.getCarrier()).isEquals();
	}

	public int hashCode() {
		// Uses the same two fields in the same order as equals, which keeps equal keys on equal
		// hashes.
		return new HashCodeBuilder().append(getAddressId()).append(getCarrier()).toHashCode();
	}
}
