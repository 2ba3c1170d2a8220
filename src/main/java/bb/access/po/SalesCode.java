/*
 * Code record with a name, an address ID, an employee ID, a commission rate and comments,
 * identified by salesCodeId in equals, hashCode and toString. Every field has a non-null default,
 * empty strings for text and zero for the rate, so a fresh instance returns no nulls from its
 * getters.
 */
package bb.access.po;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent sales code: a commission code given to sales orders, with its customer, employee and
 * rate.
 */
public class SalesCode extends PO implements Serializable {

	/**
	 * Defaults to an empty string rather than null, so codes that have no ID yet are all equal to
	 * one another.
	 */
	private String salesCodeId = "";
	private String salesCodeName = "";
	private String addressId = "";
	private String employeeId = "";
	/**
	 * Starts at BigDecimal.ZERO and is stored exactly as set, with no scale or range enforced
	 * here.
	 */
	private BigDecimal commissionRate = BigDecimal.ZERO;
	private String comments = "";

	public SalesCode() {
	}

	public String getSalesCodeId() {
		return salesCodeId;
	}

	public void setSalesCodeId(String salesCodeId) {
		this.salesCodeId = salesCodeId;
	}

	public String getSalesCodeName() {
		return salesCodeName;
	}

	public void setSalesCodeName(String salesCodeName) {
		this.salesCodeName = salesCodeName;
	}

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public BigDecimal getCommissionRate() {
		return commissionRate;
	}

	public void setCommissionRate(BigDecimal commissionRate) {
		this.commissionRate = commissionRate;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String toString() {
		return new ToStringBuilder(this).append("salesCodeId", getSalesCodeId()).toString();
	}

	/**
	 * Example: two codes with equal IDs and rates of 0.05 and 0.10 are equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof SalesCode))
			return false;
		SalesCode castOther = (SalesCode) other;
		return new EqualsBuilder().append(this.getSalesCodeId(), castOther.getSalesCodeId()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getSalesCodeId()).toHashCode();
	}
}
