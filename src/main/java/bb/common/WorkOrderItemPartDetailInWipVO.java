/*
 * Holds one issue line's work-in-process snapshot as a serializable bean that only gets and sets
 * values. The identifying strings start empty and the three amounts start at zero, so a reader
 * gets usable values until a setter passes null. itemNumber, dateIssued and ii start null.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Value object for the quantity and cost of an issue line left in work in process at a transaction.
 */
public class WorkOrderItemPartDetailInWipVO extends VO implements Serializable {

	/**
	 * Strings default to empty rather than null, so equals or length calls work on a fresh object
	 * without a null check.
	 */
	private String transactionNumber = "";
	private String workOrderNumber = "";
	private String workOrderItemNumber = "";
	/**
	 * itemNumber is a boxed Short with no default, so unboxing the value of a fresh object throws
	 * NullPointerException.
	 */
	private Short itemNumber;
	private Date dateIssued;
	/**
	 * The amounts default to BigDecimal.ZERO, so adding a fresh object into a running total leaves
	 * that total unchanged.
	 */
	private BigDecimal qtyInWip = BigDecimal.ZERO;
	private BigDecimal woisCost = BigDecimal.ZERO;
	private BigDecimal woisStdCost = BigDecimal.ZERO;
	private Long ii;

	public WorkOrderItemPartDetailInWipVO() {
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

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}
}
