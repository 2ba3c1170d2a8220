/*
 * Wraps a single address id that marks an address as a subcompany. That id is the whole state, and
 * toString, equals and hashCode all read it.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent subcompany: an address that is run as a company unit.
 */
public class Subcompany extends PO implements Serializable {

	private String addressID;

	public Subcompany() {
	}

	public String getAddressID() {
		return addressID;
	}

	public void setAddressID(String addressID) {
		this.addressID = addressID;
	}

	public String toString() {
		return new ToStringBuilder(this).append("addressID", getAddressID()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof Subcompany))
			return false;
		Subcompany castOther = (Subcompany) other;
		// Two subcompanies with no address id set are equal, because EqualsBuilder treats null
		// against null as a match.
		return new EqualsBuilder().append(this.getAddressID(), castOther.getAddressID()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getAddressID()).toHashCode();
	}
}
