/*
 * Holds one shipment row for a sales order item: shipper number, order and item numbers, customer,
 * part, quantity shipped and three dates. It is a plain carrier with no logic and no starting
 * values.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of a sales order ship date list.
 */
public class SalesOrderShipDateListResult implements Serializable {

	private String shipperNumber;
	/**
	 * The order and item numbers are kept as two Strings rather than a SalesOrderItemPK. Matching
	 * rows by item therefore means comparing both fields by hand.
	 */
	private String salesOrderNumber;
	private String salesOrderItemNumber;
	private String customerId;
	private String partNumber;
	private String partType;
	private BigDecimal quantityShip;
	private Date dateShipped;
	private Date deliveryDate;
	/**
	 * original is a third date beside dateShipped and deliveryDate. All three are mutable Dates,
	 * and the getters return the same instances.
	 */
	private Date original;

	public SalesOrderShipDateListResult() {
	}

	public String getShipperNumber() {
		return shipperNumber;
	}

	public void setShipperNumber(String shipperNumber) {
		this.shipperNumber = shipperNumber;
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

	public BigDecimal getQuantityShip() {
		return quantityShip;
	}

	public void setQuantityShip(BigDecimal quantityShip) {
		this.quantityShip = quantityShip;
	}

	public Date getDateShipped() {
		return dateShipped;
	}

	public void setDateShipped(Date dateShipped) {
		this.dateShipped = dateShipped;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public Date getOriginal() {
		return original;
	}

	public void setOriginal(Date original) {
		this.original = original;
	}
}
