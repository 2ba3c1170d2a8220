/*
 * Carries one receiver item: the purchase order line it came from, its quantities, its per-unit
 * and extended prices, a group of ap* amounts, part and description text, and the manufacturers
 * recorded for it. Every value moves in and out through its getter and setter pair, and none is
 * derived from another here. Identity rests on pk alone, which both equals and hashCode read. The
 * receiverItemManufacturer set is what ties the item to its ReceiverItemManufacturer entries.
 */
package bb.access.po;

import bb.common.ReceiverItemPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent receiver item, kept in table poir.
 */
public class ReceiverItem extends PO implements Serializable {

	/**
	 * The only value that equality and hashing read. It starts null, and it must not change while
	 * the item sits in a HashSet or serves as a HashMap key, or lookups will miss the item.
	 */
	private ReceiverItemPK pk;
	/**
	 * Text fields start as empty strings, so their getters return non-null values unless a caller
	 * passes null to a setter.
	 */
	private String accountPayableNumber = "";
	private String qr = "";
	/**
	 * Amounts and quantities start at BigDecimal.ZERO, and no field is computed from others. For
	 * example, setting quantity to 3 and costPerUnit to 2 leaves extendPrice at zero until it is
	 * set as well.
	 */
	private BigDecimal stdCost = BigDecimal.ZERO;
	private String purchaseOrderNumber = "";
	private String poItemNumber = "";
	private BigDecimal quantityReceived = BigDecimal.ZERO;
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String status = "";
	private BigDecimal costPerUnit = BigDecimal.ZERO;
	private BigDecimal extendPrice = BigDecimal.ZERO;
	private BigDecimal discount = BigDecimal.ZERO;
	private BigDecimal taxRate = BigDecimal.ZERO;
	/**
	 * The ap* amounts are stored exactly as given; the class checks no relation among apSub,
	 * apDiscount, apTax and apTotal.
	 */
	private BigDecimal apSub = BigDecimal.ZERO;
	private BigDecimal apDiscount = BigDecimal.ZERO;
	private BigDecimal apReceived = BigDecimal.ZERO;
	private BigDecimal apOpen = BigDecimal.ZERO;
	private BigDecimal apTax = BigDecimal.ZERO;
	private BigDecimal apTotal = BigDecimal.ZERO;
	/**
	 * quantity, quantityReceived and quantityTraced each start at zero and are set independently,
	 * and none of them bounds another here.
	 */
	private BigDecimal quantity = BigDecimal.ZERO;
	private BigDecimal quantityTraced = BigDecimal.ZERO;
	private String serial = "";
	private String comments = "";
	private String privateNotes = "";
	private String description = "";
	private String location = "";
	private String condition = "";
	private String mfg = "";
	private String mpn = "";
	private String modelNumber = "";
	private String productCode = "";
	private String referenceDoc1 = "";
	private String referenceDoc2 = "";
	private String revision = "";
	private String unit = "";
	private String receivedBy = "";
	/**
	 * A raw Map with no default, so getLocations returns null until setLocations is called. This
	 * class does not fix its key or value types.
	 */
	private Map locations;
	/**
	 * Starts as an empty HashSet, so callers can add to it at once. The setter replaces the
	 * reference with the caller's set rather than copying into it, so later changes to that set
	 * show here.
	 */
	private Set<ReceiverItemManufacturer> receiverItemManufacturer = new HashSet<ReceiverItemManufacturer>();

	public ReceiverItem() {
	}

	public ReceiverItemPK getPk() {
		return pk;
	}

	public void setPk(ReceiverItemPK pk) {
		this.pk = pk;
	}

	public String getAccountPayableNumber() {
		return accountPayableNumber;
	}

	public void setAccountPayableNumber(String accountPayableNumber) {
		this.accountPayableNumber = accountPayableNumber;
	}

	public String getQr() {
		return qr;
	}

	public void setQr(String qr) {
		this.qr = qr;
	}

	public BigDecimal getStdCost() {
		return stdCost;
	}

	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
	}

	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}

	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
	}

	public String getPoItemNumber() {
		return poItemNumber;
	}

	public void setPoItemNumber(String poItemNumber) {
		this.poItemNumber = poItemNumber;
	}

	public BigDecimal getQuantityReceived() {
		return quantityReceived;
	}

	public void setQuantityReceived(BigDecimal quantityReceived) {
		this.quantityReceived = quantityReceived;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getCostPerUnit() {
		return costPerUnit;
	}

	public void setCostPerUnit(BigDecimal costPerUnit) {
		this.costPerUnit = costPerUnit;
	}

	public BigDecimal getExtendPrice() {
		return extendPrice;
	}

	public void setExtendPrice(BigDecimal extendPrice) {
		this.extendPrice = extendPrice;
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

	public BigDecimal getApSub() {
		return apSub;
	}

	public void setApSub(BigDecimal apSub) {
		this.apSub = apSub;
	}

	public BigDecimal getApDiscount() {
		return apDiscount;
	}

	public void setApDiscount(BigDecimal apDiscount) {
		this.apDiscount = apDiscount;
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

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getQuantityTraced() {
		return quantityTraced;
	}

	public void setQuantityTraced(BigDecimal quantityTraced) {
		this.quantityTraced = quantityTraced;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getPrivateNotes() {
		return privateNotes;
	}

	public void setPrivateNotes(String privateNotes) {
		this.privateNotes = privateNotes;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getReferenceDoc1() {
		return referenceDoc1;
	}

	public void setReferenceDoc1(String referenceDoc1) {
		this.referenceDoc1 = referenceDoc1;
	}

	public String getReferenceDoc2() {
		return referenceDoc2;
	}

	public void setReferenceDoc2(String referenceDoc2) {
		this.referenceDoc2 = referenceDoc2;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getReceivedBy() {
		return receivedBy;
	}

	public void setReceivedBy(String receivedBy) {
		this.receivedBy = receivedBy;
	}

	public Map getLocations() {
		return locations;
	}

	public void setLocations(Map locations) {
		this.locations = locations;
	}

	/**
	 * Returns the live set, not a copy, so adding to the result changes this item's manufacturers.
	 */
	public Set<ReceiverItemManufacturer> getReceiverItemManufacturer() {
		return receiverItemManufacturer;
	}

	public void setReceiverItemManufacturer(Set<ReceiverItemManufacturer> receiverItemManufacturer) {
		this.receiverItemManufacturer = receiverItemManufacturer;
	}

	@Override
	public boolean equals(Object other) {
		// Null and objects of other types are never equal. EqualsBuilder treats two null pk values
		// as a match, so unkeyed items collapse to one entry in a HashSet.
		if (!(other instanceof ReceiverItem))
			return false;
		ReceiverItem castOther = (ReceiverItem) other;
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes pk only, which keeps it consistent with equals; a null pk still yields a fixed
		// hash from HashCodeBuilder.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
