/*
 * Stores one row of in-WIP part data tied to a transaction number, a work order and its line, with
 * an issue date, a quantity and two cost figures. Identity, hashing and printing use ii only, and
 * every other value is stored as given.
 */
package bb.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent snapshot of a part issued to a work order line and still in WIP, kept per GL
 * transaction.
 */
public class WorkOrderItemPartDetailInWip extends PO implements Serializable {

	private Long ii;
	private String transactionNumber = "";
	private String workOrderNumber = "";
	/**
	 * workOrderItemNumber is a String while itemNumber is a nullable Short. They are separate
	 * fields, and neither is filled from the other.
	 */
	private String workOrderItemNumber = "";
	/**
	 * Short wrapper with no default, so it is null on a new object; a Short holds at most 32767.
	 */
	private Short itemNumber;
	private Date dateIssued;
	/**
	 * The quantity and both costs start at BigDecimal.ZERO and are stored exactly as given.
	 */
	private BigDecimal qtyInWip = BigDecimal.ZERO;
	private BigDecimal woisCost = BigDecimal.ZERO;
	private BigDecimal woisStdCost = BigDecimal.ZERO;

	public WorkOrderItemPartDetailInWip() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getTransactionNumber() {
		return transactionNumber;
	}

	public void setTransactionNumber(String transactionNumber) {
		this.transactionNumber = transactionNumber;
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

	public Short getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(Short itemNumber) {
		this.itemNumber = itemNumber;
	}

	public Date getDateIssued() {
		return dateIssued;
	}

	public void setDateIssued(Date dateIssued) {
		this.dateIssued = dateIssued;
	}

	public BigDecimal getQtyInWip() {
		return qtyInWip;
	}

	public void setQtyInWip(BigDecimal qtyInWip) {
		this.qtyInWip = qtyInWip;
	}

	public BigDecimal getWoisCost() {
		return woisCost;
	}

	public void setWoisCost(BigDecimal woisCost) {
		this.woisCost = woisCost;
	}

	public BigDecimal getWoisStdCost() {
		return woisStdCost;
	}

	public void setWoisStdCost(BigDecimal woisStdCost) {
		this.woisStdCost = woisStdCost;
	}

	public String toString() {
		return new ToStringBuilder(this).append("ii", getIi()).toString();
	}

	/**
	 * Equal only when ii values match, which includes two null ii values, so every other field is
	 * ignored.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof WorkOrderItemPartDetailInWip))
			return false;
		WorkOrderItemPartDetailInWip castOther = (WorkOrderItemPartDetailInWip) other;
		return new EqualsBuilder().append(this.getIi(), castOther.getIi()).isEquals();
	}

	/**
	 * Returns 17*37 + the Long hash of ii, e.g. 634 for ii 5 and 629 for a null ii.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
