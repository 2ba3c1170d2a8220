/*
 * Carries one row of a packing box item list as a plain bean. It combines the item's key fields
 * (invoice, box number, sales order and item number) with its customer, part, quantity, serial and
 * status. Fields start null and are only stored and returned; nothing is checked or derived.
 * Unlike PackingBoxItemPK it declares no equals or hashCode, so rows compare by identity even when
 * their key fields match.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One packing box item in a packing box item list.
 */
public class PackingBoxItemListResult implements Serializable {

	private String pfInvoiceNumber;
	/**
	 * An Integer rather than an int, so a row without a box number holds null, and unboxing it in
	 * arithmetic would throw.
	 */
	private Integer packingBoxNumber;
	private String salesOrderNumber;
	private String salesOrderItemNumber;
	private String customerId;
	private String partNumber;
	private String partType;
	private String partFrom;
	private String description;
	/**
	 * Stays null until set, unlike PackingBoxItemVO, whose quantity starts at BigDecimal.ZERO.
	 */
	private BigDecimal quantity;
	private String serial;
	private String status;


	public PackingBoxItemListResult() {
	}

	public String getPfInvoiceNumber() {
		return pfInvoiceNumber;
	}

	public void setPfInvoiceNumber(String pfInvoiceNumber) {
		this.pfInvoiceNumber = pfInvoiceNumber;
	}

	public Integer getPackingBoxNumber() {
		return packingBoxNumber;
	}

	public void setPackingBoxNumber(Integer packingBoxNumber) {
		this.packingBoxNumber = packingBoxNumber;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public String getSalesOrderItemNumber() {
		return salesOrderItemNumber;
	}

	public void setSalesOrderItemNumber(String salesOrderItemNumber) {
		this.salesOrderItemNumber = salesOrderItemNumber;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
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

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
