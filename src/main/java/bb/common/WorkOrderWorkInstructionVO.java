/*
 * Holds the work instruction copied to one work order item: part and revision data, authoring and
 * approval details, quantity, work order dates, and the set of its sequences. Identity comes from
 * the two-part key alone, so equals, hashCode and toString ignore every other field, including the
 * sequences. Strings start empty, qty and version at zero, and sequences as an empty HashSet, so a
 * new object can be read without null checks. The dates and the key start null.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Value object for the work instruction copied to a work order item, with its sequences.
 */
public class WorkOrderWorkInstructionVO extends VO implements Serializable {

	private WorkOrderWorkInstructionPK pk;
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String setId = "";
	private String workInstructionRev = "";
	private String description = "";
	private String status = "";
	private String defaultWi = "";
	private String author = "";
	private String proofreader = "";
	private String approvedBy = "";
	private Date approved;
	private Date effectiveDate;
	private String comment = "";
	private Date adate;
	private String lastChangeUser = "";
	private BigDecimal qty = BigDecimal.ZERO;
	private Date woStartDate;
	private Date woRequireDate;
	/**
	 * version starts at 0 and takes no part in equals or hashCode; only setVersion changes it
	 * within this class.
	 */
	private Integer version = Integer.valueOf(0);
	/**
	 * Starts as an empty HashSet so callers can add to it without a null check. A HashSet holds
	 * one element per equals value and keeps no order, so any sequence order must come from the
	 * elements themselves.
	 */
	private Set sequences = new HashSet();

	public WorkOrderWorkInstructionVO() {
	}

	public WorkOrderWorkInstructionPK getPk() {
		return pk;
	}

	public void setPk(WorkOrderWorkInstructionPK pk) {
		this.pk = pk;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getSetId() {
		return setId;
	}

	public void setSetId(String setId) {
		this.setId = setId;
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

	public String getProofreader() {
		return proofreader;
	}

	public void setProofreader(String proofreader) {
		this.proofreader = proofreader;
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

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public Date getAdate() {
		return adate;
	}

	public void setAdate(Date adate) {
		this.adate = adate;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public Date getWoStartDate() {
		return woStartDate;
	}

	public void setWoStartDate(Date woStartDate) {
		this.woStartDate = woStartDate;
	}

	public Date getWoRequireDate() {
		return woRequireDate;
	}

	public void setWoRequireDate(Date woRequireDate) {
		this.woRequireDate = woRequireDate;
	}

	public Set getSequences() {
		// Returns the live set, not a copy, so adding to or removing from the result changes this
		// object.
		return sequences;
	}

	public void setSequences(Set sequences) {
		// Replaces the set reference. Passing null discards the empty default, and getSequences
		// then returns null.
		this.sequences = sequences;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof WorkOrderWorkInstructionVO))
			return false;
		WorkOrderWorkInstructionVO castOther = (WorkOrderWorkInstructionVO) other;
		// Equal when the keys are equal, so two copies of the same instruction with different
		// sequences or versions compare equal.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes the key only, consistent with equals; changing pk while the object sits in a
		// HashSet or HashMap strands it there.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}
}
