/*
 * Holds one item on an onloan shipper: part identity, description, revision, serial number, unit,
 * status, the quantities loaned, shipped and received, pricing figures, shipping date, and public
 * and private comments. Pricing values are stored as raw BigDecimals, with no computed totals or
 * rounding here. OnloanShipperVO keeps these items in a Set, so duplicates there are decided by
 * pk, not by part number or quantities.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for an onloan shipper item. Identity is the pk alone: equals and hashCode read no
 * other field.
 */
public class OnloanShipperItemVO extends VO implements Serializable {

	private Date dateShipped;
	private String description;
	/**
	 * Discount and list price are independent BigDecimals. Nothing here derives a net price from
	 * them or fixes their scale, so 10 and 10.00 stay unequal under BigDecimal.equals.
	 */
	private BigDecimal discount;
	private BigDecimal listPrice;
	/**
	 * loanQuantity, quantityShip and quantityRec are separate and unchecked. The received quantity
	 * may exceed the shipped one, and any of them may be null.
	 */
	private BigDecimal loanQuantity;
	/**
	 * paid and taxRate are stored as given, without range checks.
	 */
	private BigDecimal paid;
	private String partFrom;
	private String partNumber;
	private String partType;
	/**
	 * While pk is null, every such item equals every other null-keyed item. Adding two new items
	 * with no pk to a HashSet therefore keeps only the first.
	 */
	private OnloanShipperItemPK pk;
	private BigDecimal quantityRec;
	private BigDecimal quantityShip;
	private String revision;
	private String serialNumber;
	private String shipperItemComments;
	/**
	 * The private notes sit beside the item comments behind the same kind of public getter, so
	 * nothing here hides them.
	 */
	private String shipperItemPrivateNotes;
	private String status;
	private BigDecimal taxRate;
	private String unit;

	public OnloanShipperItemVO() {
	}

	public Date getDateShipped() {
		return dateShipped;
	}

	public void setDateShipped(Date dateShipped) {
		this.dateShipped = dateShipped;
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

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}

	public BigDecimal getLoanQuantity() {
		return loanQuantity;
	}

	public void setLoanQuantity(BigDecimal loanQuantity) {
		this.loanQuantity = loanQuantity;
	}

	public BigDecimal getPaid() {
		return paid;
	}

	public void setPaid(BigDecimal paid) {
		this.paid = paid;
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

	public OnloanShipperItemPK getPk() {
		return pk;
	}

	public void setPk(OnloanShipperItemPK pk) {
		this.pk = pk;
	}

	public BigDecimal getQuantityRec() {
		return quantityRec;
	}

	public void setQuantityRec(BigDecimal quantityRec) {
		this.quantityRec = quantityRec;
	}

	public BigDecimal getQuantityShip() {
		return quantityShip;
	}

	public void setQuantityShip(BigDecimal quantityShip) {
		this.quantityShip = quantityShip;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getShipperItemComments() {
		return shipperItemComments;
	}

	public void setShipperItemComments(String shipperItemComments) {
		this.shipperItemComments = shipperItemComments;
	}

	public String getShipperItemPrivateNotes() {
		return shipperItemPrivateNotes;
	}

	public void setShipperItemPrivateNotes(String shipperItemPrivateNotes) {
		this.shipperItemPrivateNotes = shipperItemPrivateNotes;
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

	public boolean equals(Object other) {
		// instanceof rejects null and objects that are not items, so the cast below cannot fail.
		if (!(other instanceof OnloanShipperItemVO))
			return false;
		OnloanShipperItemVO castOther = (OnloanShipperItemVO) other;
		// Compares only pk, via OnloanShipperItemPK.equals. Two items with the same shipper and
		// item numbers therefore match even if their quantities or prices differ.
		return new EqualsBuilder()
				.append(this.getPk(), castOther.getPk())
				.isEquals();
	}

	public int hashCode() {
		// Hashes only pk, so it stays consistent with equals. Changing pk on an item already in a
		// HashSet, such as the set held by OnloanShipperVO, leaves the item filed under its old
		// hash.
		return new HashCodeBuilder()
				.append(getPk())
				.toHashCode();
	}
}
