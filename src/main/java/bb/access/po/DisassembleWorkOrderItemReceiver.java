/*
 * Holds one part expected back from a disassemble work order line, keyed by a composite
 * DisassembleWorkOrderItemReceiverPK. It keeps the planned quantity, the quantity received so far
 * and an issue quantity side by side, with cost, unit, a reference document and a last date.
 * Nothing here relates the three quantities, so each one changes only through its own setter.
 * Equality, hashing and toString use only the key.
 */
package bb.access.po;

import bb.common.DisassembleWorkOrderItemReceiverPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent part to be received from a disassemble work order line.
 */
public class DisassembleWorkOrderItemReceiver extends PO implements Serializable {

	/**
	 * Equality and hashing delegate to this key's own equals and hashCode; instances whose keys
	 * are both null compare equal.
	 */
	private DisassembleWorkOrderItemReceiverPK pk;
	private BigDecimal cost = BigDecimal.ZERO;
	/**
	 * Description and the part fields start null, whereas referenceDoc1 and unit start as empty
	 * strings.
	 */
	private String description;
	private String partFrom;
	private String partNumber;
	private String partType;
	private BigDecimal quantity = BigDecimal.ZERO;
	/**
	 * Starts at zero independently of quantity; no check here keeps it at or below quantity.
	 */
	private BigDecimal receivedQuantity = BigDecimal.ZERO;
	private BigDecimal issueQuantity = BigDecimal.ZERO;
	private String referenceDoc1 = "";
	private String unit = "";
	/**
	 * Null until set. Unlike lastChangeDate in the issue record, it is not filled in at
	 * construction.
	 */
	private Date lastDate;

	public DisassembleWorkOrderItemReceiver() {
	}

	public DisassembleWorkOrderItemReceiverPK getPk() {
		return pk;
	}

	public void setPk(DisassembleWorkOrderItemReceiverPK pk) {
		this.pk = pk;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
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

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getReceivedQuantity() {
		return receivedQuantity;
	}

	public void setReceivedQuantity(BigDecimal receivedQuantity) {
		this.receivedQuantity = receivedQuantity;
	}

	public BigDecimal getIssueQuantity() {
		return issueQuantity;
	}

	public void setIssueQuantity(BigDecimal issueQuantity) {
		this.issueQuantity = issueQuantity;
	}

	public String getReferenceDoc1() {
		return referenceDoc1;
	}

	public void setReferenceDoc1(String referenceDoc1) {
		this.referenceDoc1 = referenceDoc1;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public Date getLastDate() {
		return lastDate;
	}

	public void setLastDate(Date lastDate) {
		this.lastDate = lastDate;
	}

	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof DisassembleWorkOrderItemReceiver))
			return false;
		DisassembleWorkOrderItemReceiver castOther = (DisassembleWorkOrderItemReceiver) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
