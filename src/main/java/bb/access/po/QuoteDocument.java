/*
 * Records a document filed with a quote: its name, extension, length, date, description, comments
 * and the quote number it belongs to, with no field for the file content. Equality, hashing and
 * the text form all rest on ii alone.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent record of a document filed with a quote (the file itself is on the document server).
 */
public class QuoteDocument extends PO implements Serializable {

	/**
	 * A boxed Long that is null until assigned. All instances with a null ii are equal, hash alike
	 * and show a null marker in toString.
	 */
	private Long ii;
	/**
	 * A primitive long that reads 0 until set; nothing here checks it against any file.
	 */
	private long docLength;
	/**
	 * Kept as a String, not a Date, and stored apart from documentDate; setting one leaves the
	 * other unchanged.
	 */
	private String dt = "";
	private String comments = "";
	private String docName = "";
	private Date documentDate;
	private String documentDescription = "";
	private String extension = "";
	/**
	 * Links the record to a quote by number only, and plays no part in equality.
	 */
	private String quoteNumber = "";

	public QuoteDocument() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public long getDocLength() {
		return docLength;
	}

	public void setDocLength(long docLength) {
		this.docLength = docLength;
	}

	public String getDt() {
		return dt;
	}

	public void setDt(String dt) {
		this.dt = dt;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getDocName() {
		return docName;
	}

	public void setDocName(String docName) {
		this.docName = docName;
	}

	public Date getDocumentDate() {
		return documentDate;
	}

	public void setDocumentDate(Date documentDate) {
		this.documentDate = documentDate;
	}

	public String getDocumentDescription() {
		return documentDescription;
	}

	public void setDocumentDescription(String documentDescription) {
		this.documentDescription = documentDescription;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getQuoteNumber() {
		return quoteNumber;
	}

	public void setQuoteNumber(String quoteNumber) {
		this.quoteNumber = quoteNumber;
	}

	public String toString() {
		return new ToStringBuilder(this).append("ii", getIi()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof QuoteDocument))
			return false;
		QuoteDocument castOther = (QuoteDocument) other;
		return new EqualsBuilder().append(this.getIi(), castOther.getIi()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
