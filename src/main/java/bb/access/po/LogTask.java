/*
 * Records one run of a scheduled task as a getter/setter bean with a start date, an end date, a
 * success flag and free text. Only the Long key ii takes part in equals, hashCode and toString.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent log entry of one run of a scheduled task.
 */
public class LogTask extends PO implements Serializable {

	private Long ii;
	private String comments = "";
	private String description = "";
	/**
	 * startDate and endDate stay null until set. Nothing here checks that the end follows the
	 * start.
	 */
	private Date endDate;
	private String name = "";
	private Date startDate;
	/**
	 * A primitive boolean, so a new entry reads as unsuccessful until setSuccess(true) is called.
	 */
	private boolean success;
	/**
	 * A Long, null until set. It is separate from the entry's own key ii.
	 */
	private Long taskId;

	public LogTask() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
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

	public String toString() {
		return new ToStringBuilder(this).append("ii", getIi()).toString();
	}

	/**
	 * Equal when both carry the same key; one not stored yet (no key) equals only itself.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		// A null key on this side means no match except itself. The same holds when the other key
		// is null and this key is set.
		if (!(other instanceof LogTask) || getIi() == null)
			return false;
		LogTask castOther = (LogTask) other;
		return new EqualsBuilder().append(this.getIi(), castOther.getIi()).isEquals();
	}

	public int hashCode() {
		// A keyless entry uses the identity hash. A key of 3 gives 17*37+3 = 632.
		return getIi() == null ? System.identityHashCode(this) : new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
