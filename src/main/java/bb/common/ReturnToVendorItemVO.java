/*
 * Holds one line of a return to vendor: pricing, tax, quantities, unit fields, references and a
 * manufacturer set, all as plain fields with no method deriving one from another. Identity is the
 * ReturnToVendorItemPK alone, so ReturnToVendorVO's rtvItems set treats lines with equal keys as
 * one. The two int fields default to 0, while the object fields start null.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for a return to vendor item. Identity is the pk alone: equals and hashCode read no
 * other field.
 */
public class ReturnToVendorItemVO extends VO implements Serializable {

	private BigDecimal apNet;
	private BigDecimal apTax;
	private BigDecimal costPerUnit;
	/**
	 * An int, so it reads 0, never null, before any setter call; usePoUnit behaves the same way.
	 */
	private int delay;
	private Date delivery;
	private String description;
	private BigDecimal discount;
	private String dwg;
	private String itemComments;
	/**
	 * Stored as set. Nothing here computes it from quantity, costPerUnit, discount or taxRate, so
	 * the caller updates it when those change.
	 */
	private BigDecimal itemGrandTotal;
	private String itemPrivateNotes;
	private String ncrNumber;
	private String partFrom;
	private String partNumber;
	private String partType;
	/**
	 * Set before the item joins rtvItems and keep it unchanged while there. hashCode reads only
	 * the pk, so a later change leaves the item unreachable by contains or remove.
	 */
	private ReturnToVendorItemPK pk;
	/**
	 * poUnit, poUnitQty and usePoUnit are stored independently of unit and quantity; nothing in
	 * this class converts between them or reads usePoUnit.
	 */
	private String poUnit;
	private BigDecimal poUnitQty;
	private BigDecimal quantity;
	private String refDoc1;
	private String refDoc2;
	private String revision;
	/**
	 * ship and receivedQty are kept apart from quantity; no check stops either from exceeding it.
	 */
	private BigDecimal ship;
	private String shipVia;
	private String status;
	private BigDecimal taxRate;
	private String unit;
	private int usePoUnit;
	private BigDecimal receivedQty;

	/**
	 * Leaves object fields null and ints at 0; only the manufacturer set starts non-null, as an
	 * empty set.
	 */
	public ReturnToVendorItemVO() {
	}

	public BigDecimal getApNet() {
		return apNet;
	}

	public void setApNet(BigDecimal apNet) {
		this.apNet = apNet;
	}

	public BigDecimal getApTax() {
		return apTax;
	}

	public void setApTax(BigDecimal apTax) {
		this.apTax = apTax;
	}

	public BigDecimal getCostPerUnit() {
		return costPerUnit;
	}

	public void setCostPerUnit(BigDecimal costPerUnit) {
		this.costPerUnit = costPerUnit;
	}

	public int getDelay() {
		return delay;
	}

	public void setDelay(int delay) {
		this.delay = delay;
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

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public String getDwg() {
		return dwg;
	}

	public void setDwg(String dwg) {
		this.dwg = dwg;
	}

	public String getItemComments() {
		return itemComments;
	}

	public void setItemComments(String itemComments) {
		this.itemComments = itemComments;
	}

	public BigDecimal getItemGrandTotal() {
		return itemGrandTotal;
	}

	public void setItemGrandTotal(BigDecimal itemGrandTotal) {
		this.itemGrandTotal = itemGrandTotal;
	}

	public String getItemPrivateNotes() {
		return itemPrivateNotes;
	}

	public void setItemPrivateNotes(String itemPrivateNotes) {
		this.itemPrivateNotes = itemPrivateNotes;
	}

	public String getNcrNumber() {
		return ncrNumber;
	}

	public void setNcrNumber(String ncrNumber) {
		this.ncrNumber = ncrNumber;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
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

	public ReturnToVendorItemPK getPk() {
		return pk;
	}

	public void setPk(ReturnToVendorItemPK pk) {
		this.pk = pk;
	}

	public String getPoUnit() {
		return poUnit;
	}

	public void setPoUnit(String poUnit) {
		this.poUnit = poUnit;
	}

	public BigDecimal getPoUnitQty() {
		return poUnitQty;
	}

	public void setPoUnitQty(BigDecimal poUnitQty) {
		this.poUnitQty = poUnitQty;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public String getRefDoc1() {
		return refDoc1;
	}

	public void setRefDoc1(String refDoc1) {
		this.refDoc1 = refDoc1;
	}

	public String getRefDoc2() {
		return refDoc2;
	}

	public void setRefDoc2(String refDoc2) {
		this.refDoc2 = refDoc2;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public BigDecimal getShip() {
		return ship;
	}

	public void setShip(BigDecimal ship) {
		this.ship = ship;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public int getUsePoUnit() {
		return usePoUnit;
	}

	public void setUsePoUnit(int usePoUnit) {
		this.usePoUnit = usePoUnit;
	}

	public BigDecimal getReceivedQty() {
		return receivedQty;
	}

	public void setReceivedQty(BigDecimal receivedQty) {
		this.receivedQty = receivedQty;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ReturnToVendorItemVO))
			return false;
		ReturnToVendorItemVO castOther = (ReturnToVendorItemVO) other;
		// EqualsBuilder hands two non-null pks to ReturnToVendorItemPK.equals and counts two null
		// pks as equal. So lines without a key are all equal, and rtvItems keeps only the first
		// one added.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// Gives 17*37 plus the pk hash, so a null pk yields 629; it agrees with equals because
		// both read only the pk.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}

	// The manufacturers checked for the item.
	private java.util.Set returnToVendorItemManufacturer = new java.util.HashSet();

	/**
	 * Returns the live raw set, so additions through it change this item, and element types are
	 * not checked.
	 */
	public java.util.Set getReturnToVendorItemManufacturer() {
		return returnToVendorItemManufacturer;
	}

	/**
	 * Stores the reference given. A null replaces the empty default, so later readers must handle
	 * null.
	 */
	public void setReturnToVendorItemManufacturer(java.util.Set returnToVendorItemManufacturer) {
		this.returnToVendorItemManufacturer = returnToVendorItemManufacturer;
	}
}
