/*
 * Carries the header of one printed ledger transaction, with category, origin, the users who
 * posted and approved it, its date and an attachment count. The header is paired with the list of
 * its debit and credit lines. Header fields are filled per select alias, while the line list is a
 * separate property set after the fact.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Result of a general ledger print query, carried to the client as a plain bean. Filled from HQL by
 * the alias-to-bean transformer, so it has one property per select alias.
 */
public class GeneralLedgerPrintResult implements Serializable {

	private String approvedBy;
	/**
	 * attachmentNum and categorySequence are Integers, so each may be null; unboxing either to int
	 * without a check throws a NullPointerException.
	 */
	private Integer attachmentNum;
	private String categoryName;
	private Integer categorySequence;
	/**
	 * No default, so getEntryList returns null until setEntryList is called. The list passed in is
	 * stored itself, not copied.
	 */
	private List<GeneralLedgerEntry> entryList;
	private String glCategory;
	private String origin;
	private String postedBy;
	/**
	 * Stored by reference: the getter returns the same Date the setter received.
	 */
	private Date transactionDate;

	public GeneralLedgerPrintResult() {
	}

	public String getApprovedBy() {
		return approvedBy;
	}

	public void setApprovedBy(String approvedBy) {
		this.approvedBy = approvedBy;
	}

	public Integer getAttachmentNum() {
		return attachmentNum;
	}

	public void setAttachmentNum(Integer attachmentNum) {
		this.attachmentNum = attachmentNum;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public Integer getCategorySequence() {
		return categorySequence;
	}

	public void setCategorySequence(Integer categorySequence) {
		this.categorySequence = categorySequence;
	}

	public List<GeneralLedgerEntry> getEntryList() {
		return entryList;
	}

	public void setEntryList(List<GeneralLedgerEntry> entryList) {
		this.entryList = entryList;
	}

	public String getGlCategory() {
		return glCategory;
	}

	public void setGlCategory(String glCategory) {
		this.glCategory = glCategory;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getPostedBy() {
		return postedBy;
	}

	public void setPostedBy(String postedBy) {
		this.postedBy = postedBy;
	}

	public Date getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
	}
}
