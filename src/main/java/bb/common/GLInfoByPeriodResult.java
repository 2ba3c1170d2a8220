/*
 * Holds one account's ledger lines over a range of ledger months with the totals around them. Each
 * amount comes in two parallel sets, one in the company currency and one "original" set, and
 * showOriginal says whether the original set is meant to be shown. Every amount starts at zero and
 * the entry list starts empty, so a result for a period with no lines still reports 0 balances
 * rather than nulls. Nothing here sums the entries or derives the end balance; the filler must set
 * them consistently.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The ledger lines of an account (and its sub accounts) over a range of ledger months: the balance
 * before the range, the lines in it and the totals (debit positive; in the company currency, the
 * original currency too when asked).
 */
public class GLInfoByPeriodResult implements Serializable {

	private String accountNumber;

	private String companyUnitId;

	private String fromMonthYear;

	private String toMonthYear;

	/**
	 * Defaults to zero, so an account with no earlier lines needs no explicit setBeginBalance
	 * call.
	 */
	private BigDecimal beginBalance = BigDecimal.ZERO;

	/**
	 * Each original amount pairs with the company-currency field of the same name without the
	 * prefix. Filling only one set of the pair leaves the other at zero.
	 */
	private BigDecimal originalBeginBalance = BigDecimal.ZERO;

	/**
	 * The totals are not recomputed from entries. Adding to entries after the totals are set
	 * leaves them stale.
	 */
	private BigDecimal totalDebit = BigDecimal.ZERO;

	private BigDecimal totalCredit = BigDecimal.ZERO;

	private BigDecimal originalTotalDebit = BigDecimal.ZERO;

	private BigDecimal originalTotalCredit = BigDecimal.ZERO;

	/**
	 * endBalance is a stored value, not begin plus debits minus credits computed here. It stays
	 * zero until set, even when the begin balance and totals are not zero.
	 */
	private BigDecimal endBalance = BigDecimal.ZERO;

	private BigDecimal originalEndBalance = BigDecimal.ZERO;

	/**
	 * Defaults to false. The original amounts keep whatever was set (zero by default) whether or
	 * not this flag is on.
	 */
	private boolean showOriginal;

	/**
	 * Starts as an empty list, so getEntries is non-null unless setEntries(null) is called.
	 * setEntries replaces the list object rather than copying into it.
	 */
	private List<JounalEntryListResult> entries = new ArrayList<JounalEntryListResult>();

	public GLInfoByPeriodResult() {
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getFromMonthYear() {
		return fromMonthYear;
	}

	public void setFromMonthYear(String fromMonthYear) {
		this.fromMonthYear = fromMonthYear;
	}

	public String getToMonthYear() {
		return toMonthYear;
	}

	public void setToMonthYear(String toMonthYear) {
		this.toMonthYear = toMonthYear;
	}

	public BigDecimal getBeginBalance() {
		return beginBalance;
	}

	public void setBeginBalance(BigDecimal beginBalance) {
		this.beginBalance = beginBalance;
	}

	public BigDecimal getOriginalBeginBalance() {
		return originalBeginBalance;
	}

	public void setOriginalBeginBalance(BigDecimal originalBeginBalance) {
		this.originalBeginBalance = originalBeginBalance;
	}

	public BigDecimal getTotalDebit() {
		return totalDebit;
	}

	public void setTotalDebit(BigDecimal totalDebit) {
		this.totalDebit = totalDebit;
	}

	public BigDecimal getTotalCredit() {
		return totalCredit;
	}

	public void setTotalCredit(BigDecimal totalCredit) {
		this.totalCredit = totalCredit;
	}

	public BigDecimal getOriginalTotalDebit() {
		return originalTotalDebit;
	}

	public void setOriginalTotalDebit(BigDecimal originalTotalDebit) {
		this.originalTotalDebit = originalTotalDebit;
	}

	public BigDecimal getOriginalTotalCredit() {
		return originalTotalCredit;
	}

	public void setOriginalTotalCredit(BigDecimal originalTotalCredit) {
		this.originalTotalCredit = originalTotalCredit;
	}

	public BigDecimal getEndBalance() {
		return endBalance;
	}

	public void setEndBalance(BigDecimal endBalance) {
		this.endBalance = endBalance;
	}

	public BigDecimal getOriginalEndBalance() {
		return originalEndBalance;
	}

	public void setOriginalEndBalance(BigDecimal originalEndBalance) {
		this.originalEndBalance = originalEndBalance;
	}

	public boolean isShowOriginal() {
		return showOriginal;
	}

	public void setShowOriginal(boolean showOriginal) {
		this.showOriginal = showOriginal;
	}

	public List<JounalEntryListResult> getEntries() {
		return entries;
	}

	public void setEntries(List<JounalEntryListResult> entries) {
		this.entries = entries;
	}
}
