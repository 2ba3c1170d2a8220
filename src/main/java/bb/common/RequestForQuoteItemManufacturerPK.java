/*
 * Identifies one manufacturer entry of a request for quote item by three values: the quote number,
 * the item number and the short ii.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a request for quote item manufacturer; a Hibernate composite id and a map key,
 * so equals and hashCode cover every key field.
 */
public class RequestForQuoteItemManufacturerPK implements Serializable {

	private String requestForQuoteNumber;
	private String requestForQuoteItemNumber;
	/**
	 * ii is a primitive short, so it defaults to 0 and can never be null, unlike the two string
	 * parts.
	 */
	private short ii;

	public RequestForQuoteItemManufacturerPK() {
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

	public short getIi() {
		return ii;
	}

	public void setIi(short ii) {
		this.ii = ii;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof RequestForQuoteItemManufacturerPK))
			return false;
		RequestForQuoteItemManufacturerPK castOther = (RequestForQuoteItemManufacturerPK) other;
		// EqualsBuilder treats two null strings as equal, so two fresh keys with nothing set
		// compare equal.
		return new EqualsBuilder().append(this.getRequestForQuoteNumber(), castOther.getRequestForQuoteNumber()).append(this.getRequestForQuoteItemNumber(), castOther.getRequestForQuoteItemNumber()).append(this.getIi(), castOther.getIi()).isEquals();
	}

	@Override
	public int hashCode() {
		// Changing any of the three fields after the key is used in a hash set or map changes its
		// hash and leaves the entry unreachable.
		return new HashCodeBuilder().append(getRequestForQuoteNumber()).append(getRequestForQuoteItemNumber()).append(getIi()).toHashCode();
	}
}
