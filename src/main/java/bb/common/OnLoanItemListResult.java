/*
 * Holds one line of a loan listing, combining the loan's header values such as customer, salesman
 * and date with the line's part, quantity, price and status values. Every field is stored and
 * returned as given. No totals, balances or statuses are computed, so callers derive anything they
 * need from the raw values.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of an on loan item list.
 */
public class OnLoanItemListResult implements Serializable {

	private String loanNumber;
	private String loanItemNumber;
	private String customerId;
	private String salesman;
	private Date loanDate;
	private String partNumber;
	private String partType;
	private String partFrom;
	private String description;
	/**
	 * Loaned, shipped and returned quantities are kept separate, and any of them may be null. An
	 * outstanding amount must be worked out by the caller, for example loaned 5, shipped 5 and
	 * returned 2 leaving 3 still out.
	 */
	private BigDecimal loanQuantity;
	private BigDecimal shippedQty;
	private BigDecimal returnedQty;
	private String unit;
	/**
	 * Only a unit price is stored; a line value, for example 3 units at 12.50 giving 37.50, is not
	 * computed here.
	 */
	private BigDecimal pricePerUnit;
	/**
	 * Free-form string with no fixed set of values enforced here.
	 */
	private String status;
	private Date delivery;
	/**
	 * Two reference documents are held as separate strings, neither of them required.
	 */
	private String referenceDoc1;
	private String referenceDoc2;

	/**
	 * Leaves every field null, including the quantities.
	 */
	public OnLoanItemListResult() {
	}

	public String getLoanNumber() {
		return loanNumber;
	}

	public void setLoanNumber(String loanNumber) {
		this.loanNumber = loanNumber;
	}

	public String getLoanItemNumber() {
		return loanItemNumber;
	}

	public void setLoanItemNumber(String loanItemNumber) {
		this.loanItemNumber = loanItemNumber;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getSalesman() {
		return salesman;
	}

	public void setSalesman(String salesman) {
		this.salesman = salesman;
	}

	public Date getLoanDate() {
		return loanDate;
	}

	public void setLoanDate(Date loanDate) {
		this.loanDate = loanDate;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getLoanQuantity() {
		return loanQuantity;
	}

	public void setLoanQuantity(BigDecimal loanQuantity) {
		this.loanQuantity = loanQuantity;
	}

	public BigDecimal getShippedQty() {
		return shippedQty;
	}

	public void setShippedQty(BigDecimal shippedQty) {
		this.shippedQty = shippedQty;
	}

	public BigDecimal getReturnedQty() {
		return returnedQty;
	}

	public void setReturnedQty(BigDecimal returnedQty) {
		this.returnedQty = returnedQty;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public BigDecimal getPricePerUnit() {
		return pricePerUnit;
	}

	public void setPricePerUnit(BigDecimal pricePerUnit) {
		this.pricePerUnit = pricePerUnit;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Returns the stored Date itself, so changing it changes this row.
	 */
	public Date getDelivery() {
		return delivery;
	}

	public void setDelivery(Date delivery) {
		this.delivery = delivery;
	}

	public String getReferenceDoc1() {
		return referenceDoc1;
	}

	public void setReferenceDoc1(String referenceDoc1) {
		this.referenceDoc1 = referenceDoc1;
	}

	public String getReferenceDoc2() {
		return referenceDoc2;
	}

	public void setReferenceDoc2(String referenceDoc2) {
		this.referenceDoc2 = referenceDoc2;
	}
}
