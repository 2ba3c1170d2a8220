/*
 * Records one logged action on a bill: which bill by number and type, what action, who made the
 * change, when, and any comments, under a numeric ii. String fields default to "", while ii and
 * actionDate start null.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for bill log.
 */
public class BillLogVO extends VO implements Serializable {

	/**
	 * Starts null until set.
	 */
	private Long ii;
	/**
	 * The bill is held as two strings rather than a BillPK, so matching an entry to a bill means
	 * comparing both.
	 */
	private String billNumber = "";
	private String billType = "";
	private String action = "";
	private String changedUser = "";
	/**
	 * Not defaulted, unlike the dates in BillVO; a new entry has no action date until one is set.
	 */
	private Date actionDate;
	private String comments = "";

	public BillLogVO() {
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
}
