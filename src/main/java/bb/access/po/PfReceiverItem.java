package bb.access.po;

import bb.common.PfReceiverItemPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent row for one received item, identified by a PfReceiverItemPK. String fields start as
 * empty strings and BigDecimal fields start at zero, so a new instance can be read without null
 * checks. The exceptions are pk, partType, dateShipped and dateInvoiced, which start as null. The
 * setters store whatever they are given, including null, so these defaults only hold until a
 * setter is called.
 */
public class PfReceiverItem extends PO implements Serializable {
	/** pk */
	private PfReceiverItemPK pk;
	/** pfReceiverItemNumber */
	private String pfReceiverItemNumber = "";
	/** vendorId */
	private String vendorId = "";
	/** salesOrderNumber */
	private String salesOrderNumber = "";
	/** vendorShipperNumber */
	private String vendorShipperNumber = "";
	/** vendorInvoiceNumber */
	private String vendorInvoiceNumber = "";
	/** receiver */
	private String receiver = "";
	/** apNumber */
	private String apNumber = "";
	/** apSub */
	private BigDecimal apSub = BigDecimal.ZERO;
	/** apReceived */
	private BigDecimal apReceived = BigDecimal.ZERO;
	/** apOpen */
	private BigDecimal apOpen = BigDecimal.ZERO;
	/** apDisc */
	private BigDecimal apDisc = BigDecimal.ZERO;
	/** apNet */
	private BigDecimal apNet = BigDecimal.ZERO;
	/** apTax */
	private BigDecimal apTax = BigDecimal.ZERO;
	/** apTotal */
	private BigDecimal apTotal = BigDecimal.ZERO;
	/** dateShipped */
	private Date dateShipped;
	/** dateInvoiced */
	private Date dateInvoiced;
	/** shipVia */
	private String shipVia = "";
	/** status */
	private String status = "";
	/** partNumber */
	private String partNumber = "";
	/** partType */
	private String partType;
	/** partFrom */
	private String partFrom = "INVENTORY";
	/** modelNumber */
	private String modelNumber = "";
	/** revision */
	private String revision = "";
	/** quantity */
	private BigDecimal quantity = BigDecimal.ZERO;
	/** qtyShipped */
	private BigDecimal qtyShipped = BigDecimal.ZERO;
	/** qtyReceived */
	private BigDecimal qtyReceived = BigDecimal.ZERO;
	/** listPrice */
	private BigDecimal listPrice = BigDecimal.ZERO;
	/** avgCost */
	private BigDecimal avgCost = BigDecimal.ZERO;
	/** unit */
	private String unit = "";
	/** discount */
	private BigDecimal discount = BigDecimal.ZERO;
	/** taxRate */
	private BigDecimal taxRate = BigDecimal.ZERO;
	/** description */
	private String description = "";
	/** mfg */
	private String mfg = "";
	/** mpn */
	private String mpn = "";
	/** serial */
	private String serial = "";
	/** itemComments */
	private String itemComments = "";
	/** itemPrivateNotes */
	private String itemPrivateNotes = "";
	/**
	 * @return pk
	 */
	public PfReceiverItemPK getPk() {
		return pk;
	}
	/**
	 * @param pk pk boleh di-set.
	 */
	public void setPk(PfReceiverItemPK pk) {
		// The pk is kept as given, not copied. Changing the pk object afterwards changes this
		// item's equality and hash.
		this.pk = pk;
	}
	/**
	 * @return apDisc
	 */
	public BigDecimal getApDisc() {
		return apDisc;
	}
	/**
	 * @param apDisc apDisc boleh di-set.
	 */
	public void setApDisc(BigDecimal apDisc) {
		// The BigDecimal is stored as passed, with no check on sign or scale. A null here replaces
		// the zero default.
		this.apDisc = apDisc;
	}
	/**
	 * @return apNet
	 */
	public BigDecimal getApNet() {
		return apNet;
	}
	/**
	 * @param apNet apNet boleh di-set.
	 */
	public void setApNet(BigDecimal apNet) {
		this.apNet = apNet;
	}
	/**
	 * @return apOpen
	 */
	public BigDecimal getApOpen() {
		return apOpen;
	}
	/**
	 * @param apOpen apOpen boleh di-set.
	 */
	public void setApOpen(BigDecimal apOpen) {
		this.apOpen = apOpen;
	}
	/**
	 * @return apReceived
	 */
	public BigDecimal getApReceived() {
		return apReceived;
	}
	/**
	 * @param apReceived apReceived boleh di-set.
	 */
	public void setApReceived(BigDecimal apReceived) {
		this.apReceived = apReceived;
	}
	/**
	 * @return apSub
	 */
	public BigDecimal getApSub() {
		return apSub;
	}
	/**
	 * @param apSub apSub boleh di-set.
	 */
	public void setApSub(BigDecimal apSub) {
		this.apSub = apSub;
	}
	/**
	 * @return apTax
	 */
	public BigDecimal getApTax() {
		return apTax;
	}
	/**
	 * @param apTax apTax boleh di-set.
	 */
	public void setApTax(BigDecimal apTax) {
		this.apTax = apTax;
	}
	/**
	 * @return apTotal
	 */
	public BigDecimal getApTotal() {
		return apTotal;
	}
	/**
	 * @param apTotal apTotal boleh di-set.
	 */
	public void setApTotal(BigDecimal apTotal) {
		// apTotal is stored on its own. It is not worked out from apSub, apDisc, apNet or apTax,
		// so callers must keep these amounts consistent.
		this.apTotal = apTotal;
	}
	/**
	 * @return avgCost
	 */
	public BigDecimal getAvgCost() {
		return avgCost;
	}
	/**
	 * @param avgCost avgCost boleh di-set.
	 */
	public void setAvgCost(BigDecimal avgCost) {
		this.avgCost = avgCost;
	}
	/**
	 * @return description
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @param description description boleh di-set.
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @return discount
	 */
	public BigDecimal getDiscount() {
		return discount;
	}
	/**
	 * @param discount discount boleh di-set.
	 */
	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}
	/**
	 * @return itemComments
	 */
	public String getItemComments() {
		return itemComments;
	}
	/**
	 * @param itemComments itemComments boleh di-set.
	 */
	public void setItemComments(String itemComments) {
		this.itemComments = itemComments;
	}
	/**
	 * @return itemPrivateNotes
	 */
	public String getItemPrivateNotes() {
		return itemPrivateNotes;
	}
	/**
	 * @param itemPrivateNotes itemPrivateNotes boleh di-set.
	 */
	public void setItemPrivateNotes(String itemPrivateNotes) {
		// Stored as given; an empty string is the default and null is accepted.
		this.itemPrivateNotes = itemPrivateNotes;
	}
	/**
	 * @return listPrice
	 */
	public BigDecimal getListPrice() {
		return listPrice;
	}
	/**
	 * @param listPrice listPrice boleh di-set.
	 */
	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}
	/**
	 * @return mfg
	 */
	public String getMfg() {
		return mfg;
	}
	/**
	 * @param mfg mfg boleh di-set.
	 */
	public void setMfg(String mfg) {
		this.mfg = mfg;
	}
	/**
	 * @return modelNumber
	 */
	public String getModelNumber() {
		return modelNumber;
	}
	/**
	 * @param modelNumber modelNumber boleh di-set.
	 */
	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}
	/**
	 * @return mpn
	 */
	public String getMpn() {
		return mpn;
	}
	/**
	 * @param mpn mpn boleh di-set.
	 */
	public void setMpn(String mpn) {
		this.mpn = mpn;
	}
	/**
	 * @return partFrom
	 */
	public String getPartFrom() {
		return partFrom;
	}
	/**
	 * @param partFrom partFrom boleh di-set.
	 */
	public void setPartFrom(String partFrom) {
		// partFrom starts as "INVENTORY". Passing null or another value here replaces that
		// default.
		this.partFrom = partFrom;
	}
	/**
	 * @return partNumber
	 */
	public String getPartNumber() {
		return partNumber;
	}
	/**
	 * @param partNumber partNumber boleh di-set.
	 */
	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}
	/**
	 * @return partType
	 */
	public String getPartType() {
		return partType;
	}
	/**
	 * @param partType partType boleh di-set.
	 */
	public void setPartType(String partType) {
		// partType has no default, so it stays null until it is set. Callers must handle null.
		this.partType = partType;
	}
	/**
	 * @return pfReceiverItemNumber
	 */
	public String getPfReceiverItemNumber() {
		return pfReceiverItemNumber;
	}
	/**
	 * @param pfReceiverItemNumber pfReceiverItemNumber boleh di-set.
	 */
	public void setPfReceiverItemNumber(String pfReceiverItemNumber) {
		this.pfReceiverItemNumber = pfReceiverItemNumber;
	}
	/**
	 * @return qtyReceived
	 */
	public BigDecimal getQtyReceived() {
		return qtyReceived;
	}
	/**
	 * @param qtyReceived qtyReceived boleh di-set.
	 */
	public void setQtyReceived(BigDecimal qtyReceived) {
		// No check ties qtyReceived to quantity or qtyShipped. Any relation between these amounts
		// must be kept by the callers.
		this.qtyReceived = qtyReceived;
	}
	/**
	 * @return quantity
	 */
	public BigDecimal getQuantity() {
		return quantity;
	}
	/**
	 * @param quantity quantity boleh di-set.
	 */
	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}
	/**
	 * @return revision
	 */
	public String getRevision() {
		return revision;
	}
	/**
	 * @param revision revision boleh di-set.
	 */
	public void setRevision(String revision) {
		this.revision = revision;
	}
	/**
	 * @return salesOrderNumber
	 */
	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}
	/**
	 * @param salesOrderNumber salesOrderNumber boleh di-set.
	 */
	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}
	/**
	 * @return serial
	 */
	public String getSerial() {
		return serial;
	}
	/**
	 * @param serial serial boleh di-set.
	 */
	public void setSerial(String serial) {
		this.serial = serial;
	}
	/**
	 * @return shipVia
	 */
	public String getShipVia() {
		return shipVia;
	}
	/**
	 * @param shipVia shipVia boleh di-set.
	 */
	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}
	/**
	 * @return status
	 */
	public String getStatus() {
		return status;
	}
	/**
	 * @param status status boleh di-set.
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * @return taxRate
	 */
	public BigDecimal getTaxRate() {
		return taxRate;
	}
	/**
	 * @param taxRate taxRate boleh di-set.
	 */
	public void setTaxRate(BigDecimal taxRate) {
		// taxRate is taken as given; nothing here checks its range or scale.
		this.taxRate = taxRate;
	}
	/**
	 * @return unit
	 */
	public String getUnit() {
		return unit;
	}
	/**
	 * @param unit unit boleh di-set.
	 */
	public void setUnit(String unit) {
		this.unit = unit;
	}
	
	/**
	 * @return vendorId
	 */
	public String getVendorId() {
		return vendorId;
	}
	
	/**
	 * @param vendorId vendorId boleh di-set.
	 */
	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	
	/**
	 * @return dateInvoiced
	 */
	public Date getDateInvoiced() {
		return dateInvoiced;
	}

	
	/**
	 * @param dateInvoiced dateInvoiced boleh di-set.
	 */
	public void setDateInvoiced(Date dateInvoiced) {
		// The Date is stored by reference, not copied. Changing the Date object passed in later
		// also changes this item's value.
		this.dateInvoiced = dateInvoiced;
	}

	
	/**
	 * @return dateShipped
	 */
	public Date getDateShipped() {
		return dateShipped;
	}

	
	/**
	 * @param dateShipped dateShipped boleh di-set.
	 */
	public void setDateShipped(Date dateShipped) {
		// Stored by reference like dateInvoiced; a Date changed later by the caller is seen here
		// as well.
		this.dateShipped = dateShipped;
	}

	
	/**
	 * @return qtyShipped
	 */
	public BigDecimal getQtyShipped() {
		return qtyShipped;
	}

	
	/**
	 * @param qtyShipped qtyShipped boleh di-set.
	 */
	public void setQtyShipped(BigDecimal qtyShipped) {
		this.qtyShipped = qtyShipped;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object other) {
		// Equality depends only on the primary key; two items with the same pk are equal even when
		// every other field differs. The instanceof test also returns false for null, so
		// equals(null) never throws.
		if ( !(other instanceof PfReceiverItem) ) return false;
		PfReceiverItem castOther = (PfReceiverItem) other;
		// Two items whose pk are both null compare as equal here, since EqualsBuilder treats a
		// pair of nulls as equal. Unsaved items without a key therefore collapse into one entry in
		// a set.
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// The hash is built from the pk alone, matching equals, so equal items always hash alike.
		// If pk changes while the item sits in a HashSet or is a HashMap key, it can no longer be
		// found there, so set the pk before storing the item in a hashed collection.
		return new HashCodeBuilder()
			.append(this.getPk())
			.toHashCode();
	}

	
	/**
	 * @return vendorInvoiceNumber
	 */
	public String getVendorInvoiceNumber() {
		return vendorInvoiceNumber;
	}

	
	/**
	 * @param vendorInvoiceNumber vendorInvoiceNumber boleh di-set.
	 */
	public void setVendorInvoiceNumber(String vendorInvoiceNumber) {
		this.vendorInvoiceNumber = vendorInvoiceNumber;
	}

	
	/**
	 * @return vendorShipperNumber
	 */
	public String getVendorShipperNumber() {
		return vendorShipperNumber;
	}

	
	/**
	 * @param vendorShipperNumber vendorShipperNumber boleh di-set.
	 */
	public void setVendorShipperNumber(String vendorShipperNumber) {
		this.vendorShipperNumber = vendorShipperNumber;
	}

	/**
	 * Returns the stored value, which starts as an empty string.
	 */
	public String getApNumber() {
		return apNumber;
	}
	
	/**
	 * Stored as given; null replaces the empty default.
	 */
	public void setApNumber(String apNumber) {
		this.apNumber = apNumber;
	}

	
	/**
	 * @return receiver
	 */
	public String getReceiver() {
		return receiver;
	}

	
	/**
	 * @param receiver receiver boleh di-set.
	 */
	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

}
