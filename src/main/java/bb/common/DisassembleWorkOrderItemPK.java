/*
 * Two-part key for a disassemble work order item, made of the order number and the item number,
 * with value-based equals and hashCode so keys built separately match. It is Serializable and
 * mutable through setters.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a disassemble work order item; a Hibernate composite id and a map key, so equals
 * and hashCode cover every key field.
 */
public class DisassembleWorkOrderItemPK implements Serializable {

	private String disassembleWorkOrderItemNumber;
	private String disassembleWorkOrderNumber;

	public DisassembleWorkOrderItemPK() {
	}

	/**
	 * Argument order is order number first, item number second, the reverse of the field order;
	 * swapping them yields a different, unequal key.
	 */
	public DisassembleWorkOrderItemPK(String disassembleWorkOrderNumber, String disassembleWorkOrderItemNumber) {
		this.disassembleWorkOrderNumber = disassembleWorkOrderNumber;
		this.disassembleWorkOrderItemNumber = disassembleWorkOrderItemNumber;
	}

	public String getDisassembleWorkOrderItemNumber() {
		return disassembleWorkOrderItemNumber;
	}

	public void setDisassembleWorkOrderItemNumber(String disassembleWorkOrderItemNumber) {
		this.disassembleWorkOrderItemNumber = disassembleWorkOrderItemNumber;
	}

	public String getDisassembleWorkOrderNumber() {
		return disassembleWorkOrderNumber;
	}

	public void setDisassembleWorkOrderNumber(String disassembleWorkOrderNumber) {
		this.disassembleWorkOrderNumber = disassembleWorkOrderNumber;
	}

	/**
	 * instanceof also returns false for null; EqualsBuilder compares each field null-safely, so
	 * two keys with both fields null are equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof DisassembleWorkOrderItemPK))
			return false;
		DisassembleWorkOrderItemPK castOther = (DisassembleWorkOrderItemPK) other;
		return new EqualsBuilder()
				.append(this.getDisassembleWorkOrderItemNumber(), castOther.getDisassembleWorkOrderItemNumber())
				.append(this.getDisassembleWorkOrderNumber(), castOther.getDisassembleWorkOrderNumber())
				.isEquals();
	}

	/**
	 * Appends the same fields as equals so equal keys hash alike; changing a field after the key
	 * is in a hash collection makes it unfindable.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
				.append(getDisassembleWorkOrderItemNumber())
				.append(getDisassembleWorkOrderNumber())
				.toHashCode();
	}
}
