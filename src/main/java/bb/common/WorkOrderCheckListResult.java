/*
 * Holds one row of the work order check list, with no logic, no equality override and no defaults.
 * Every field is null until set, so code rendering a row must handle a null in any column.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the work order check list.
 */
public class WorkOrderCheckListResult implements Serializable {

	private String woNumber;
	/**
	 * The setters keep the Date reference passed in, so changing that Date afterwards changes this
	 * row.
	 */
	private Date woDate;
	/**
	 * apTotal and currency are stored separately; nothing here converts the amount or checks it
	 * against the currency.
	 */
	private BigDecimal apTotal;
	private String originator;
	private String currency;
	private Date dueDate;
	private String status;
	private String vendorId;
	private String vendorName;
	private String project;
	/**
	 * priority is held as a String, and nothing here compares priorities, so any ordering of them
	 * is up to the reader.
	 */
	private String priority;
	private String comments;

	public WorkOrderCheckListResult() {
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

	public BigDecimal getApTotal() {
		return apTotal;
	}

	public void setApTotal(BigDecimal apTotal) {
		this.apTotal = apTotal;
	}

	public String getOriginator() {
		return originator;
	}

	public void setOriginator(String originator) {
		this.originator = originator;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}
}
