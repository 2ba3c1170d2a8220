/*
 * Names one request for quote item by its quote number and item number. It is built empty through
 * the no-argument constructor or in one step with the two-argument one, and is compared on both
 * strings.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a request for quote item; a Hibernate composite id and a map key, so equals and
 * hashCode cover every key field.
 */
public class RequestForQuoteItemPK implements Serializable {

	private String requestForQuoteNumber;
	private String requestForQuoteItemNumber;

	public RequestForQuoteItemPK() {
	}

	/**
	 * Neither argument is checked, so null parts are kept, and a key of two nulls equals any other
	 * key of two nulls.
	 */
	public RequestForQuoteItemPK(String requestForQuoteNumber, String requestForQuoteItemNumber) {
		this.requestForQuoteNumber = requestForQuoteNumber;
		this.requestForQuoteItemNumber = requestForQuoteItemNumber;
	}

	public String getRequestForQuoteNumber() {
		return requestForQuoteNumber;
	}

	public void setRequestForQuoteNumber(String requestForQuoteNumber) {
		this.requestForQuoteNumber = requestForQuoteNumber;
	}

	public String getRequestForQuoteItemNumber() {
		return requestForQuoteItemNumber;
	}

	public void setRequestForQuoteItemNumber(String requestForQuoteItemNumber) {
		this.requestForQuoteItemNumber = requestForQuoteItemNumber;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof RequestForQuoteItemPK))
			return false;
		RequestForQuoteItemPK castOther = (RequestForQuoteItemPK) other;
		return new EqualsBuilder().append(this.getRequestForQuoteItemNumber(), castOther.getRequestForQuoteItemNumber()).append(this.getRequestForQuoteNumber(), castOther.getRequestForQuoteNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		// Both methods read the same two fields, so hashCode stays consistent with equals; the
		// hash value depends on append order, so it changes if that order is edited.
		return new HashCodeBuilder().append(getRequestForQuoteItemNumber()).append(getRequestForQuoteNumber()).toHashCode();
	}
}
