/*
 * Holds the header data of one work instruction, plus its sequences, in a mutable, serializable
 * bean. Equality, hashing and toString use only pk, so the instruction's identity is its
 * WorkInstructionPK. Every other field can change without affecting how the object behaves in sets
 * or maps.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Value object for a work instruction of a part, with its approval data and its sequences.
 */
public class WorkInstructionVO extends VO implements Serializable {

	/**
	 * Starts null; two instances with a null pk are equal, since EqualsBuilder treats two nulls as
	 * equal.
	 */
	private WorkInstructionPK pk;
	private String workInstructionRev = "";
	private String description = "";
	private String status = "";
	private String defaultWi = "";
	private String author = "";
	private String proofreader = "";
	private String approvedBy = "";
	/**
	 * The Date fields start null while the String fields start as "". The setters keep the Date
	 * reference passed in rather than a copy.
	 */
	private Date approved;
	private Date effectiveDate;
	private String comment = "";
	private Date adate;
	private String lastChangeUser = "";
	/**
	 * A raw, untyped Set that starts empty, not null. If it holds WorkInstructionSequenceVO
	 * objects, their pk-only equality means it keeps at most one sequence per key.
	 */
	private Set sequences = new HashSet();

	public WorkInstructionVO() {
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

	/**
	 * Returns the live set, so changes made through it change this instruction.
	 */
	public Set getSequences() {
		return sequences;
	}

	public void setSequences(Set sequences) {
		this.sequences = sequences;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof WorkInstructionVO))
			return false;
		WorkInstructionVO castOther = (WorkInstructionVO) other;
		// Delegates to WorkInstructionPK's own equals, so what counts as the same instruction is
		// defined there.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes only pk to stay consistent with equals. Changing pk while the object sits in a
		// HashSet strands it under its old hash.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
