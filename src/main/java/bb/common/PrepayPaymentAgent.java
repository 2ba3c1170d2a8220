/*
 * Holds the data of one payment made against a prepayment item as plain fields; it does no lookup
 * or validation, so each id in it must be resolved by the code that reads it.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Carries the payment of a prepayment item from a check run.
 */
public class PrepayPaymentAgent implements Serializable {

	/**
	 * accountNumber, addressId, batchRunNumber, checkNumber and companyUnitId are all text, so
	 * leading zeros are kept and they compare as strings, not numbers.
	 */
	private String accountNumber;
	private String addressId;
	private String batchRunNumber;
	private String checkNumber;
	private String comments;
	private String companyUnitId;
	/**
	 * A mutable Date stored and returned by reference; a caller that changes the returned object
	 * changes this record.
	 */
	private Date datePaid;
	private String prepayNumber;
	/**
	 * Property-name based mapping sees this field as prapayItemNumber, through getPrapayItemNumber
	 * and setPrapayItemNumber.
	 */
	private String prapayItemNumber;
	/**
	 * totalPaid is null until set, so summing several payments needs a null check.
	 */
	private BigDecimal totalPaid;

	public PrepayPaymentAgent() {
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public String getBatchRunNumber() {
		return batchRunNumber;
	}

	public void setBatchRunNumber(String batchRunNumber) {
		this.batchRunNumber = batchRunNumber;
	}

	public String getCheckNumber() {
		return checkNumber;
	}

	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public Date getDatePaid() {
		return datePaid;
	}

	public void setDatePaid(Date datePaid) {
		this.datePaid = datePaid;
	}

	public String getPrepayNumber() {
		return prepayNumber;
	}

	public void setPrepayNumber(String prepayNumber) {
		this.prepayNumber = prepayNumber;
	}

	public String getPrapayItemNumber() {
		return prapayItemNumber;
	}

	public void setPrapayItemNumber(String prapayItemNumber) {
		this.prapayItemNumber = prapayItemNumber;
	}

	public BigDecimal getTotalPaid() {
		return totalPaid;
	}

	public void setTotalPaid(BigDecimal totalPaid) {
		this.totalPaid = totalPaid;
	}
}
