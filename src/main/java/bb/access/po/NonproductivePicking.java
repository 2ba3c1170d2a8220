/*
 * Entity for one nonproductive picking request keyed by pickingNumber, holding the requester,
 * department, project, type, status, approval data and its set of NonproductivePickingItem lines.
 * Every string except the key starts empty and the item set starts as an empty HashSet, so a new
 * picking can be read without null checks on those fields.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent nonproductive picking, kept in table NonproductivePicking.
 */
public class NonproductivePicking extends PO implements Serializable {

	/**
	 * Key with no default: null until assigned. equals and hashCode depend on it, so assign it
	 * before putting the picking in a hashed set.
	 */
	private String pickingNumber;
	private String id = "";
	private String departmentId = "";
	private String project = "";
	/**
	 * pickingType is a plain string, not a reference to NonproductivePickingType, and nothing here
	 * checks it against that table.
	 */
	private String pickingType = "";
	private String status = "";
	private String requester = "";
	private Date requestDate;
	/**
	 * approvedBy and approvedDate are set independently; a name without a date, or a date without
	 * a name, is not rejected here.
	 */
	private String approvedBy = "";
	private Date approvedDate;
	private String comments = "";
	private String lastChangeUser = "";
	private Date lastChangeDate;
	private Set<NonproductivePickingItem> items = new HashSet<NonproductivePickingItem>();

	public NonproductivePicking() {
	}

	public String getPickingNumber() {
		return pickingNumber;
	}

	public void setPickingNumber(String pickingNumber) {
		this.pickingNumber = pickingNumber;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public String getPickingType() {
		return pickingType;
	}

	public void setPickingType(String pickingType) {
		this.pickingType = pickingType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRequester() {
		return requester;
	}

	public void setRequester(String requester) {
		this.requester = requester;
	}

	public Date getRequestDate() {
		return requestDate;
	}

	public void setRequestDate(Date requestDate) {
		this.requestDate = requestDate;
	}

	public String getApprovedBy() {
		return approvedBy;
	}

	public void setApprovedBy(String approvedBy) {
		this.approvedBy = approvedBy;
	}

	public Date getApprovedDate() {
		return approvedDate;
	}

	public void setApprovedDate(Date approvedDate) {
		this.approvedDate = approvedDate;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	/**
	 * Live set: lines added through it join this picking's items directly, and their pk is not
	 * filled in by this class.
	 */
	public Set<NonproductivePickingItem> getItems() {
		return items;
	}

	public void setItems(Set<NonproductivePickingItem> items) {
		this.items = items;
	}

	/**
	 * Equality and hash use pickingNumber only; two new pickings with null numbers compare equal.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof NonproductivePicking))
			return false;
		NonproductivePicking castOther = (NonproductivePicking) other;
		return new EqualsBuilder().append(getPickingNumber(), castOther.getPickingNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPickingNumber()).toHashCode();
	}
}
