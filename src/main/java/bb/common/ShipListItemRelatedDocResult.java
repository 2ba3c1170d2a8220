/*
 * Carries one sales order item's related data for a ship list: a delivery date, a set of items,
 * the part, the item's key, onhand and qty amounts, and a description.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Result row for a ship list item related doc query.
 */
public class ShipListItemRelatedDocResult implements Serializable {

	private Date deliveryDate;
	/**
	 * Starts as an empty raw HashSet, so getItems is non-null until setItems stores null. The
	 * getter returns the live set, so adding to it changes this result.
	 */
	private Set items = new HashSet();
	private BB2Part part;
	private SalesOrderItemPK pk;
	/**
	 * onhand and qty are independent BigDecimals; nothing here compares them or computes a
	 * shortfall.
	 */
	private BigDecimal onhand;
	private String description;
	private BigDecimal qty;

	public ShipListItemRelatedDocResult() {
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public Set getItems() {
		return items;
	}

	public void setItems(Set items) {
		this.items = items;
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public SalesOrderItemPK getPk() {
		return pk;
	}

	public void setPk(SalesOrderItemPK pk) {
		this.pk = pk;
	}

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}
}
