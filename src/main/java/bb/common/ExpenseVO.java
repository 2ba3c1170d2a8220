/*
 * Bean for one expense: number, employee, date, ledger account type, amount, currency, status and
 * description. Strings start empty and amount starts at BigDecimal.ZERO, so a new instance reads
 * as a blank zero-amount expense; only expenseDate starts null.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Value object for an expense.
 */
public class ExpenseVO extends VO implements Serializable {

	private String expenseNumber = "";
	private String employeeId = "";
	private Date expenseDate;
	private String ledgerAccountType = "";
	/**
	 * Every new instance references the shared BigDecimal.ZERO constant; because BigDecimal is
	 * immutable, no instance can alter it for the others.
	 */
	private BigDecimal amount = BigDecimal.ZERO;
	private String currency = "";
	/**
	 * Starts empty, with no default status value.
	 */
	private String status = "";
	private String description = "";

	public ExpenseVO() {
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

	/**
	 * Stores null if given null, which removes the zero default, so later arithmetic on getAmount
	 * must check for it.
	 */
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
