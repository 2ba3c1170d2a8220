/*
 * Carries one line of a receiving result, mixing part data, quantities and payable amounts, as a
 * serializable bean whose equality and hash depend only on its PfReceiverItemPK. Getters and
 * setters store and return the given references with no validation and no derived values, so
 * amounts such as apSub, apTax and apTotal are each set independently. Most strings start empty
 * and the BigDecimal fields at zero, while pk, partType, location and both dates start null.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Does not extend VO and keeps Object's toString, so printing an item shows the class name and
 * identity hash, not its key.
 */
public class PfReceiverItemResult implements Serializable {

	/**
	 * This is the only field read by equals and hashCode; changing it while the item sits in a
	 * HashSet leaves it under the wrong hash.
	 */
	private PfReceiverItemPK pk;
	private String pfReceiverItemNumber = "";
	private String vendorId = "";
	private String salesOrderNumber = "";
	private String vendorShipperNumber = "";
	private String vendorInvoiceNumber = "";
	private String receiver = "";
	private String apNumber = "";
	/**
	 * The payable amounts start at zero and are never recomputed here; for example, setting apNet
	 * and apTax does not update apTotal.
	 */
	private BigDecimal apSub = new BigDecimal(0);
	private BigDecimal apReceived = new BigDecimal(0);
	private BigDecimal apOpen = new BigDecimal(0);			//待开票;
	private BigDecimal apDisc = new BigDecimal(0);
	private BigDecimal apNet = new BigDecimal(0);
	private BigDecimal apTax = new BigDecimal(0);
	private BigDecimal apTotal = new BigDecimal(0);
	/**
	 * No initializer, so both dates stay null until set, and callers formatting them must allow
	 * for that.
	 */
	private Date dateShipped;
	private Date dateInvoiced;
	private String shipVia = "";
	private String status = "";
	private String partNumber = "";
	/**
	 * Starts null while the text fields around it start empty.
	 */
	private String partType;
	/**
	 * Defaults to INVENTORY; the setter accepts any string.
	 */
	private String partFrom = "INVENTORY";
	private String modelNumber = "";
	private String revision = "";
	/**
	 * The three quantities are independent; nothing here keeps qtyReceived within qtyShipped or
	 * quantity.
	 */
	private BigDecimal quantity = new BigDecimal(0);
	private BigDecimal qtyShipped = new BigDecimal(0);
	private BigDecimal qtyReceived = new BigDecimal(0);
	/**
	 * List price and average cost are stored side by side with no relation enforced.
	 */
	private BigDecimal listPrice = new BigDecimal(0);
	private BigDecimal avgCost = new BigDecimal(0);
	private String unit = "";
	/**
	 * Discount is stored apart from apDisc; neither is derived from the other here.
	 */
	private BigDecimal discount = new BigDecimal(0);
	/**
	 * The rate is only stored; no method in this class applies it to the amounts.
	 */
	private BigDecimal taxRate = new BigDecimal(0);					//税率
	private String description = "";
	private String mfg = "";
	private String mpn = "";
	private String serial = "";
	private String itemComments = "";
	private String itemPrivateNotes = "";

	/**
	 * Raw set of locations next to a single location string that starts null; the two are not
	 * linked, so setting one leaves the other as it was.
	 */
	private Set locations = new HashSet();
	private String location = null;
	private String condition = "";

	public String getCondition() {
	    return condition;
	}

	public void setCondition(String condition) {
	    this.condition = condition;
	}

	public String getLocation() {
		return this.location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * Returns the live set, so changes made through it show up in this item.
	 */
	public Set getLocations() {
		return (this.locations);
	}

	public void setLocations(Set l) {
		this.locations = l;
	}

	public PfReceiverItemPK getPk(){
		return this.pk;
	}
	public void setPk(PfReceiverItemPK id){
		this.pk=id;
	}

	public BigDecimal getApDisc(){
		return this.apDisc;
	}
	public void setApDisc(BigDecimal ad){
		this.apDisc=ad;
	}

	public BigDecimal getApNet(){
		return this.apNet;
	}
	public void setApNet(BigDecimal an){
		this.apNet=an;
	}

	//待开票
	public BigDecimal getApOpen(){
		return this.apOpen;
	}
	public void setApOpen(BigDecimal ao){
		this.apOpen=ao;
	}

	public BigDecimal getApReceived(){
		return this.apReceived;
	}
	public void setApReceived(BigDecimal ar){
		this.apReceived=ar;
	}

	public BigDecimal getApSub(){
		return this.apSub;
	}
	public void setApSub(BigDecimal ap){
		this.apSub=ap;
	}

	public BigDecimal getApTax(){
		return this.apTax;
	}
	public void setApTax(BigDecimal at){
		this.apTax=at;
	}

	public BigDecimal getApTotal(){
		return this.apTotal;
	}
	public void setApTotal(BigDecimal at){
		this.apTotal=at;
	}

	public BigDecimal getAvgCost(){
		return this.avgCost;
	}
	public void setAvgCost(BigDecimal ac){
		this.avgCost=ac;
	}

	public String getDescription(){
		return this.description;
	}
	public void setDescription(String d){
		this.description=d;
	}

	public BigDecimal getDiscount(){
		return this.discount;
	}
	public void setDiscount(BigDecimal d){
		this.discount=d;
	}

	public String getItemComments(){
		return this.itemComments;
	}
	public void 	setItemComments(String ic){
		this.itemComments=ic;
	}

	public String getItemPrivateNotes(){
		return this.itemPrivateNotes;
	}
	public void 	setItemPrivateNotes(String in){
		this.itemPrivateNotes=in;
	}


	public BigDecimal getListPrice(){
		return this.listPrice;
	}
	public void 	setListPrice(BigDecimal l){
		this.listPrice= l;
	}

	public String getMfg(){
		return this.mfg;
	}
	public void 	setMfg(String m){
		this.mfg=m;
	}

	public String getModelNumber(){
		return this.modelNumber;
	}
	public void setModelNumber(String m){
		this.modelNumber=m;
	}

	public String getMpn(){
		return this.mpn;
	}
	public void setMpn(String m){
		this.mpn= m;
	}

	public String getPartFrom(){
		return this.partFrom;
	}
	public void setPartFrom(String pf){
		this.partFrom=pf;
	}

	public String getPartNumber(){
		return this.partNumber;
	}
	public void setPartNumber(String pn){
		this.partNumber=pn;
	}

	public String getPartType(){
		return this.partType;
	}
	public void setPartType(String pt){
		this.partType=pt;
	}

	public String getPfReceiverItemNumber(){
		return this.pfReceiverItemNumber;
	}
	public void setPfReceiverItemNumber(String pin){
		this.pfReceiverItemNumber=pin;
	}

	public BigDecimal getQtyReceived(){
		return this.qtyReceived;
	}
	public void setQtyReceived(BigDecimal qr){
		this.qtyReceived=qr;
	}

	public BigDecimal getQuantity(){
		return this.quantity;
	}
	public void setQuantity(BigDecimal q){
		this.quantity=q;
	}

	public String getRevision(){
		return this.revision ;
	}
	public void setRevision(String r){
		this.revision =r;
	}

	public String getSalesOrderNumber(){
		return this.salesOrderNumber;
	}
	public void setSalesOrderNumber(String son){
		this.salesOrderNumber=son;
	}

	public String getSerial(){
		return this.serial;
	}
	public void setSerial(String s){
		this.serial=s;
	}

	public String getShipVia(){
		return this.shipVia;
	}
	public void setShipVia(String sv){
		this.shipVia=sv;
	}

	public String getStatus(){
		return this.status;
	}
	public void setStatus(String s){
		this.status=s;
	}

	public BigDecimal getTaxRate(){
		return this.taxRate;
	}
	public void setTaxRate(BigDecimal t){
		this.taxRate=t;
	}

	public String getUnit(){
		return this.unit;
	}
	public void setUnit(String u){
		this.unit=u;
	}

	public String getVendorId(){
		return this.vendorId;
	}
	public void setVendorId(String vi){
		this.vendorId=vi;
	}

	public Date getDateInvoiced(){
		return this.dateInvoiced;
	}
	public void setDateInvoiced(Date di){
		this.dateInvoiced=di;
	}

	public Date getDateShipped(){
		return this.dateShipped;
	}
	public void setDateShipped(Date ds){
		this.dateShipped=ds;
	}

	public BigDecimal getQtyShipped(){
		return this.qtyShipped;
	}
	public void setQtyShipped(BigDecimal qs){
		this.qtyShipped=qs;
	}

 //相等判断;
	public boolean equals(Object other) {
    // Returns false for null or anything that is not a PfReceiverItemResult, then compares only
    // the keys with EqualsBuilder; items with null keys are equal to each other.
    if ( !(other instanceof PfReceiverItemResult) ) return false;
    PfReceiverItemResult castOther = (PfReceiverItemResult) other;
    return new EqualsBuilder()
        .append(this.getPk(), castOther.getPk())
        .isEquals();
	}
  //Hash值;
	public int hashCode() {
    // Built from pk alone so it agrees with equals; a null key yields a fixed value from
    // HashCodeBuilder's seed.
    return new HashCodeBuilder()
        .append(getPk())
        .toHashCode();
  }
	/**
	 * Vendor invoice and shipper numbers start empty and are stored as given.
	 */
	public String getVendorInvoiceNumber() {
		return vendorInvoiceNumber;
	}
	public void setVendorInvoiceNumber(String vendorInvoiceNumber) {
		this.vendorInvoiceNumber = vendorInvoiceNumber;
	}
	public String getVendorShipperNumber() {
		return vendorShipperNumber;
	}
	public void setVendorShipperNumber(String vendorShipperNumber) {
		this.vendorShipperNumber = vendorShipperNumber;
	}
	public String getApNumber() {
		return apNumber;
	}
	public void setApNumber(String apNumber) {
		this.apNumber = apNumber;
	}

    /**
     * Receiver starts empty and is stored as given, with no check.
     */
    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }
}
