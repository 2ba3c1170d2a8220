/*
 * Carries one row of the prepay statements listing as a plain serializable bean. Fields are set
 * and read as given, and none of the four amounts is computed from the others here.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the AR prepay all statements list query.
 */
public class ARPrepayAllStatementsListResult implements Serializable {

	/**
	 * All amounts are BigDecimal with no default, so they are null until set, and callers that sum
	 * them must handle null.
	 */
	private BigDecimal amountPaid;
	private BigDecimal balanceDue;
	private String currency;
	private String customerId;
	private String customerName;
	/**
	 * The address is stored as given, and its format is not checked.
	 */
	private String email;
	private BigDecimal totalApply;
	private BigDecimal totalDue;

	/**
	 * With no equals or hashCode, rows with equal values stay distinct in sets.
	 */
	public ARPrepayAllStatementsListResult() {
	}

	public BigDecimal getAmountPaid() {
		return amountPaid;
	}

	public void setAmountPaid(BigDecimal amountPaid) {
		this.amountPaid = amountPaid;
	}

	public BigDecimal getBalanceDue() {
		return balanceDue;
	}

	public void setBalanceDue(BigDecimal balanceDue) {
		this.balanceDue = balanceDue;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public BigDecimal getTotalApply() {
		return totalApply;
	}

	public void setTotalApply(BigDecimal totalApply) {
		this.totalApply = totalApply;
	}

	public BigDecimal getTotalDue() {
		return totalDue;
	}

	public void setTotalDue(BigDecimal totalDue) {
		this.totalDue = totalDue;
	}
}
