/*
 * Holds the master data of one part as a mutable bean keyed by a PartPK. It covers descriptive and
 * engineering codes, revision, shipping dimensions, a purchasing unit and rate, behaviour flags,
 * and sets named multiLanguage, vendors, manufacturers and units, plus one PartInventory. Nothing
 * here validates or derives values; each field is read and written through its own getter and
 * setter. Equality, hashing and the string form depend on pk alone. Fields start with defaults
 * such as makeBuy "MAKE", revision "A" and isActivePart "Y", and the seven-argument constructor
 * then overwrites seven of them.
 */
package bb.access.po;

import bb.common.Constant;
import bb.common.PartPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Extends PO. pk, lastUser, version, traceableLevel and partInventory start as null, while most
 * other fields start as empty strings, zeros or fixed codes.
 */
public class Part extends PO implements Serializable { 

    /**
     * This is the sole identity key for equals, hashCode and toString. It is null after the
     * no-argument constructor, so two such parts are equal and hash alike until each gets a key.
     * Changing it while the part is in a HashSet leaves the part filed under its old hash.
     */
    private PartPK pk;
    private String lastUser;
    /**
     * Starts as null rather than zero. No method here increments it, so it changes only through
     * setVersion or the constructor.
     */
    private Integer version = null;
    private String origin = "";
    private Date createdDate = new Date();
    private String owner = "";

    private String modelNumber = "";
    private String buyerCode = "";
    private String commodityCode = "";
    private String productCode = "";
    /**
     * Preset to "MAKE", so a part that is never given a value reports MAKE rather than an empty
     * string.
     */
    private String makeBuy = "MAKE";
    private String saleable = "";
    private String traceable = "";
    private Byte traceableLevel = null;
    /**
     * Preset to "ENGINEERING USE ONLY" rather than empty; the setter accepts any string.
     */
    private String newPart = "ENGINEERING USE ONLY";
    private String description = "";
    
    /**
     * Starts at "A", with revisionDate at construction time. The seven-argument constructor
     * replaces both with its arguments, which may be null.
     */
    private String revision = "A";
    private Date revisionDate = new Date();

    private String hold = "";
    
    /**
     * A primitive float, unlike the BigDecimal dimensions and volume below, so it is never null
     * and keeps only float precision.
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
    
    private String drawingNumber = "";    
    private String drawing = "";    
    private String bill = "";    
    private String wi = "";    
    private String havePicture = "";
    
    private Date lastChangeDate = new Date();
    private String inspectionType = "";
    
    /**
     * Raw sets, each a fresh empty HashSet per instance. Their getters return the live set, so
     * callers add or remove entries on this part directly.
     */
    private Set multiLanguage = new HashSet();
    private Set vendors = new HashSet();
    private Set manufacturers = new HashSet();
    /**
     * Has no default object, so getPartInventory returns null until setPartInventory is called.
     */
    private PartInventory partInventory;
    
    private String levels = "";
    private String material = "";    
    /**
     * A string flag preset to "Y", not a boolean; the setter accepts any value.
     */
    private String isActivePart = "Y";    
    
    private String salesDrawing = "";    
        
    private String catalog = "";
    
    private boolean deleted = false;
    
    private String engGroup = "";
    
    private String securityLevel = "";

    private String partPoUnit = "";
    /**
     * Defaults to BigDecimal.ONE while the other BigDecimals here default to zero, so a part that
     * is never given a rate carries 1.
     */
    private BigDecimal partPoUnitRate = BigDecimal.ONE;
    
    private String detectionStandard = "";
    
    private String countryOrigin = "";
        
    private boolean recoil = false;
    private boolean useBackflush = false;
    /**
     * The only boolean here that defaults to true; recoil, useBackflush, taxExempt and deleted
     * default to false.
     */
    private boolean discountable = true;
    private boolean taxExempt = false;
    
    // for units
    private Set<PartUnit> units = new HashSet<PartUnit>();
    
    /**
     * Initialized from the shared constant Constant.IRType.AllExamines, so each new part starts
     * with that value until setIrType replaces it.
     */
    private String irType = Constant.IRType.AllExamines;
    private BigDecimal multiQtyforApplying = BigDecimal.ZERO;
    
    private String hsCode = "";
            
    
    /**
     * Leaves every field at its declared default, including a null pk.
     */
    public Part() { }



    /**
     * Sets the key, last user, version, owner, description and revision data in one call, and
     * every other field keeps its declared default. Arguments are stored as given, so a null
     * description or owner replaces the empty-string default.
     */
    public Part(PartPK pk, String lastChgUser, Integer version,
            String owner, String description, String revision, Date revisionDate) {
        // Java runs PO's constructor, then the field initializers, then the assignments below.
        // Revision therefore first holds "A" and is then overwritten by the argument.
        super();
        this.pk = pk;
        // The lastChgUser argument is stored in lastUser, the field that getLastUser reads.
        this.lastUser = lastChgUser;
        this.version = version;
        this.owner = owner;
        this.description = description;

        this.revision = revision;
        this.revisionDate = revisionDate;
    }

    public PartPK getPk() {
        return pk;
    }

    public void setPk(PartPK pk) {
        this.pk = pk;
    }

    public String getLastUser() {
        return lastUser;
    }

    public void setLastUser(String lastUser) {
        this.lastUser = lastUser;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public String getBuyerCode() {
        return buyerCode;
    }

    public void setBuyerCode(String buyerCode) {
        this.buyerCode = buyerCode;
    }

    public String getCommodityCode() {
        return commodityCode;
    }

    public void setCommodityCode(String commodityCode) {
        this.commodityCode = commodityCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getMakeBuy() {
        return makeBuy;
    }

    public void setMakeBuy(String makeBuy) {
        this.makeBuy = makeBuy;
    }

    public String getSaleable() {
        return saleable;
    }

    public void setSaleable(String saleable) {
        this.saleable = saleable;
    }

    public String getTraceable() {
        return traceable;
    }

    public void setTraceable(String traceable) {
        this.traceable = traceable;
    }

    public Byte getTraceableLevel() {
        return traceableLevel;
    }

    public void setTraceableLevel(Byte traceableLevel) {
        this.traceableLevel = traceableLevel;
    }

    public String getNewPart() {
        return newPart;
    }

    public void setNewPart(String newPart) {
        this.newPart = newPart;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRevision() {
        return revision;
    }

    public void setRevision(String revision) {
        this.revision = revision;
    }

    public Date getRevisionDate() {
        return revisionDate;
    }

    public void setRevisionDate(Date revisionDate) {
        this.revisionDate = revisionDate;
    }

    public String getHold() {
        return hold;
    }

    public void setHold(String hold) {
        this.hold = hold;
    }

    public float getShippingWeight() {
        return shippingWeight;
    }

    public void setShippingWeight(float shippingWeight) {
        this.shippingWeight = shippingWeight;
    }

    public String getShippingWeightUnit() {
        return shippingWeightUnit;
    }

    public void setShippingWeightUnit(String shippingWeightUnit) {
        this.shippingWeightUnit = shippingWeightUnit;
    }

        public String getPartUnit() {
        return partUnit;
    }

    public void setPartUnit(String partUnit) {
        this.partUnit = partUnit;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDrawingNumber() {
        return drawingNumber;
    }

    public void setDrawingNumber(String drawingNumber) {
        this.drawingNumber = drawingNumber;
    }

    public String getDrawing() {
        return drawing;
    }

    public void setDrawing(String drawing) {
        this.drawing = drawing;
    }

    public String getBill() {
        return bill;
    }

    public void setBill(String bill) {
        this.bill = bill;
    }

    public String getWi() {
        return wi;
    }

    public void setWi(String wi) {
        this.wi = wi;
    }

    public Date getLastChangeDate() {
        return lastChangeDate;
    }

    public void setLastChangeDate(Date lastChangeDate) {
        this.lastChangeDate = lastChangeDate;
    }

    public Set getMultiLanguage() {
        return multiLanguage;
    }

    /**
     * Stores the caller's set, passed in the parameter named detail, as is. getMultiLanguage then
     * returns that same set, and null is accepted.
     */
    public void setMultiLanguage(Set detail) {
        this.multiLanguage = detail;
    }

    public Set getVendors() {
        return vendors;
    }

    public void setVendors(Set vendors) {
        this.vendors = vendors;
    }

    public Set getManufacturers() {
        return manufacturers;
    }

    public void setManufacturers(Set manufacturers) {
        this.manufacturers = manufacturers;
    }

    public PartInventory getPartInventory() {
        return partInventory;
    }



    public Integer getVersion() {
        return version;
    }



    public String getMaterial() {
        return material;
    }

    public String getLevels() {
        return levels;
    }



    public String getIsActivePart() {
        return isActivePart;
    }



    /**
     * Replaces the held PartInventory reference without copying it; passing null makes
     * getPartInventory return null again.
     */
    public void setPartInventory(PartInventory partInventory) {
        this.partInventory = partInventory;
    }



    public void setVersion(Integer version) {
        this.version = version;
    }



    public void setMaterial(String material) {
        this.material = material;
    }



    public void setLevels(String levels) {
        this.levels = levels;
    }



    public void setIsActivePart(String isActivePart) {
        this.isActivePart = isActivePart;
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



    public String getSalesDrawing() {
        return salesDrawing;
    }



    public void setSalesDrawing(String salesDrawing) {
        this.salesDrawing = salesDrawing;
    }



    /**
     * Uses Commons Lang ToStringBuilder in its default style with only pk, so parts with different
     * descriptions but the same key print the key alike.
     */
    public String toString() {
        return new ToStringBuilder(this)
            .append("pk", getPk())
            .toString();
    }

    /**
     * Null and non-Part objects fail instanceof and give false. Otherwise only pk is compared,
     * through its own equals, with two null keys counting as equal. A part therefore equals any
     * other part carrying an equal PartPK, whatever its revision or description.
     */
    public boolean equals(Object other) {
        if ( !(other instanceof Part) ) return false;
        Part castOther = (Part) other;
        return new EqualsBuilder()
            .append(this.getPk(), castOther.getPk())
            .isEquals();
    }

    /**
     * Uses only pk, matching equals, so the result follows PartPK's own hashCode. A null pk
     * contributes a fixed value instead of throwing.
     */
    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getPk())
            .toHashCode();
    }



    public String getHavePicture() {
        return havePicture;
    }



    public void setHavePicture(String havePicture) {
        this.havePicture = havePicture;
    }



    public String getCatalog() {
        return catalog;
    }



    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }



    /**
     * A primitive flag read with isDeleted; setting it changes nothing else in this object.
     */
    public boolean isDeleted() {
        return deleted;
    }



    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }



    public String getSecurityLevel() {
        return securityLevel;
    }



    public void setSecurityLevel(String securityLevel) {
        this.securityLevel = securityLevel;
    }



    public String getEngGroup() {
        return engGroup;
    }



    public void setEngGroup(String engGroup) {
        this.engGroup = engGroup;
    }



    public String getPartPoUnit() {
        return partPoUnit;
    }



    /**
     * The buyUnit argument is stored in partPoUnit. No check ties it to partPoUnitRate, which is
     * set separately.
     */
    public void setPartPoUnit(String buyUnit) {
        this.partPoUnit = buyUnit;
    }



    public BigDecimal getPartPoUnitRate() {
        return partPoUnitRate;
    }



    public void setPartPoUnitRate(BigDecimal buyUnitRate) {
        this.partPoUnitRate = buyUnitRate;
    }



    public String getDetectionStandard() {
        return detectionStandard;
    }



    public void setDetectionStandard(String detectionStandard) {
        this.detectionStandard = detectionStandard;
    }



    public String getCountryOrigin() {
        return countryOrigin;
    }



    public void setCountryOrigin(String countryOrigin) {
        this.countryOrigin = countryOrigin;
    }



    public String getInspectionType() {
        return inspectionType;
    }



    public void setInspectionType(String inspectionType) {
        this.inspectionType = inspectionType;
    }



    /**
     * Unlike the raw sets above, this one is typed to PartUnit. The live set is returned, not a
     * copy.
     */
    public Set<PartUnit> getUnits() {
        return units;
    }



    public void setUnits(Set<PartUnit> units) {
        this.units = units;
    }



    public String getIrType() {
        return irType;
    }



    public void setIrType(String irType) {
        this.irType = irType;
    }



    public boolean isRecoil() {
        return recoil;
    }



    public void setRecoil(boolean recoil) {
        this.recoil = recoil;
    }



    public boolean isUseBackflush() {
        return useBackflush;
    }



    public void setUseBackflush(boolean useBackflush) {
        this.useBackflush = useBackflush;
    }



    public boolean isDiscountable() {
        return discountable;
    }



    public void setDiscountable(boolean discountable) {
        this.discountable = discountable;
    }



    public boolean isTaxExempt() {
        return taxExempt;
    }



    public void setTaxExempt(boolean taxExempt) {
        this.taxExempt = taxExempt;
    }



    /**
     * Starts at zero; the setter stores whatever BigDecimal it receives, including null or
     * negative values.
     */
    public BigDecimal getMultiQtyforApplying() {
        return multiQtyforApplying;
    }



    public void setMultiQtyforApplying(BigDecimal multiQtyforApplying) {
        this.multiQtyforApplying = multiQtyforApplying;
    }



    public String getHsCode() {
        return hsCode;
    }



    /**
     * Stores the code as given. Like the other string setters here, it accepts null and does no
     * trimming or format check.
     */
    public void setHsCode(String hsCode) {
        this.hsCode = hsCode;
    }


}
