/*
 * Names one request for RMA item by two strings, rrmaNumber and rrmaItemNumber, and bases equals
 * and hashCode on both of them together.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a request for RMA item; a Hibernate composite id and a map key, so equals and
 * hashCode cover every key field.
 */
public class RequestForRMAItemPK implements Serializable {

	private String rrmaNumber;
	private String rrmaItemNumber;

	public RequestForRMAItemPK() {
	}

	public String getRrmaNumber() {
		return rrmaNumber;
	}

	public void setRrmaNumber(String rrmaNumber) {
		this.rrmaNumber = rrmaNumber;
	}

	public String getRrmaItemNumber() {
		return rrmaItemNumber;
	}

	public void setRrmaItemNumber(String rrmaItemNumber) {
		this.rrmaItemNumber = rrmaItemNumber;
	}

	/**
	 * instanceof rejects null, so equals(null) returns false; two keys with both fields null are
	 * equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof RequestForRMAItemPK))
			return false;
		RequestForRMAItemPK castOther = (RequestForRMAItemPK) other;
		return new EqualsBuilder().append(this.getRrmaNumber(), castOther.getRrmaNumber()).append(this.getRrmaItemNumber(), castOther.getRrmaItemNumber()).isEquals();
	}

	/**
	 * Reads the same two fields in the same order as equals, so equal keys always share a hash;
	 * editing a field after the key is hashed breaks lookup.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getRrmaNumber()).append(getRrmaItemNumber()).toHashCode();
	}
}
