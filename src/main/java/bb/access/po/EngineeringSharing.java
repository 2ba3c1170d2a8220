/*
 * Records, per company, the partFrom, partTo, partType and engGroup values that describe which
 * parts are shared with it, plus the company's name. companyId is the only value equals and
 * hashCode use, so each company can hold one such record in a hash-based set. This class itself
 * attaches no matching logic to the part values.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent rule of the parts shared with a company.
 */
public class EngineeringSharing extends PO implements Serializable {

	/**
	 * Identity key; starts null while every other field starts as an empty string.
	 */
	private String companyId;
	/**
	 * Kept alongside companyId as plain text; nothing here keeps the two in step.
	 */
	private String companyName = "";
	private String partFrom = "";
	private String partTo = "";
	private String partType = "";
	private String engGroup = "";

	public EngineeringSharing() {
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getPartTo() {
		return partTo;
	}

	public void setPartTo(String partTo) {
		this.partTo = partTo;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getEngGroup() {
		return engGroup;
	}

	public void setEngGroup(String engGroup) {
		this.engGroup = engGroup;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof EngineeringSharing))
			return false;
		EngineeringSharing castOther = (EngineeringSharing) other;
		// Compares companyId only, so two records for one company with different part values are
		// still equal.
		return new EqualsBuilder().append(getCompanyId(), castOther.getCompanyId()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getCompanyId()).toHashCode();
	}
}
