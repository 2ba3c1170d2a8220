/*
 * Describes one purchase order item for an ECN check: its item key, vendor, delivery date, ordered
 * and received quantities, and the part's on-hand, on-order and on-demand stock. Every value is
 * stored as given; nothing derives or compares them here.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Result of an ECN PO order query, carried to the client as a plain bean.
 */
public class EcnPOOrderResult implements Serializable {

	private Date delivery;
	private String description;
	private BigDecimal ondemand;
	private BigDecimal onhand;
	private BigDecimal onorder;
	/**
	 * Holds the PurchaseOrderItemPK object itself, so the item is identified by that key rather
	 * than by separate order and line fields.
	 */
	private PurchaseOrderItemPK poItemPk;
	private BigDecimal qty;
	/**
	 * qty and recQty are independent; no outstanding amount is kept, and computing one needs both
	 * to be non-null.
	 */
	private BigDecimal recQty;
	private String vendorId;

	public EcnPOOrderResult() {
	}

	public Date getDelivery() {
		return delivery;
	}

	public void setDelivery(Date delivery) {
		this.delivery = delivery;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getOndemand() {
		return ondemand;
	}

	public void setOndemand(BigDecimal ondemand) {
		this.ondemand = ondemand;
	}

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	public BigDecimal getOnorder() {
		return onorder;
	}

	public void setOnorder(BigDecimal onorder) {
		this.onorder = onorder;
	}

	public PurchaseOrderItemPK getPoItemPk() {
		return poItemPk;
	}

	public void setPoItemPk(PurchaseOrderItemPK poItemPk) {
		this.poItemPk = poItemPk;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public BigDecimal getRecQty() {
		return recQty;
	}

	public void setRecQty(BigDecimal recQty) {
		this.recQty = recQty;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}
}
