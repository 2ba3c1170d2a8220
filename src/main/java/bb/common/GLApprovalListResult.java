/*
 * Row bean for the approval list: GL number, category and its sequence, origin, description,
 * transaction date, debit and credit totals, and approval status with approver. Native SQL aliases
 * map to setters by name, so each alias must match a property name exactly and each column must
 * yield the Java type of its setter.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One ledger entry of the approval list, filled from native SQL by the alias-to-bean transformer:
 * one property per select alias.
 */
public class GLApprovalListResult implements Serializable {

	private String approvalStatus;
	private String approvedBy;
	/**
	 * An Integer property. If the column's value arrives as another numeric type, setting it
	 * through this setter fails unless the query declares the scalar type.
	 */
	private Integer categorySequence;
	private String description;
	private String glCategory;
	private String glNumber;
	private String origin;
	/**
	 * A BigDecimal total. For example, 100.00 and 100.0 are equal under compareTo but not under
	 * equals, so compare debit and credit totals with compareTo.
	 */
	private BigDecimal totalCredit;
	private BigDecimal totalDebit;
	/**
	 * A java.sql.Timestamp returned by the query is a subclass of Date, so the setter accepts it
	 * as is.
	 */
	private Date transactionDate;

	public GLApprovalListResult() {
	}

	public String getApprovalStatus() {
		return approvalStatus;
	}

	public void setApprovalStatus(String approvalStatus) {
		this.approvalStatus = approvalStatus;
	}

	public String getApprovedBy() {
		return approvedBy;
	}

	public void setApprovedBy(String approvedBy) {
		this.approvedBy = approvedBy;
	}

	public Integer getCategorySequence() {
		return categorySequence;
	}

	public void setCategorySequence(Integer categorySequence) {
		this.categorySequence = categorySequence;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getGlCategory() {
		return glCategory;
	}

	public void setGlCategory(String glCategory) {
		this.glCategory = glCategory;
	}

	public String getGlNumber() {
		return glNumber;
	}

	public void setGlNumber(String glNumber) {
		this.glNumber = glNumber;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public BigDecimal getTotalCredit() {
		return totalCredit;
	}

	public void setTotalCredit(BigDecimal totalCredit) {
		this.totalCredit = totalCredit;
	}

	public BigDecimal getTotalDebit() {
		return totalDebit;
	}

	public void setTotalDebit(BigDecimal totalDebit) {
		this.totalDebit = totalDebit;
	}

	public Date getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
	}
}
