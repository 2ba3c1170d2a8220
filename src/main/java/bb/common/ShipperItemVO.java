/*
 * Holds one shipper line: its sales order, receivable amounts, payment details, shipping and
 * invoicing dates, part identity, quantities, prices and costs, account numbers, and collections
 * of reference documents, manufacturers, locations and trackings. Each field is read and replaced
 * directly through its getter and setter, with no checks or derived values. Identity rests on the
 * ShipperItemPK alone: toString, equals and hashCode read only the key, and uniqueStr adds only
 * the class name. So two items with the same key are treated as the same item whatever else
 * differs.
 */
package bb.common;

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

/** 
 * A VO (value object) class for a shipper item.
 */
public class ShipperItemVO extends VO implements Serializable {

  //-------------------------------------------------------------------------
  // Members
  //-------------------------------------------------------------------------  
  
	private ShipperItemPK pk;
	/**
	 * Text fields default to the empty string rather than null, so a freshly built item can be
	 * read and concatenated without null checks until a setter stores null.
	 */
	private String salesOrder= "";
	/**
	 * Every amount, quantity, price and cost starts at BigDecimal.ZERO. The class never computes
	 * one from another, so values such as arTotal or arNet hold only what a caller has set.
	 */
	private BigDecimal arSub = BigDecimal.ZERO;
	private BigDecimal arShip= BigDecimal.ZERO;
	private BigDecimal arOpen= BigDecimal.ZERO;
	private BigDecimal arDiscount= BigDecimal.ZERO;
	private BigDecimal arNet= BigDecimal.ZERO;
	private BigDecimal arTax= BigDecimal.ZERO;
	private BigDecimal arTotal= BigDecimal.ZERO;
	private BigDecimal due= BigDecimal.ZERO;
	private BigDecimal paid= BigDecimal.ZERO;
	/**
	 * datePaid is the only date left null by default, unlike dateShipped and dateInvoiced, so
	 * readers of an item that has not been paid must expect null here.
	 */
	private Date datePaid= null;
	private String checkNumber= "";
	private String referenceDoc1= "";
	private String referenceDoc2= "";
	/**
	 * Both this date and dateInvoiced are filled during construction, one
	 * BB2TimeFactory.getBB2Time() call per field, rather than being left null.
	 */
	private Date dateShipped= BB2TimeFactory.getBB2Time();
	private Date dateInvoiced= BB2TimeFactory.getBB2Time();
	private String shipVia= "";
	private String shipToId = "";
	/**
	 * New items start with status OPEN, part type P/A and part source INVENTORY. Callers that need
	 * other values must set them explicitly.
	 */
	private String status = "OPEN";
	private String partNumber= "";
	private String partType= "P/A";
	private String partFrom= "INVENTORY";
	private String modelNumber= "";
	private String revision= "";
	private String location = "";
	private BigDecimal soQuantity= BigDecimal.ZERO;
	private BigDecimal bb2SoShippedQty = BigDecimal.ZERO;
	private BigDecimal bb2BackOrderQty= BigDecimal.ZERO;
	private BigDecimal quantityShip= BigDecimal.ZERO;
	private BigDecimal listPrice= BigDecimal.ZERO;
	private BigDecimal averageCost= BigDecimal.ZERO;
	private BigDecimal stdCost= BigDecimal.ZERO;
	private String unit= "";
	private BigDecimal discount= BigDecimal.ZERO;
	private BigDecimal taxRate= BigDecimal.ZERO;
	private String description= "";
	private String mfg= "";
	private String mpn= "";
	private String invoiceNumber= "";
	private String serialNumber= "";		
	private String shipperItemComments = "";
	private String shipperItemPrivateNotes ="";
	/**
	 * The three sets start empty, and each setter keeps the caller's set itself, so the item and
	 * the caller hold the same set afterward.
	 */
	private Set refDocTwoes = new HashSet();
	private Set refDocOnes = new HashSet();
	private Set shipperItemManufacturer = new HashSet();
	private String glNumber = "";
	private String offsetUnbilledGLNumber = "";
	private BigDecimal unbilledExchange = BigDecimal.ZERO;
	private String productCode = "";
	/**
	 * LinkedHashMap keeps entries in the order they were put, so iterating locations or trackings
	 * follows insertion order. A map passed to setLocations or setTrackings replaces this one and
	 * brings its own ordering.
	 */
	private Map locations = new LinkedHashMap();
	private Map trackings = new LinkedHashMap();
	
	/**
	 * pk has no initializer and stays null until setPk is called. equals, hashCode, toString and
	 * uniqueStr all read it.
	 */
	public ShipperItemPK getPk() {
		return pk;
	}
	public void setPk(ShipperItemPK pk) {
		this.pk = pk;
	}
	public String getSalesOrder() {
		return salesOrder;
	}
	public void setSalesOrder(String salesOrder) {
		this.salesOrder = salesOrder;
	}
	public BigDecimal getArSub() {
		return arSub;
	}
	public void setArSub(BigDecimal arSub) {
		this.arSub = arSub;
	}
	public BigDecimal getArShip() {
		return arShip;
	}
	public void setArShip(BigDecimal arShip) {
		this.arShip = arShip;
	}
	public BigDecimal getArOpen() {
		return arOpen;
	}
	public void setArOpen(BigDecimal arOpen) {
		this.arOpen = arOpen;
	}
	public BigDecimal getArDiscount() {
		return arDiscount;
	}
	public void setArDiscount(BigDecimal arDiscount) {
		this.arDiscount = arDiscount;
	}
	public BigDecimal getArNet() {
		return arNet;
	}
	public void setArNet(BigDecimal arNet) {
		this.arNet = arNet;
	}
	public BigDecimal getArTax() {
		return arTax;
	}
	public void setArTax(BigDecimal arTax) {
		this.arTax = arTax;
	}
	public BigDecimal getArTotal() {
		return arTotal;
	}
	public void setArTotal(BigDecimal arTotal) {
		this.arTotal = arTotal;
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
	public String getShipToId() {
		return shipToId;
	}
	public void setShipToId(String shipToId) {
		this.shipToId = shipToId;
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
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public BigDecimal getSoQuantity() {
		return soQuantity;
	}
	public void setSoQuantity(BigDecimal soQuantity) {
		this.soQuantity = soQuantity;
	}
	public BigDecimal getQuantityShip() {
		return quantityShip;
	}
	public void setQuantityShip(BigDecimal quantityShip) {
		this.quantityShip = quantityShip;
	}
	public BigDecimal getListPrice() {
		return listPrice;
	}
	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}
	public BigDecimal getAverageCost() {
		return averageCost;
	}
	public void setAverageCost(BigDecimal averageCost) {
		this.averageCost = averageCost;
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
	public Set getRefDocTwoes() {
		return refDocTwoes;
	}
	public void setRefDocTwoes(Set refDocTwoes) {
		this.refDocTwoes = refDocTwoes;
	}
	public void setRefDocOnes(Set refDocOnes) {
		this.refDocOnes = refDocOnes;
	}
	public Set getShipperItemManufacturer() {
		return shipperItemManufacturer;
	}
	public void setShipperItemManufacturer(Set shipperItemManufacturer) {
		this.shipperItemManufacturer = shipperItemManufacturer;
	}
	
	
    //-------------------------------------------------------------------------
    // Methods
    //-------------------------------------------------------------------------
      
    /** 
     * Returns the string value of this object (not the string value of
     * primary key of this object).
     * 
     * @return a string representation of this object
     */
    public String toString() 
    {
      // Only the pk is printed, so two items with the same key print alike even when their amounts
      // or quantities differ.
      return new ToStringBuilder(this)
                  .append("pk", getPk())
                  .toString();
    }
    
    /** 
     * Compares the equality of this object to another.
     *
     * @param other Another object to test for equality with this object
     * @return true if the primary keys of this and the other object are the same, otherwise false
     */
    public boolean equals(final Object other) 
    {
      // null and objects of unrelated types fail the instanceof check and return false, while a
      // subclass instance can pass it.
      if (!(other instanceof ShipperItemVO)) return false;
      ShipperItemVO castOther = (ShipperItemVO) other;
      // EqualsBuilder compares the two keys with equals and treats two null keys as equal, so
      // items that have no pk yet all match one another.
      return new EqualsBuilder()
         .append(this.getPk(), castOther.getPk())
         .isEquals();
    }
    
    /** 
     * Returns the numeric digest of this object based on its primary key.
     * 
     * @return a hash code for this object
     */
    public int hashCode() 
    {
      // The hash comes from the pk alone, matching equals, so equal items share a hash. With a
      // null pk, the builder's default seeds give 17 * 37 = 629 for every such item.
      return new HashCodeBuilder()
         .append(this.getPk())
         .toHashCode();
    }
    
    /**
     * Returns the class name and primary key joined by '#', a unique value for each instance.
     * 
     * @return a unique string that can be used in a path expression
     */
    public String uniqueStr()
    {
      // getClass() is used rather than a fixed name, so a subclass reports its own class. A null
      // pk is concatenated as the text null, for example bb.common.ShipperItemVO#null.
      return this.getClass().getName() + "#" + this.getPk();
    }
	public BigDecimal getStdCost() {
		return stdCost;
	}
	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
	}
	/**
	 * bb2SoShippedQty and bb2BackOrderQty are stored and returned as given. Nothing here relates
	 * them to soQuantity or quantityShip.
	 */
	public BigDecimal getBb2SoShippedQty() {
		return bb2SoShippedQty;
	}
	public void setBb2SoShippedQty(BigDecimal bb2SoShippedQty) {
		this.bb2SoShippedQty = bb2SoShippedQty;
	}
	public BigDecimal getBb2BackOrderQty() {
		return bb2BackOrderQty;
	}
	public void setBb2BackOrderQty(BigDecimal bb2BackOrderQty) {
		this.bb2BackOrderQty = bb2BackOrderQty;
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
	 * Replaces the whole map with the caller's reference. Passing null makes getLocations return
	 * null instead of an empty map, and setTrackings behaves the same way.
	 */
	public void setLocations(Map locations) {
		this.locations = locations;
	}
	public Map getTrackings() {
		return trackings;
	}
	public void setTrackings(Map trackings) {
		this.trackings = trackings;
	}
	
	
}
