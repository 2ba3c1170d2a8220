/*
 * Flattens one running account order item into a row: order and item identifiers, order date,
 * customer, payment method, part and classification strings, and four BigDecimal amounts. Values
 * are filled through setters and read through getters with no checks or derived values. No
 * equality is defined, so rows compare by identity.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Result row for a running account order item query.
 */
public class RunningAccountOrderItemResult implements Serializable {

	/**
	 * The first two strings correspond to the order number and item number of
	 * RunningAccountOrderItemPK. They are kept as plain fields and no key object is formed.
	 */
	private String runningAccountOrderNumber;
	private String itemNumber;
	/**
	 * The getter and setter pass this Date by reference, so a change made through either side
	 * reaches the stored value.
	 */
	private Date orderDate;
	private String customerId;
	private String payableMethod;
	private String partNumber;
	private String partType;
	private String description;
	private String modelNumber;
	private String commodityCode;
	private String productCode;
	/**
	 * amount is not computed from quantity and unitPrice here. For quantity 4 and unitPrice 2.50
	 * it reads 10.00 only if a caller set it that way.
	 */
	private BigDecimal quantity;
	private BigDecimal unitPrice;
	private BigDecimal amount;
	/**
	 * onhand is a separate BigDecimal, independent of quantity. Nothing here compares them or
	 * stops either being null.
	 */
	private BigDecimal onhand;

	public RunningAccountOrderItemResult() {
	}

	public String getRunningAccountOrderNumber() {
		return runningAccountOrderNumber;
	}

	public void setRunningAccountOrderNumber(String runningAccountOrderNumber) {
		this.runningAccountOrderNumber = runningAccountOrderNumber;
	}

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

	public Date getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(Date orderDate) {
		this.orderDate = orderDate;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getPayableMethod() {
		return payableMethod;
	}

	public void setPayableMethod(String payableMethod) {
		this.payableMethod = payableMethod;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public String getCommodityCode() {
		return commodityCode;
	}

	public void setCommodityCode(String commodityCode) {
		this.commodityCode = commodityCode;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(BigDecimal unitPrice) {
		this.unitPrice = unitPrice;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}
}
