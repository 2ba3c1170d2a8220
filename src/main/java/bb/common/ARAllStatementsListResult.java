/*
 * Holds one row of AR statement values as plain fields with a getter and setter each; nothing
 * checks or derives them.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the AR all statements list query.
 */
public class ARAllStatementsListResult implements Serializable {

	private BigDecimal amountPaid;
	/**
	 * balenceDue is stored apart from totalDue and amountPaid; it is not computed from them and
	 * reads back exactly as set.
	 */
	private BigDecimal balenceDue;
	private String currency;
	private String customerId;
	private String customerName;
	/**
	 * email is a free String with no format check, null until set.
	 */
	private String email;
	private BigDecimal totalDue;

	public ARAllStatementsListResult() {
	}

	public BigDecimal getAmountPaid() {
		return amountPaid;
	}

	public void setAmountPaid(BigDecimal amountPaid) {
		this.amountPaid = amountPaid;
	}

	public BigDecimal getBalenceDue() {
		return balenceDue;
	}

	public void setBalenceDue(BigDecimal balenceDue) {
		this.balenceDue = balenceDue;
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

	public BigDecimal getTotalDue() {
		return totalDue;
	}

	public void setTotalDue(BigDecimal totalDue) {
		this.totalDue = totalDue;
	}
}
