/*
 * Row bean for an expense listing, holding the number, employee, date, ledger account type,
 * amount, currency and status of one expense; it omits the description that ExpenseVO carries.
 * Unlike ExpenseVO, every field starts null, so a row that was not fully populated yields null
 * from its getters.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of an expense list.
 */
public class ExpenseListResult implements Serializable {

	private String expenseNumber;
	private String employeeId;
	private Date expenseDate;
	private String ledgerAccountType;
	/**
	 * Null until set. BigDecimal equals also compares scale, so 1.0 and 1.00 differ under equals
	 * but are equal under compareTo.
	 */
	private BigDecimal amount;
	private String currency;
	private String status;

	public ExpenseListResult() {
	}

	public String getExpenseNumber() {
		return expenseNumber;
	}

	public void setExpenseNumber(String expenseNumber) {
		this.expenseNumber = expenseNumber;
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public Date getExpenseDate() {
		return expenseDate;
	}

	public void setExpenseDate(Date expenseDate) {
		this.expenseDate = expenseDate;
	}

	public String getLedgerAccountType() {
		return ledgerAccountType;
	}

	public void setLedgerAccountType(String ledgerAccountType) {
		this.ledgerAccountType = ledgerAccountType;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
