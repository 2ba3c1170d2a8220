/*
 * Service request that ties a customer ID to a part, a sales order number and a serial, with a
 * status, a description, a request date and a csiNumber. csrNumber is the identity used by equals,
 * hashCode and toString. Every string field, csrNumber included, starts as an empty string, so
 * none is null unless a setter is given null.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent customer service request sent from the storefront.
 */
public class SGCustomerServiceRequest extends PO implements Serializable {

	/**
	 * Defaults to an empty string, not null, so two requests that are built but not yet numbered
	 * compare equal and share a hash. Number them before putting them in a set.
	 */
	private String csrNumber = "";
	private String custID = "";
	private String partNumber = "";
	private String soNumber = "";
	private String serial = "";
	private String status = "";
	private String csiNumber = "";
	/**
	 * No default, so it is null until set, unlike the string fields.
	 */
	private Date requestDate;
	private String description = "";

	public SGCustomerServiceRequest() {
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

	public String toString() {
		return new ToStringBuilder(this).append("csrNumber", getCsrNumber()).toString();
	}

	/**
	 * A null or a different type gives false. Example: two requests with the same csrNumber but
	 * different statuses are equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof SGCustomerServiceRequest))
			return false;
		SGCustomerServiceRequest castOther = (SGCustomerServiceRequest) other;
		return new EqualsBuilder().append(this.getCsrNumber(), castOther.getCsrNumber()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getCsrNumber()).toHashCode();
	}
}
