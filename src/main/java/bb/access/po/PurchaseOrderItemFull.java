/*
 * Gives a narrower set of purchase order item fields than PurchaseOrderItem, keyed by the same
 * PurchaseOrderItemPK, plus links to a Part and a Tool object. Values are only stored and
 * returned. Equality and hashing rest on pk alone, so the Part, the Tool and every other field are
 * ignored when instances are compared.
 */
package bb.access.po;

import bb.common.PurchaseOrderItemPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Read-only view of a purchase order item (table poi) that reaches the part or tool it orders.
 */
public class PurchaseOrderItemFull extends PO implements Serializable {

	/**
	 * Null until set. Because identity rests on it, changing it while the object is in a hash set
	 * strands the object under its old hash.
	 */
	private PurchaseOrderItemPK pk;
	private int delayDays;
	private Date original;
	private Date actual;
	/**
	 * Dates here have no default and may be null, while strings start empty and amounts start at
	 * zero.
	 */
	private Date arriveDate;
	private BigDecimal costPerUnit = BigDecimal.ZERO;
	private Date dateRequired;
	private String description = "";
	private BigDecimal discount = BigDecimal.ZERO;
	private String partFrom = "";
	private String partNumber = "";
	private String partType = "";
	private BigDecimal quantityOrdered = BigDecimal.ZERO;
	private BigDecimal quantityReceived = BigDecimal.ZERO;
	private String shipVia = "";
	private String shippingStatus = "";
	private String status = "";
	private String unit = "";
	/**
	 * part and tool are independent nullable references. Nothing here requires exactly one of them
	 * to be set, so callers must check both for null before use.
	 */
	private Part part;
	private Tool tool;

	public PurchaseOrderItemFull() {
	}

	public PurchaseOrderItemPK getPk() {
		return pk;
	}

	public void setPk(PurchaseOrderItemPK pk) {
		this.pk = pk;
	}

	public int getDelayDays() {
		return delayDays;
	}

	public void setDelayDays(int delayDays) {
		this.delayDays = delayDays;
	}

	public Date getOriginal() {
		return original;
	}

	public void setOriginal(Date original) {
		this.original = original;
	}

	public Date getActual() {
		return actual;
	}

	public void setActual(Date actual) {
		this.actual = actual;
	}

	public Date getArriveDate() {
		return arriveDate;
	}

	public void setArriveDate(Date arriveDate) {
		this.arriveDate = arriveDate;
	}

	public BigDecimal getCostPerUnit() {
		return costPerUnit;
	}

	public void setCostPerUnit(BigDecimal costPerUnit) {
		this.costPerUnit = costPerUnit;
	}

	public Date getDateRequired() {
		return dateRequired;
	}

	public void setDateRequired(Date dateRequired) {
		this.dateRequired = dateRequired;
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

	public BigDecimal getQuantityOrdered() {
		return quantityOrdered;
	}

	public void setQuantityOrdered(BigDecimal quantityOrdered) {
		this.quantityOrdered = quantityOrdered;
	}

	public BigDecimal getQuantityReceived() {
		return quantityReceived;
	}

	public void setQuantityReceived(BigDecimal quantityReceived) {
		this.quantityReceived = quantityReceived;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}

	public String getShippingStatus() {
		return shippingStatus;
	}

	public void setShippingStatus(String shippingStatus) {
		this.shippingStatus = shippingStatus;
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

	public Part getPart() {
		return part;
	}

	public void setPart(Part part) {
		this.part = part;
	}

	public Tool getTool() {
		return tool;
	}

	public void setTool(Tool tool) {
		this.tool = tool;
	}

	/**
	 * The instanceof test names this class, so a PurchaseOrderItemFull never equals a
	 * PurchaseOrderItem, even when both hold the same pk. The two kinds therefore cannot be mixed
	 * in one set and matched by key.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PurchaseOrderItemFull))
			return false;
		PurchaseOrderItemFull castOther = (PurchaseOrderItemFull) other;
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	/**
	 * Must stay in step with equals. Adding a field here that equals ignores would let equal
	 * objects hash differently and break hash lookups.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
