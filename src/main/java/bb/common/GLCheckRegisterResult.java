/*
 * Holds the range of ledger months, the company unit, the account and the check type that a check
 * register was built for, with its rows and running totals. Rows go into items, while totalPaid,
 * totalReceived and count are separate fields that the filler must keep in step. Nothing here adds
 * rows or sums amounts.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The check register of a bank or cash account over a range of ledger months: its checks and
 * payments received, with the totals paid and received.
 */
public class GLCheckRegisterResult implements Serializable {

	private String fromMonthYear;

	private String toMonthYear;

	private String companyUnitId;

	private String accountNumber;

	private String checkType;

	/**
	 * Both totals start at zero, so an empty register reports 0 paid and 0 received rather than
	 * null.
	 */
	private BigDecimal totalPaid = BigDecimal.ZERO;

	private BigDecimal totalReceived = BigDecimal.ZERO;

	/**
	 * Starts at 0 and is not derived from items. If rows are added without calling setCount, count
	 * and items.size() disagree.
	 */
	private int count;

	/**
	 * Starts as an empty ArrayList, so getItems never returns null unless setItems(null) is
	 * called. setItems stores the given list itself, so a list returned earlier by getItems no
	 * longer belongs to this result.
	 */
	private List<GeneralLedgerByDateListResult> items = new ArrayList<GeneralLedgerByDateListResult>();

	public GLCheckRegisterResult() {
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

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getCheckType() {
		return checkType;
	}

	public void setCheckType(String checkType) {
		this.checkType = checkType;
	}

	public BigDecimal getTotalPaid() {
		return totalPaid;
	}

	public void setTotalPaid(BigDecimal totalPaid) {
		this.totalPaid = totalPaid;
	}

	public BigDecimal getTotalReceived() {
		return totalReceived;
	}

	public void setTotalReceived(BigDecimal totalReceived) {
		this.totalReceived = totalReceived;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<GeneralLedgerByDateListResult> getItems() {
		return items;
	}

	public void setItems(List<GeneralLedgerByDateListResult> items) {
		this.items = items;
	}
}
