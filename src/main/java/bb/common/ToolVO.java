package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/** 
 * A VO (value object) class for a tool.
 * 
 */
public class ToolVO extends VO implements Serializable{

  //-------------------------------------------------------------------------
  // Members
  //-------------------------------------------------------------------------  
  
	private PartPK pk; 
	private String lastUser; 
	private String origin = "";
	/**
	 * The created, revision and last-change dates are stamped from BB2TimeFactory when the object
	 * is built. Three separate calls are made, so the three values may differ slightly.
	 */
	private Date   createdDate = BB2TimeFactory.getBB2Time();
	private String owner = "";
	private String modelNumber = "";
	private String commodityCode = "";
	private String buyerCode = "";
	/**
	 * A new tool starts with make/buy set to X and revision set to A. Code that reads these fields
	 * sees those defaults until they are set.
	 */
	private String makeBuy = "X";
	private String saleable = "";
	private String calibration = "";
	private String description = "";
	private String revision = "A";
	private Date revisionDate = BB2TimeFactory.getBB2Time();
	private String hold = "";
	/**
	 * Shipping weight is a float, while length, width, depth and volume are BigDecimal. Arithmetic
	 * that mixes them needs a conversion first.
	 */
	private float shippingWeight = 0;
	private String shippingWeightUnit = "";
	private BigDecimal shippingLength = BigDecimal.ZERO;
	private BigDecimal shippingWidth = BigDecimal.ZERO;
	private BigDecimal shippingDepth = BigDecimal.ZERO;
	private BigDecimal volume = BigDecimal.ZERO;
	private String volumeUnit = "";
	private String partUnit = "";
	private String comment = "";
	private String drawing = "";
	private String bill = "";
	private String wi = "";
	private Date lastChangeDate = BB2TimeFactory.getBB2Time();
	/**
	 * version is null until it is set.
	 */
	private Integer version = null;

	private Set multiLanguage = new HashSet();
	private Set vendors = new HashSet();
	private Set manufacturers = new HashSet();
	private Set Inspections = new HashSet();
	/**
	 * partInventory stays null until it is set, so callers must check it before reading inventory
	 * values.
	 */
	private ToolInventoryVO partInventory = null;	
	/**
	 * A new tool is active by default.
	 */
	private boolean inactive = false;
	private String inspectionType = "";
	private String irType = "";
	/**
	 * @return Returns the pk.
	 */
	public PartPK getPk() {
		return pk;
	}
	/**
	 * @param pk The pk to set.
	 */
	public void setPk(PartPK pk) {
		this.pk = pk;
	}
	/**
	 * @return Returns the lastUser.
	 */
	public String getLastUser() {
		return lastUser;
	}
	/**
	 * @param lastUser The lastUser to set.
	 */
	public void setLastUser(String lastUser) {
		this.lastUser = lastUser;
	}
	/**
	 * @return Returns the origin.
	 */
	public String getOrigin() {
		return origin;
	}
	/**
	 * @param origin The origin to set.
	 */
	public void setOrigin(String origin) {
		this.origin = origin;
	}
	/**
	 * @return Returns the createdDate.
	 */
	public Date getCreatedDate() {
		return createdDate;
	}
	/**
	 * @param createdDate The createdDate to set.
	 */
	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}
	/**
	 * @return Returns the owner.
	 */
	public String getOwner() {
		return owner;
	}
	/**
	 * @param owner The owner to set.
	 */
	public void setOwner(String owner) {
		this.owner = owner;
	}
	/**
	 * @return Returns the modelNumber.
	 */
	public String getModelNumber() {
		return modelNumber;
	}
	/**
	 * @param modelNumber The modelNumber to set.
	 */
	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}
	/**
	 * @return Returns the commodityCode.
	 */
	public String getCommodityCode() {
		return commodityCode;
	}
	/**
	 * @param commodityCode The commodityCode to set.
	 */
	public void setCommodityCode(String commodityCode) {
		this.commodityCode = commodityCode;
	}
	/**
	 * @return Returns the buyerCode.
	 */
	public String getBuyerCode() {
		return buyerCode;
	}
	/**
	 * @param buyerCode The buyerCode to set.
	 */
	public void setBuyerCode(String buyerCode) {
		this.buyerCode = buyerCode;
	}
	/**
	 * @return Returns the makeBuy.
	 */
	public String getMakeBuy() {
		return makeBuy;
	}
	/**
	 * @param makeBuy The makeBuy to set.
	 */
	public void setMakeBuy(String makeBuy) {
		this.makeBuy = makeBuy;
	}
	/**
	 * @return Returns the saleable.
	 */
	public String getSaleable() {
		return saleable;
	}
	/**
	 * @param saleable The saleable to set.
	 */
	public void setSaleable(String saleable) {
		this.saleable = saleable;
	}
	/**
	 * @return Returns the calibration.
	 */
	public String getCalibration() {
		return calibration;
	}
	/**
	 * @param calibration The calibration to set.
	 */
	public void setCalibration(String calibration) {
		this.calibration = calibration;
	}
	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @param description The description to set.
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @return Returns the revision.
	 */
	public String getRevision() {
		return revision;
	}
	/**
	 * @param revision The revision to set.
	 */
	public void setRevision(String revision) {
		this.revision = revision;
	}
	/**
	 * @return Returns the revisionDate.
	 */
	public Date getRevisionDate() {
		return revisionDate;
	}
	/**
	 * @param revisionDate The revisionDate to set.
	 */
	public void setRevisionDate(Date revisionDate) {
		this.revisionDate = revisionDate;
	}
	/**
	 * @return Returns the hold.
	 */
	public String getHold() {
		return hold;
	}
	/**
	 * @param hold The hold to set.
	 */
	public void setHold(String hold) {
		this.hold = hold;
	}
	/**
	 * @return Returns the shippingWeight.
	 */
	public float getShippingWeight() {
		return shippingWeight;
	}
	/**
	 * @param shippingWeight The shippingWeight to set.
	 */
	public void setShippingWeight(float shippingWeight) {
		this.shippingWeight = shippingWeight;
	}
	/**
	 * @return Returns the shippingWeightUnit.
	 */
	public String getShippingWeightUnit() {
		return shippingWeightUnit;
	}
	/**
	 * @param shippingWeightUnit The shippingWeightUnit to set.
	 */
	public void setShippingWeightUnit(String shippingWeightUnit) {
		this.shippingWeightUnit = shippingWeightUnit;
	}
	/**
	 * @return Returns the partUnit.
	 */
	public String getPartUnit() {
		return partUnit;
	}
	/**
	 * @param partUnit The partUnit to set.
	 */
	public void setPartUnit(String partUnit) {
		this.partUnit = partUnit;
	}
	/**
	 * @return Returns the comment.
	 */
	public String getComment() {
		return comment;
	}
	/**
	 * @param comment The comment to set.
	 */
	public void setComment(String comment) {
		this.comment = comment;
	}
	/**
	 * @return Returns the drawing.
	 */
	public String getDrawing() {
		return drawing;
	}
	/**
	 * @param drawing The drawing to set.
	 */
	public void setDrawing(String drawing) {
		this.drawing = drawing;
	}
	/**
	 * @return Returns the bill.
	 */
	public String getBill() {
		return bill;
	}
	/**
	 * @param bill The bill to set.
	 */
	public void setBill(String bill) {
		this.bill = bill;
	}
	/**
	 * @return Returns the wi.
	 */
	public String getWi() {
		return wi;
	}
	/**
	 * @param wi The wi to set.
	 */
	public void setWi(String wi) {
		this.wi = wi;
	}
	/**
	 * @return Returns the lastChangeDate.
	 */
	public Date getLastChangeDate() {
		return lastChangeDate;
	}
	/**
	 * @param lastChangeDate The lastChangeDate to set.
	 */
	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}
	
	/**
	 * @return the multiLanguage
	 */
	public Set getMultiLanguage() {
		return multiLanguage;
	}
	/**
	 * @param multiLanguage the multiLanguage to set
	 */
	public void setMultiLanguage(Set multiLanguage) {
		this.multiLanguage = multiLanguage;
	}
	/**
	 * @return Returns the vendors.
	 */
	public Set getVendors() {
		return vendors;
	}
	/**
	 * @param vendors The vendors to set.
	 */
	public void setVendors(Set vendors) {
		this.vendors = vendors;
	}
	/**
	 * @return Returns the manufacturers.
	 */
	public Set getManufacturers() {
		return manufacturers;
	}
	/**
	 * @return Returns the partInventory.
	 */
	public ToolInventoryVO getPartInventory(){
		return partInventory;
	}
	public Integer getVersion() {
		return version;
	}
	
	
	/**
	 * The parameter is named parts, but it replaces the manufacturers set.
	 */
	public void setManufacturers(Set parts) {
		this.manufacturers = parts;
	}
	/**
	 * @param partInventory The partInventory to set.
	 */
	public void setPartInventory(ToolInventoryVO partInventory){
		this.partInventory = partInventory;
	}

	public void setVersion(Integer version) {
		this.version = version;		
	}

    /** 
     * Returns the string value of this object (not the string value of
     * primary key of this object).
     * 
     * @return a string representation of this object
     */
    public String toString() 
    {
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
      // Any ToolVO, including a subclass, is compared by pk only. Two tools whose pks are both
      // null count as equal.
      if (!(other instanceof ToolVO)) 
       return false;
      ToolVO castOther = (ToolVO) other;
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
      // The hash follows pk alone to agree with equals. Changing pk while the tool is held in a
      // hashed collection makes it unreachable there.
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
      // The result has the form class name, then '#', then pk.toString(). Every tool without a pk
      // gives the same string ending in "#null".
      return this.getClass().getName() + "#" + this.getPk();
    }
	public BigDecimal getShippingDepth() {
		return shippingDepth;
	}
	public void setShippingDepth(BigDecimal shippingDepth) {
		this.shippingDepth = shippingDepth;
	}
	public BigDecimal getShippingLength() {
		return shippingLength;
	}
	public void setShippingLength(BigDecimal shippingLength) {
		this.shippingLength = shippingLength;
	}
	public BigDecimal getShippingWidth() {
		return shippingWidth;
	}
	public void setShippingWidth(BigDecimal shippingWidth) {
		this.shippingWidth = shippingWidth;
	}
	public BigDecimal getVolume() {
		return volume;
	}
	public void setVolume(BigDecimal volume) {
		this.volume = volume;
	}
	public String getVolumeUnit() {
		return volumeUnit;
	}
	public void setVolumeUnit(String volumeUnit) {
		this.volumeUnit = volumeUnit;
	}
	public boolean isInactive() {
		return inactive;
	}

	public void setInactive(boolean inactive) {
		this.inactive = inactive;
	}

	
	/**
	 * @return the inspections
	 */
	public Set getInspections() {
		// The getter returns the live set, so a caller's changes alter this tool directly.
		return Inspections;
	}
	
	public void setInspections(Set inspections) {
		this.Inspections = inspections;
	}
	/**
	 * @return the inspectionType
	 */
	public String getInspectionType() {
		return inspectionType;
	}
	/**
	 * @param inspectionType the inspectionType to set
	 */
	public void setInspectionType(String inspectionType) {
		this.inspectionType = inspectionType;
	}
	/**
	 * @return the irType
	 */
	public String getIrType() {
		return irType;
	}
	/**
	 * @param irType the irType to set
	 */
	public void setIrType(String irType) {
		this.irType = irType;
	}
}
