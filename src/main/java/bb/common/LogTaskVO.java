/*
 * Records one task run as a serializable VO subclass: its name, description, start and end dates,
 * a success flag, comments and a taskId. No field is checked or derived.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for a log task.
 */
public class LogTaskVO extends VO implements Serializable {

	private String comments;
	private String description;
	/**
	 * Nothing checks that endDate is on or after startDate; both start null and are stored by
	 * reference.
	 */
	private Date endDate;
	private String name;
	private Date startDate;
	/**
	 * A primitive boolean that defaults to false, so a record whose outcome was never set reads as
	 * unsuccessful.
	 */
	private boolean success;
	/**
	 * A Long, so it can be null, for example before an id is assigned.
	 */
	private Long taskId;

	public LogTaskVO() {
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public Long getTaskId() {
		return taskId;
	}

	public void setTaskId(Long taskId) {
		this.taskId = taskId;
	}
}
