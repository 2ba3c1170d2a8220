/*
 * Holds one shipped line item as a mutable bean: its key, the sales order and invoice it belongs
 * to, the part with its pricing, tax and cost, the receivable amounts and payment details, and
 * sets and maps of related records. Every field except pk and datePaid starts at a non-null
 * default, so an item made with the no-argument constructor can be read without null checks on
 * those fields. The minimal and full constructors overwrite only the fields they take. Identity
 * rests on pk alone: equals, hashCode and toString read nothing else, so two items with the same
 * key are equal however much their other values differ.
 */
package bb.access.po;

import bb.common.ShipperItemPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ShipperItem extends PO implements Serializable {

	/**
	 * Sole input to equals, hashCode and toString. The no-argument constructor leaves it null, and
	 * any two such items then compare equal, because EqualsBuilder treats two null values as
	 * equal.
	 */
	private ShipperItemPK pk;
	private String salesOrder = "";
	private BigDecimal arSub = BigDecimal.ZERO;
	private BigDecimal arShip = BigDecimal.ZERO;
	private BigDecimal arOpen = BigDecimal.ZERO;
	private BigDecimal arDiscount = BigDecimal.ZERO;
	private BigDecimal arNet = BigDecimal.ZERO;
	private BigDecimal arTax = BigDecimal.ZERO;
	private BigDecimal arTotal = BigDecimal.ZERO;
	private BigDecimal due = BigDecimal.ZERO;
	private BigDecimal paid = BigDecimal.ZERO;
	/**
	 * The only payment field that starts null rather than at an empty or zero value. No
	 * constructor sets it, so it stays null until setDatePaid is called.
	 */
	private Date datePaid = null;
	private String checkNumber = "";
	private String referenceDoc1 = "";
	private String referenceDoc2 = "";
	/**
	 * new Date() runs once per instance, so both dates default to the moment that item was
	 * constructed rather than to a shared timestamp. The full constructor replaces them with
	 * whatever it is given, null included.
	 */
	private Date dateShipped = new Date();
	private Date dateInvoiced = new Date();
	private String shipVia = "";
	private String shipToId = "";
	/**
	 * These three defaults survive only the no-argument constructor. Both other constructors
	 * assign status, partType and partFrom from their arguments, so passing null there replaces
	 * the default with null.
	 */
	private String status = "OPEN";
	private String partNumber = "";
	private String partType = "P/A";
	private String partFrom = "INVENTORY";
	private String modelNumber = "";
	private String revision = "";
	private String location = "";
	private BigDecimal soQuantity = BigDecimal.ZERO;
	private BigDecimal quantityShip = BigDecimal.ZERO;
	private BigDecimal listPrice = BigDecimal.ZERO;
	private BigDecimal averageCost = BigDecimal.ZERO;
	private BigDecimal stdCost = BigDecimal.ZERO;
	private String unit = "";
	private BigDecimal discount = BigDecimal.ZERO;
	private BigDecimal taxRate = BigDecimal.ZERO;
	private String description = "";
	private String mfg = "";
	private String mpn = "";
	private String serialNumber = "";
	private String invoiceNumber = "";
	private String shipperItemComments = "";
	private String shipperItemPrivateNotes = "";
	/**
	 * These sets and maps are raw types with no element checks. Their getters hand out the live
	 * collection and their setters swap the reference, so callers share and mutate the item's own
	 * contents.
	 */
	private Set refDocTwoes = new HashSet();
	private Set refDocOnes = new HashSet();
	private Set shipperItemManufacturer = new HashSet();
	private String glNumber = "";
	private String offsetUnbilledGLNumber = "";
	private BigDecimal unbilledExchange = BigDecimal.ZERO;
	private String productCode = "";
	/**
	 * LinkedHashMap keeps entries in insertion order, so iterating locations or trackings yields
	 * them in the order they were put. This holds only until a setter replaces the map with
	 * another kind.
	 */
	private Map locations = new LinkedHashMap();
	private Map trackings = new LinkedHashMap();
	
	/** full constructor */
	public ShipperItem(ShipperItemPK pk, String salesOrder, BigDecimal arSub,
			BigDecimal arShip, BigDecimal arOpen, BigDecimal arDiscount,
			BigDecimal arNet, BigDecimal arTax, BigDecimal arTotal,
			String referenceDoc1, String referenceDoc2, Date dateShipped,
			Date dateInvoiced, String shipVia, String shipToId, String status,
			String partNumber, String partType, String partFrom,
			String modelNumber, String revision, String location,
			BigDecimal soQuantity, BigDecimal quantityShip, BigDecimal listPrice,
			BigDecimal averageCost, String unit, BigDecimal discount,
			BigDecimal taxRate, String description, String mfg, String mpn,
			String serialNumber, String shipperItemComments,
			String shipperItemPrivateNotes) {
		// Copies each argument as given, with no null or range checks. Fields it does not take
		// keep their field defaults: due, paid, datePaid, checkNumber, invoiceNumber, stdCost, the
		// GL fields, unbilledExchange, productCode and the collections.
		this.pk = pk;
		this.salesOrder = salesOrder;
		this.arSub = arSub;
		this.arShip = arShip;
		this.arOpen = arOpen;
		this.arDiscount = arDiscount;
		this.arNet = arNet;
		this.arTax = arTax;
		this.arTotal = arTotal;
		this.referenceDoc1 = referenceDoc1;
		this.referenceDoc2 = referenceDoc2;
		this.dateShipped = dateShipped;
		this.dateInvoiced = dateInvoiced;
		this.shipVia = shipVia;
		this.shipToId = shipToId;
		this.status = status;
		this.partNumber = partNumber;
		this.partType = partType;
		this.partFrom = partFrom;
		this.modelNumber = modelNumber;
		this.revision = revision;
		this.location = location;
		this.soQuantity = soQuantity;
		this.quantityShip = quantityShip;
		this.listPrice = listPrice;
		this.averageCost = averageCost;
		this.unit = unit;
		this.discount = discount;
		this.taxRate = taxRate;
		this.description = description;
		this.mfg = mfg;
		this.mpn = mpn;
		this.serialNumber = serialNumber;
		this.shipperItemComments = shipperItemComments;
		this.shipperItemPrivateNotes = shipperItemPrivateNotes;
	}

	/** default constructor */
	public ShipperItem() {
	}

	/** minimal constructor */
	public ShipperItem(ShipperItemPK pk, String salesOrder, String status,
			String partNumber, String partType, String partFrom) {
		// Sets only the key, sales order, status and part identity; every amount, date and text
		// field keeps its initializer. For example, arTotal stays BigDecimal.ZERO and dateShipped
		// stays the construction time.
		this.pk = pk;
		this.salesOrder = salesOrder;
		this.status = status;
		this.partNumber = partNumber;
		this.partType = partType;
		this.partFrom = partFrom;
	}

	public ShipperItemPK getPk() {
		return this.pk;
	}

	public void setPk(ShipperItemPK pk) {
		this.pk = pk;
	}

	public String getSalesOrder() {
		return this.salesOrder;
	}

	public void setSalesOrder(String salesOrder) {
		this.salesOrder = salesOrder;
	}

	public BigDecimal getArSub() {
		return this.arSub;
	}

	public void setArSub(BigDecimal arSub) {
		this.arSub = arSub;
	}

	public BigDecimal getArShip() {
		return this.arShip;
	}

	public void setArShip(BigDecimal arShip) {
		this.arShip = arShip;
	}

	public BigDecimal getArOpen() {
		return this.arOpen;
	}

	public void setArOpen(BigDecimal arOpen) {
		this.arOpen = arOpen;
	}

	public BigDecimal getArDiscount() {
		return this.arDiscount;
	}

	public void setArDiscount(BigDecimal arDiscount) {
		this.arDiscount = arDiscount;
	}

	public BigDecimal getArNet() {
		return this.arNet;
	}

	public void setArNet(BigDecimal arNet) {
		this.arNet = arNet;
	}

	public BigDecimal getArTax() {
		return this.arTax;
	}

	public void setArTax(BigDecimal arTax) {
		this.arTax = arTax;
	}

	public BigDecimal getArTotal() {
		return this.arTotal;
	}

	public void setArTotal(BigDecimal arTotal) {
		this.arTotal = arTotal;
	}

	public String getReferenceDoc1() {
		return this.referenceDoc1;
	}

	public void setReferenceDoc1(String referenceDoc1) {
		this.referenceDoc1 = referenceDoc1;
	}

	public String getReferenceDoc2() {
		return this.referenceDoc2;
	}

	public void setReferenceDoc2(String referenceDoc2) {
		this.referenceDoc2 = referenceDoc2;
	}

	/**
	 * Returns the stored Date itself, not a copy, so a caller that mutates it changes this item's
	 * value too. The other Date getters behave the same way.
	 */
	public Date getDateShipped() {
		return this.dateShipped;
	}

	public void setDateShipped(Date dateShipped) {
		this.dateShipped = dateShipped;
	}

	public Date getDateInvoiced() {
		return this.dateInvoiced;
	}

	public void setDateInvoiced(Date dateInvoiced) {
		this.dateInvoiced = dateInvoiced;
	}

	public String getShipVia() {
		return this.shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}

	public String getShipToId() {
		return this.shipToId;
	}

	public void setShipToId(String shipToId) {
		this.shipToId = shipToId;
	}

	public String getStatus() {
		return this.status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPartNumber() {
		return this.partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return this.partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getPartFrom() {
		return this.partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getModelNumber() {
		return this.modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public String getRevision() {
		return this.revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getLocation() {
		return this.location;
	}

	/**
	 * Sets the single location string only; the locations map is a separate field, replaced
	 * through setLocations.
	 */
	public void setLocation(String location) {
		this.location = location;
	}

	public BigDecimal getSoQuantity() {
		return this.soQuantity;
	}

	public void setSoQuantity(BigDecimal soQuantity) {
		this.soQuantity = soQuantity;
	}

	public BigDecimal getQuantityShip() {
		return this.quantityShip;
	}

	public void setQuantityShip(BigDecimal quantityShip) {
		this.quantityShip = quantityShip;
	}

	public BigDecimal getListPrice() {
		return this.listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}

	public BigDecimal getAverageCost() {
		return this.averageCost;
	}

	public void setAverageCost(BigDecimal averageCost) {
		this.averageCost = averageCost;
	}

	public String getUnit() {
		return this.unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public BigDecimal getDiscount() {
		return this.discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public BigDecimal getTaxRate() {
		return this.taxRate;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getMfg() {
		return this.mfg;
	}

	public void setMfg(String mfg) {
		this.mfg = mfg;
	}

	public String getMpn() {
		return this.mpn;
	}

	public void setMpn(String mpn) {
		this.mpn = mpn;
	}

	public String getSerialNumber() {
		return this.serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getShipperItemComments() {
		return this.shipperItemComments;
	}

	public void setShipperItemComments(String shipperItemComments) {
		this.shipperItemComments = shipperItemComments;
	}

	public String getShipperItemPrivateNotes() {
		return this.shipperItemPrivateNotes;
	}

	public String toString() {
		// Only pk appears in the output, so two items with the same key print alike even when
		// their amounts or status differ.
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	public String getCheckNumber() {
		return checkNumber;
	}

	public BigDecimal getDue() {
		return due;
	}

	public Date getDatePaid() {
		return datePaid;
	}

	public BigDecimal getPaid() {
		return paid;
	}

	public Set getRefDocOnes() {
		return refDocOnes;
	}

	public void setShipperItemPrivateNotes(String shipperItemPrivateNotes) {
		this.shipperItemPrivateNotes = shipperItemPrivateNotes;
	}

	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}

	public void setDue(BigDecimal due) {
		this.due = due;
	}

	public void setDatePaid(Date datePaid) {
		this.datePaid = datePaid;
	}

	public void setPaid(BigDecimal paid) {
		this.paid = paid;
	}

	/**
	 * Replaces the set reference, so the set passed in becomes the item's own and later changes to
	 * it show through getRefDocOnes.
	 */
	public void setRefDocOnes(Set invoiceRefDocOne) {
		this.refDocOnes = invoiceRefDocOne;
	}

	public Set getShipperItemManufacturer() {
		return shipperItemManufacturer;
	}

	public void setShipperItemManufacturer(Set shipperItemManufacturer) {
		this.shipperItemManufacturer = shipperItemManufacturer;
	}

	public boolean equals(Object other) {
		// The instanceof test also returns false for null, so the cast below never sees null.
		// Subclasses of ShipperItem pass the test and are compared by pk alone.
		if (!(other instanceof ShipperItem))
			return false;
		ShipperItem castOther = (ShipperItem) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk())
				.isEquals();
	}

	public int hashCode() {
		// Built from pk alone to match equals. Because the hash follows pk, calling setPk on an
		// item already held in a HashSet, or used as a HashMap key, leaves it filed under the old
		// hash, where lookups by the new key miss it.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}

	public Set getRefDocTwoes() {
		return refDocTwoes;
	}

	public void setRefDocTwoes(Set invoiceRefDoc) {
		this.refDocTwoes = invoiceRefDoc;
	}

	public BigDecimal getStdCost() {
		return stdCost;
	}

	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getGlNumber() {
		return glNumber;
	}

	public void setGlNumber(String glNumber) {
		this.glNumber = glNumber;
	}

	public String getOffsetUnbilledGLNumber() {
		return offsetUnbilledGLNumber;
	}

	public void setOffsetUnbilledGLNumber(String offsetUnbilledGLNumber) {
		this.offsetUnbilledGLNumber = offsetUnbilledGLNumber;
	}

	public BigDecimal getUnbilledExchange() {
		return unbilledExchange;
	}

	public void setUnbilledExchange(BigDecimal unbilledExchange) {
		this.unbilledExchange = unbilledExchange;
	}

	public Map getLocations() {
		return locations;
	}

	/**
	 * Replaces the whole locations map and, despite the parameter name, does not touch the single
	 * location field. Passing null makes getLocations return null.
	 */
	public void setLocations(Map location) {
		this.locations = location;
	}

	public Map getTrackings() {
		return trackings;
	}

	public void setTrackings(Map trackings) {
		this.trackings = trackings;
	}
}
