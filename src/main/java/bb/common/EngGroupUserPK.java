/*
 * Identifies an eng group membership by employee id and group id. equals and hashCode both read
 * the same two fields through the getters, so equal keys always hash alike. Changing a field while
 * the key sits in a hash-based map leaves the entry under its old hash.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of an eng group user; a Hibernate composite id and a map key, so equals and
 * hashCode cover every key field.
 */
public class EngGroupUserPK implements Serializable {

	private String empId;
	private String engGroupId;

	public EngGroupUserPK() {
	}

	public String getEmpId() {
		return empId;
	}

	public void setEmpId(String empId) {
		this.empId = empId;
	}

	public String getEngGroupId() {
		return engGroupId;
	}

	public void setEngGroupId(String engGroupId) {
		this.engGroupId = engGroupId;
	}

	public boolean equals(Object other) {
		// This also returns false for null, since null is never an instance of any class.
		if (!(other instanceof EngGroupUserPK))
			return false;
		EngGroupUserPK castOther = (EngGroupUserPK) other;
		return new EqualsBuilder()
				.append(this.getEmpId(), castOther.getEmpId())
				.append(this.getEngGroupId(), castOther.getEngGroupId())
				.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
				.append(getEmpId())
				.append(getEngGroupId())
				.toHashCode();
	}
}
