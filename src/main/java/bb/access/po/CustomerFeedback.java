/*
 * Keeps one feedback entry: the invoice and customer it concerns, when it was given, free
 * comments, a status and a csiNumber string, all as plain values with no references to other
 * objects. Identity and toString rest on feedbackNumber alone.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent customer feedback given on an invoice.
 */
public class CustomerFeedback extends PO implements Serializable {

	/**
	 * Unlike the other strings it has no default and stays null on a new instance until a number
	 * is assigned; set it before putting the entry in a hash-based collection.
	 */
	private String feedbackNumber;
	private String invoiceNumber = "";
	private String customerId = "";
	/**
	 * Filled with the time the object is constructed, so a new entry is dated now unless
	 * setFeedbackDate replaces it; the getter returns this same Date, so changing that object
	 * changes the entry.
	 */
	private Date feedbackDate = new Date();
	private String comments = "";
	/**
	 * Free text; nothing in this class limits which values status or csiNumber take.
	 */
	private String status = "";
	private String csiNumber = "";

	public CustomerFeedback() {
	}

	public String getFeedbackNumber() {
		return feedbackNumber;
	}

	public void setFeedbackNumber(String feedbackNumber) {
		this.feedbackNumber = feedbackNumber;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public Date getFeedbackDate() {
		return feedbackDate;
	}

	public void setFeedbackDate(Date feedbackDate) {
		this.feedbackDate = feedbackDate;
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

	public String getCsiNumber() {
		return csiNumber;
	}

	public void setCsiNumber(String csiNumber) {
		this.csiNumber = csiNumber;
	}

	public String toString() {
		return new ToStringBuilder(this).append("feedbackNumber", getFeedbackNumber()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof CustomerFeedback))
			return false;
		CustomerFeedback castOther = (CustomerFeedback) other;
		return new EqualsBuilder().append(this.getFeedbackNumber(), castOther.getFeedbackNumber()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getFeedbackNumber()).toHashCode();
	}
}
