/*
 * Holds one terms-and-conditions document as raw bytes, with its order type, summary, file
 * extension, size and last change date. Each field is set on its own, and nothing ties the bytes
 * to the size or the date.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for the terms-and-conditions document printed with one order type (SO, QT, AR, PO).
 */
public class TermsConditionVO extends VO implements Serializable {

	private Long ii;
	private String orderType = "";
	private String summary = "";
	private String extension = "";
	/**
	 * Not derived from document, and setDocument leaves it unchanged, so a caller replacing the
	 * bytes must set the length too.
	 */
	private Long length;
	/**
	 * The array is stored and returned as the same reference, so later changes to it by the caller
	 * show in this object.
	 */
	private byte[] document;
	private Date lastChangeDate;

	public TermsConditionVO() {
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
}
