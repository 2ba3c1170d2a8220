/*
 * Carries the summary fields of one gate card (number, department, originator, status, comments
 * and a date) as a mutable bean. Values are stored and returned exactly as given.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Result of a gate card query, carried to the client as a plain bean.
 */
public class GateCardResult implements Serializable {

	/**
	 * Every field starts null, so an unset property reads as null rather than an empty string.
	 */
	private String departmentID;
	private String gateCardComments;
	private String gateCardNumber;
	/**
	 * Stored by reference: the getter returns the same Date object the setter received, so
	 * mutating it changes this result.
	 */
	private Date original;
	private String originator;
	private String status;

	public GateCardResult() {
	}

	public String getDepartmentID() {
		return departmentID;
	}

	public void setDepartmentID(String departmentID) {
		this.departmentID = departmentID;
	}

	public String getGateCardComments() {
		return gateCardComments;
	}

	public void setGateCardComments(String gateCardComments) {
		this.gateCardComments = gateCardComments;
	}

	public String getGateCardNumber() {
		return gateCardNumber;
	}

	public void setGateCardNumber(String gateCardNumber) {
		this.gateCardNumber = gateCardNumber;
	}

	public Date getOriginal() {
		return original;
	}

	public void setOriginal(Date original) {
		this.original = original;
	}

	public String getOriginator() {
		return originator;
	}

	public void setOriginator(String originator) {
		this.originator = originator;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
