/*
 * Carries one invoice line to the client as a serializable bean: invoice and item numbers,
 * customer and ship-to data, the part, quantities, prices, margins, tax rate and dates. Each row
 * is created through the public no-argument constructor and then filled by one setter call per
 * select alias, so every property name is part of the contract with the query. Nothing is computed
 * or checked here, and every field stays null until its setter runs.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of an invoice item list. Filled from HQL by the alias-to-bean transformer, so it has one
 * property per select alias.
 */
public class InvoiceItemListResult implements Serializable {

	/**
	 * No serialVersionUID is declared, so Java computes one from the class shape; any change to
	 * the fields changes it, and both ends of a call must use the same class for a row to
	 * deserialize.
	 */
	private String companyUnitId;
	private String creditAccount;
	private String currency;
	private String customerId;
	private String customerPo;
	private String customerToCountry;
	/**
	 * The alias-to-bean transformer finds setters by exact property name, so this spelling,
	 * customerTostate, is what every filling query must use as its alias; renaming the property
	 * means changing those aliases too.
	 */
	private String customerTostate;
	/**
	 * dateInvoiced, paidDate and payDate are mutable java.util.Date objects, and the getters
	 * return the stored instance, so a caller that changes a returned date changes this row as
	 * well.
	 */
	private Date dateInvoiced;
	private String description;
	/**
	 * The property is dicount, so the alias must be dicount as well. The money and quantity fields
	 * are BigDecimal, so the select expression must yield a BigDecimal for the setter to accept
	 * it.
	 */
	private BigDecimal dicount;
	private BigDecimal due;
	private BigDecimal extPrice;
	private String invoiceItemNumber;
	private String invoiceNumber;
	/**
	 * margin and marginPercent hold what the query returns; no field is derived from another here,
	 * so setting a new unitPrice or quantity does not update extPrice, due or the margins.
	 */
	private BigDecimal margin;
	private BigDecimal marginPercent;
	private Date paidDate;
	private String partFrom;
	private String partNumber;
	private String partType;
	private Date payDate;
	private String productCode;
	private BigDecimal qtyOrdered;
	private BigDecimal qtyShipped;
	private String salesMan;
	private String salesOrderNumber;
	private String shipperNumber;
	private String shipToCountry;
	private String shipToId;
	private String shipToState;
	private String status;
	private BigDecimal taxRate;
	private String territory;
	private BigDecimal unitPrice;

	/**
	 * The transformer needs this public no-argument constructor to create each row before it calls
	 * the setters.
	 */
	public InvoiceItemListResult() {
	}

	/**
	 * Every getter and setter in this class is plain field access, with no copying, trimming or
	 * null handling.
	 */
	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getCreditAccount() {
		return creditAccount;
	}

	public void setCreditAccount(String creditAccount) {
		this.creditAccount = creditAccount;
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

	public String getCustomerPo() {
		return customerPo;
	}

	public void setCustomerPo(String customerPo) {
		this.customerPo = customerPo;
	}

	public String getCustomerToCountry() {
		return customerToCountry;
	}

	public void setCustomerToCountry(String customerToCountry) {
		this.customerToCountry = customerToCountry;
	}

	public String getCustomerTostate() {
		return customerTostate;
	}

	public void setCustomerTostate(String customerTostate) {
		this.customerTostate = customerTostate;
	}

	public Date getDateInvoiced() {
		return dateInvoiced;
	}

	public void setDateInvoiced(Date dateInvoiced) {
		this.dateInvoiced = dateInvoiced;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getDicount() {
		return dicount;
	}

	public void setDicount(BigDecimal dicount) {
		this.dicount = dicount;
	}

	public BigDecimal getDue() {
		return due;
	}

	public void setDue(BigDecimal due) {
		this.due = due;
	}

	public BigDecimal getExtPrice() {
		return extPrice;
	}

	public void setExtPrice(BigDecimal extPrice) {
		this.extPrice = extPrice;
	}

	public String getInvoiceItemNumber() {
		return invoiceItemNumber;
	}

	public void setInvoiceItemNumber(String invoiceItemNumber) {
		this.invoiceItemNumber = invoiceItemNumber;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public BigDecimal getMargin() {
		return margin;
	}

	public void setMargin(BigDecimal margin) {
		this.margin = margin;
	}

	public BigDecimal getMarginPercent() {
		return marginPercent;
	}

	public void setMarginPercent(BigDecimal marginPercent) {
		this.marginPercent = marginPercent;
	}

	public Date getPaidDate() {
		return paidDate;
	}

	public void setPaidDate(Date paidDate) {
		this.paidDate = paidDate;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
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

	public Date getPayDate() {
		return payDate;
	}

	public void setPayDate(Date payDate) {
		this.payDate = payDate;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public BigDecimal getQtyOrdered() {
		return qtyOrdered;
	}

	public void setQtyOrdered(BigDecimal qtyOrdered) {
		this.qtyOrdered = qtyOrdered;
	}

	public BigDecimal getQtyShipped() {
		return qtyShipped;
	}

	public void setQtyShipped(BigDecimal qtyShipped) {
		this.qtyShipped = qtyShipped;
	}

	public String getSalesMan() {
		return salesMan;
	}

	public void setSalesMan(String salesMan) {
		this.salesMan = salesMan;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public String getShipperNumber() {
		return shipperNumber;
	}

	public void setShipperNumber(String shipperNumber) {
		this.shipperNumber = shipperNumber;
	}

	public String getShipToCountry() {
		return shipToCountry;
	}

	public void setShipToCountry(String shipToCountry) {
		this.shipToCountry = shipToCountry;
	}

	public String getShipToId() {
		return shipToId;
	}

	public void setShipToId(String shipToId) {
		this.shipToId = shipToId;
	}

	public String getShipToState() {
		return shipToState;
	}

	public void setShipToState(String shipToState) {
		this.shipToState = shipToState;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}

	public String getTerritory() {
		return territory;
	}

	public void setTerritory(String territory) {
		this.territory = territory;
	}

	public BigDecimal getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(BigDecimal unitPrice) {
		this.unitPrice = unitPrice;
	}
}
