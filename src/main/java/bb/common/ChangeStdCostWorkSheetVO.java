/*
 * Holds a work sheet header: a Long ii, a status, the creation date and user, and remarks.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for change std cost work sheet.
 */
public class ChangeStdCostWorkSheetVO extends VO implements Serializable {

	private Long ii;
	/**
	 * New sheets start as WAITING; the setter accepts any string, so no order of status changes is
	 * enforced here.
	 */
	private String status = "WAITING";
	/**
	 * Set when the object is constructed, not when it is saved, so a loaded sheet shows its stored
	 * date only after setCreatedDate is called.
	 */
	private Date createdDate = new Date();
	private String createdUser = "";
	private String remarks = "";

	public ChangeStdCostWorkSheetVO() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public String getCreatedUser() {
		return createdUser;
	}

	public void setCreatedUser(String createdUser) {
		this.createdUser = createdUser;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
}
