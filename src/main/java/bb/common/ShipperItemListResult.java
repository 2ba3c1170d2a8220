/*
 * Holds one flat row that pairs a shipped item with the shipment it belongs to. The shipment side
 * has the shipper and item numbers, sales order, customer, salesman, project, invoice number and
 * ship date. The item side has the part, quantity, unit, pricing, serial number, location and
 * status. Every accessor reads or writes its field directly with no check or default, so an unset
 * field stays null. There is no equals or hashCode, so two rows with equal fields are still
 * distinct in a set or as map keys.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of a shipper item list.
 */
public class ShipperItemListResult implements Serializable {

	/**
	 * Every field is a String, Date or BigDecimal, each serializable, so default Java
	 * serialization of a row needs no extra code.
	 */
	private String shipperNumber;
	private String shipperItemNumber;
	private String salesOrderNumber;
	private String customerId;
	private String salesman;
	private String project;
	private String arInvoiceNumber;
	/**
	 * Kept by reference, so changing the Date object after setting it changes this row too.
	 */
	private Date dateShipped;
	private String partNumber;
	private String partType;
	private String partFrom;
	private String description;
	/**
	 * Quantity, list price, discount and net are stored separately. This class does not derive
	 * arNet from the others, so whoever fills the row supplies each value.
	 */
	private BigDecimal quantityShip;
	private String unit;
	private BigDecimal listPrice;
	private BigDecimal discount;
	private BigDecimal arNet;
	private String serialNumber;
	/**
	 * A single location string set directly; unlike ShipperItemAgent.oneLocations, it is not
	 * derived from any details here.
	 */
	private String location;
	private String status;

	public ShipperItemListResult() {
	}

	public String getShipperNumber() {
		return shipperNumber;
	}

	public void setShipperNumber(String shipperNumber) {
		this.shipperNumber = shipperNumber;
	}

	public String getShipperItemNumber() {
		return shipperItemNumber;
	}

	public void setShipperItemNumber(String shipperItemNumber) {
		this.shipperItemNumber = shipperItemNumber;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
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

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public String getArInvoiceNumber() {
		return arInvoiceNumber;
	}

	public void setArInvoiceNumber(String arInvoiceNumber) {
		this.arInvoiceNumber = arInvoiceNumber;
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

	public BigDecimal getQuantityShip() {
		return quantityShip;
	}

	public void setQuantityShip(BigDecimal quantityShip) {
		this.quantityShip = quantityShip;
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

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public BigDecimal getArNet() {
		return arNet;
	}

	public void setArNet(BigDecimal arNet) {
		this.arNet = arNet;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
