/*
 * Holds one part master record as a serializable value object whose identity is its PartPK alone:
 * equals, hashCode and toString look only at pk, and uniqueStr appends the key's own unique string
 * to the one inherited from VO. The remaining members are plain fields whose getters and setters
 * hand back or store the given reference, with no checks and no derived values. Most text fields
 * start as empty strings, and the three dates are stamped from BB2TimeFactory when the object is
 * built. The numeric shipping and quantity fields start at zero, apart from the purchase unit
 * rate, which starts at one.
 */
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
 * Of VO, only uniqueStr is called here, as a prefix. equals and hashCode never consult VO's state,
 * so two parts match whenever their keys match.
 */
public class PartVO extends VO implements Serializable {

  /**
   * This is the sole input to equals and hashCode, so changing it while the part is in a HashSet
   * or used as a map key leaves it under the wrong hash. It starts null and must be set before
   * uniqueStr is called.
   */
  private PartPK pk;

  /**
   * Has no initializer, so unlike most text fields here it is null, not empty, until set.
   */
  private String lastUser;	//最后操作员

  /**
   * Starts null rather than zero, so callers that unbox it need to handle the unset case.
   */
  private Integer version = null;
  private String origin = "";
  /**
   * Stamped from BB2TimeFactory.getBB2Time().getTime() at construction; revisionDate and
   * lastChangeDate each make their own call, so the three stamps can differ slightly.
   */
  private Date createdDate = new Date(BB2TimeFactory.getBB2Time().getTime());  //当前时间;
  private String owner = "";
  private String modelNumber = "";
  private String buyerCode = "";
  private String commodityCode = "";
  private String productCode = "";
  /**
   * New parts default to MAKE; the setter takes any string, and nothing in this class limits the
   * value.
   */
  private String makeBuy = "MAKE";
  private String saleable = "";
  private String traceable = "";
  /**
   * Boxed Byte left null by default, unlike the empty-string defaults around it.
   */
  private Byte traceableLevel = null;  //追溯层次
  /**
   * Default text for a newly built part; setNewPart overwrites it with no check.
   */
  private String newPart = "ENGINEERING USE ONLY";
  private String description = "";
  /**
   * Starts at A, and revisionDate below is stamped during the same construction, but setRevision
   * does not touch revisionDate, so changing one leaves the other as it was.
   */
  private String revision = "A";
  private Date revisionDate = new Date(BB2TimeFactory.getBB2Time().getTime());

  private String hold = "";
  /**
   * A float, while the size fields below are BigDecimal, so weights carry binary rounding that the
   * dimensions do not.
   */
  private float shippingWeight = 0;
  private String shippingWeightUnit = "";

  // 运输时物料的长度,宽度,厚度3个属性
  // 体积和体积单位
  private BigDecimal shippingLength = new BigDecimal(0);
  private BigDecimal shippingWidth = new BigDecimal(0);
  private BigDecimal shippingDepth = new BigDecimal(0);
  /**
   * Stored on its own: nothing here computes it from length, width and depth, so changing a
   * dimension leaves volume as it was.
   */
  private BigDecimal volume = new BigDecimal(0);
  private String volumeUnit = "";

  private String partUnit = "";
  private String comment = "";
  private String drawingNumber = "";
  private String drawing = "";
  private String bill = "";
  private String wi = "";
  private String havePicture = "";
  private Date lastChangeDate = new Date(BB2TimeFactory.getBB2Time().getTime());
  private String inspectionType = ""; 	//质检类型
  /**
   * Raw Set with no element type; the getter returns this same instance, so items added through it
   * change this part directly.
   */
  private Set multiLanguage = new HashSet();

  /**
   * Both raw sets start empty and are replaced, not copied, by their setters.
   */
  private Set vendors = new HashSet();
  private Set manufacturers = new HashSet();
  /**
   * Null until setPartInventory is called, so readers must allow for a part with no inventory
   * record attached.
   */
  private PartInventoryVO partInventory = null;
  private String levels = "";
  private String material = "";
  /**
   * Activity is a text flag defaulting to Y rather than a boolean.
   */
  private String isActivePart = "Y";
  private String salesDrawing = ""; 	//销售图纸
  private String catalog = "";
  /**
   * Defaults to false; setDeleted only flips this field and removes nothing.
   */
  private boolean deleted = false;	//虚拟删除标识
  private String drawingRev = "";		//图纸版本
  private String engGroup = "";		//工程组
  private String securityLevel = "";  //安全级别

  private String	partPoUnit = "";		// 采购单位
  /**
   * Starts at BigDecimal.ONE, the only BigDecimal field here not starting at zero.
   */
  private BigDecimal partPoUnitRate = BigDecimal.ONE;	// 采购单位数量

  // 检测标准
  private String detectionStandard = "";
  // 产地
  private String countryOrigin = "";

  // 是否注销后不允许发包
  private boolean recoil = false;
  // 是否齐套包领
  private boolean useBackflush = false;

  // 是否可折扣
  private boolean discountable = true;

  // 是否可免税
  private boolean taxExempt = false;

  /**
   * The one generically typed set in the class; setUnits swaps in the caller's set as given.
   */
  private Set<PartUnitVO> units = new HashSet<PartUnitVO>();

  // 受检方式
  private String irType = Constant.IRType.AllExamines;

  // 保修条件的数量
  private BigDecimal multiQtyforApplying = new BigDecimal(0);

  // 进口海关类货的进口代码
  private String hsCode = "";

  /**
   * Leaves pk null; the remaining defaults come from the field initializers.
   */
  public PartVO() {
  }

  public PartPK getPk() {
    return this.pk;
  }

  public void setPk(PartPK pk) {
    this.pk = pk;
  }

  public String getLastUser(){
	  return lastUser;
  }
  public void setLastUser(String l){
	  this.lastUser=l;
  }

  public String getOrigin() {
    return this.origin;
  }

  public void setOrigin(String origin) {
    this.origin = origin;
  }

  public Date getCreatedDate() {
    return this.createdDate;
  }

  public void setCreatedDate(Date createdDate) {
    this.createdDate = createdDate;
  }

  public String getOwner() {
    return this.owner;
  }

  public void setOwner(String owner) {
    this.owner = owner;
  }

  public String getModelNumber() {
    return this.modelNumber;
  }

  public void setModelNumber(String modelNumber) {
    this.modelNumber = modelNumber;
  }

  public String getBuyerCode() {
    return this.buyerCode;
  }

  public void setBuyerCode(String buyerCode) {
    this.buyerCode = buyerCode;
  }

  public String getCommodityCode() {
    return this.commodityCode;
  }

  public void setCommodityCode(String commodityCode) {
    this.commodityCode = commodityCode;
  }

  public String getMakeBuy() {
    return this.makeBuy;
  }

  public void setMakeBuy(String makeBuy) {
    this.makeBuy = makeBuy;
  }

  public String getSaleable() {
    return this.saleable;
  }

  public void setSaleable(String saleable) {
    this.saleable = saleable;
  }

  public String getTraceable() {
    return this.traceable;
  }

  public void setTraceable(String traceable) {
    this.traceable = traceable;
  }

  public String getNewPart() {
    return this.newPart;
  }

  public void setNewPart(String newPart) {
    this.newPart = newPart;
  }

  public String getDescription() {
    return this.description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getRevision() {
    return this.revision;
  }

  public void setRevision(String revision) {
    this.revision = revision;
  }

  public Date getRevisionDate() {
    return this.revisionDate;
  }

  public void setRevisionDate(Date revisionDate) {
    this.revisionDate = revisionDate;
  }

  public String getHold() {
    return this.hold;
  }

  public void setHold(String hold) {
    this.hold = hold;
  }

  public float getShippingWeight() {
    return this.shippingWeight;
  }

  public void setShippingWeight(float shippingWeight) {
    this.shippingWeight = shippingWeight;
  }

  public String getShippingWeightUnit() {
    return this.shippingWeightUnit;
  }

  public void setShippingWeightUnit(String shippingWeightUnit) {
    this.shippingWeightUnit = shippingWeightUnit;
  }

  public String getPartUnit() {
    return this.partUnit;
  }

  public void setPartUnit(String partUnit) {
    this.partUnit = partUnit;
  }

  public String getComment() {
    return this.comment;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }

  public String getDrawingNumber() {
    return this.drawingNumber;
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

  public String getHavePicture() {
    return havePicture;
  }

  public void setHavePicture(String havePicture) {
    this.havePicture = havePicture;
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

  public void setMultiLanguage(Set multiLanguage) {
    this.multiLanguage = multiLanguage;
  }

  public Byte getTraceableLevel() {
    return (this.traceableLevel);
  }

  public void setTraceableLevel(Byte traceableLevel) {
    this.traceableLevel = traceableLevel;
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
   public void setManufacturers(Set manufacturers) {
     this.manufacturers = manufacturers;
   }

  public void setVersion(Integer version) {
    this.version=version;
  }

  public void setMaterial(String material) {
    this.material=material;
  }

  public void setLevels(String levels) {
    this.levels=levels;
  }

  public void setIsActivePart(String isActivePart) {
    this.isActivePart = isActivePart;
  }

  public void setPartInventory(PartInventoryVO partInventory) {
    this.partInventory = partInventory;
  }

  public PartInventoryVO getPartInventory() {
    return partInventory;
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
   * Prints only the key in ToStringBuilder's default style: bb.common.PartVO@ followed by the
   * identity hash and then [pk=...], with pk rendered by its own toString.
   */
  public String toString() {
    return new ToStringBuilder(this)
        .append("pk", getPk())
        .toString();
  }

  /**
   * Returns false for null or any non-PartVO via instanceof, then lets EqualsBuilder compare the
   * keys with their equals. Two parts with null keys count as equal, and all other fields are
   * ignored.
   */
  public boolean equals(Object other) {
    if ( !(other instanceof PartVO) ) return false;
    PartVO castOther = (PartVO) other;
    return new EqualsBuilder()
        .append(this.getPk(), castOther.getPk())
        .isEquals();
  }

  /**
   * Hashes pk alone with HashCodeBuilder's default seed, matching equals; a null key still gives a
   * fixed value.
   */
  public int hashCode() {
    return new HashCodeBuilder()
        .append(getPk())
        .toHashCode();
  }
  
  /**
   * Joins the inherited prefix and the key's string with #; for example, prefix P and key string K
   * give P#K. getPk() is dereferenced directly, so a null key throws NullPointerException.
   */
  public String uniqueStr()
  {
	  return super.uniqueStr() + "#"
	  		+ this.getPk().uniqueStr();
  }

public String getCatalog() {
	return catalog;
}

public void setCatalog(String catalog) {
	this.catalog = catalog;
}

public String getProductCode() {
	return productCode;
}

public void setProductCode(String productCode) {
	this.productCode = productCode;
}

/**
 * Boolean flags use is-prefixed getters, unlike the Y-style text flags such as isActivePart.
 */
public boolean isDeleted() {
	return deleted;
}

public void setDeleted(boolean deleted) {
	this.deleted = deleted;
}
public String getDrawingRev() {
	return drawingRev;
}

public void setDrawingRev(String drawingRev) {
	this.drawingRev = drawingRev;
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

public void setPartPoUnit(String partPoUnit) {
	this.partPoUnit = partPoUnit;
}

/**
 * Returned as the shared BigDecimal instance; since BigDecimal is immutable, callers cannot change
 * the rate through it.
 */
public BigDecimal getPartPoUnitRate() {
	return partPoUnitRate;
}

public void setPartPoUnitRate(BigDecimal partPoUnitRate) {
	this.partPoUnitRate = partPoUnitRate;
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
 * @return 单位实体集合
 */
public Set<PartUnitVO> getUnits() {
	return units;
}

/**
 * 设置单位实体集合
 */
public void setUnits(Set<PartUnitVO> units) {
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

/**
 * The one boolean flag that defaults to true.
 */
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
 * Starts at zero; stored and returned as given with no range check.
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

public void setHsCode(String hsCode) {
	this.hsCode = hsCode;
}
}
