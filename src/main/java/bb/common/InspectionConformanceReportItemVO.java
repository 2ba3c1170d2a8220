/*
 * Describes one inspected line of a conformance report, as a serializable bean extending VO: its
 * part fields, inspector, check date, three quantities, status, comments and a raw Set of
 * icrItemChecks, identified by an InspectionConformanceReportItemPK. Identity rests on the pk
 * alone, so two items with equal keys are equal even when their quantities or status differ, and a
 * Set of items keeps only one per key.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for an inspection conformance report item. Identity is the pk alone: equals and
 * hashCode read no other field.
 */
public class InspectionConformanceReportItemVO extends VO implements Serializable {

	private String comments;
	private Date dateCheck;
	/**
	 * A raw Set with no element type, so entries come back as Object and must be cast; nothing
	 * here fixes what they hold.
	 */
	private Set icrItemChecks;
	private String inspector;
	private String partDescription;
	private String partFrom;
	private String partNumber;
	private String partRevision;
	private String partType;
	private InspectionConformanceReportItemPK pk;
	/**
	 * The three quantities start at BigDecimal.ZERO rather than null, so arithmetic works on a new
	 * item; nothing here requires qualified plus rejected to equal the checked quantity.
	 */
	private BigDecimal qtyCheck = BigDecimal.ZERO;
	private BigDecimal qtyQualified = BigDecimal.ZERO;
	private BigDecimal qtyReject = BigDecimal.ZERO;
	private String status;

	public InspectionConformanceReportItemVO() {
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public Date getDateCheck() {
		return dateCheck;
	}

	public void setDateCheck(Date dateCheck) {
		this.dateCheck = dateCheck;
	}

	public Set getIcrItemChecks() {
		return icrItemChecks;
	}

	public void setIcrItemChecks(Set icrItemChecks) {
		this.icrItemChecks = icrItemChecks;
	}

	public String getInspector() {
		return inspector;
	}

	public void setInspector(String inspector) {
		this.inspector = inspector;
	}

	public String getPartDescription() {
		return partDescription;
	}

	public void setPartDescription(String partDescription) {
		this.partDescription = partDescription;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartRevision() {
		return partRevision;
	}

	public void setPartRevision(String partRevision) {
		this.partRevision = partRevision;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public InspectionConformanceReportItemPK getPk() {
		return pk;
	}

	public void setPk(InspectionConformanceReportItemPK pk) {
		this.pk = pk;
	}

	public BigDecimal getQtyCheck() {
		return qtyCheck;
	}

	public void setQtyCheck(BigDecimal qtyCheck) {
		this.qtyCheck = qtyCheck;
	}

	public BigDecimal getQtyQualified() {
		return qtyQualified;
	}

	public void setQtyQualified(BigDecimal qtyQualified) {
		this.qtyQualified = qtyQualified;
	}

	public BigDecimal getQtyReject() {
		return qtyReject;
	}

	public void setQtyReject(BigDecimal qtyReject) {
		this.qtyReject = qtyReject;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public boolean equals(Object other) {
		// Two items whose pks are both null count as equal, because EqualsBuilder treats two nulls
		// as a match, so items without a key collide in a Set.
		if (!(other instanceof InspectionConformanceReportItemVO))
			return false;
		InspectionConformanceReportItemVO castOther = (InspectionConformanceReportItemVO) other;
		return new EqualsBuilder()
				.append(this.getPk(), castOther.getPk())
				.isEquals();
	}

	public int hashCode() {
		// The hash comes from the pk's own hashCode. If the pk or its fields change after an item
		// is added to a HashSet, the item sits in the wrong bucket and lookups miss it.
		return new HashCodeBuilder()
				.append(getPk())
				.toHashCode();
	}
}
