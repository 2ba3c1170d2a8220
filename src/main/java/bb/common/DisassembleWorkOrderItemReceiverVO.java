/*
 * Bean for one receiver line of a disassemble work order item: part number, type and source,
 * description, cost, ordered, received and issued quantities, reference document, unit and last
 * date. It extends VO and is Serializable. Amounts start at zero and referenceDoc1 and unit at
 * empty strings, while description, the part fields, pk and lastDate start null.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for a disassemble work order item receiver. Identity is the pk alone: equals and
 * hashCode read no other field.
 */
public class DisassembleWorkOrderItemReceiverVO extends VO implements Serializable {

	/**
	 * Non-null defaults let a fresh line be summed at once; a setter given null removes that
	 * guarantee.
	 */
	private BigDecimal cost = BigDecimal.ZERO;
	private String description;
	private String partFrom;
	private String partNumber;
	private String partType;
	private DisassembleWorkOrderItemReceiverPK pk;
	private BigDecimal quantity = BigDecimal.ZERO;
	private BigDecimal receivedQuantity = BigDecimal.ZERO;
	private BigDecimal issueQuantity = BigDecimal.ZERO;
	private String referenceDoc1 = "";
	private String unit = "";
	/**
	 * No default: null until setLastDate is called.
	 */
	private Date lastDate;

	public DisassembleWorkOrderItemReceiverVO() {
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

	public DisassembleWorkOrderItemReceiverPK getPk() {
		return pk;
	}

	public void setPk(DisassembleWorkOrderItemReceiverPK pk) {
		this.pk = pk;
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

	/**
	 * Ignores quantities and cost: two lines with the same pk but received quantities 3 and 5 are
	 * equal, so a HashSet keeps only the first; two lines whose pk is null are also equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof DisassembleWorkOrderItemReceiverVO))
			return false;
		DisassembleWorkOrderItemReceiverVO castOther = (DisassembleWorkOrderItemReceiverVO) other;
		return new EqualsBuilder()
				.append(this.getPk(), castOther.getPk())
				.isEquals();
	}

	/**
	 * Hashes only the pk, matching equals; replacing or mutating the pk after the line is in a
	 * hash collection leaves it under the old hash, so lookups miss it.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
				.append(getPk())
				.toHashCode();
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
}
