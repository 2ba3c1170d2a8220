/*
 * Identifies one gate card item by the pair of gate card number and item number. Value equality
 * and hashing over exactly those two fields let the key be compared and looked up by content
 * rather than by identity.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a gate card item; a Hibernate composite id and a map key, so equals and hashCode
 * cover every key field.
 */
public class GateCardItemPK implements Serializable {

	private String gateCardItemNumber;
	private String gateCardNumber;

	public GateCardItemPK() {
	}

	public String getGateCardItemNumber() {
		return gateCardItemNumber;
	}

	public void setGateCardItemNumber(String gateCardItemNumber) {
		this.gateCardItemNumber = gateCardItemNumber;
	}

	public String getGateCardNumber() {
		return gateCardNumber;
	}

	public void setGateCardNumber(String gateCardNumber) {
		this.gateCardNumber = gateCardNumber;
	}

	/**
	 * The instanceof test makes equals(null) and comparisons with other types return false.
	 * EqualsBuilder compares each field with equals, treating two nulls as equal, so keys with
	 * both fields null are equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof GateCardItemPK))
			return false;
		GateCardItemPK castOther = (GateCardItemPK) other;
		return new EqualsBuilder()
				.append(this.getGateCardItemNumber(), castOther.getGateCardItemNumber())
				.append(this.getGateCardNumber(), castOther.getGateCardNumber())
				.isEquals();
	}

	/**
	 * Built from the same two fields as equals, so equal keys always hash alike. Changing a field
	 * after the key is placed in a HashMap or HashSet changes its hash and strands the entry.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
				.append(getGateCardItemNumber())
				.append(getGateCardNumber())
				.toHashCode();
	}
}
