/*
 * Holds one proforma invoice item row for a list, with the invoice number, sales order number and
 * sales order item that ProformaInvoiceItemPK compares laid out as plain String fields beside
 * part, quantity, price, status and shipping data. It is a plain holder: no value is derived or
 * checked, and it defines no equals or hashCode, so rows compare by identity.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One proforma invoice item in a proforma invoice item list.
 */
public class ProformaInvoiceItemListResult implements Serializable {

	/**
	 * To look a row up by key, build new ProformaInvoiceItemPK(pfInvoiceNumber, salesOrderNumber,
	 * salesOrderItem) from these three fields, in that order.
	 */
	private String pfInvoiceNumber;
	private String salesOrderNumber;
	private String salesOrderItem;
	/**
	 * pfInvoiceItemNumber is separate from the three key fields and plays no part in
	 * ProformaInvoiceItemPK.
	 */
	private String pfInvoiceItemNumber;
	private String customerId;
	private String partNumber;
	private String partType;
	private String partFrom;
	private String description;
	/**
	 * quantity and qtyShipped are kept apart; nothing here caps qtyShipped at quantity or computes
	 * what remains.
	 */
	private BigDecimal quantity;
	private BigDecimal qtyShipped;
	private String unit;
	/**
	 * listPrice and arNet are both stored as given; arNet is not derived from listPrice and
	 * quantity in this class.
	 */
	private BigDecimal listPrice;
	private BigDecimal arNet;
	private String status;
	private String shipperNumber;
	/**
	 * dateShipped is a mutable Date shared with the caller by reference.
	 */
	private Date dateShipped;
	/**
	 * arInvoiceNumber stays null until its setter is called.
	 */
	private String arInvoiceNumber;


	public ProformaInvoiceItemListResult() {
	}

	public String getPfInvoiceNumber() {
		return pfInvoiceNumber;
	}

	public void setPfInvoiceNumber(String pfInvoiceNumber) {
		this.pfInvoiceNumber = pfInvoiceNumber;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public String getSalesOrderItem() {
		return salesOrderItem;
	}

	public void setSalesOrderItem(String salesOrderItem) {
		this.salesOrderItem = salesOrderItem;
	}

	public String getPfInvoiceItemNumber() {
		return pfInvoiceItemNumber;
	}

	public void setPfInvoiceItemNumber(String pfInvoiceItemNumber) {
		this.pfInvoiceItemNumber = pfInvoiceItemNumber;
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

	public BigDecimal getQtyShipped() {
		return qtyShipped;
	}

	public void setQtyShipped(BigDecimal qtyShipped) {
		this.qtyShipped = qtyShipped;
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

	public BigDecimal getArNet() {
		return arNet;
	}

	public void setArNet(BigDecimal arNet) {
		this.arNet = arNet;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getShipperNumber() {
		return shipperNumber;
	}

	public void setShipperNumber(String shipperNumber) {
		this.shipperNumber = shipperNumber;
	}

	public Date getDateShipped() {
		return dateShipped;
	}

	public void setDateShipped(Date dateShipped) {
		this.dateShipped = dateShipped;
	}

	public String getArInvoiceNumber() {
		return arInvoiceNumber;
	}

	public void setArInvoiceNumber(String arInvoiceNumber) {
		this.arInvoiceNumber = arInvoiceNumber;
	}
}
