/*
 * Stores one terms and conditions document per record: the raw bytes with their extension, length
 * and summary, the order type they belong to, and when they last changed. Identity rests on the
 * Long key ii, and falls back to object identity while that key is null.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent terms and conditions document of one order type.
 */
public class TermsCondition extends PO implements Serializable {

	private Long ii;
	private String orderType = "";
	private String summary = "";
	private String extension = "";
	/**
	 * Held separately from document and never derived from its array length here, so whoever sets
	 * one must keep the other in step.
	 */
	private Long length;
	/**
	 * The array is stored and returned as the same reference, so changes a caller makes to it show
	 * in this record.
	 */
	private byte[] document;
	private Date lastChangeDate;

	public TermsCondition() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public Long getLength() {
		return length;
	}

	public void setLength(Long length) {
		this.length = length;
	}

	public byte[] getDocument() {
		return document;
	}

	public void setDocument(byte[] document) {
		this.document = document;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	/**
	 * Only the key is printed; the document bytes and all other fields are left out.
	 */
	public String toString() {
		return new ToStringBuilder(this).append("ii", getIi()).toString();
	}

	/**
	 * Equal when both carry the same key; one not stored yet (no key) equals only itself.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof TermsCondition) || getIi() == null)
			return false;
		TermsCondition castOther = (TermsCondition) other;
		return new EqualsBuilder().append(this.getIi(), castOther.getIi()).isEquals();
	}

	/**
	 * Uses the identity hash while ii is null and the key's hash afterwards. An instance put in a
	 * hash set before it gets a key will not be found by that set once the key is assigned, so
	 * assign the key before storing it in hashed collections.
	 */
	public int hashCode() {
		return getIi() == null ? System.identityHashCode(this) : new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
