/*
 * Holds one purchase order item as it appears on a proforma receiver: the vendor, sales order,
 * shipper and invoice references, the AP amounts, ship and invoice dates, part identity, ordered,
 * shipped and received quantities, prices, discount, tax rate and notes. Identity rests on the
 * composite key alone, so two instances with the same key are treated as the same item whatever
 * their other values. Nothing is computed between the fields; each value arrives through its
 * setter.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for one purchase order item on a proforma receiver. Besides the persistent data it
 * carries the location and condition the receiving user picks for the item.
 */
public class PfReceiverItemVO extends VO implements Serializable {

	/**
	 * This is null until setPk is called. equals and hashCode read only this key, and the key
	 * object is held by reference, so editing its fields later changes this item's hash.
	 */
	private PfReceiverItemPK pk;
	/**
	 * Kept apart from the key and not used in equality, so two items may share it or differ in it
	 * without affecting set membership.
	 */
	private String pfReceiverItemNumber = "";
	private String vendorId = "";
	private String salesOrderNumber = "";
	private String vendorShipperNumber = "";
	private String vendorInvoiceNumber = "";
	private String receiver = "";
	private String apNumber = "";
	/**
	 * The AP amounts start at zero. No rule here ties apSub, apDisc, apNet, apTax and apTotal
	 * together, so any relation between them is up to the code that sets them.
	 */
	private BigDecimal apSub = BigDecimal.ZERO;
	private BigDecimal apReceived = BigDecimal.ZERO;
	private BigDecimal apOpen = BigDecimal.ZERO;
	private BigDecimal apDisc = BigDecimal.ZERO;
	private BigDecimal apNet = BigDecimal.ZERO;
	private BigDecimal apTax = BigDecimal.ZERO;
	private BigDecimal apTotal = BigDecimal.ZERO;
	/**
	 * Both dates have no default and stay null until set.
	 */
	private Date dateShipped;
	private Date dateInvoiced;
	private String shipVia = "";
	private String status = "";
	private String partNumber = "";
	/**
	 * partType has no default and reads null, unlike the other text fields, which start empty.
	 */
	private String partType;
	/**
	 * Defaults to INVENTORY, so an item whose source is never set reports that value.
	 */
	private String partFrom = "INVENTORY";
	private String modelNumber = "";
	private String revision = "";
	/**
	 * The ordered, shipped and received quantities all start at zero and are independent here;
	 * nothing checks that received stays within shipped or ordered.
	 */
	private BigDecimal quantity = BigDecimal.ZERO;
	private BigDecimal qtyShipped = BigDecimal.ZERO;
	private BigDecimal qtyReceived = BigDecimal.ZERO;
	private BigDecimal listPrice = BigDecimal.ZERO;
	private BigDecimal avgCost = BigDecimal.ZERO;
	private String unit = "";
	/**
	 * Discount and tax rate start at zero and are only stored; no net or tax amount is derived
	 * from them here.
	 */
	private BigDecimal discount = BigDecimal.ZERO;
	private BigDecimal taxRate = BigDecimal.ZERO;
	private String description = "";
	private String mfg = "";
	private String mpn = "";
	private String serial = "";
	private String itemComments = "";
	private String itemPrivateNotes = "";
	/**
	 * location and condition start null, so an item that has not been placed shows no location or
	 * condition rather than an empty string.
	 */
	private String location;
	private String condition;

	public PfReceiverItemVO() {
	}

	public PfReceiverItemPK getPk() {
		return pk;
	}

	public void setPk(PfReceiverItemPK pk) {
		this.pk = pk;
	}

	public String getPfReceiverItemNumber() {
		return pfReceiverItemNumber;
	}

	public void setPfReceiverItemNumber(String pfReceiverItemNumber) {
		this.pfReceiverItemNumber = pfReceiverItemNumber;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public String getVendorShipperNumber() {
		return vendorShipperNumber;
	}

	public void setVendorShipperNumber(String vendorShipperNumber) {
		this.vendorShipperNumber = vendorShipperNumber;
	}

	public String getVendorInvoiceNumber() {
		return vendorInvoiceNumber;
	}

	public void setVendorInvoiceNumber(String vendorInvoiceNumber) {
		this.vendorInvoiceNumber = vendorInvoiceNumber;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getApNumber() {
		return apNumber;
	}

	public void setApNumber(String apNumber) {
		this.apNumber = apNumber;
	}

	public BigDecimal getApSub() {
		return apSub;
	}

	public void setApSub(BigDecimal apSub) {
		this.apSub = apSub;
	}

	public BigDecimal getApReceived() {
		return apReceived;
	}

	public void setApReceived(BigDecimal apReceived) {
		this.apReceived = apReceived;
	}

	public BigDecimal getApOpen() {
		return apOpen;
	}

	public void setApOpen(BigDecimal apOpen) {
		this.apOpen = apOpen;
	}

	public BigDecimal getApDisc() {
		return apDisc;
	}

	public void setApDisc(BigDecimal apDisc) {
		this.apDisc = apDisc;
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

	public BigDecimal getApTotal() {
		return apTotal;
	}

	public void setApTotal(BigDecimal apTotal) {
		this.apTotal = apTotal;
	}

	public Date getDateShipped() {
		return dateShipped;
	}

	public void setDateShipped(Date dateShipped) {
		this.dateShipped = dateShipped;
	}

	public Date getDateInvoiced() {
		return dateInvoiced;
	}

	public void setDateInvoiced(Date dateInvoiced) {
		this.dateInvoiced = dateInvoiced;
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

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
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

	public BigDecimal getQtyReceived() {
		return qtyReceived;
	}

	public void setQtyReceived(BigDecimal qtyReceived) {
		this.qtyReceived = qtyReceived;
	}

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}

	public BigDecimal getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(BigDecimal avgCost) {
		this.avgCost = avgCost;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public BigDecimal getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getMfg() {
		return mfg;
	}

	public void setMfg(String mfg) {
		this.mfg = mfg;
	}

	public String getMpn() {
		return mpn;
	}

	public void setMpn(String mpn) {
		this.mpn = mpn;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getItemComments() {
		return itemComments;
	}

	public void setItemComments(String itemComments) {
		this.itemComments = itemComments;
	}

	public String getItemPrivateNotes() {
		return itemPrivateNotes;
	}

	public void setItemPrivateNotes(String itemPrivateNotes) {
		this.itemPrivateNotes = itemPrivateNotes;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	@Override
	public boolean equals(Object other) {
		// A null argument or any other type fails the instanceof test and gives false.
		if (!(other instanceof PfReceiverItemVO))
			return false;
		PfReceiverItemVO castOther = (PfReceiverItemVO) other;
		// Compares only pk through PfReceiverItemPK.equals. An item with key (R1, P1, 1) and
		// quantity 5 equals one with the same key and quantity 3, and two items whose pk is still
		// null are also equal.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes the key alone to match equals. In a HashSet such as PfReceiverVO's items, adding
		// a second item with an equal or null key is ignored, so set the key before adding and
		// don't change it afterward.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
