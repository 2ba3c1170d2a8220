/*
 * Header of a standard-cost change sheet: a numeric key, a status string, the creating user and
 * time, and free remarks. Sheets are compared by the key only.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent work sheet of standard cost changes.
 */
public class ChangeStdCostWorkSheet extends PO implements Serializable {

	/**
	 * Null on a new sheet, so unsaved sheets all compare equal and hash to 17*37 = 629.
	 */
	private Long ii;
	/**
	 * Every new sheet starts in status WAITING; this class sets no other value itself.
	 */
	private String status = "WAITING";
	/**
	 * Holds the moment this object was built, not the moment it was stored. A call to the setter
	 * replaces it.
	 */
	private Date createdDate = new Date();
	private String createdUser = "";
	private String remarks = "";

	public ChangeStdCostWorkSheet() {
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

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ChangeStdCostWorkSheet))
			return false;
		ChangeStdCostWorkSheet castOther = (ChangeStdCostWorkSheet) other;
		return new EqualsBuilder().append(getIi(), castOther.getIi()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
