/*
 * Carries one line of an on-loan shipment to the client: shipper and item numbers, the loan,
 * customer and salesman, ship date, the part, the quantities on loan, shipped and received, unit,
 * list price, serial number and status. It is a serializable bean with a no-argument constructor
 * and plain accessors. No quantity or price is derived here.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of an on-loan shipper item list.
 */
public class LnShipperItemListResult implements Serializable {

	/**
	 * Shipper, item and loan numbers are strings, so they sort and compare as text.
	 */
	private String lnShipperNumber;
	private String lnShipperItemNumber;
	private String loanNumber;
	private String customerId;
	/**
	 * This property is salesman, with a lower-case m, unlike salesMan in InvoiceItemListResult, so
	 * the property names differ between the two rows.
	 */
	private String salesman;
	/**
	 * dateShipped is a mutable Date and is returned without copying.
	 */
	private Date dateShipped;
	private String partNumber;
	private String partType;
	private String partFrom;
	private String description;
	/**
	 * loanQuantity, quantityShip and quantityRec are separate values; nothing here checks that the
	 * received quantity stays within the shipped quantity or the shipped quantity within the loan
	 * quantity.
	 */
	private BigDecimal loanQuantity;
	private BigDecimal quantityShip;
	private BigDecimal quantityRec;
	private String unit;
	/**
	 * listPrice is stored as selected and is not multiplied by any quantity here.
	 */
	private BigDecimal listPrice;
	private String serialNumber;
	/**
	 * status is free text, and the class defines no allowed values.
	 */
	private String status;

	public LnShipperItemListResult() {
	}

	public String getLnShipperNumber() {
		return lnShipperNumber;
	}

	public void setLnShipperNumber(String lnShipperNumber) {
		this.lnShipperNumber = lnShipperNumber;
	}

	public String getLnShipperItemNumber() {
		return lnShipperItemNumber;
	}

	public void setLnShipperItemNumber(String lnShipperItemNumber) {
		this.lnShipperItemNumber = lnShipperItemNumber;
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

	public String getSalesman() {
		return salesman;
	}

	public void setSalesman(String salesman) {
		this.salesman = salesman;
	}

	public Date getDateShipped() {
		return dateShipped;
	}

	public void setDateShipped(Date dateShipped) {
		this.dateShipped = dateShipped;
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

	public BigDecimal getQuantityShip() {
		return quantityShip;
	}

	public void setQuantityShip(BigDecimal quantityShip) {
		this.quantityShip = quantityShip;
	}

	public BigDecimal getQuantityRec() {
		return quantityRec;
	}

	public void setQuantityRec(BigDecimal quantityRec) {
		this.quantityRec = quantityRec;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
