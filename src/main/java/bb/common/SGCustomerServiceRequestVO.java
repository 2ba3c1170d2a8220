/*
 * Mutable bean for one customer service request, made of identifying numbers, part and serial,
 * status, date and description. Every string starts empty rather than null, so a fresh object can
 * be concatenated or compared without null checks. The request date is the one field left null
 * until set.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for an SG customer service request.
 */
public class SGCustomerServiceRequestVO extends VO implements Serializable {

	private String csrNumber = "";
	private String custID = "";
	private String partNumber = "";
	private String soNumber = "";
	private String serial = "";
	private String status = "";
	private String csiNumber = "";
	/**
	 * The only field that is not a String. It stays null until setRequestDate is called, and it
	 * keeps the caller's Date reference.
	 */
	private Date requestDate;
	private String description = "";

	public SGCustomerServiceRequestVO() {
	}

	public String getCsrNumber() {
		return csrNumber;
	}

	public void setCsrNumber(String csrNumber) {
		this.csrNumber = csrNumber;
	}

	public String getCustID() {
		return custID;
	}

	public void setCustID(String custID) {
		this.custID = custID;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getSoNumber() {
		return soNumber;
	}

	public void setSoNumber(String soNumber) {
		this.soNumber = soNumber;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Status is a free string that is never checked against allowed values, and passing null
	 * overrides the empty default.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public String getCsiNumber() {
		return csiNumber;
	}

	public void setCsiNumber(String csiNumber) {
		this.csiNumber = csiNumber;
	}

	public Date getRequestDate() {
		return requestDate;
	}

	public void setRequestDate(Date requestDate) {
		this.requestDate = requestDate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
