/*
 * Stores one attached document as its raw bytes, together with file name, extension, description,
 * length, date and comments, tied to a loan by loanNumber text. Identity is the Long ii alone,
 * which both equals and hashCode read.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent onloan document, kept in table OnloanDocument.
 */
public class OnloanDocument extends PO implements Serializable {

	/**
	 * Sole identity field. It starts null, and two documents that both have a null ii count as
	 * equal.
	 */
	private Long ii;
	private String loanNumber = "";
	private String docFileName = "";
	private String docDescription = "";
	private String extension = "";
	/**
	 * Held separately from the byte array. Nothing here computes it from document.length, so the
	 * caller sets both.
	 */
	private Long docLength;
	private Date documentDate;
	private String comments = "";
	/**
	 * The getter and setter hand over the same array reference, so changes to the returned array
	 * change this object's content.
	 */
	private byte[] document;

	public OnloanDocument() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getLoanNumber() {
		return loanNumber;
	}

	public void setLoanNumber(String loanNumber) {
		this.loanNumber = loanNumber;
	}

	public String getDocFileName() {
		return docFileName;
	}

	public void setDocFileName(String docFileName) {
		this.docFileName = docFileName;
	}

	public String getDocDescription() {
		return docDescription;
	}

	public void setDocDescription(String docDescription) {
		this.docDescription = docDescription;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public Long getDocLength() {
		return docLength;
	}

	public void setDocLength(Long docLength) {
		this.docLength = docLength;
	}

	public Date getDocumentDate() {
		return documentDate;
	}

	public void setDocumentDate(Date documentDate) {
		this.documentDate = documentDate;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public byte[] getDocument() {
		return document;
	}

	public void setDocument(byte[] document) {
		this.document = document;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof OnloanDocument))
			return false;
		OnloanDocument castOther = (OnloanDocument) other;
		return new EqualsBuilder().append(getIi(), castOther.getIi()).isEquals();
	}

	@Override
	public int hashCode() {
		// A null ii hashes to 629; a value v hashes to 629 + v.hashCode().
		return new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
