/*
 * Entity for one line of a nonproductive picking, identified by a composite
 * NonproductivePickingItemPK and carrying the part, requested and issued quantities, costs, dates
 * and status of that line. Strings default to empty and quantities and costs to BigDecimal.ZERO,
 * while the dates start null and delayDays at 0. equals and hashCode use pk alone.
 */
package bb.access.po;

import bb.common.NonproductivePickingItemPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent nonproductive picking item, kept in table NonproductivePickingItem.
 */
public class NonproductivePickingItem extends PO implements Serializable {

	private NonproductivePickingItemPK pk;
	/**
	 * delayDays is stored as given; nothing here derives it from desiredDate or deliveryDate, so
	 * it can disagree with them.
	 */
	private int delayDays;
	private Date deliveryDate;
	private String description = "";
	private Date desiredDate;
	private String dwg = "";
	private Date original;
	private String partFrom = "";
	private String partNumber = "";
	private String partType = "";
	/**
	 * quantity and issuedQuantity are independent fields with no check tying them together; a
	 * caller wanting the open amount computes quantity minus issuedQuantity, e.g. 5 - 2 = 3.
	 */
	private BigDecimal quantity = BigDecimal.ZERO;
	private BigDecimal issuedQuantity = BigDecimal.ZERO;
	private String revision = "";
	private String status = "";
	private String unit = "";
	private String itemComments = "";
	/**
	 * cost and stdCost are separate stored values; neither is derived from the other or multiplied
	 * by quantity here.
	 */
	private BigDecimal cost = BigDecimal.ZERO;
	private BigDecimal stdCost = BigDecimal.ZERO;

	public NonproductivePickingItem() {
	}

	public NonproductivePickingItemPK getPk() {
		return pk;
	}

	public void setPk(NonproductivePickingItemPK pk) {
		this.pk = pk;
	}

	public int getDelayDays() {
		return delayDays;
	}

	public void setDelayDays(int delayDays) {
		this.delayDays = delayDays;
	}

	/**
	 * The dates start null and are mutable java.util.Date objects; the getters hand out the stored
	 * object itself.
	 */
	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getDesiredDate() {
		return desiredDate;
	}

	public void setDesiredDate(Date desiredDate) {
		this.desiredDate = desiredDate;
	}

	public String getDwg() {
		return dwg;
	}

	public void setDwg(String dwg) {
		this.dwg = dwg;
	}

	public Date getOriginal() {
		return original;
	}

	public void setOriginal(Date original) {
		this.original = original;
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

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getIssuedQuantity() {
		return issuedQuantity;
	}

	public void setIssuedQuantity(BigDecimal issuedQuantity) {
		this.issuedQuantity = issuedQuantity;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getItemComments() {
		return itemComments;
	}

	public void setItemComments(String itemComments) {
		this.itemComments = itemComments;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public BigDecimal getStdCost() {
		return stdCost;
	}

	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
	}

	/**
	 * Items are equal when their pks are equal by the key's own equals. Two items with null pk are
	 * equal, so set pk before adding several new items to the parent's HashSet, or all but the
	 * first are rejected by add.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof NonproductivePickingItem))
			return false;
		NonproductivePickingItem castOther = (NonproductivePickingItem) other;
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
