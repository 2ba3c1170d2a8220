/*
 * Bean for a sales code, holding its id, name, address id, employee id, a commission rate and
 * comments. Strings default to empty and the rate to zero, so a new object reads as a blank record
 * rather than as nulls.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Value object for a sales code.
 */
public class SalesCodeVO extends VO implements Serializable {

	private String salesCodeId = "";
	private String salesCodeName = "";
	private String addressId = "";
	private String employeeId = "";
	/**
	 * BigDecimal keeps the scale it was given, and BigDecimal.equals treats 0.1 and 0.10 as
	 * different, so compare rates with compareTo.
	 */
	private BigDecimal commissionRate = BigDecimal.ZERO;
	private String comments = "";

	public SalesCodeVO() {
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

	/**
	 * Stores the rate unchanged with no range check; a null argument replaces the zero default.
	 */
	public void setCommissionRate(BigDecimal commissionRate) {
		this.commissionRate = commissionRate;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}
}
