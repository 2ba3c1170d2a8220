/*
 * Four-part key of a customer catalog entry: customer id, part number, part type and partFrom
 * string. Both equals and hashCode walk all four parts in the same order, so one key matches
 * another only when every part matches. There is only a no-arg constructor, so the parts are set
 * one by one.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of an SG customer catalog; a Hibernate composite id and a map key, so equals and
 * hashCode cover every key field.
 */
public class SGCustomerCatalogPK implements Serializable {

	private String custID;
	private String partNumber;
	private String partType;
	private String partFrom;

	public SGCustomerCatalogPK() {
	}

	public String getCustID() {
		return custID;
	}

	public void setCustID(String custID) {
		this.custID = custID;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	/**
	 * Compares custID, partNumber, partType and partFrom in that order. Two keys that differ only
	 * in partFrom are unequal, and a null matches only a null.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof SGCustomerCatalogPK))
			return false;
		SGCustomerCatalogPK castOther = (SGCustomerCatalogPK) other;
		return new EqualsBuilder().append(this.getCustID(), castOther.getCustID()).append(this.getPartNumber(), castOther.getPartNumber()).append(this.getPartType(), castOther.getPartType()).append(this.getPartFrom(), castOther.getPartFrom()).isEquals();
	}

	/**
	 * Follows the same field order as equals; a null field still adds a fixed term, so partly
	 * filled keys hash consistently.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getCustID()).append(getPartNumber()).append(getPartType()).append(getPartFrom()).toHashCode();
	}
}
