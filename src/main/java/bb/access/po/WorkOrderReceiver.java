/*
 * Records a quantity assembled against a work order line, with the part identity, a cost and the
 * date made. Fields are stored as given, and identity, hashing and printing rest on ii alone.
 */
package bb.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent record of a quantity assembled (made) on a work order line.
 */
public class WorkOrderReceiver extends PO implements Serializable {

	private Long ii;
	private String workOrderNumber = "";
	private String workOrderItemNumber = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	/**
	 * qtyAssy and cost start at zero, and cost is not derived from qtyAssy.
	 */
	private BigDecimal qtyAssy = BigDecimal.ZERO;
	private BigDecimal cost = BigDecimal.ZERO;
	/**
	 * No default, so it stays null until setDateMade is called.
	 */
	private Date dateMade;
	/**
	 * Set once to the construction time, so every new receiver carries a timestamp even if no
	 * setter runs. It is not refreshed when other setters change fields, so a caller that edits
	 * the record must call setLastChangeDate itself.
	 */
	private Date lastChangeDate = new Date();

	public WorkOrderReceiver() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getWorkOrderNumber() {
		return workOrderNumber;
	}

	public void setWorkOrderNumber(String workOrderNumber) {
		this.workOrderNumber = workOrderNumber;
	}

	public String getWorkOrderItemNumber() {
		return workOrderItemNumber;
	}

	public void setWorkOrderItemNumber(String workOrderItemNumber) {
		this.workOrderItemNumber = workOrderItemNumber;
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

	public BigDecimal getQtyAssy() {
		return qtyAssy;
	}

	public void setQtyAssy(BigDecimal qtyAssy) {
		this.qtyAssy = qtyAssy;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public Date getDateMade() {
		return dateMade;
	}

	public void setDateMade(Date dateMade) {
		this.dateMade = dateMade;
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

	/**
	 * ii alone decides equality, so two receivers with null ii are equal whatever their
	 * quantities.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof WorkOrderReceiver))
			return false;
		WorkOrderReceiver castOther = (WorkOrderReceiver) other;
		return new EqualsBuilder().append(this.getIi(), castOther.getIi()).isEquals();
	}

	/**
	 * The hash is 17*37 + the hash of ii, so ii 5 gives 634 and a null ii gives 629.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
