/*
 * Identifies one list price entry by part number, part type and the price itself, so two prices
 * for the same part are two distinct keys. Equality and hashing both take the same three values in
 * the same order through the commons-lang builders, which keeps equal keys hashing alike.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a list price of a part: part number and part type and the list price; a Hibernate composite id and a map key, so
 * equals and hashCode cover every key field.
 */
public class PartInventoryListPricePK implements Serializable {

	private String partNumber;
	private String partType;
	/**
	 * The price is part of the key, and EqualsBuilder compares it with BigDecimal.equals. Because
	 * that comparison includes scale, 10.0 and 10.00 are different keys.
	 */
	private BigDecimal listPrice;

	public PartInventoryListPricePK() {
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

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}

	@Override
	public boolean equals(Object other) {
		// instanceof also rejects null, so equals(null) returns false before any field is read.
		if (!(other instanceof PartInventoryListPricePK))
			return false;
		PartInventoryListPricePK castOther = (PartInventoryListPricePK) other;
		return new EqualsBuilder().append(this.getPartNumber(), castOther.getPartNumber()).append(this.getPartType(), castOther.getPartType()).append(this.getListPrice(), castOther.getListPrice()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPartNumber()).append(getPartType()).append(getListPrice()).toHashCode();
	}
}
