/*
 * Entity pairing an employee id with a user name, keyed and compared by employeeId alone.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent nonproductive picking approval, kept in table NonproductivePickingApproval.
 */
public class NonproductivePickingApproval extends PO implements Serializable {

	/**
	 * No default, so null until set; equals treats two records with null employeeId as equal, and
	 * hashCode gives them the same value.
	 */
	private String employeeId;
	private String userName = "";

	public NonproductivePickingApproval() {
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public String getUserName() {
		return userName;
	}

	/**
	 * userName plays no part in equality, so two records with the same employeeId but different
	 * names are equal.
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof NonproductivePickingApproval))
			return false;
		NonproductivePickingApproval castOther = (NonproductivePickingApproval) other;
		return new EqualsBuilder().append(getEmployeeId(), castOther.getEmployeeId()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getEmployeeId()).toHashCode();
	}
}
