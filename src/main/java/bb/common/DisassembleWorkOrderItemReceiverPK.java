/*
 * Three-part key for a disassemble work order item receiver: order number, order item number and a
 * Short item number, with equals and hashCode over all three so separately built keys match. It
 * has only a no-argument constructor, so every part must be set through setters before use.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a disassemble work order item receiver; a Hibernate composite id and a map key,
 * so equals and hashCode cover every key field.
 */
public class DisassembleWorkOrderItemReceiverPK implements Serializable {

	private String disassembleWorkOrderItemNumber;
	private String disassembleWorkOrderNumber;
	/**
	 * Boxed Short, null until set; equality uses Short.equals, so two separate Short objects with
	 * the same value match.
	 */
	private Short itemNumber;

	public DisassembleWorkOrderItemReceiverPK() {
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

	public Short getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(Short itemNumber) {
		this.itemNumber = itemNumber;
	}

	/**
	 * A null or other-typed argument yields false; keys differing only in itemNumber, such as 1
	 * and 2 under the same order and item, are unequal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof DisassembleWorkOrderItemReceiverPK))
			return false;
		DisassembleWorkOrderItemReceiverPK castOther = (DisassembleWorkOrderItemReceiverPK) other;
		return new EqualsBuilder()
				.append(this.getDisassembleWorkOrderItemNumber(), castOther.getDisassembleWorkOrderItemNumber())
				.append(this.getDisassembleWorkOrderNumber(), castOther.getDisassembleWorkOrderNumber())
				.append(this.getItemNumber(), castOther.getItemNumber())
				.isEquals();
	}

	/**
	 * Hashes the same three fields as equals, in the same order, so equal keys always share a hash
	 * code.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
				.append(getDisassembleWorkOrderItemNumber())
				.append(getDisassembleWorkOrderNumber())
				.append(getItemNumber())
				.toHashCode();
	}
}
