/*
 * Carries one journal entry line to the client: transaction number and date, category and its
 * sequence, description, currency and exchange, the debit and credit amounts beside their original
 * counterparts, and a posted flag. Rows are created by the no-argument constructor and filled by
 * one setter call per select alias. No amount is derived from another here.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of a journal entry list. Filled from HQL by the alias-to-bean transformer, so it has one
 * property per select alias.
 */
public class JounalEntryListResult implements Serializable {

	private String categoryId;
	/**
	 * categorySequence is an Integer, so the query alias must yield an Integer, and the value may
	 * be null.
	 */
	private Integer categorySequence;
	private BigDecimal creditAmount;
	private String currency;
	private BigDecimal debitAmount;
	private String description;
	private BigDecimal exchange;
	/**
	 * The class never multiplies by exchange or converts between the original and the other
	 * amounts, so all five values must come from the query.
	 */
	private BigDecimal originalCreditAmount;
	private BigDecimal originalDebitAmount;
	/**
	 * posted is a primitive boolean, so a null from the query cannot be stored in it, and a row
	 * that never sets it reads false.
	 */
	private boolean posted;
	private Date transactionDate;
	private String transactionNumber;

	public JounalEntryListResult() {
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public Integer getCategorySequence() {
		return categorySequence;
	}

	public void setCategorySequence(Integer categorySequence) {
		this.categorySequence = categorySequence;
	}

	public BigDecimal getCreditAmount() {
		return creditAmount;
	}

	public void setCreditAmount(BigDecimal creditAmount) {
		this.creditAmount = creditAmount;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getDebitAmount() {
		return debitAmount;
	}

	public void setDebitAmount(BigDecimal debitAmount) {
		this.debitAmount = debitAmount;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}

	public BigDecimal getOriginalCreditAmount() {
		return originalCreditAmount;
	}

	public void setOriginalCreditAmount(BigDecimal originalCreditAmount) {
		this.originalCreditAmount = originalCreditAmount;
	}

	public BigDecimal getOriginalDebitAmount() {
		return originalDebitAmount;
	}

	public void setOriginalDebitAmount(BigDecimal originalDebitAmount) {
		this.originalDebitAmount = originalDebitAmount;
	}

	/**
	 * Because the accessor is isPosted, the bean property, and therefore the alias, is posted.
	 */
	public boolean isPosted() {
		return posted;
	}

	public void setPosted(boolean posted) {
		this.posted = posted;
	}

	public Date getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
	}

	public String getTransactionNumber() {
		return transactionNumber;
	}

	public void setTransactionNumber(String transactionNumber) {
		this.transactionNumber = transactionNumber;
	}
}
