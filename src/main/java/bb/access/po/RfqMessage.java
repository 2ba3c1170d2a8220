/*
 * Holds one RFQ message as a plain bean whose fields are set and read only through its accessors.
 * Its identity is the message number alone. The vendor, date, status, comments and validate code
 * are all ignored by equals and hashCode, so two instances with the same number match even when
 * their contents differ.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent rfq message, kept in table RfqMessage.
 */
public class RfqMessage extends PO implements Serializable {

	/**
	 * The only key field, and it stays null until assigned. Equality and hashing read it, so it
	 * must not change while the object sits in a hash-based collection. Two instances whose
	 * numbers are both still null compare equal.
	 */
	private String rfqMessageNumber;
	private String rfqNumber = "";
	private String vendorId = "";
	/**
	 * Unlike the string fields around it, this starts null rather than empty.
	 */
	private Date rfqMessageDate;
	private String comments = "";
	private String status = "";
	private String validateCode = "";

	public RfqMessage() {
	}

	public String getRfqMessageNumber() {
		return rfqMessageNumber;
	}

	public void setRfqMessageNumber(String rfqMessageNumber) {
		this.rfqMessageNumber = rfqMessageNumber;
	}

	public String getRfqNumber() {
		return rfqNumber;
	}

	public void setRfqNumber(String rfqNumber) {
		this.rfqNumber = rfqNumber;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public Date getRfqMessageDate() {
		return rfqMessageDate;
	}

	public void setRfqMessageDate(Date rfqMessageDate) {
		this.rfqMessageDate = rfqMessageDate;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getValidateCode() {
		return validateCode;
	}

	public void setValidateCode(String validateCode) {
		this.validateCode = validateCode;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof RfqMessage))
			return false;
		RfqMessage castOther = (RfqMessage) other;
		return new EqualsBuilder().append(getRfqMessageNumber(), castOther.getRfqMessageNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getRfqMessageNumber()).toHashCode();
	}
}
