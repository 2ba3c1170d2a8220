/*
 * Holds one stored message line as plain values: a key, a linked purchase order item, a comment
 * text and nine decimal amounts. Getters and setters read and write these values with no checks or
 * computation in between. Identity rests on the key alone, so equals and hashCode ignore every
 * amount and the linked item.
 */
package bb.access.po;

import bb.common.PoMessageItemPK;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent po message item, kept in table PoMessageItem.
 */
public class PoMessageItem extends PO implements Serializable {

	/**
	 * The only field that equals and hashCode use. It stays null until setPk is called. If it
	 * changes while the object sits in a hash-based set, the object stays filed under its old
	 * hash.
	 */
	private PoMessageItemPK pk;
	private PurchaseOrderItem poItem;
	private String comments = "";
	/**
	 * Every amount starts at BigDecimal.ZERO rather than null, so a new item can be summed or
	 * compared at once. The setters still accept null and store it as given.
	 */
	private BigDecimal apNet = BigDecimal.ZERO;
	private BigDecimal apOpen = BigDecimal.ZERO;
	private BigDecimal apReceived = BigDecimal.ZERO;
	private BigDecimal apTotal = BigDecimal.ZERO;
	private BigDecimal costPerUnit = BigDecimal.ZERO;
	private BigDecimal discount = BigDecimal.ZERO;
	private BigDecimal itemSubTotal = BigDecimal.ZERO;
	private BigDecimal itemTotalDiscount = BigDecimal.ZERO;
	private BigDecimal itemTotalTax = BigDecimal.ZERO;
	private BigDecimal taxRate = BigDecimal.ZERO;

	public PoMessageItem() {
	}

	public PoMessageItemPK getPk() {
		return pk;
	}

	public void setPk(PoMessageItemPK pk) {
		this.pk = pk;
	}

	public PurchaseOrderItem getPoItem() {
		return poItem;
	}

	public void setPoItem(PurchaseOrderItem poItem) {
		this.poItem = poItem;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public BigDecimal getApNet() {
		return apNet;
	}

	public void setApNet(BigDecimal apNet) {
		this.apNet = apNet;
	}

	public BigDecimal getApOpen() {
		return apOpen;
	}

	public void setApOpen(BigDecimal apOpen) {
		this.apOpen = apOpen;
	}

	public BigDecimal getApReceived() {
		return apReceived;
	}

	public void setApReceived(BigDecimal apReceived) {
		this.apReceived = apReceived;
	}

	public BigDecimal getApTotal() {
		return apTotal;
	}

	public void setApTotal(BigDecimal apTotal) {
		this.apTotal = apTotal;
	}

	public BigDecimal getCostPerUnit() {
		return costPerUnit;
	}

	public void setCostPerUnit(BigDecimal costPerUnit) {
		this.costPerUnit = costPerUnit;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public BigDecimal getItemSubTotal() {
		return itemSubTotal;
	}

	public void setItemSubTotal(BigDecimal itemSubTotal) {
		this.itemSubTotal = itemSubTotal;
	}

	public BigDecimal getItemTotalDiscount() {
		return itemTotalDiscount;
	}

	public void setItemTotalDiscount(BigDecimal itemTotalDiscount) {
		this.itemTotalDiscount = itemTotalDiscount;
	}

	public BigDecimal getItemTotalTax() {
		return itemTotalTax;
	}

	public void setItemTotalTax(BigDecimal itemTotalTax) {
		this.itemTotalTax = itemTotalTax;
	}

	public BigDecimal getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}

	@Override
	public boolean equals(Object other) {
		// The instanceof test also returns false for null, so no null check is needed before the
		// cast.
		if (!(other instanceof PoMessageItem))
			return false;
		PoMessageItem castOther = (PoMessageItem) other;
		// EqualsBuilder treats two null keys as equal, so two items whose keys were never set
		// compare equal. A null key against a set one gives false.
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// With the builder's default seed 17 and multiplier 37, a null key hashes to 17 * 37 =
		// 629, and a set key gives 629 plus the key's own hashCode.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
