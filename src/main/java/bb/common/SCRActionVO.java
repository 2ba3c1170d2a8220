/*
 * Holds a Long id, an scrNumber, a status string and a due date as plain bean properties. Nothing
 * links the id to scrNumber, and no equality is defined here.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for an SCR action.
 */
public class SCRActionVO extends VO implements Serializable {

	private String status;
	private Date dueDate;
	private Long id;
	private String scrNumber;

	public SCRActionVO() {
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getScrNumber() {
		return scrNumber;
	}

	public void setScrNumber(String scrNumber) {
		this.scrNumber = scrNumber;
	}
}
