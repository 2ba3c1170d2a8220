/*
 * Records one part issued against a disassemble work order line. It holds the order and line
 * numbers, the part's number, type and source, the shipped quantity and cost, a map of locations
 * and the time of the last change. Equality, hashing and toString all rest on ii alone, so the
 * other fields can change without affecting where an instance sits in a hash-based collection.
 */
package bb.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent part shipped out to a disassemble work order line.
 */
public class DisassembleWorkOrderIssue extends PO implements Serializable {

	/**
	 * Null on a new instance; two instances that both still have a null ii compare equal.
	 */
	private Long ii;
	private String disassembleWorkOrderNumber = "";
	private String disassembleWorkOrderItemNumber = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	/**
	 * Quantity and cost start at BigDecimal.ZERO, so a caller reading them on a fresh instance
	 * gets zero, not null; only a setter called with null makes them null.
	 */
	private BigDecimal qtyShip = BigDecimal.ZERO;
	/**
	 * A raw Map, insertion-ordered by the LinkedHashMap default. The setter stores the caller's
	 * map reference as given, so a replacement map may not keep that ordering.
	 */
	private Map locations = new LinkedHashMap();
	private BigDecimal cost = BigDecimal.ZERO;
	/**
	 * Set to the moment the object is constructed, not when it is saved; a caller that needs a
	 * later time must set it explicitly.
	 */
	private Date lastChangeDate = new Date();

	public DisassembleWorkOrderIssue() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getDisassembleWorkOrderNumber() {
		return disassembleWorkOrderNumber;
	}

	public void setDisassembleWorkOrderNumber(String disassembleWorkOrderNumber) {
		this.disassembleWorkOrderNumber = disassembleWorkOrderNumber;
	}

	public String getDisassembleWorkOrderItemNumber() {
		return disassembleWorkOrderItemNumber;
	}

	public void setDisassembleWorkOrderItemNumber(String disassembleWorkOrderItemNumber) {
		this.disassembleWorkOrderItemNumber = disassembleWorkOrderItemNumber;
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

	public BigDecimal getQtyShip() {
		return qtyShip;
	}

	public void setQtyShip(BigDecimal qtyShip) {
		this.qtyShip = qtyShip;
	}

	public Map getLocations() {
		return locations;
	}

	public void setLocations(Map locations) {
		this.locations = locations;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String toString() {
		return new ToStringBuilder(this).append("ii", getIi()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof DisassembleWorkOrderIssue))
			return false;
		DisassembleWorkOrderIssue castOther = (DisassembleWorkOrderIssue) other;
		return new EqualsBuilder().append(this.getIi(), castOther.getIi()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
