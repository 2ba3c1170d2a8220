/*
 * Holds one company's settings as a plain bean: identifiers, locale and display text,
 * prefix-and-digits pairs for numbering many kinds of documents, part-number rules, password and
 * costing settings, and a long run of on/off flags. Most fields start with a non-null default (an
 * empty string, zero, BigDecimal.ZERO, the construction moment for dates, or a fixed value); the
 * three Blob fields start null. Every accessor reads or writes its own field directly, with no
 * validation, conversion or copying, so what one caller sets is exactly what the next caller
 * reads. Equality, hashing and the string form all rest on the id field alone.
 */
package bb.access.po;

import bb.common.Constant;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Blob;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Two instances count as the same company for equals and hashing whenever their ids match, even if
 * every other setting differs. Because the class implements Serializable without declaring a
 * serialVersionUID, the runtime computes one from the class shape, so adding, removing or retyping
 * a field changes that computed value.
 */
public class Company extends PO implements Serializable {
    /**
     * The key for equals, hashCode and toString; it starts as an empty string, so two freshly
     * constructed instances compare equal until one of them is given an id.
     */
    private String id = "";
    private String lastChangeUser = "";
    /**
     * Boxed Integer, so setLastChangeTimes accepts null, and a caller unboxing the getter result
     * into an int would then get a NullPointerException.
     */
    private Integer lastChangeTimes = 0;
    private String currency = "";
    private String language = "";
    private String systemLanguage = "";
    /**
     * The Blob fields start null, unlike the other object fields; their getters hand back the same
     * Blob reference that was stored, so callers must test for null before reading contents.
     */
    private Blob logo = null;
    private Blob companyHome = null;   //公司首页
    private Blob license = null;   //公司使用的license（证书）
    private String companyName = "";
    /**
     * Boxed Byte, range -128 to 127 and nullable through its setter; a caller passing 200 must
     * cast it, and (byte) 200 wraps to -56 before it reaches this field.
     */
    private Byte daysOverdue = (byte) 0;
    /**
     * Boxed Short with range -32768 to 32767, nullable through its setter like daysOverdue.
     */
    private Short daysCurrent = (short) 0;
    /**
     * From here on, a document kind is configured as a String prefix plus a byte digits count,
     * both defaulting to empty and 0; this class stores each pair as given and does not check that
     * digits is positive or that the prefix is non-null.
     */
    private String engineeringChangePrefix = "";
    private byte engineeringChangeDigits = 0;
    private String engineeringChangeRequestPrefix = "";
    private byte engineeringChangeRequestDigits = 0;
    private String employeeIdPrefix = "";
    private byte employeeIdDigits = 0;
    private boolean autoEmployeeId = true;  //是否用employeeId自动生成tempworkerId
    private String tempWorkerPrefix = "";   //TemplateWorker前缀
    private byte tempWorkerDigits = 0;
    private boolean autoTempWorderId = true;   //是否用tempworkerId自动生成employeeId
    private boolean separateCV = false;  //是否将po, gl, cv区分
    private String woPrefix = "";
    private byte woDigits = 0;
    private String poPrefix = "";
    private byte poDigits = 0;
    private String soPrefix = "";
    private byte soDigits = 0;
    private String receiverPrefix = "";
    private byte receiverDigits = 0;
    private String lnReceiverPrefix = "";
    private byte lnReceiverDigits = 0;
    private String rmaReceiverPrefix = "";
    private byte rmaReceiverDigits = 0;
    private String shipperPrefix = "";
    private byte shipperDigits = 0;
    private String lnShipperPrefix = "";
    private byte lnShipperDigits = 0;
    private String rtvShipperPrefix = "";
    private byte rtvShipperDigits = 0;
    private String apPrefix = "";
    private byte apDigits = 0;
    private String arPrefix = "";
    private byte arDigits = 0;
    private String rfqPrefix = "";
    private byte rfqDigits = 0;
    private String rtvPrefix = "";
    private byte rtvDigits = 0;
    private String qtPrefix = "";
    private byte qtDigits = 0;
    private String rmaPrefix = "";
    private byte rmaDigits = 0;
    private String cmPrefix = "";
    private byte cmDigits = 0;
    private String dmPrefix = "";
    private byte dmDigits = 0;
    private String edcPrefix = "";
    private byte edcDigits = 0;
    private String glPrefix = "";
    private byte glDigits = 0;
    private String apPrepayPrefix = "";
    private byte apPrepayDigits = 0;
    private String arPrepayPrefix = "";
    private byte arPrepayDigits = 0;
    /**
     * Default part-number bounds are 3 and 20; the setters do not compare them, so storing 25 as
     * the minimum while the maximum stays 20 is accepted.
     */
    private byte partNumberMinLength = 3;
    private byte partNumberMaxLength = 20;
    private String home = "";
    private String sg = "";
    private String poweredBy = "";
    /**
     * Both Date fields default to the moment the object is constructed rather than a fixed date,
     * so two instances built a millisecond apart hold different values.
     */
    private Date lastInventory = new Date();
    private String timeZone = "";
    /**
     * The bill-to, ship-to and return address ids are plain Strings defaulting to empty; nothing
     * here checks that they match existing records.
     */
    private String billToId = "";
    private String shipToId = "";
    private String returnAddressId = "";
    private String pa = "";
    private String companyId = "";
    /**
     * Defaults to 2007; setChangeRule stores any int without a range check.
     */
    private int changeRule = 2007;
    private String customerRFQReceiverEmail = "";
    private String csrReceiverEmail = "";    //可以接收信息的邮件地址，多个地址用逗号分隔
    private String reportBugEmail = "";  //报告bug的email
    private Date lastChangeDate = new Date();
    /**
     * Both upcase settings are Strings rather than booleans: this one defaults to empty,
     * upcaseWorkInstructionSeq to Y.
     */
    private String upcaseDescription = "";
    private String upcaseWorkInstructionSeq = "Y";   //工序号是否为大写
    /**
     * The three vg strings default to empty and are set separately, so nothing keeps the user id
     * and user name in step with each other.
     */
    private String vgPrincipalUserId = "";
    private String vgPrincipalUserName = "";
    private String vgAddress = "";
    private String dataVersion = "";   //数据版本号
    private boolean saleableForNewPart = false;
    private boolean engineeringNewPartForNewPart = true;   //是否发送通知成本会计新零件成本录入
    private String shippingWeightUnit = "";
    /**
     * Holds the text MAKE by default; the setter accepts any string, including null.
     */
    private String makeBuyForNewPart = "MAKE";
    private boolean setupInventoryForNewPart = true; //是否新零件输入材料清单
    private boolean showOrgAndLevelForPart = false; //是否显示组织和等级
    private String addressIdDefaultQaStatus = "";
    /**
     * The password settings default to off and 0; the setters do no checks, so a negative lifetime
     * or minimum length is stored as given.
     */
    private boolean passwordEncrypt = false;  //密码是否加密
    private int passwordLifetime = 0;  //用户密码更新周期
    private int passwordMinLength = 0; //用户密码的最小长度
    private String workTimePeriod = ""; //加班类型，跟QcWorkTime相关联
    private boolean useWorkOrderCostControl = false;  //是否使用生产成本控制系统
    private String workOrderCostControlBy = "";    //按什么控制生产成本
    /**
     * Both cost-control percentages start at BigDecimal.ZERO, but their setters accept null, which
     * replaces that zero, so arithmetic on a getter result can meet null after such a set.
     */
    private BigDecimal workOrderCostStart = BigDecimal.ZERO;    //从完成百分之多少时开始生产成本控制
    private BigDecimal workOrderOverPercent = BigDecimal.ZERO;  //超过预算百分之多少提供警告
    private int wiSeqLength = 3;
    private boolean enableTracking = false;  //是否允许追踪
    private boolean useOrderChangeApproval = false;  //要变更订单，是否要线上审核
    private boolean receiveNeedIr = false;  //收货是否检查
    private boolean includePoTax = true;   //计算AP总金额时是否要算入tax
    /**
     * BigDecimal.ZERO by default; because BigDecimal is immutable, sharing this reference across
     * instances cannot leak changes between them.
     */
    private BigDecimal defaultVendorTax = BigDecimal.ZERO;  //买成品默认的tax
    private boolean needPassforIssuingWO = false;   //发料是否需要传票
    private boolean useBomApproval = false;  //是否需要BOM单的批准
    private boolean useBranchWarehouse = false; //是否使用分支仓库，即是否具有多组织结构
    private boolean initBranchWarehouse = false; //是否初始化分支仓库
    private boolean separateCostBetweenWarehouse = false; //是否按仓库区分成本
    private boolean useIncludeTaxCostforPO = false; //采购成本包含税
    private boolean useEngGroupUser = false;
    /**
     * Starts from Constant.PartNumberGenerateType.MANUAL; the setter takes any String, not only
     * the values that constant group defines.
     */
    private String partNumberGenerateType = Constant.PartNumberGenerateType.MANUAL; //零件号生成方式
    private int partNumberSeqLength = 3;  //零件序号长度
    private int partBigCatagoryLength = 3;  //零件大类长度
    private int partSmallCatagoryLength = 3;  //零件小类长度
    /**
     * A String rather than a char, so it may hold several characters or be empty once set.
     */
    private String partSplitChar = "-"; //零件号的分隔符
    private boolean warningWhenTwoPartInOneLocation = false; //收货，转移库之间时给予警告
    private boolean deleteZeroLocation = false; //是否删除0数量的location
    private boolean approveSubWO = false;  //创建子工单时需要确认
    private boolean refNAPO = false;  //系统不能存储的Item-Vendor（具体business情况）的采购单金额需统计
    private boolean printBarCodeForOrder = false; //是否在打印PO，SO，WO传票时打印条形码
    private boolean makeGLWhenReceivingWO = true; //是否在工单收回的时候做总账
    private boolean allowEmptyGL = true;  //是否允许总账被空置
    private String defaultWOVendorID = "";  //所有收回的工单的默认vendor
    private boolean showTimeZone = true;  //是否显示时区
    private String initStep = ""; //初始化步骤
    private boolean valuationStorage = false; //是否需要计算库存
    private String exchangeRate = "";   //最终汇率
    private int decimalLength = 4;  //小数点精度设置
    private boolean nonEnglishAllowed = false;  //允许非英文
    private String partUnit = "";
    private String toolUnit = "";
    private String paOffsetType = "";
    private String remitAddressId = "";
    private String swoPrefix = "";  //SubWorkOrder前缀
    private byte swoDigits = 0;
    private String swsPrefix = "";  //SubWorkShipping前缀
    private byte swsDigits = 0;
    private String swrPrefix = "";  //SubWorkReceiving前缀
    private byte swrDigits = 0;
    private boolean unbilled = false; //采购是否使用未票AP即产品单据
    private boolean receivingPOZeroCost = true; //收货时PO成本为0
    private boolean mpnUsedOneTime = false; //厂商零件号与实际产品是一对一关系
    private boolean showNumberTailZero = true;      //单据模板和报表中数字的尾部的0是否显示
    private boolean needPickerforIssuingWO = false;   //发料是否需要picker
    private boolean recoil = false;  // 用料单是否直接用材料单生成

    /**
     * Declared without private, so other classes in bb.access.po can read and assign it directly
     * as well as through its accessor pair.
     */
    boolean allowNegativeCreditOrDebit = false;   //AR 是否允许负数的贷项、借项
    /**
     * Empty by default, unlike partSplitChar, which starts as a hyphen.
     */
    private String warehouseLocationSplitChar = "";
    private boolean useOperationScrap = false;
    private boolean oneGLForBatchPayment = false; //Pm Batch Payment是否一个AP生成一个GL
    private boolean useEcStartWithYear = false;
    private boolean usePriceWithTaxDefault = false;  //vendor, customer 的filed  priceWithTaxDefault 的默认值

    /**
     * Defaults to 1; stored as an int with no lower bound, so 0 or a negative value passes through
     * the setter unchanged.
     */
    private int noticeReceiveGap = 1;  //候验货站短消息提示收货单间隔时间  单位:天
    private boolean ncCodeOnlyOneLetterOrTwoNumber=true; //不合格代码是否为1个大写字母，或两位数字
    private boolean useUppercaseSystemUserName=true; //系统用户名字自动生成是否大写
    /**
     * No initializer, so Java's implicit default of false applies.
     */
    private boolean useMultiQtyforApplying; // 是否使用用料表中的multiQty
    private boolean usePriceWithTaxAsListPriceInVCP=false;//VCP是否使用包含税的价格作为listPrice,默认不使用包含税的价格
    /**
     * multipleListPrice and includeSoTax are Strings rather than booleans, both empty by default.
     */
    private String multipleListPrice="";//多种价格设置
    private String includeSoTax="";//so上的price是否包含tax，所上的tax 跟nonTax column 是否使用了

    /**
     * Holds the text always Debit by default; this class treats it as free text and accepts any
     * replacement.
     */
    private String    directionExchProfitLossAccount = "always Debit";
    private boolean empMultiJobAllowed = true;//多岗位
    private String partRev="";//零件RMC、Rev 是否按零件类型区分不同的流水序号生成规则
    private boolean enableToResetAvgHrs=false;//是否允许重置平均工时
    private  boolean enableApRequest = false; // 是否启用付款申请
    /**
     * The field name begins with a capital letter, but its accessors are isProductSaleDate and
     * setProductSaleDate, so bean introspection exposes the property as productSaleDate.
     */
    private boolean ProductSaleDate=false;//是否启用生产日期
    
    
   

	public boolean isProductSaleDate() {
		return ProductSaleDate;
	}

	/**
	 * The parameter differs from the field only in letter case, so the assignment reaches the
	 * field without a this qualifier.
	 */
	public void setProductSaleDate(boolean productSaleDate) {
		ProductSaleDate = productSaleDate;
	}

	public String getPartRev() {
		return partRev;
	}

	public void setPartRev(String partRev) {
		this.partRev = partRev;
	}

	public String getIncludeSoTax() {
		return includeSoTax;
	}

	public void setIncludeSoTax(String includeSoTax) {
		this.includeSoTax = includeSoTax;
	}

	public String getMultipleListPrice() {
		return multipleListPrice;
	}

	public void setMultipleListPrice(String multipleListPrice) {
		this.multipleListPrice = multipleListPrice;
	}

	/**
	 * Returns the MANUAL constant until set; afterwards it returns whatever string, or null, the
	 * caller stored.
	 */
	public String getPartNumberGenerateType() {
		return partNumberGenerateType;
	}

	public void setPartNumberGenerateType(String partNumberGenerateType) {
		this.partNumberGenerateType = partNumberGenerateType;
	}

	/**
	 * equals, hashCode and toString all go through this getter, so they always agree on the same
	 * key.
	 */
	public String getId() {
        return this.id;
    }

    /**
     * Changing the id of an instance already held in a HashSet or used as a HashMap key changes
     * its hash code, so later lookups for that instance will not find it.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getLastChangeUser() {
        return this.lastChangeUser;
    }

    public void setLastChangeUser(String lastChangeUser) {
        this.lastChangeUser = lastChangeUser;
    }

    public Integer getLastChangeTimes() {
        return this.lastChangeTimes;
    }

    public void setLastChangeTimes(Integer lastChangeTimes) {
        this.lastChangeTimes = lastChangeTimes;
    }

    public String getCurrency() {
        return this.currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getLanguage() {
        return this.language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getSystemLanguage() {
        return this.systemLanguage;
    }

    public void setSystemLanguage(String systemLanguage) {
        this.systemLanguage = systemLanguage;
    }

    /**
     * Returns the stored Blob itself, or null if none was ever set.
     */
    public Blob getLogo() {
        return this.logo;
    }

    public void setLogo(Blob logo) {
        this.logo = logo;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Returns the boxed value, 0 by default, or null if a caller stored null.
     */
    public Byte getDaysOverdue() {
        return this.daysOverdue;
    }

    public void setDaysOverdue(Byte daysOverdue) {
        this.daysOverdue = daysOverdue;
    }

    public Short getDaysCurrent() {
        return this.daysCurrent;
    }

    public void setDaysCurrent(Short daysCurrent) {
        this.daysCurrent = daysCurrent;
    }

    public String getEngineeringChangePrefix() {
        return this.engineeringChangePrefix;
    }

    public void setEngineeringChangePrefix(String engineeringChangePrefix) {
        this.engineeringChangePrefix = engineeringChangePrefix;
    }

    /**
     * Primitive byte, so unlike daysOverdue this value can never be null.
     */
    public byte getEngineeringChangeDigits() {
        return this.engineeringChangeDigits;
    }

    public void setEngineeringChangeDigits(byte engineeringChangeDigits) {
        this.engineeringChangeDigits = engineeringChangeDigits;
    }

    public String getEngineeringChangeRequestPrefix() {
        return this.engineeringChangeRequestPrefix;
    }

    public void setEngineeringChangeRequestPrefix(
            String engineeringChangeRequestPrefix) {
        this.engineeringChangeRequestPrefix = engineeringChangeRequestPrefix;
    }

    public byte getEngineeringChangeRequestDigits() {
        return this.engineeringChangeRequestDigits;
    }

    public void setEngineeringChangeRequestDigits(
            byte engineeringChangeRequestDigits) {
        this.engineeringChangeRequestDigits = engineeringChangeRequestDigits;
    }

    public String getHome() {
        return this.home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public String getSg() {
        return this.sg;
    }

    public void setSg(String sg) {
        this.sg = sg;
    }

    public String getPoweredBy() {
        return this.poweredBy;
    }

    public void setPoweredBy(String poweredBy) {
        this.poweredBy = poweredBy;
    }

    /**
     * Returns the stored Date object itself, so calling setTime on the result also changes this
     * instance's lastInventory.
     */
    public Date getLastInventory() {
        return this.lastInventory;
    }

    /**
     * Keeps the caller's Date reference; later changes the caller makes to that Date show through
     * getLastInventory.
     */
    public void setLastInventory(Date lastInventory) {
        this.lastInventory = lastInventory;
    }

    public String getTimeZone() {
        return this.timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getBillToId() {
        return this.billToId;
    }

    public void setBillToId(String billToId) {
        this.billToId = billToId;
    }

    public String getShipToId() {
        return this.shipToId;
    }

    public void setShipToId(String shipToId) {
        this.shipToId = shipToId;
    }

    public String getPa() {
        return this.pa;
    }

    public void setPa(String pa) {
        this.pa = pa;
    }

    /**
     * Shares the stored Date the same way getLastInventory does.
     */
    public Date getLastChangeDate() {
        return lastChangeDate;
    }

    public String getUpcaseDescription() {
        return upcaseDescription;
    }

    public int getChangeRule() {
        return changeRule;
    }

    public String getEmployeeIdPrefix() {
        return employeeIdPrefix;
    }

    public byte getEmployeeIdDigits() {
        return employeeIdDigits;
    }

    /**
     * Returns the stored bound as is; with defaults this gives 3, and getPartNumberMaxLength gives
     * 20.
     */
    public byte getPartNumberMinLength() {
        return partNumberMinLength;
    }

    public byte getPartNumberMaxLength() {
        return partNumberMaxLength;
    }

    public String getVgPrincipalUserId() {
        return vgPrincipalUserId;
    }

    public String getVgPrincipalUserName() {
        return vgPrincipalUserName;
    }

    public String getVgAddress() {
        return vgAddress;
    }

    public void setLastChangeDate(Date lastChangeDate) {
        this.lastChangeDate = lastChangeDate;
    }

    public void setUpcaseDescription(String upcaseDescription) {
        this.upcaseDescription = upcaseDescription;
    }

    public void setChangeRule(int changeRule) {
        this.changeRule = changeRule;
    }

    public void setEmployeeIdPrefix(String employeeIdPrefix) {
        this.employeeIdPrefix = employeeIdPrefix;
    }

    public void setEmployeeIdDigits(byte employeeIdDigits) {
        this.employeeIdDigits = employeeIdDigits;
    }

    /**
     * No comparison with the current maximum is made here, so keeping the minimum at or below the
     * maximum is up to the caller.
     */
    public void setPartNumberMinLength(byte partNumberMinLength) {
        this.partNumberMinLength = partNumberMinLength;
    }

    public void setPartNumberMaxLength(byte partNumberMaxLength) {
        this.partNumberMaxLength = partNumberMaxLength;
    }

    public void setVgPrincipalUserId(String vgPrincipalUserId) {
        this.vgPrincipalUserId = vgPrincipalUserId;
    }

    public void setVgPrincipalUserName(String vgPrincipalUserName) {
        this.vgPrincipalUserName = vgPrincipalUserName;
    }

    public void setVgAddress(String vgAddress) {
        this.vgAddress = vgAddress;
    }

    /**
     * Prints only the id through ToStringBuilder's default style, giving text shaped like
     * bb.access.po.Company@<identity hash in hex>[id=C01]; no settings appear, so a log line shows
     * which company but not its configuration.
     */
    public String toString() {
        return new ToStringBuilder(this).append("id", getId()).toString();
    }

    /**
     * The instanceof test makes a null argument return false and lets an instance of a subclass
     * equal a Company with the same id.
     */
    public boolean equals(Object other) {
        if (!(other instanceof Company)) {
            return false;
        }

        Company castOther = (Company) other;

        // EqualsBuilder treats two null ids as equal and a null against a non-null id as unequal;
        // ids C01 and C01 match, while C01 and c01 do not, since String equality is
        // case-sensitive.
        return new EqualsBuilder().append(getId(), castOther.getId()).isEquals();
    }

    /**
     * Hashes the same single field that equals compares, so equal objects always get equal hash
     * codes; HashCodeBuilder's fixed seed and multiplier make the result depend only on the id.
     */
    public int hashCode() {
        return new HashCodeBuilder().append(getId()).toHashCode();
    }

	/**
	 * Like every digits setter here, setApDigits stores any byte, including 0 or a negative value.
	 */
	public byte getApDigits() {
		return apDigits;
	}

	public void setApDigits(byte apDigits) {
		this.apDigits = apDigits;
	}

	public String getApPrefix() {
		return apPrefix;
	}

	public void setApPrefix(String apPrefix) {
		this.apPrefix = apPrefix;
	}

	public byte getArDigits() {
		return arDigits;
	}

	public void setArDigits(byte arDigits) {
		this.arDigits = arDigits;
	}

	public String getArPrefix() {
		return arPrefix;
	}

	public void setArPrefix(String arPrefix) {
		this.arPrefix = arPrefix;
	}

	public byte getCmDigits() {
		return cmDigits;
	}

	public void setCmDigits(byte cmDigits) {
		this.cmDigits = cmDigits;
	}

	public String getCmPrefix() {
		return cmPrefix;
	}

	public void setCmPrefix(String cmPrefix) {
		this.cmPrefix = cmPrefix;
	}

	public byte getDmDigits() {
		return dmDigits;
	}

	public void setDmDigits(byte dmDigits) {
		this.dmDigits = dmDigits;
	}

	public String getDmPrefix() {
		return dmPrefix;
	}

	public void setDmPrefix(String dmPrefix) {
		this.dmPrefix = dmPrefix;
	}

	/**
	 * A byte, so a count above 127 cannot be stored; a caller casting a larger int gets a wrapped
	 * value.
	 */
	public byte getPoDigits() {
		return poDigits;
	}

	public void setPoDigits(byte poDigits) {
		this.poDigits = poDigits;
	}

	public String getPoPrefix() {
		return poPrefix;
	}

	public void setPoPrefix(String poPrefix) {
		this.poPrefix = poPrefix;
	}

	public byte getQtDigits() {
		return qtDigits;
	}

	public void setQtDigits(byte qtDigits) {
		this.qtDigits = qtDigits;
	}

	public String getQtPrefix() {
		return qtPrefix;
	}

	public void setQtPrefix(String qtPrefix) {
		this.qtPrefix = qtPrefix;
	}

	public byte getReceiverDigits() {
		return receiverDigits;
	}

	public void setReceiverDigits(byte receiverDigits) {
		this.receiverDigits = receiverDigits;
	}

	public String getReceiverPrefix() {
		return receiverPrefix;
	}

	public void setReceiverPrefix(String receiverPrefix) {
		this.receiverPrefix = receiverPrefix;
	}

	public byte getRfqDigits() {
		return rfqDigits;
	}

	public void setRfqDigits(byte rfqDigits) {
		this.rfqDigits = rfqDigits;
	}

	public String getRfqPrefix() {
		return rfqPrefix;
	}

	public void setRfqPrefix(String rfqPrefix) {
		this.rfqPrefix = rfqPrefix;
	}

	public byte getRmaDigits() {
		return rmaDigits;
	}

	public void setRmaDigits(byte rmaDigits) {
		this.rmaDigits = rmaDigits;
	}

	public String getRmaPrefix() {
		return rmaPrefix;
	}

	public void setRmaPrefix(String rmaPrefix) {
		this.rmaPrefix = rmaPrefix;
	}

	public byte getRtvDigits() {
		return rtvDigits;
	}

	public void setRtvDigits(byte rtvDigits) {
		this.rtvDigits = rtvDigits;
	}

	public String getRtvPrefix() {
		return rtvPrefix;
	}

	public void setRtvPrefix(String rtvPrefix) {
		this.rtvPrefix = rtvPrefix;
	}

	public byte getShipperDigits() {
		return shipperDigits;
	}

	public void setShipperDigits(byte shipperDigits) {
		this.shipperDigits = shipperDigits;
	}

	public String getShipperPrefix() {
		return shipperPrefix;
	}

	public void setShipperPrefix(String shipperPrefix) {
		this.shipperPrefix = shipperPrefix;
	}

	public byte getSoDigits() {
		return soDigits;
	}

	public void setSoDigits(byte soDigits) {
		this.soDigits = soDigits;
	}

	public String getSoPrefix() {
		return soPrefix;
	}

	public void setSoPrefix(String soPrefix) {
		this.soPrefix = soPrefix;
	}

	public String getReturnAddressId() {
		return returnAddressId;
	}

	public void setReturnAddressId(String returnAddressId) {
		this.returnAddressId = returnAddressId;
	}

	public byte getWoDigits() {
		return woDigits;
	}

	public void setWoDigits(byte woDigits) {
		this.woDigits = woDigits;
	}

	public String getWoPrefix() {
		return woPrefix;
	}

	public void setWoPrefix(String woPrefix) {
		this.woPrefix = woPrefix;
	}

	public boolean isEngineeringNewPartForNewPart() {
		return engineeringNewPartForNewPart;
	}

	public void setEngineeringNewPartForNewPart(boolean engineeringNewPartForNewPart) {
		this.engineeringNewPartForNewPart = engineeringNewPartForNewPart;
	}

	public String getMakeBuyForNewPart() {
		return makeBuyForNewPart;
	}

	public void setMakeBuyForNewPart(String makeBuyForNewPart) {
		this.makeBuyForNewPart = makeBuyForNewPart;
	}

	public boolean isSaleableForNewPart() {
		return saleableForNewPart;
	}

	public void setSaleableForNewPart(boolean saleableForNewPart) {
		this.saleableForNewPart = saleableForNewPart;
	}

	public boolean isSetupInventoryForNewPart() {
		return setupInventoryForNewPart;
	}

	public void setSetupInventoryForNewPart(boolean setupInventoryForNewPart) {
		this.setupInventoryForNewPart = setupInventoryForNewPart;
	}




	public String getShippingWeightUnit() {
		return shippingWeightUnit;
	}

	public void setShippingWeightUnit(String shippingWeightUnit) {
		this.shippingWeightUnit = shippingWeightUnit;
	}

	public boolean isAutoEmployeeId() {
		return autoEmployeeId;
	}

	public void setAutoEmployeeId(boolean autoEmployeeId) {
		this.autoEmployeeId = autoEmployeeId;
	}

	/**
	 * The accessors keep the field's spelling autoTempWorderId, so bean introspection exposes the
	 * property under that name.
	 */
	public boolean isAutoTempWorderId() {
		return autoTempWorderId;
	}

	public void setAutoTempWorderId(boolean autoTempWorderId) {
		this.autoTempWorderId = autoTempWorderId;
	}

	public byte getTempWorkerDigits() {
		return tempWorkerDigits;
	}

	public void setTempWorkerDigits(byte tempWorkerDigits) {
		this.tempWorkerDigits = tempWorkerDigits;
	}

	public String getTempWorkerPrefix() {
		return tempWorkerPrefix;
	}

	public void setTempWorkerPrefix(String tempWorkerPrefix) {
		this.tempWorkerPrefix = tempWorkerPrefix;
	}

	/**
	 * Returns the stored Blob itself or null, as getLogo does.
	 */
	public Blob getCompanyHome() {
		return companyHome;
	}

	public void setCompanyHome(Blob companyHome) {
		this.companyHome = companyHome;
	}

	public Blob getLicense() {
		return license;
	}

	public void setLicense(Blob license) {
		this.license = license;
	}

	public String getAddressIdDefaultQaStatus() {
		return addressIdDefaultQaStatus;
	}

	public void setAddressIdDefaultQaStatus(String addressIdDefaultQaStatus) {
		this.addressIdDefaultQaStatus = addressIdDefaultQaStatus;
	}
	
	/**
	 * Returns a String, Y by default, rather than a boolean.
	 */
	public String getUpcaseWorkInstructionSeq(){
		return upcaseWorkInstructionSeq;
	}
	
	public void setUpcaseWorkInstructionSeq(String upcaseWorkInstructionSeq){
		this.upcaseWorkInstructionSeq=upcaseWorkInstructionSeq;
	}

	public String getCustomerRFQReceiverEmail() {
		return customerRFQReceiverEmail;
	}

	public void setCustomerRFQReceiverEmail(String customerRFQReceiverEmail) {
		this.customerRFQReceiverEmail = customerRFQReceiverEmail;
	}
	
	public byte getEdcDigits() {
		return edcDigits;
	}

	public void setEdcDigits(byte edcDigits) {
		this.edcDigits = edcDigits;
	}

	public String getEdcPrefix() {
		return edcPrefix;
	}

	public void setEdcPrefix(String edcPrefix) {
		this.edcPrefix = edcPrefix;
	}
	public String getCsrReceiverEmail() {
		return csrReceiverEmail;
	}

	public void setCsrReceiverEmail(String csrReceiverEmail) {
		this.csrReceiverEmail = csrReceiverEmail;
	}

	public byte getLnShipperDigits() {
		return lnShipperDigits;
	}

	public void setLnShipperDigits(byte lnShipperDigits) {
		this.lnShipperDigits = lnShipperDigits;
	}

	public String getLnShipperPrefix() {
		return lnShipperPrefix;
	}

	public void setLnShipperPrefix(String lnShipperPrefix) {
		this.lnShipperPrefix = lnShipperPrefix;
	}

	public byte getLnReceiverDigits() {
		return lnReceiverDigits;
	}

	public void setLnReceiverDigits(byte lnReceiverDigits) {
		this.lnReceiverDigits = lnReceiverDigits;
	}

	public String getLnReceiverPrefix() {
		return lnReceiverPrefix;
	}

	public void setLnReceiverPrefix(String lnReceiverPrefix) {
		this.lnReceiverPrefix = lnReceiverPrefix;
	}

	public byte getRmaReceiverDigits() {
		return rmaReceiverDigits;
	}

	public void setRmaReceiverDigits(byte rmaReceiverDigits) {
		this.rmaReceiverDigits = rmaReceiverDigits;
	}

	public String getRmaReceiverPrefix() {
		return rmaReceiverPrefix;
	}

	public void setRmaReceiverPrefix(String rmaReceiverPrefix) {
		this.rmaReceiverPrefix = rmaReceiverPrefix;
	}

	public byte getRtvShipperDigits() {
		return rtvShipperDigits;
	}

	public void setRtvShipperDigits(byte rtvShipperDigits) {
		this.rtvShipperDigits = rtvShipperDigits;
	}

	public String getRtvShipperPrefix() {
		return rtvShipperPrefix;
	}

	public void setRtvShipperPrefix(String rtvShipperPrefix) {
		this.rtvShipperPrefix = rtvShipperPrefix;
	}

	/**
	 * Uses the get prefix rather than is for a boolean; JavaBeans introspection still accepts it
	 * as the read method for property passwordEncrypt.
	 */
	public boolean getPasswordEncrypt() {
		return passwordEncrypt;
	}

	public void setPasswordEncrypt(boolean passwordEncrypt) {
		this.passwordEncrypt = passwordEncrypt;
	}

	/**
	 * Returns the stored int as is; the default of 0 comes from the field initializer.
	 */
	public int getPasswordLifetime() {
		return passwordLifetime;
	}

	public void setPasswordLifetime(int passwordLifetime) {
		this.passwordLifetime = passwordLifetime;
	}

	public int getPasswordMinLength() {
		return passwordMinLength;
	}

	public void setPasswordMinLength(int passwordMinLength) {
		this.passwordMinLength = passwordMinLength;
	}

	public boolean isUseWorkOrderCostControl() {
		return useWorkOrderCostControl;
	}

	public void setUseWorkOrderCostControl(boolean useWorkOrderCostControl) {
		this.useWorkOrderCostControl = useWorkOrderCostControl;
	}

	public BigDecimal getWorkOrderCostStart() {
		return workOrderCostStart;
	}

	/**
	 * Accepts null, which replaces the BigDecimal.ZERO default.
	 */
	public void setWorkOrderCostStart(BigDecimal workOrderCostStart) {
		this.workOrderCostStart = workOrderCostStart;
	}

	public BigDecimal getWorkOrderOverPercent() {
		return workOrderOverPercent;
	}

	public void setWorkOrderOverPercent(BigDecimal workOrderOverPercent) {
		this.workOrderOverPercent = workOrderOverPercent;
	}

	public String getWorkTimePeriod() {
		return workTimePeriod;
	}

	public void setWorkTimePeriod(String workTimePeriod) {
		this.workTimePeriod = workTimePeriod;
	}

	/**
	 * Returns 3 unless changed; the setter stores any int without a bound.
	 */
	public int getWiSeqLength() {
		return wiSeqLength;
	}

	public void setWiSeqLength(int wiSeqLength) {
		this.wiSeqLength = wiSeqLength;
	}

	public byte getApPrepayDigits() {
		return apPrepayDigits;
	}

	public void setApPrepayDigits(byte apPrepayDigits) {
		this.apPrepayDigits = apPrepayDigits;
	}

	public String getApPrepayPrefix() {
		return apPrepayPrefix;
	}

	public void setApPrepayPrefix(String apPrepayPrefix) {
		this.apPrepayPrefix = apPrepayPrefix;
	}

	/**
	 * The prepayment pairs follow the same prefix-plus-digits scheme as the document pairs, with
	 * the same empty and 0 defaults.
	 */
	public byte getArPrepayDigits() {
		return arPrepayDigits;
	}

	public void setArPrepayDigits(byte arPrepayDigits) {
		this.arPrepayDigits = arPrepayDigits;
	}

	public String getArPrepayPrefix() {
		return arPrepayPrefix;
	}

	public void setArPrepayPrefix(String arPrepayPrefix) {
		this.arPrepayPrefix = arPrepayPrefix;
	}

	public String getWorkOrderCostControlBy() {
		return workOrderCostControlBy;
	}

	public void setWorkOrderCostControlBy(String workOrderCostControlBy) {
		this.workOrderCostControlBy = workOrderCostControlBy;
	}

	public boolean isShowOrgAndLevelForPart() {
		return showOrgAndLevelForPart;
	}

	public void setShowOrgAndLevelForPart(boolean showOrgAndLevelForPart) {
		this.showOrgAndLevelForPart = showOrgAndLevelForPart;
	}

	public String getDataVersion() {
		return dataVersion;
	}

	public void setDataVersion(String dataVersion) {
		this.dataVersion = dataVersion;
	}

	public byte getGlDigits() {
		return glDigits;
	}

	public void setGlDigits(byte glDigits) {
		this.glDigits = glDigits;
	}

	public String getGlPrefix() {
		return glPrefix;
	}

	public void setGlPrefix(String glPrefix) {
		this.glPrefix = glPrefix;
	}

	public boolean isSeparateCV() {
		return separateCV;
	}

	public void setSeparateCV(boolean separateCV) {
		this.separateCV = separateCV;
	}

	public boolean isEnableTracking() {
		return enableTracking;
	}

	public void setEnableTracking(boolean enableTracking) {
		this.enableTracking = enableTracking;
	}

	public boolean isUseOrderChangeApproval() {
		return useOrderChangeApproval;
	}

	public void setUseOrderChangeApproval(boolean useOrderChangeApproval) {
		this.useOrderChangeApproval = useOrderChangeApproval;
	}

	public boolean isReceiveNeedIr() {
		return receiveNeedIr;
	}

	public void setReceiveNeedIr(boolean receiveNeedIr) {
		this.receiveNeedIr = receiveNeedIr;
	}

	public String getReportBugEmail() {
		return reportBugEmail;
	}

	public void setReportBugEmail(String reportBugEmail) {
		this.reportBugEmail = reportBugEmail;
	}

	public boolean isUseBomApproval() {
		return useBomApproval;
	}

	public void setUseBomApproval(boolean useBomApproval) {
		this.useBomApproval = useBomApproval;
	}

	public boolean isIncludePoTax() {
		return includePoTax;
	}

	public void setIncludePoTax(boolean includePoTax) {
		this.includePoTax = includePoTax;
	}

	/**
	 * Returns BigDecimal.ZERO unless a caller stored another value or null.
	 */
	public BigDecimal getDefaultVendorTax() {
		return defaultVendorTax;
	}

	public void setDefaultVendorTax(BigDecimal defaultVendorTax) {
		this.defaultVendorTax = defaultVendorTax;
	}

	public boolean isNeedPassforIssuingWO() {
		return needPassforIssuingWO;
	}

	public void setNeedPassforIssuingWO(boolean needPassforIssuingWO) {
		this.needPassforIssuingWO = needPassforIssuingWO;
	}

	public boolean isSeparateCostBetweenWarehouse() {
		return separateCostBetweenWarehouse;
	}

	public void setSeparateCostBetweenWarehouse(boolean separateCostBetweenWarehouse) {
		this.separateCostBetweenWarehouse = separateCostBetweenWarehouse;
	}

	/**
	 * The branch-warehouse flags are independent booleans: nothing here ties initBranchWarehouse
	 * to useBranchWarehouse, so any combination of the two can be stored.
	 */
	public boolean isUseBranchWarehouse() {
		return useBranchWarehouse;
	}

	public void setUseBranchWarehouse(boolean useBranchWarehouse) {
		this.useBranchWarehouse = useBranchWarehouse;
	}

	public boolean isUseIncludeTaxCostforPO() {
		return useIncludeTaxCostforPO;
	}

	public void setUseIncludeTaxCostforPO(boolean useIncludeTaxCostforPO) {
		this.useIncludeTaxCostforPO = useIncludeTaxCostforPO;
	}

	public boolean isUseEngGroupUser() {
		return useEngGroupUser;
	}

	public void setUseEngGroupUser(boolean useEngGroupUser) {
		this.useEngGroupUser = useEngGroupUser;
	}

	/**
	 * The sequence and category length accessors default to 3 each and accept any int, including 0
	 * or negatives.
	 */
	public int getPartNumberSeqLength() {
		return partNumberSeqLength;
	}

	public void setPartNumberSeqLength(int partNumberSeqLength) {
		this.partNumberSeqLength = partNumberSeqLength;
	}

	public int getPartBigCatagoryLength() {
		return partBigCatagoryLength;
	}

	public void setPartBigCatagoryLength(int partBigCatagoryLength) {
		this.partBigCatagoryLength = partBigCatagoryLength;
	}

	public int getPartSmallCatagoryLength() {
		return partSmallCatagoryLength;
	}

	public void setPartSmallCatagoryLength(int partSmallCatagoryLength) {
		this.partSmallCatagoryLength = partSmallCatagoryLength;
	}

	/**
	 * Returns a hyphen by default; since the field is a String, a caller may also have stored an
	 * empty or multi-character value.
	 */
	public String getPartSplitChar() {
		return partSplitChar;
	}

	public void setPartSplitChar(String partSplitChar) {
		this.partSplitChar = partSplitChar;
	}

	public boolean isDeleteZeroLocation() {
		return deleteZeroLocation;
	}

	public void setDeleteZeroLocation(boolean deleteZeroLocation) {
		this.deleteZeroLocation = deleteZeroLocation;
	}

	public boolean isWarningWhenTwoPartInOneLocation() {
		return warningWhenTwoPartInOneLocation;
	}

	public void setWarningWhenTwoPartInOneLocation(boolean warningWhenTwoPartInOneLocation) {
		this.warningWhenTwoPartInOneLocation = warningWhenTwoPartInOneLocation;
	}

	public boolean isApproveSubWO() {
		return approveSubWO;
	}

	public void setApproveSubWO(boolean approveSubWO) {
		this.approveSubWO = approveSubWO;
	}

	public boolean isInitBranchWarehouse() {
		return initBranchWarehouse;
	}

	public void setInitBranchWarehouse(boolean initBranchWarehouse) {
		this.initBranchWarehouse = initBranchWarehouse;
	}

	public boolean isPrintBarCodeForOrder() {
		return printBarCodeForOrder;
	}

	public void setPrintBarCodeForOrder(boolean printBarCodeForOrder) {
		this.printBarCodeForOrder = printBarCodeForOrder;
	}

	public boolean isMakeGLWhenReceivingWO() {
		return makeGLWhenReceivingWO;
	}

	public void setMakeGLWhenReceivingWO(boolean makeGLWhenReceivingWO) {
		this.makeGLWhenReceivingWO = makeGLWhenReceivingWO;
	}

	public boolean isAllowEmptyGL() {
		return allowEmptyGL;
	}

	public void setAllowEmptyGL(boolean allowEmptyGL) {
		this.allowEmptyGL = allowEmptyGL;
	}

	public boolean isRefNAPO() {
		return refNAPO;
	}

	public void setRefNAPO(boolean refNAPO) {
		this.refNAPO = refNAPO;
	}

	/**
	 * companyId is a separate String from id and plays no part in equals or hashCode, so two
	 * objects with the same companyId but different ids are unequal.
	 */
	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getDefaultWOVendorID() {
		return defaultWOVendorID;
	}

	public void setDefaultWOVendorID(String defaultWOVendorID) {
		this.defaultWOVendorID = defaultWOVendorID;
	}

	public boolean isShowTimeZone() {
		return showTimeZone;
	}

	public void setShowTimeZone(boolean showTimeZone) {
		this.showTimeZone = showTimeZone;
	}

	public String getInitStep() {
		return initStep;
	}

	public void setInitStep(String initStep) {
		this.initStep = initStep;
	}

	public boolean isValuationStorage() {
		return valuationStorage;
	}

	public void setValuationStorage(boolean valuationStorage) {
		this.valuationStorage = valuationStorage;
	}
	
	/**
	 * The exchange rate is kept as text; this class does no parsing, so any string is returned
	 * exactly as stored.
	 */
	public String getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(String exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	/**
	 * @return the decimalLength
	 */
	public int getDecimalLength() {
		return decimalLength;
	}

	/**
	 * @param txtDecimalLength the decimalLength to set
	 */
	public void setDecimalLength(int txtDecimalLength) {
		this.decimalLength = txtDecimalLength;
	}

	public boolean isNonEnglishAllowed() {
		return nonEnglishAllowed;
	}

	public void setNonEnglishAllowed(boolean nonEnglishAllowed) {
		this.nonEnglishAllowed = nonEnglishAllowed;
	}

	public String getPartUnit() {
		return partUnit;
	}

	public String getToolUnit() {
		return toolUnit;
	}

	public void setPartUnit(String partUnit) {
		this.partUnit = partUnit;
	}

	public void setToolUnit(String toolUnit) {
		this.toolUnit = toolUnit;
	}

	public String getPaOffsetType() {
		return paOffsetType;
	}

	public void setPaOffsetType(String paOffsetType) {
		this.paOffsetType = paOffsetType;
	}

	public String getRemitAddressId() {
		return remitAddressId;
	}

	public void setRemitAddressId(String remitAddressId) {
		this.remitAddressId = remitAddressId;
	}

	/**
	 * The sub work order, shipping and receiving numbering pairs are stored like the other
	 * prefix-digits pairs, empty and 0 by default.
	 */
	public String getSwoPrefix() {
		return swoPrefix;
	}

	public void setSwoPrefix(String swoPrefix) {
		this.swoPrefix = swoPrefix;
	}

	public byte getSwoDigits() {
		return swoDigits;
	}

	public void setSwoDigits(byte swoDigits) {
		this.swoDigits = swoDigits;
	}

	public String getSwsPrefix() {
		return swsPrefix;
	}

	public void setSwsPrefix(String swsPrefix) {
		this.swsPrefix = swsPrefix;
	}

	public byte getSwsDigits() {
		return swsDigits;
	}

	public void setSwsDigits(byte swsDigits) {
		this.swsDigits = swsDigits;
	}

	public String getSwrPrefix() {
		return swrPrefix;
	}

	public void setSwrPrefix(String swrPrefix) {
		this.swrPrefix = swrPrefix;
	}

	public byte getSwrDigits() {
		return swrDigits;
	}

	public void setSwrDigits(byte swrDigits) {
		this.swrDigits = swrDigits;
	}

	public boolean isUnbilled() {
		return unbilled;
	}

	public void setUnbilled(boolean unbilled) {
		this.unbilled = unbilled;
	}

	/**
	 * Defaults to true.
	 */
	public boolean isReceivingPOZeroCost() {
		return receivingPOZeroCost;
	}

	public void setReceivingPOZeroCost(boolean receivingPOZeroCost) {
		this.receivingPOZeroCost = receivingPOZeroCost;
	}

	public boolean isMpnUsedOneTime() {
		return mpnUsedOneTime;
	}

	public void setMpnUsedOneTime(boolean mpnUsedOneTime) {
		this.mpnUsedOneTime = mpnUsedOneTime;
	}

	/**
	 * Defaults to true; the value comes straight from the field with no formatting applied here.
	 */
	public boolean isShowNumberTailZero() {
		return this.showNumberTailZero;
	}

	public void setShowNumberTailZero(boolean showNumberTailZero) {
		this.showNumberTailZero = showNumberTailZero;
	}

	public boolean isNeedPickerforIssuingWO() {
		return needPickerforIssuingWO;
	}

	public void setNeedPickerforIssuingWO(boolean needPickerforIssuingWO) {
		this.needPickerforIssuingWO = needPickerforIssuingWO;
	}

	public boolean isRecoil() {
		return this.recoil;
	}

	public void setRecoil(boolean recoil) {
		this.recoil = recoil;
	}

	/**
	 * Returns the package-visible field, the same value that code in bb.access.po can also reach
	 * directly.
	 */
	public boolean isAllowNegativeCreditOrDebit() {
		return this.allowNegativeCreditOrDebit;
	}

	public void setAllowNegativeCreditOrDebit(boolean allowNegativeCreditOrDebit) {
		this.allowNegativeCreditOrDebit = allowNegativeCreditOrDebit;
	}

	/**
	 * Returns an empty string until set, unlike getPartSplitChar, whose default is a hyphen.
	 */
	public String getWarehouseLocationSplitChar() {
		return warehouseLocationSplitChar;
	}

	public void setWarehouseLocationSplitChar(String warehouseLocationSplitChar) {
		this.warehouseLocationSplitChar = warehouseLocationSplitChar;
	}

	public boolean isUseOperationScrap() {
		return useOperationScrap;
	}

	public void setUseOperationScrap(boolean useOperationScrap) {
		this.useOperationScrap = useOperationScrap;
	}

	public boolean isOneGLForBatchPayment() {
		return oneGLForBatchPayment;
	}

	public void setOneGLForBatchPayment(boolean oneGLForBatchPayment) {
		this.oneGLForBatchPayment = oneGLForBatchPayment;
	}

	public boolean isUseEcStartWithYear() {
		return useEcStartWithYear;
	}

	public void setUseEcStartWithYear(boolean useEcStartWithYear) {
		this.useEcStartWithYear = useEcStartWithYear;
	}

	public boolean isUsePriceWithTaxDefault() {
		return usePriceWithTaxDefault;
	}

	public void setUsePriceWithTaxDefault(boolean usePriceWithTaxDefault) {
		this.usePriceWithTaxDefault = usePriceWithTaxDefault;
	}

	/**
	 * Whatever int the setter stored, including 0 or a negative value, comes back unchanged.
	 */
	public int getNoticeReceiveGap() {
		return noticeReceiveGap;
	}

	public void setNoticeReceiveGap(int noticeReceiveGap) {
		this.noticeReceiveGap = noticeReceiveGap;
	}

	/**
	 * Defaults to true.
	 */
	public boolean isNcCodeOnlyOneLetterOrTwoNumber() {
		return ncCodeOnlyOneLetterOrTwoNumber;
	}

	public void setNcCodeOnlyOneLetterOrTwoNumber(
			boolean ncCodeOnlyOneLetterOrTwoNumber) {
		this.ncCodeOnlyOneLetterOrTwoNumber = ncCodeOnlyOneLetterOrTwoNumber;
	}
	public boolean isUseUppercaseSystemUserName() {
		return useUppercaseSystemUserName;
	}

	public void setUseUppercaseSystemUserName(boolean useUppercaseSystemUserName) {
		this.useUppercaseSystemUserName = useUppercaseSystemUserName;
	}

	/**
	 * Returns false until set, since the field relies on Java's implicit default.
	 */
	public boolean isUseMultiQtyforApplying() {
		return useMultiQtyforApplying;
	}

	public void setUseMultiQtyforApplying(boolean useMultiQtyforApplying) {
		this.useMultiQtyforApplying = useMultiQtyforApplying;
	}

	public boolean isUsePriceWithTaxAsListPriceInVCP() {
		return usePriceWithTaxAsListPriceInVCP;
	}

	public void setUsePriceWithTaxAsListPriceInVCP(
			boolean usePriceWithTaxAsListPriceInVCP) {
		this.usePriceWithTaxAsListPriceInVCP = usePriceWithTaxAsListPriceInVCP;
	}

	/**
	 * Returns the text always Debit until changed.
	 */
	public String getDirectionExchProfitLossAccount() {
		return directionExchProfitLossAccount;
	}

	public void setDirectionExchProfitLossAccount(
			String directionExchProfitLossAccount) {
		this.directionExchProfitLossAccount = directionExchProfitLossAccount;
	}

	public boolean isEmpMultiJobAllowed() {
		return empMultiJobAllowed;
	}

	public void setEmpMultiJobAllowed(boolean empMultiJobAllowed) {
		this.empMultiJobAllowed = empMultiJobAllowed;
	}

	public boolean isEnableToResetAvgHrs() {
		return enableToResetAvgHrs;
	}

	public void setEnableToResetAvgHrs(boolean enableToResetAvgHrs) {
		this.enableToResetAvgHrs = enableToResetAvgHrs;
	}

	/**
	 * Returns false until set; as with every setter in this class, setEnableApRequest assigns only
	 * its own field and leaves all other settings alone.
	 */
	public boolean isEnableApRequest() {
		return enableApRequest;
	}

	public void setEnableApRequest(boolean enableApRequest) {
		this.enableApRequest = enableApRequest;
	}

		

}
