/*
 * Gathers a receiver's header fields and a set of ReceiverItemAgent items. refresh() walks the
 * items and has each one recompute its own totals, so it must run after the items' received-to
 * details are filled and before those totals are read. The header keeps no totals of its own, and
 * its freight is separate from each item's freight; nothing adds them together.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Carries a receipt against an order from the client to the server: the receiver header fields and
 * the items received. refresh() brings every item's totals up to date.
 */
public class ReceiverAgent implements Serializable {

	private String declarationNumber;
	private BigDecimal freight;
	/**
	 * illegalSettingReason is a Reason key that callers set. Null means none has been recorded,
	 * and this class never sets it itself.
	 */
	private Reason illegalSettingReason;
	/**
	 * items is a HashSet, so membership follows ReceiverItemAgent equality. That class defines no
	 * equals, so each agent object counts once, by identity. setItems may replace the set with
	 * null, which refresh tolerates.
	 */
	private Set<ReceiverItemAgent> items = new HashSet<ReceiverItemAgent>();
	private String orderNumber;
	private Date receivedDate;
	private Date receiverDate;
	private String trackingNumber;
	private String vendorInvoice;
	private Date vendorInvoiceDate;
	private Date vendorShipDate;
	private String vendorShipperNumber;
	private String wareHouse;

	public ReceiverAgent() {
	}

	public String getDeclarationNumber() {
		return declarationNumber;
	}

	public void setDeclarationNumber(String declarationNumber) {
		this.declarationNumber = declarationNumber;
	}

	public BigDecimal getFreight() {
		return freight;
	}

	public void setFreight(BigDecimal freight) {
		this.freight = freight;
	}

	public Reason getIllegalSettingReason() {
		return illegalSettingReason;
	}

	public void setIllegalSettingReason(Reason illegalSettingReason) {
		this.illegalSettingReason = illegalSettingReason;
	}

	public Set<ReceiverItemAgent> getItems() {
		return items;
	}

	public void setItems(Set<ReceiverItemAgent> items) {
		this.items = items;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public Date getReceivedDate() {
		return receivedDate;
	}

	public void setReceivedDate(Date receivedDate) {
		this.receivedDate = receivedDate;
	}

	public Date getReceiverDate() {
		return receiverDate;
	}

	public void setReceiverDate(Date receiverDate) {
		this.receiverDate = receiverDate;
	}

	public String getTrackingNumber() {
		return trackingNumber;
	}

	public void setTrackingNumber(String trackingNumber) {
		this.trackingNumber = trackingNumber;
	}

	public String getVendorInvoice() {
		return vendorInvoice;
	}

	public void setVendorInvoice(String vendorInvoice) {
		this.vendorInvoice = vendorInvoice;
	}

	public Date getVendorInvoiceDate() {
		return vendorInvoiceDate;
	}

	public void setVendorInvoiceDate(Date vendorInvoiceDate) {
		this.vendorInvoiceDate = vendorInvoiceDate;
	}

	public Date getVendorShipDate() {
		return vendorShipDate;
	}

	public void setVendorShipDate(Date vendorShipDate) {
		this.vendorShipDate = vendorShipDate;
	}

	public String getVendorShipperNumber() {
		return vendorShipperNumber;
	}

	public void setVendorShipperNumber(String vendorShipperNumber) {
		this.vendorShipperNumber = vendorShipperNumber;
	}

	public String getWareHouse() {
		return wareHouse;
	}

	public void setWareHouse(String wareHouse) {
		this.wareHouse = wareHouse;
	}

	/**
	 * Brings every item up to date (see ReceiverItemAgent.refresh) before the receiver is made.
	 */
	public void refresh() {
		// A null set, possible after setItems(null), means there is nothing to refresh.
		if (items == null)
			return;
		for (ReceiverItemAgent item : items) {
			// Each item recomputes its totalReceivedQty and oneLocations from its own details. The
			// items do not depend on one another, so the iteration order of the set does not
			// change the result.
			item.refresh();
		}
	}
}
