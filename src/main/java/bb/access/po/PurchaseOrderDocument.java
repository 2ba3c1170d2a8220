/*
 * Carries a document attached to a purchase order: its bytes, length, file name, extension, date
 * and notes, tied to an order through poNumber. Identity is the ii value alone, so equality and
 * hashing ignore the content and every other field.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent purchase order document, kept in table po_pdf.
 */
public class PurchaseOrderDocument extends PO implements Serializable {

	/**
	 * Null until assigned. All instances whose ii is null are equal and share a hash code, which
	 * matters if several unsaved ones are put into one hash set.
	 */
	private Long ii;
	private String poNumber = "";
	/**
	 * Stored separately from document. Nothing in this class sets it from the array length, so
	 * callers must keep the two in step.
	 */
	private long docLength;
	private String comments = "";
	private String docDescription = "";
	private String docFileName = "";
	private Date documentDate;
	private String extension = "";
	/**
	 * Null by default. The getter and setter hand over the array reference itself with no copy, so
	 * changes a caller makes to the array show through this object.
	 */
	private byte[] document;

	public PurchaseOrderDocument() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public long getDocLength() {
		return docLength;
	}

	public void setDocLength(long docLength) {
		this.docLength = docLength;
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

	public byte[] getDocument() {
		return document;
	}

	public void setDocument(byte[] document) {
		this.document = document;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PurchaseOrderDocument))
			return false;
		PurchaseOrderDocument castOther = (PurchaseOrderDocument) other;
		return new EqualsBuilder().append(getIi(), castOther.getIi()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
