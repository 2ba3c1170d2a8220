/*
 * Flat row of a deposit summary: customer id and name, account number and description, GL number,
 * check number, payment method, memo, company unit and two amounts. Fields hold only what is set;
 * no method relates one value to another or validates any of them.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Result of a deposit summary query, carried to the client as a plain bean. Filled from HQL by the
 * alias-to-bean transformer, so it has one property per select alias.
 */
public class DepositSummaryResult implements Serializable {

	/**
	 * Each property name must keep matching its select alias. If a field or setter is renamed
	 * without changing the alias, that column is left unset in every row.
	 */
	private String accountDescription;
	private String accountNumber;
	/**
	 * Two separate amounts, both null until set. Nothing here keeps them equal or derives one from
	 * the other.
	 */
	private BigDecimal actualAmount;
	private BigDecimal amount;
	private String checkNumber;
	private String companyUnitId;
	private String customerId;
	private String customerName;
	private String glNumber;
	private String id;
	private String memo;
	private String pmtMethod;

	/**
	 * The transformer creates each row through this public no-arg constructor before calling the
	 * setters, so it must stay.
	 */
	public DepositSummaryResult() {
	}

	public String getAccountDescription() {
		return accountDescription;
	}

	public void setAccountDescription(String accountDescription) {
		this.accountDescription = accountDescription;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public BigDecimal getActualAmount() {
		return actualAmount;
	}

	public void setActualAmount(BigDecimal actualAmount) {
		this.actualAmount = actualAmount;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getCheckNumber() {
		return checkNumber;
	}

	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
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

	public String getGlNumber() {
		return glNumber;
	}

	public void setGlNumber(String glNumber) {
		this.glNumber = glNumber;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getPmtMethod() {
		return pmtMethod;
	}

	public void setPmtMethod(String pmtMethod) {
		this.pmtMethod = pmtMethod;
	}
}
