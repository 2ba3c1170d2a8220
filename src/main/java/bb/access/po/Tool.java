/*
 * Holds the master data of one tool: its part key, descriptive codes, revision, shipping size and
 * weight, units, document references, an inventory record, and sets of translated descriptions,
 * vendors and manufacturers. The key pk alone decides equality, so the same tool loaded twice
 * compares equal however its other fields differ. The sets are live collections handed out by
 * their getters, so callers add and remove entries on them directly rather than through methods of
 * this class.
 */
package bb.access.po;

import bb.common.PartPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent tool of the tool room (table tm); keyed like a part.
 */
public class Tool extends PO implements Serializable {

	private PartPK pk;
	/**
	 * lastUser alone among the strings has no default and stays null until set.
	 */
	private String lastUser;
	private String origin = "";
	/**
	 * createdDate, revisionDate and lastChangeDate each take the moment of construction. A new
	 * tool therefore carries the time the object was built, not the time it was saved.
	 */
	private Date createdDate = new Date();
	private String owner = "";
	private String modelNumber = "";
	private String commodityCode = "";
	private String buyerCode = "";
	private String productCode = "";
	/**
	 * A new tool starts with makeBuy set to X and revision set to A; any other starting value must
	 * be set explicitly.
	 */
	private String makeBuy = "X";
	private String saleable = "";
	private String calibration = "";
	private String description = "";
	private String revision = "A";
	private Date revisionDate = new Date();
	private String hold = "";
	/**
	 * Weight is a float, while the shipping dimensions and volume are BigDecimal values starting
	 * at zero. Weight values therefore carry binary rounding that the dimensions do not.
	 */
	private float shippingWeight;
	private String shippingWeightUnit = "";
	private BigDecimal shippingLength = BigDecimal.ZERO;
	private BigDecimal shippingWidth = BigDecimal.ZERO;
	private BigDecimal shippingDepth = BigDecimal.ZERO;
	/**
	 * Volume is a field of its own and is not computed from length, width and depth here.
	 */
	private BigDecimal volume = BigDecimal.ZERO;
	private String volumeUnit = "";
	private String partUnit = "";
	private String comment = "";
	private String drawing = "";
	private String bill = "";
	private String wi = "";
	private Date lastChangeDate = new Date();
	/**
	 * version starts null, unlike most fields here, which start empty or zero.
	 */
	private Integer version;
	private boolean inactive;
	private String inspectionType = "";
	private String irType = "";
	/**
	 * Starts null, so a tool has no inventory record until one is set.
	 */
	private ToolInventory partInventory;
	/**
	 * The three sets are raw HashSets created empty. Their getters return null only after a setter
	 * is passed null, and element types are not checked.
	 */
	private Set multiLanguage = new HashSet();
	private Set vendors = new HashSet();
	private Set manufacturers = new HashSet();

	public Tool() {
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

	public String getCommodityCode() {
		return commodityCode;
	}

	public void setCommodityCode(String commodityCode) {
		this.commodityCode = commodityCode;
	}

	public String getBuyerCode() {
		return buyerCode;
	}

	public void setBuyerCode(String buyerCode) {
		this.buyerCode = buyerCode;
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

	public String getCalibration() {
		return calibration;
	}

	public void setCalibration(String calibration) {
		this.calibration = calibration;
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

	public BigDecimal getShippingDepth() {
		return shippingDepth;
	}

	public void setShippingDepth(BigDecimal shippingDepth) {
		this.shippingDepth = shippingDepth;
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

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public boolean isInactive() {
		return inactive;
	}

	public void setInactive(boolean inactive) {
		this.inactive = inactive;
	}

	public String getInspectionType() {
		return inspectionType;
	}

	public void setInspectionType(String inspectionType) {
		this.inspectionType = inspectionType;
	}

	public String getIrType() {
		return irType;
	}

	public void setIrType(String irType) {
		this.irType = irType;
	}

	public ToolInventory getPartInventory() {
		return partInventory;
	}

	public void setPartInventory(ToolInventory partInventory) {
		this.partInventory = partInventory;
	}

	/**
	 * Returns the live set, not a copy, so changes to it change the tool.
	 */
	public Set getMultiLanguage() {
		return multiLanguage;
	}

	/**
	 * Replaces the whole set reference, and the previous set is no longer held by this tool.
	 */
	public void setMultiLanguage(Set multiLanguage) {
		this.multiLanguage = multiLanguage;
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

	/**
	 * Compares only pk, so editing description or revision never affects equality. Two tools with
	 * a null pk are equal.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Tool))
			return false;
		Tool castOther = (Tool) other;
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	/**
	 * Hashes pk only, to match equals. Because pk has a setter, changing it while the tool sits in
	 * a hash set leaves the tool under its old hash.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
