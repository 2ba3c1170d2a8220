/*
 * Holds one row of a list of RRMA items as serializable bean properties, with one getter and
 * setter per field and no logic, and every field starts null. A row joins item data (part,
 * description, quantity, status, required date) with header data (customer, RRMA date, salesman,
 * account and company unit).
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of an RRMA item list.
 */
public class RRMAItemListResult implements Serializable {

	/**
	 * rrmaNumber and rrmaItemNumber together name the item. The class defines no equals or
	 * hashCode, so two rows with the same pair are still distinct objects to collections.
	 */
	private String rrmaNumber;
	private String rrmaItemNumber;
	private String customerId;
	private String customerName;
	private String partNumber;
	/**
	 * partType and partFrom are free strings, and no set of allowed values is enforced here.
	 */
	private String partType;
	private String partFrom;
	private String description;
	/**
	 * quantity is a BigDecimal that starts null, not zero.
	 */
	private BigDecimal quantity;
	private String status;
	/**
	 * requireDate and rrmaDate are mutable Date objects that their getters return as stored.
	 */
	private Date requireDate;
	private Date rrmaDate;
	private String salesman;
	private String accountNumber;
	/**
	 * accountNumber and companyUnitId are plain strings with no format check.
	 */
	private String companyUnitId;

	public RRMAItemListResult() {
	}

	public String getRrmaNumber() {
		return rrmaNumber;
	}

	public void setRrmaNumber(String rrmaNumber) {
		this.rrmaNumber = rrmaNumber;
	}

	public String getRrmaItemNumber() {
		return rrmaItemNumber;
	}

	public void setRrmaItemNumber(String rrmaItemNumber) {
		this.rrmaItemNumber = rrmaItemNumber;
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

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getRequireDate() {
		return requireDate;
	}

	public void setRequireDate(Date requireDate) {
		this.requireDate = requireDate;
	}

	public Date getRrmaDate() {
		return rrmaDate;
	}

	public void setRrmaDate(Date rrmaDate) {
		this.rrmaDate = rrmaDate;
	}

	public String getSalesman() {
		return salesman;
	}

	public void setSalesman(String salesman) {
		this.salesman = salesman;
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
}
