/*
 * Forms a two-string key from icrNumber and icrItemNumber. equals and hashCode read both parts
 * through their getters, so equal keys hash alike and a key works in a HashMap or HashSet as long
 * as its fields stay unchanged while it is stored.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of an inspection conformance report item; a Hibernate composite id and a map key,
 * so equals and hashCode cover every key field.
 */
public class InspectionConformanceReportItemPK implements Serializable {

	private String icrItemNumber;
	private String icrNumber;

	public InspectionConformanceReportItemPK() {
	}

	public String getIcrItemNumber() {
		return icrItemNumber;
	}

	public void setIcrItemNumber(String icrItemNumber) {
		this.icrItemNumber = icrItemNumber;
	}

	public String getIcrNumber() {
		return icrNumber;
	}

	public void setIcrNumber(String icrNumber) {
		this.icrNumber = icrNumber;
	}

	public boolean equals(Object other) {
		// There is no identity shortcut: instanceof alone screens out null and unrelated types,
		// and a subclass instance with equal fields also matches.
		if (!(other instanceof InspectionConformanceReportItemPK))
			return false;
		InspectionConformanceReportItemPK castOther = (InspectionConformanceReportItemPK) other;
		return new EqualsBuilder()
				.append(this.getIcrItemNumber(), castOther.getIcrItemNumber())
				.append(this.getIcrNumber(), castOther.getIcrNumber())
				.isEquals();
	}

	public int hashCode() {
		// The hash starts at 17 and, for each part, multiplies by 37 and adds that part's
		// hashCode, adding 0 for null.
		return new HashCodeBuilder()
				.append(getIcrItemNumber())
				.append(getIcrNumber())
				.toHashCode();
	}
}
