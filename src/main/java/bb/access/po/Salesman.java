/*
 * Carries a salesman's name, status, security level, department and company unit, identified by a
 * short numeric id. Equality, hash code and string form read only that id.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent salesman.
 */
public class Salesman extends PO implements Serializable {

	/**
	 * This is a primitive short, so it starts at 0 and cannot be null. Every instance whose id has
	 * not been set has id 0, and all such instances compare equal with hash 17*37+0 = 629.
	 */
	private short salesmanId;
	private String firstName;
	private String lastName;
	private String status;
	private String securityLevel;
	private String department;
	/**
	 * Starts as an empty string rather than null, unlike the other text fields of this class.
	 */
	private String companyUnitId = "";

	public Salesman() {
	}

	public short getSalesmanId() {
		return salesmanId;
	}

	public void setSalesmanId(short salesmanId) {
		this.salesmanId = salesmanId;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSecurityLevel() {
		return securityLevel;
	}

	public void setSecurityLevel(String securityLevel) {
		this.securityLevel = securityLevel;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String toString() {
		return new ToStringBuilder(this).append("salesmanId", getSalesmanId()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof Salesman))
			return false;
		Salesman castOther = (Salesman) other;
		// EqualsBuilder compares the two shorts with ==, so ids 5 and 5 match and 5 and 6 do not.
		return new EqualsBuilder().append(this.getSalesmanId(), castOther.getSalesmanId()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getSalesmanId()).toHashCode();
	}
}
