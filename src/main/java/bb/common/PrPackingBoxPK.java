/*
 * Holds the two values that pick out one packing box and compares keys by value, so two separately
 * built keys with the same receiver number and box number are equal and hash alike.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a packing box of a proforma receiver; a Hibernate composite id and a map key, so
 * equals and hashCode cover every key field.
 */
public class PrPackingBoxPK implements Serializable {

	private String pfReceiverNumber;
	private Integer packingBoxNumber;

	public PrPackingBoxPK() {
	}

	public String getPfReceiverNumber() {
		return pfReceiverNumber;
	}

	public void setPfReceiverNumber(String pfReceiverNumber) {
		this.pfReceiverNumber = pfReceiverNumber;
	}

	public Integer getPackingBoxNumber() {
		return packingBoxNumber;
	}

	public void setPackingBoxNumber(Integer packingBoxNumber) {
		this.packingBoxNumber = packingBoxNumber;
	}

	@Override
	public boolean equals(Object other) {
		// instanceof is false for null, so equals(null) returns false without a separate null
		// check; a subclass instance can still pass this test.
		if (!(other instanceof PrPackingBoxPK))
			return false;
		PrPackingBoxPK castOther = (PrPackingBoxPK) other;
		// EqualsBuilder counts two null fields as equal and one null against a value as unequal,
		// so an all-null key equals only another all-null key.
		return new EqualsBuilder().append(this.getPfReceiverNumber(), castOther.getPfReceiverNumber()).append(this.getPackingBoxNumber(), castOther.getPackingBoxNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder starts at 17 and multiplies by 37 per field: receiver "A" (hash 65) with
		// box 3 gives (17*37+65)*37+3 = 25681.
		return new HashCodeBuilder().append(getPfReceiverNumber()).append(getPackingBoxNumber()).toHashCode();
	}
}
