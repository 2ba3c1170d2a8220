/*
 * Holds the descriptive data of one quote document as a bean: text fields start as empty strings,
 * docLength starts at zero, and ii and documentDate start as null.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for a document filed with a quote.
 */
public class QuoteDocumentVO extends VO implements Serializable {

	/**
	 * A Long, so it can be null, unlike the primitive docLength.
	 */
	private Long ii;
	/**
	 * Primitive long, so it reads 0 until set, and that cannot be told apart from a document of
	 * length zero.
	 */
	private long docLength;
	private String dt = "";
	private String comments = "";
	private String docName = "";
	/**
	 * The only Date here; it stays null until set, while the text fields never start as null.
	 */
	private Date documentDate;
	private String documentDescription = "";
	private String extension = "";
	private String quoteNumber = "";

	public QuoteDocumentVO() {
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
}
