/*
 * Holds one row of a loan listing: loan number, customer id, name and purchase order, salesman,
 * date, status, currency, total and comments, each stored and returned exactly as set.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of an on loan list.
 */
public class OnLoanListResult implements Serializable {

	private String loanNumber;
	private String customerId;
	private String customerName;
	private String customerPo;
	private String salesman;
	private Date loanDate;
	private String status;
	/**
	 * The total below is a bare amount; this currency string is its only unit, so the two should
	 * be read together.
	 */
	private String currency;
	/**
	 * Stored as given, not summed from any item data.
	 */
	private BigDecimal arTotal;
	private String loanComments;

	/**
	 * Leaves every field null until the setters run.
	 */
	public OnLoanListResult() {
	}

	public String getLoanNumber() {
		return loanNumber;
	}

	public void setLoanNumber(String loanNumber) {
		this.loanNumber = loanNumber;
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

	public String getCustomerPo() {
		return customerPo;
	}

	public void setCustomerPo(String customerPo) {
		this.customerPo = customerPo;
	}

	public String getSalesman() {
		return salesman;
	}

	public void setSalesman(String salesman) {
		this.salesman = salesman;
	}

	/**
	 * Returns the stored Date itself, not a copy.
	 */
	public Date getLoanDate() {
		return loanDate;
	}

	public void setLoanDate(Date loanDate) {
		this.loanDate = loanDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getArTotal() {
		return arTotal;
	}

	public void setArTotal(BigDecimal arTotal) {
		this.arTotal = arTotal;
	}

	public String getLoanComments() {
		return loanComments;
	}

	public void setLoanComments(String loanComments) {
		this.loanComments = loanComments;
	}
}
