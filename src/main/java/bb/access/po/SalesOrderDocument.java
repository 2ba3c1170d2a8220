/*
 * Describes a document tied to a sales order: file name, extension, length, date, description and
 * comments, linked by soNumber. Its identity is the Long field ii, used alone by equals, hashCode
 * and toString. So two records for the same file name with different ii values are distinct.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent record of a document filed with a sales order (the file itself is on the document
 * server).
 */
public class SalesOrderDocument extends PO implements Serializable {

	/**
	 * Null until assigned, and all records with a null ii are equal to each other.
	 */
	private Long ii;
	private String comments;
	private String docDescription;
	private String docFileName;
	/**
	 * Primitive long, so it is 0 for a new record, and no check on its sign or size is made here.
	 */
	private long docLength;
	/**
	 * Null until set, with no default at construction.
	 */
	private Date documentDate;
	private String extension;
	/**
	 * Holds only the order number as a string, not a reference to an order object.
	 */
	private String soNumber;

	public SalesOrderDocument() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getDocDescription() {
		return docDescription;
	}

	public void setDocDescription(String docDescription) {
		this.docDescription = docDescription;
	}

	public String getDocFileName() {
		return docFileName;
	}

	public void setDocFileName(String docFileName) {
		this.docFileName = docFileName;
	}

	public long getDocLength() {
		return docLength;
	}

	public void setDocLength(long docLength) {
		this.docLength = docLength;
	}

	public Date getDocumentDate() {
		return documentDate;
	}

	public void setDocumentDate(Date documentDate) {
		this.documentDate = documentDate;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getSoNumber() {
		return soNumber;
	}

	public void setSoNumber(String soNumber) {
		this.soNumber = soNumber;
	}

	public String toString() {
		return new ToStringBuilder(this).append("ii", getIi()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof SalesOrderDocument))
			return false;
		SalesOrderDocument castOther = (SalesOrderDocument) other;
		return new EqualsBuilder().append(this.getIi(), castOther.getIi()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
