/*
 * Holds one row of a run-time list as a serializable bean filled through its setters. It names the
 * order, item and sequence, the part and the work center, and carries the open quantity with
 * average and summed hours. Every field starts null, and the class computes none of them from the
 * others.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One work order sequence still to run on a work center, with its run and setup hours.
 */
public class WorkCenterRunTimeListResult implements Serializable {

	private String workOrderNumber;
	private String workOrderItemNumber;
	private BB2Part part;
	private String description;
	private String vendorId;
	/**
	 * The sequence is kept as a String, so sorting rows on it compares text; for example, "10"
	 * sorts before "9".
	 */
	private String seqNumber;
	private String workCenter;
	private Date dueDate;
	private BigDecimal notCompletedQty;
	/**
	 * Averages and sums are separate stored values. Nothing here derives a sum from an average and
	 * the open quantity, so callers must set each one.
	 */
	private BigDecimal avgHrs;
	private BigDecimal avgSetup;
	private BigDecimal sumHrs;
	private BigDecimal sumSetup;
	/**
	 * Stored as given; the class does not keep it equal to sumHrs plus sumSetup.
	 */
	private BigDecimal sumTime;

	public WorkCenterRunTimeListResult() {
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

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getSeqNumber() {
		return seqNumber;
	}

	public void setSeqNumber(String seqNumber) {
		this.seqNumber = seqNumber;
	}

	public String getWorkCenter() {
		return workCenter;
	}

	public void setWorkCenter(String workCenter) {
		this.workCenter = workCenter;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public BigDecimal getNotCompletedQty() {
		return notCompletedQty;
	}

	public void setNotCompletedQty(BigDecimal notCompletedQty) {
		this.notCompletedQty = notCompletedQty;
	}

	public BigDecimal getAvgHrs() {
		return avgHrs;
	}

	public void setAvgHrs(BigDecimal avgHrs) {
		this.avgHrs = avgHrs;
	}

	public BigDecimal getAvgSetup() {
		return avgSetup;
	}

	public void setAvgSetup(BigDecimal avgSetup) {
		this.avgSetup = avgSetup;
	}

	public BigDecimal getSumHrs() {
		return sumHrs;
	}

	public void setSumHrs(BigDecimal sumHrs) {
		this.sumHrs = sumHrs;
	}

	public BigDecimal getSumSetup() {
		return sumSetup;
	}

	public void setSumSetup(BigDecimal sumSetup) {
		this.sumSetup = sumSetup;
	}

	public BigDecimal getSumTime() {
		return sumTime;
	}

	public void setSumTime(BigDecimal sumTime) {
		this.sumTime = sumTime;
	}
}
