/*
 * Records one part brought in through engineering sharing: which part and change, how and from
 * which company it was imported, and whether someone has reviewed it. A new entry starts with
 * status NOT REVIEWED and null import and review dates; reviewedUser, reviewedDate and status are
 * the fields that record a review. Identity rests on ii alone, so several entries for the same
 * part and company stay distinct as long as their ii values differ.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent log of a part imported by engineering sharing (table esi_log).
 */
public class EngineeringSharingImportLog extends PO implements Serializable {

	/**
	 * Sole key for equals and hashCode; entries with a null ii all compare equal to each other.
	 */
	private Long ii;
	/**
	 * Text fields start as empty strings, so an unset part or company reads "" rather than null.
	 */
	private String engineeringChangeNumber = "";
	private String partNumber = "";
	private String partType = "";
	/**
	 * Initial status of every new entry; it stays so until setStatus changes it.
	 */
	private String status = "NOT REVIEWED";
	private String importType = "";
	private String importMode = "";
	private String importCompany = "";
	/**
	 * Starts null, so an entry built without setImportDate carries no import time.
	 */
	private Date importDate;
	private String reviewedUser = "";
	/**
	 * Null until set, while reviewedUser starts as "", so the two do not signal "not reviewed" the
	 * same way.
	 */
	private Date reviewedDate;
	private String comments = "";

	public EngineeringSharingImportLog() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getEngineeringChangeNumber() {
		return engineeringChangeNumber;
	}

	public void setEngineeringChangeNumber(String engineeringChangeNumber) {
		this.engineeringChangeNumber = engineeringChangeNumber;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getImportType() {
		return importType;
	}

	public void setImportType(String importType) {
		this.importType = importType;
	}

	public String getImportMode() {
		return importMode;
	}

	public void setImportMode(String importMode) {
		this.importMode = importMode;
	}

	public String getImportCompany() {
		return importCompany;
	}

	public void setImportCompany(String importCompany) {
		this.importCompany = importCompany;
	}

	public Date getImportDate() {
		return importDate;
	}

	public void setImportDate(Date importDate) {
		this.importDate = importDate;
	}

	public String getReviewedUser() {
		return reviewedUser;
	}

	public void setReviewedUser(String reviewedUser) {
		this.reviewedUser = reviewedUser;
	}

	public Date getReviewedDate() {
		return reviewedDate;
	}

	public void setReviewedDate(Date reviewedDate) {
		this.reviewedDate = reviewedDate;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof EngineeringSharingImportLog))
			return false;
		EngineeringSharingImportLog castOther = (EngineeringSharingImportLog) other;
		// Returns false for null or other types; compares ii only.
		return new EqualsBuilder().append(getIi(), castOther.getIi()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
