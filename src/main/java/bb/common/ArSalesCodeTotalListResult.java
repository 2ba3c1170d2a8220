/*
 * Holds one row of per-sales-code totals: the sales code and its name, an employee id, an address
 * id and name, a commission rate, and seven BigDecimal totals. Each field is set and read through
 * a plain accessor with no arithmetic, so commissionTotal is never derived from commissionRate
 * here. Serializable lets a row travel in serialized form.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the AR sales code total list query.
 */
public class ArSalesCodeTotalListResult implements Serializable {

	/**
	 * Fields are declared in alphabetical order rather than grouped by meaning, and the accessors
	 * follow the same order. No field has an initializer, so unset strings and amounts read as
	 * null, not empty or zero.
	 */
	private String addressId;
	private String addressName;
	/**
	 * commissionRate and commissionTotal are independent fields. This class doesn't fix whether a
	 * rate is written as a fraction such as 0.05 or as a percentage such as 5.
	 */
	private BigDecimal commissionRate;
	private BigDecimal commissionTotal;
	private BigDecimal discountTotal;
	private String employeeId;
	private BigDecimal freightTotal;
	private BigDecimal grandTotal;
	private BigDecimal netTotal;
	private String salesCodeId;
	private String salesCodeName;
	private BigDecimal subTotal;
	private BigDecimal taxTotal;

	public ArSalesCodeTotalListResult() {
	}

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public String getAddressName() {
		return addressName;
	}

	public void setAddressName(String addressName) {
		this.addressName = addressName;
	}

	public BigDecimal getCommissionRate() {
		return commissionRate;
	}

	public void setCommissionRate(BigDecimal commissionRate) {
		this.commissionRate = commissionRate;
	}

	public BigDecimal getCommissionTotal() {
		return commissionTotal;
	}

	public void setCommissionTotal(BigDecimal commissionTotal) {
		this.commissionTotal = commissionTotal;
	}

	public BigDecimal getDiscountTotal() {
		return discountTotal;
	}

	public void setDiscountTotal(BigDecimal discountTotal) {
		this.discountTotal = discountTotal;
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public BigDecimal getFreightTotal() {
		return freightTotal;
	}

	public void setFreightTotal(BigDecimal freightTotal) {
		this.freightTotal = freightTotal;
	}

	public BigDecimal getGrandTotal() {
		return grandTotal;
	}

	public void setGrandTotal(BigDecimal grandTotal) {
		this.grandTotal = grandTotal;
	}

	public BigDecimal getNetTotal() {
		return netTotal;
	}

	public void setNetTotal(BigDecimal netTotal) {
		this.netTotal = netTotal;
	}

	public String getSalesCodeId() {
		return salesCodeId;
	}

	public void setSalesCodeId(String salesCodeId) {
		this.salesCodeId = salesCodeId;
	}

	public String getSalesCodeName() {
		return salesCodeName;
	}

	public void setSalesCodeName(String salesCodeName) {
		this.salesCodeName = salesCodeName;
	}

	public BigDecimal getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(BigDecimal subTotal) {
		this.subTotal = subTotal;
	}

	public BigDecimal getTaxTotal() {
		return taxTotal;
	}

	public void setTaxTotal(BigDecimal taxTotal) {
		this.taxTotal = taxTotal;
	}
}
