/*
 * Holds one salesman's identifier, names, status, security level and department as plain fields
 * with matching getters and setters, extending VO.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a salesman.
 */
public class SalesmanVO extends VO implements Serializable {

	/**
	 * A primitive short, so it reads 0 until set, can never be null, and holds only values from
	 * -32768 to 32767.
	 */
	private short salesmanId;
	/**
	 * The String fields start null and are stored without trimming or checks.
	 */
	private String firstName;
	private String lastName;
	private String status;
	private String securityLevel;
	private String department;

	public SalesmanVO() {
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
}
