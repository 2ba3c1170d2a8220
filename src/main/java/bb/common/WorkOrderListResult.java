/*
 * Holds one row of a work order list: the order's number, date, change order, status, originator,
 * vendor, project, priority, delivery date and comments. It is a serializable bean of private
 * fields with a getter and setter each, filled by whatever builds the list and read back
 * unchanged.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of a work order list.
 */
public class WorkOrderListResult implements Serializable {

	/**
	 * No field has a default and all are null until set, so list code must handle a missing value
	 * in any column.
	 */
	private String woNumber;
	private Date woDate;
	private String changeOrder;
	private String status;
	private String originator;
	/**
	 * Vendor id and name are kept as separate strings, and nothing here checks that they belong
	 * together.
	 */
	private String vendorId;
	private String vendorName;
	private String project;
	private String priority;
	private Date delivery;
	private String comments;

	public WorkOrderListResult() {
	}

	public String getWoNumber() {
		return woNumber;
	}

	public void setWoNumber(String woNumber) {
		this.woNumber = woNumber;
	}

	public Date getWoDate() {
		return woDate;
	}

	public void setWoDate(Date woDate) {
		this.woDate = woDate;
	}

	public String getChangeOrder() {
		return changeOrder;
	}

	public void setChangeOrder(String changeOrder) {
		this.changeOrder = changeOrder;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getOriginator() {
		return originator;
	}

	public void setOriginator(String originator) {
		this.originator = originator;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public Date getDelivery() {
		return delivery;
	}

	public void setDelivery(Date delivery) {
		this.delivery = delivery;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}
}
