/*
 * Records one logged action on a bill as a mutable bean: the bill number and type, the action
 * text, the user, when it happened and comments. Each entry is identified by the surrogate Long
 * ii.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent record of a change to a bill of material.
 */
public class BillLog extends PO implements Serializable {

	/**
	 * Null until assigned. Because equals and hashCode use only ii, unassigned log entries all
	 * compare equal and share one hash, 629.
	 */
	private Long ii;
	/**
	 * Plain text rather than a reference to Bill; nothing here checks that a bill with this number
	 * exists.
	 */
	private String billNumber = "";
	private String billType = "";
	private String action = "";
	private String changedUser = "";
	/**
	 * Null until set; nothing here stamps the current time.
	 */
	private Date actionDate;
	private String comments = "";

	public BillLog() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getBillNumber() {
		return billNumber;
	}

	public void setBillNumber(String billNumber) {
		this.billNumber = billNumber;
	}

	public String getBillType() {
		return billType;
	}

	public void setBillType(String billType) {
		this.billType = billType;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getChangedUser() {
		return changedUser;
	}

	public void setChangedUser(String changedUser) {
		this.changedUser = changedUser;
	}

	public Date getActionDate() {
		return actionDate;
	}

	public void setActionDate(Date actionDate) {
		this.actionDate = actionDate;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	/**
	 * Non-BillLog arguments, null included, are unequal. Otherwise ii alone decides.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof BillLog))
			return false;
		BillLog castOther = (BillLog) other;
		return new EqualsBuilder().append(getIi(), castOther.getIi()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
