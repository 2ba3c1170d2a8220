/*
 * Key for one item within a crfq, formed from the crfq number and the item number. Only a no-arg
 * constructor exists, so both parts are filled through setters.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a storefront request-for-quote item; a Hibernate composite id, so equals and
 * hashCode cover both key fields.
 */
public class SGCustRequestForQuoteItemPK implements Serializable {

	private String crfqNumber;
	private String crfqItemNumber;

	public SGCustRequestForQuoteItemPK() {
	}

	public String getCrfqNumber() {
		return crfqNumber;
	}

	public void setCrfqNumber(String crfqNumber) {
		this.crfqNumber = crfqNumber;
	}

	public String getCrfqItemNumber() {
		return crfqItemNumber;
	}

	public void setCrfqItemNumber(String crfqItemNumber) {
		this.crfqItemNumber = crfqItemNumber;
	}

	/**
	 * Both numbers must match for equality. A null on both sides matches, a null on one side does
	 * not, and any argument that is not an SGCustRequestForQuoteItemPK gives false.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof SGCustRequestForQuoteItemPK))
			return false;
		SGCustRequestForQuoteItemPK castOther = (SGCustRequestForQuoteItemPK) other;
		return new EqualsBuilder().append(this.getCrfqNumber(), castOther.getCrfqNumber()).append(this.getCrfqItemNumber(), castOther.getCrfqItemNumber()).isEquals();
	}

	/**
	 * Uses the same two fields, in the same order, as equals; set the fields before the key goes
	 * into a hash-based collection.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getCrfqNumber()).append(getCrfqItemNumber()).toHashCode();
	}
}
