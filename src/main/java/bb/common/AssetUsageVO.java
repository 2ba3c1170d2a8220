/*
 * Records one usage period of an asset: its AssetUsagePK key, department, assignee, using status,
 * location, start and end dates, and comments. It extends VO and adds plain accessors with no
 * checks.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for asset usage.
 */
public class AssetUsageVO extends VO implements Serializable {

	/**
	 * pk starts null, and the asset number and item number live only inside it, not as separate
	 * fields here.
	 */
	private AssetUsagePK pk;
	private String departmentID = "";
	private String assignTo = "";
	private String usingStatus = "";
	private String location = "";
	private Date startDate;
	/**
	 * Both dates start null, and nothing here requires endDate to follow startDate; a null endDate
	 * is stored as is.
	 */
	private Date endDate;
	private String comments = "";

	public AssetUsageVO() {
	}

	public AssetUsagePK getPk() {
		return pk;
	}

	public void setPk(AssetUsagePK pk) {
		this.pk = pk;
	}

	public String getDepartmentID() {
		return departmentID;
	}

	public void setDepartmentID(String departmentID) {
		this.departmentID = departmentID;
	}

	public String getAssignTo() {
		return assignTo;
	}

	public void setAssignTo(String assignTo) {
		this.assignTo = assignTo;
	}

	public String getUsingStatus() {
		return usingStatus;
	}

	public void setUsingStatus(String usingStatus) {
		this.usingStatus = usingStatus;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}
}
