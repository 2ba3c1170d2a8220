/*
 * Holds one work instruction row in a serializable bean: its composite key, revision, description,
 * status, default flag, author, approval and effective dates, and part revision. Every field
 * starts null and is stored and returned as given, with no derived values.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of a work instruction list.
 */
public class WorkInstructionListResult implements Serializable {

	/**
	 * The key object is held by reference, so changing its fields afterwards changes this row and
	 * any hash lookup made on the key.
	 */
	private WorkInstructionPK pk;
	private String workInstructionRev;
	private String description;
	private String status;
	private String defaultWi;
	private String author;
	private String approvedBy;
	/**
	 * Both dates stay null until set; the class does not check that approval comes before the
	 * effective date.
	 */
	private Date approved;
	private Date effectiveDate;
	private String partRevision;

	public WorkInstructionListResult() {
	}

	public WorkInstructionPK getPk() {
		return pk;
	}

	public void setPk(WorkInstructionPK pk) {
		this.pk = pk;
	}

	public String getWorkInstructionRev() {
		return workInstructionRev;
	}

	public void setWorkInstructionRev(String workInstructionRev) {
		this.workInstructionRev = workInstructionRev;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDefaultWi() {
		return defaultWi;
	}

	public void setDefaultWi(String defaultWi) {
		this.defaultWi = defaultWi;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getApprovedBy() {
		return approvedBy;
	}

	public void setApprovedBy(String approvedBy) {
		this.approvedBy = approvedBy;
	}

	public Date getApproved() {
		return approved;
	}

	public void setApproved(Date approved) {
		this.approved = approved;
	}

	public Date getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(Date effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public String getPartRevision() {
		return partRevision;
	}

	public void setPartRevision(String partRevision) {
		this.partRevision = partRevision;
	}
}
