/*
 * Bundles the fields of one onloan document record as a mutable bean with a no-argument
 * constructor and a getter and setter per field. Every field starts null. It adds no equals or
 * hashCode, so comparison comes from VO or Object.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for an onloan document.
 */
public class OnloanDocumentVO extends VO implements Serializable {

	private Long ii;
	private String loanNumber;
	private String docFileName;
	private String docDescription;
	private String extension;
	/**
	 * A boxed Long, so an unset length is null rather than zero. Callers that unbox it must check
	 * for null first.
	 */
	private Long docLength;
	/**
	 * The setter and getter pass the Date reference through, so a caller who mutates that Date
	 * later also changes the value held here.
	 */
	private Date documentDate;
	private String comments;

	public OnloanDocumentVO() {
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
}
