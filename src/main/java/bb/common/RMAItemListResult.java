/*
 * Carries one flat row for a list of RMA items. It combines the RMA's number, dates, customer,
 * salesman, account, company unit and currency with one item's part, quantities, cost and status.
 * The no-argument constructor leaves every field null, and each field is then filled and read
 * through its own accessor; nothing is validated or computed. The class extends nothing and keeps
 * Object's equals and hashCode, so two rows with the same rmaNumber and rmaItemNumber are still
 * different objects to a set or map.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of an RMA item list.
 */
public class RMAItemListResult implements Serializable {

	private String rmaNumber;
	private String rmaItemNumber;
	private String customerId;
	private String customerName;
	private String salesOrderNumber;
	private String partNumber;
	private String partType;
	private String partFrom;
	private String description;
	/**
	 * quantity and quantityReceived are independent fields. Nothing here stops quantityReceived
	 * from exceeding quantity, or either from being negative or null.
	 */
	private BigDecimal quantity;
	private BigDecimal quantityReceived;
	private BigDecimal costPerUnit;
	/**
	 * Stored as supplied rather than computed. A row with quantity 3 and costPerUnit 2.50 keeps
	 * whatever extendPrice was set, which is 7.50 only if the producer multiplied the two.
	 */
	private BigDecimal extendPrice;
	private String status;
	private String salesman;
	/**
	 * Both dates are held as the mutable Date objects that were passed in and are returned as
	 * those same objects, so a caller that edits one changes the row.
	 */
	private Date rmaDate;
	private Date requireDate;
	private String ncrNumber;
	private String accountNumber;
	private String companyUnitId;
	private String currency;

	/**
	 * With no serialVersionUID declared, the runtime derives one from the class shape, so changing
	 * any field breaks the deserializing of rows written earlier.
	 */
	public RMAItemListResult() {
	}

	public String getRmaNumber() {
		return rmaNumber;
	}

	public void setRmaNumber(String rmaNumber) {
		this.rmaNumber = rmaNumber;
	}

	public String getRmaItemNumber() {
		return rmaItemNumber;
	}

	public void setRmaItemNumber(String rmaItemNumber) {
		this.rmaItemNumber = rmaItemNumber;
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

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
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

	public BigDecimal getQuantityReceived() {
		return quantityReceived;
	}

	public void setQuantityReceived(BigDecimal quantityReceived) {
		this.quantityReceived = quantityReceived;
	}

	public BigDecimal getCostPerUnit() {
		return costPerUnit;
	}

	public void setCostPerUnit(BigDecimal costPerUnit) {
		this.costPerUnit = costPerUnit;
	}

	public BigDecimal getExtendPrice() {
		return extendPrice;
	}

	public void setExtendPrice(BigDecimal extendPrice) {
		this.extendPrice = extendPrice;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSalesman() {
		return salesman;
	}

	public void setSalesman(String salesman) {
		this.salesman = salesman;
	}

	public Date getRmaDate() {
		return rmaDate;
	}

	public void setRmaDate(Date rmaDate) {
		this.rmaDate = rmaDate;
	}

	public Date getRequireDate() {
		return requireDate;
	}

	public void setRequireDate(Date requireDate) {
		this.requireDate = requireDate;
	}

	public String getNcrNumber() {
		return ncrNumber;
	}

	public void setNcrNumber(String ncrNumber) {
		this.ncrNumber = ncrNumber;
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

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}
}
