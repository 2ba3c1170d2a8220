/*
 * Holds one company's settings as a serializable bean: numbering series given as a String prefix
 * plus a byte digit count, feature flags, default values for new records, binary blobs, and a few
 * mail and address references. Almost every member is a plain field with a getter and setter, and
 * nothing here validates or links one setting to another. Identity rests on id alone: equals,
 * hashCode, toString and uniqueStr all read only getId(). On top of the fixed fields, named
 * extension values are kept in companyExtVOs as CompanyExtVO entries tagged "v", "b", "d" or "i".
 * putExtProperty writes them, and the four typed getters read them back through getExtProperty,
 * falling back to a per-type default. A second, untyped customProperties map is only stored and
 * returned.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Extends VO and overrides its uniqueStr. Because equality and hashing use only id, two instances
 * with different settings but the same id collapse to one entry in a HashSet or HashMap key.
 */
public class CompanyVO extends VO implements Serializable {
	/**
	 * Every identity method reads this value. Changing it while the object sits in a hash-based
	 * collection leaves it filed under its old hash, so lookups by the new id miss it.
	 */
	private String id = ""; // (PK)

	private String lastChangeUser = ""; // (character)
	/**
	 * Boxed, so setLastChangeTimes may store null. A caller that unboxes the getter result to int
	 * then gets a NullPointerException instead of 0.
	 */
	private Integer lastChangeTimes = 0; // (int)
	private String currency = ""; // (char)
	private String language = ""; // (character)
	private String systemLanguage = ""; // (char)
	/**
	 * These four byte arrays start as null. Their getters return the stored array itself, so
	 * writing into a returned array changes this company's data directly.
	 */
	private byte[] logo = null; // (blob)
	private byte[] companyHome = null;
	private byte[] license = null;
	private byte[] customTree = null;
	private String companyName = ""; // (character)
	/**
	 * Java's Byte holds -128..127 and Short holds -32768..32767. Both fields are boxed, so either
	 * can be set to null through its setter.
	 */
	private Byte daysOverdue = 0; // (TINYINT)
	private Short daysCurrent = 0; // (SMALLINT)

	/**
	 * Each numbering series in this class pairs a String prefix with a byte digit count, starting
	 * at an empty prefix and 0. The class only stores them, and no method here formats a number
	 * from them.
	 */
	private String engineeringChangePrefix = ""; // (character)
	/**
	 * A byte field holds -128..127. A caller that narrows a larger int gets a wrapped value:
	 * (byte) 200 stores -56.
	 */
	private byte engineeringChangeDigits = 0; // (TINYINT)
	private String engineeringChangeRequestPrefix = ""; // (character)
	private byte engineeringChangeRequestDigits = 0; // (TINYINT)
	private String employeeIdPrefix = ""; // (character)
	private byte employeeIdDigits = 0; // (TINYINT)
	/**
	 * A new instance starts with automatic employee ids on and separateCV off.
	 */
	private boolean autoEmployeeId = true;
	private boolean separateCV = false;
	private String tempWorkerPrefix = "";
	private byte tempWorkerDigits = 0;
	/**
	 * The bean property name follows this spelling, so reflective or form binding code must use
	 * autoTempWorderId exactly.
	 */
	private boolean autoTempWorderId = true;
	private String woPrefix = ""; // (character)
	private byte woDigits = 0; // (TINYINT)

	private String poPrefix = ""; // (character)
	private byte poDigits = 0; // (TINYINT)
	private String soPrefix = ""; // (character)
	private byte soDigits = 0; // (TINYINT)
	private String receiverPrefix = ""; // (character)
	private byte receiverDigits = 0; // (TINYINT)
	private String lnReceiverPrefix = ""; // (character)
	private byte lnReceiverDigits = 0; // (TINYINT)
	private String rmaReceiverPrefix = ""; // (character)
	private byte rmaReceiverDigits = 0; // (TINYINT)
	private String shipperPrefix = ""; // (character)
	private byte shipperDigits = 0; // (TINYINT)
	private String lnShipperPrefix = ""; // (character)
	private byte lnShipperDigits = 0; // (TINYINT)
	private String rtvShipperPrefix = ""; // (character)
	private byte rtvShipperDigits = 0; // (TINYINT)
	private String apPrefix = ""; // (character)
	private byte apDigits = 0; // (TINYINT)
	private String arPrefix = ""; // (character)
	private byte arDigits = 0; // (TINYINT)
	private String rfqPrefix = ""; // (character)
	private byte rfqDigits = 0; // (TINYINT)
	private String rtvPrefix = ""; // (character)
	private byte rtvDigits = 0; // (TINYINT)
	private String qtPrefix = ""; // (character)
	private byte qtDigits = 0; // (TINYINT)
	private String rmaPrefix = ""; // (character)
	private byte rmaDigits = 0; // (TINYINT)
	private String cmPrefix = ""; // (character)
	private byte cmDigits = 0; // (TINYINT)
	private String dmPrefix = ""; // (character)
	private byte dmDigits = 0; // (TINYINT)
	private String edcPrefix = ""; // (character)
	private byte edcDigits = 0; // (TINYINT)
	private String glPrefix = ""; // (character)
	private byte glDigits = 0; // (TINYINT)
	private String apPrepayPrefix = ""; // (character)
	private byte apPrepayDigits = 0; // (TINYINT)
	private String arPrepayPrefix = ""; // (character)
	private byte arPrepayDigits = 0; // (TINYINT)
	/**
	 * The defaults give a window of 3 to 20. The setters store any byte, and nothing here checks
	 * that the minimum stays at or below the maximum.
	 */
	private byte partNumberMinLength = 3; // (TINYINT)
	private byte partNumberMaxLength = 20; // (TINYINT)
	private String home = ""; // (character)
	private String sg = ""; // (character)
	private String poweredBy = ""; // (text)
	/**
	 * The initializer calls BB2TimeFactory.getBB2Time() once per new instance, so each object gets
	 * its own starting Date rather than a shared one.
	 */
	private Date lastInventory = BB2TimeFactory.getBB2Time(); // (DATETIME)
	private String timeZone = ""; // (character)

	private String billToId = ""; // (character)
	private String shipToId = ""; // (character)

	private String returnAddressId = "";
	private String companyId = "";
	private String pa = ""; // (character)
	/**
	 * Starts at the literal 2007. Setter and getter pass the int through unchanged.
	 */
	private int changeRule = 2007;
	private String customerRFQReceiverEmail = "";
	private String csrReceiverEmail = "";
	private String reportBugEmail = "";
	
	/**
	 * Initialised the same way as lastInventory: one BB2TimeFactory.getBB2Time() call for each
	 * object constructed.
	 */
	private Date lastChangeDate = BB2TimeFactory.getBB2Time(); // (DATETIME)
	private String upcaseDescription = "";
	private String upcaseWorkInstructionSeq = "";
	private String vgPrincipalUserId = "";
	private String vgPrincipalUserName = "";
	private String vgAddress = "";
	private String dataVersion = "";
	/**
	 * Defaults applied to new parts are saleable off, engineering-new-part on, inventory setup on,
	 * and makeBuyForNewPart the upper-case literal "MAKE". Any code comparing that string with
	 * equals must match case exactly.
	 */
	private boolean saleableForNewPart = false;
	private boolean engineeringNewPartForNewPart = true;
	private String shippingWeightUnit = "";
	private String makeBuyForNewPart = "MAKE";
	private boolean setupInventoryForNewPart = true;
	private boolean showOrgAndLevelForPart = false;
	private String addressIdDefaultQaStatus = "";
	/**
	 * Password settings default to off, 0 and 0. The int setters accept any value, including
	 * negatives.
	 */
	private boolean passwordEncrypt = false;

	private int passwordLifetime = 0;
	private int passwordMinLength = 0;
	private String workTimePeriod = ""; // (character)
	private boolean useWorkOrderCostControl = false;
	private String workOrderCostControlBy = "";
	/**
	 * Both start at BigDecimal.ZERO. BigDecimal.equals compares scale, so new BigDecimal("0.00")
	 * does not equal these defaults, while compareTo returns 0 for them.
	 */
	private BigDecimal workOrderCostStart = BigDecimal.ZERO;
	private BigDecimal workOrderOverPercent = BigDecimal.ZERO;
	/**
	 * Starts at 3. The setter takes any int.
	 */
	private int wiSeqLength = 3;
	private boolean enableTracking = false;
	private boolean useOrderChangeApproval = false;
	private boolean useBomApproval = false;
	private boolean receiveNeedIr = false;

	private boolean includePoTax = true;

	/**
	 * Starts at BigDecimal.ZERO. The setter may replace it with null, which the getter then
	 * returns as is.
	 */
	private BigDecimal defaultVendorTax = BigDecimal.ZERO;

	private boolean needPassforIssuingWO = false;

	private boolean useBranchWarehouse = false;
	private boolean initBranchWarehouse = false;
	private boolean separateCostBetweenWarehouse = false;
	private boolean useIncludeTaxCostforPO = false;
	private boolean useEngGroupUser = false;
	/**
	 * Part-number settings start with an empty generate type, a sequence length of 6, both
	 * category lengths at 3, and "-" as the split text. These are independent values, and no
	 * method here combines them.
	 */
	private String partNumberGenerateType = "";
	private int partNumberSeqLength = 6;
	private int partBigCatagoryLength = 3;
	private int partSmallCatagoryLength = 3;
	private String partSplitChar = "-";
	private boolean warningWhenTwoPartInOneLocation = false;
	private boolean deleteZeroLocation = false;
	private boolean approveSubWO = false;
	private boolean refNAPO = false;
	private boolean printBarCodeForOrder = false;
	private boolean makeGLWhenReceivingWO = true;
	private String defaultWOVendorID = "";
	private boolean showTimeZone = true;
	private String initStep = "";
	/**
	 * Unlike its neighbours, this field has package access, so any class in bb.common can read or
	 * write it without the accessor pair.
	 */
	boolean allowEmptyGL = false;
	private boolean valuationStorage = false;
	private String exchangeRate = "";
	/**
	 * Starts at 4, independent of the separate showNumberTailZero flag.
	 */
	private int decimalLength = 4;
	private boolean nonEnglishAllowed = false;
	private String partUnit = "";
	private String toolUnit = "";
	private String paOffsetType = "";
	private String remitAddressId = "";
	private String swoPrefix = ""; // (character)
	private byte swoDigits = 0; // (TINYINT)
	private String swsPrefix = ""; // (character)
	private byte swsDigits = 0; // (TINYINT)
	private String swrPrefix = ""; // (character)
	private byte swrDigits = 0; // (TINYINT)
	private boolean unbilled = false;
	private boolean receivingPOZeroCost = true;
	private boolean mpnUsedOneTime = false;
	private boolean showNumberTailZero = true;
	private boolean needPickerforIssuingWO = false;
	private boolean recoil = false;
	private boolean allowNegativeCreditOrDebit = false;
	/**
	 * Starts empty, unlike partSplitChar, which starts as "-".
	 */
	private String warehouseLocationSplitChar= "";
	private boolean useOperationScrap = false;
	private boolean oneGLForBatchPayment = false;
	private boolean useEcStartWithYear = false;
	private boolean usePriceWithTaxDefault = false;
	/**
	 * Starts at 1. The setter takes any int, including 0 and negatives.
	 */
	private int noticeReceiveGap = 1;
	private boolean ncCodeOnlyOneLetterOrTwoNumber= true;
	private boolean useUppercaseSystemUserName = true;
	/**
	 * Has no initializer, so Java sets it to false.
	 */
	private boolean useMultiQtyforApplying;
	private boolean usePriceWithTaxAsListPriceInVCP = false;
	private String multipleListPrice = "";
	private String includeSoTax = "";
	/**
	 * Defaults to the literal "always Debit", including the space and the mixed case. An equals
	 * comparison elsewhere must use that exact text.
	 */
	private String directionExchProfitLossAccount = "always Debit";
	private boolean empMultiJobAllowed = true;
	private String partRev = "";
	private boolean enableToResetAvgHrs = false;
	private boolean enableApRequest = false;
	private boolean productSaleDate = false;
	
	/**
	 * Raw map from property name to CompanyExtVO, holding at most one entry per name. All
	 * extension methods below dereference it, so it must stay non-null.
	 */
	private Map companyExtVOs = new HashMap();
	
	/**
	 * The company's custom properties, name to value (e.g. "maxwctimes" to a BigDecimal); null when
	 * the company has none.
	 */
	private Map customProperties;
	
	/**
	 * Stores value under property with the type tag given, matched ignoring case: "v" String, "b"
	 * Boolean, "d" Date, "i" Integer. For example, putExtProperty("maxRows", "i", 5) leaves an
	 * entry tagged "i" whose Integer is 5.
	 */
	public void putExtProperty(String property, String type,Object value) {
		// Looks up any entry already stored for this name, so a repeat call updates that entry
		// instead of adding a second one.
		Object object = companyExtVOs.get(property);
		// Built on every call, but replaced by the stored entry whenever one exists for this name.
		CompanyExtVO extVo = new CompanyExtVO();
		if (object!=null) {
			// Reusing the stored object means the entry is changed in place, and any code holding
			// a reference to it sees the change.
			extVo = (CompanyExtVO)object;
		}
		// Name and tag are written before the value. The tag is what getExtProperty later reads to
		// decide which field to return.
		extVo.setProperty(property);
		extVo.setType(type);
		// Each branch casts value to its tag's class. A mismatched value, such as a String with
		// tag "i", throws ClassCastException, while a null value is stored as null.
		if ("v".equalsIgnoreCase(type)) extVo.setV((String)value);
		else if ("b".equalsIgnoreCase(type)) extVo.setB((Boolean)value);
		else if ("d".equalsIgnoreCase(type)) extVo.setD((Date)value);
		else if ("i".equalsIgnoreCase(type)) extVo.setI((Integer)value);
		else {
			// A tag outside v, b, d and i returns here before the put, so no entry is added for a
			// name that had none.
			return;
		}
		// Adds the entry for a new name. For a reused entry this puts the same reference back
		// under the same key.
		companyExtVOs.put(property,extVo);
	}
	/**
	 * Returns the stored Boolean for property, or false when there is no entry, the stored value
	 * is null, or the entry holds another type. For example, after putExtProperty("f", "v", "yes")
	 * this returns false.
	 */
	public boolean getExtBooleanProperty(String property) {
		Object value = getExtProperty(property);
		if (value!=null && value instanceof Boolean) {
			// Unboxing cannot fail here because the null case was ruled out just above.
			return (Boolean)value;
		}
		return false;
	}
	/**
	 * Returns "" instead of null when the entry is missing, null, or not a String, so callers can
	 * call String methods on the result without a null check.
	 */
	public String getExtStringProperty(String property) {
		Object value = getExtProperty(property);
		if (value!=null && value instanceof String) {
			return (String)value;
		}
		return "";
	}
	/**
	 * Falls back to 0, so a stored 0 and a missing entry read the same. After
	 * putExtProperty("maxRows", "i", 5) this returns 5, while getExtStringProperty("maxRows")
	 * returns "".
	 */
	public int getExtIntProperty(String property) {
		Object value = getExtProperty(property);
		if (value!=null && value instanceof Integer) {
			return (Integer)value;
		}
		return 0;
	}
	/**
	 * The only typed getter whose fallback is null, so callers must null-check the result before
	 * using it.
	 */
	public Date getExtDateProperty(String property) {
		Object value = getExtProperty(property);
		if (value!=null && value instanceof Date) {
			return (Date)value;
		}
		return null;
	}
	/**
	 * Picks the returned field from the entry's stored type tag, matched ignoring case. This is
	 * the single read path shared by the four typed getters.
	 */
	private Object getExtProperty(String property) {
		CompanyExtVO vo = (CompanyExtVO)companyExtVOs.get(property);
		// When BB2Util.isEmptyString reports the name as empty, the method returns null even if
		// the map holds an entry under that key.
		if (BB2Util.isEmptyString(property)) return null;		
		if (vo==null) return null;
		if ("v".equalsIgnoreCase(vo.getType())) {
			return vo.getV();
		} else if ("b".equalsIgnoreCase(vo.getType())) {
			return vo.getB();
		} else if ("d".equalsIgnoreCase(vo.getType())) {
			return vo.getD();
		} else if ("i".equalsIgnoreCase(vo.getType())) {
			return vo.getI();
		} else {
			// An entry whose tag is not one of the four known letters reads as null, which each
			// typed getter turns into its default.
			return null;
		}
	}
	/**
	 * @return the partRev
	 */
	public String getPartRev() {
		return partRev;
	}
	/**
	 * @param partRev the partRev to set
	 */
	public void setPartRev(String partRev) {
		this.partRev = partRev;
	}
	/**
	 * @return the includeSoTax
	 */
	public String getIncludeSoTax() {
		return includeSoTax;
	}
	/**
	 * @param includeSoTax the includeSoTax to set
	 */
	public void setIncludeSoTax(String includeSoTax) {
		this.includeSoTax = includeSoTax;
	}
	/**
	 * @return the multipleListPrice
	 */
	public String getMultipleListPrice() {
		return multipleListPrice;
	}
	/**
	 * @param multipleListPrice the multipleListPrice to set
	 */
	public void setMultipleListPrice(String multipleListPrice) {
		this.multipleListPrice = multipleListPrice;
	}
	/**
	 * @return the refNAPO
	 */
	public boolean isRefNAPO() {
		return refNAPO;
	}
	/**
	 * @param refNAPO the refNAPO to set
	 */
	public void setRefNAPO(boolean refNAPO) {
		this.refNAPO = refNAPO;
	}
	/**
	 * Read by every identity method in this class, so its value decides equality.
	 */
	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLastChangeUser() {
		return this.lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	/**
	 * May return null if a caller stored null through the setter.
	 */
	public Integer getLastChangeTimes() {
		return this.lastChangeTimes;
	}

	/**
	 * Accepts null. Autoboxing also lets callers pass a plain int.
	 */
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
	 * Returns the stored array or null. No copy is made.
	 */
	public byte[] getLogo() {
		return this.logo;
	}

	/**
	 * Stores the reference, so later writes by the caller into the same array show through
	 * getLogo.
	 */
	public void setLogo(byte[] logo) {
		this.logo = logo;
	}

	public String getCompanyName() {
		return this.companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	/**
	 * Boxed result, so it may be null after setDaysOverdue(null).
	 */
	public Byte getDaysOverdue() {
		return this.daysOverdue;
	}

	/**
	 * Callers passing a constant need a Byte, for example Byte.valueOf((byte) 30), because an int
	 * literal does not autobox to Byte.
	 */
	public void setDaysOverdue(Byte daysOverdue) {
		this.daysOverdue = daysOverdue;
	}

	/**
	 * Boxed result, so it may be null after setDaysCurrent(null).
	 */
	public Short getDaysCurrent() {
		return this.daysCurrent;
	}

	public void setDaysCurrent(Short daysCurrent) {
		this.daysCurrent = daysCurrent;
	}

	/**
	 * @return the engineeringChangePrefix
	 */
	public String getEngineeringChangePrefix() {
		return engineeringChangePrefix;
	}

	/**
	 * @param engineeringChangePrefix
	 *            the engineeringChangePrefix to set
	 */
	public void setEngineeringChangePrefix(String engineeringChangePrefix) {
		this.engineeringChangePrefix = engineeringChangePrefix;
	}

	/**
	 * @return the engineeringChangeDigits
	 */
	public byte getEngineeringChangeDigits() {
		// Widening the result to int keeps its sign, so a stored (byte) 200 reads back as -56, not
		// 200.
		return engineeringChangeDigits;
	}

	/**
	 * @param engineeringChangeDigits
	 *            the engineeringChangeDigits to set
	 */
	public void setEngineeringChangeDigits(byte engineeringChangeDigits) {
		// Takes a primitive byte, so callers holding an int must narrow it, and values above 127
		// wrap.
		this.engineeringChangeDigits = engineeringChangeDigits;
	}

	/**
	 * @return the engineeringChangeRequestPrefix
	 */
	public String getEngineeringChangeRequestPrefix() {
		return engineeringChangeRequestPrefix;
	}

	/**
	 * @param engineeringChangeRequestPrefix
	 *            the engineeringChangeRequestPrefix to set
	 */
	public void setEngineeringChangeRequestPrefix(
			String engineeringChangeRequestPrefix) {
		this.engineeringChangeRequestPrefix = engineeringChangeRequestPrefix;
	}

	/**
	 * @return the engineeringChangeRequestDigits
	 */
	public byte getEngineeringChangeRequestDigits() {
		return engineeringChangeRequestDigits;
	}

	/**
	 * @param engineeringChangeRequestDigits
	 *            the engineeringChangeRequestDigits to set
	 */
	public void setEngineeringChangeRequestDigits(
			byte engineeringChangeRequestDigits) {
		this.engineeringChangeRequestDigits = engineeringChangeRequestDigits;
	}

	public boolean isUseIncludeTaxCostforPO() {
		return useIncludeTaxCostforPO;
	}

	public void setUseIncludeTaxCostforPO(boolean useIncludeTaxCostforPO) {
		this.useIncludeTaxCostforPO = useIncludeTaxCostforPO;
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
	 * Returns the stored Date itself. Date is mutable, so calling setTime on the result changes
	 * this company's value.
	 */
	public Date getLastInventory() {
		return this.lastInventory;
	}

	/**
	 * Stores the caller's Date reference rather than a copy of it.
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
	 * Same sharing as getLastInventory: the returned Date is the stored object.
	 */
	public Date getLastChangeDate() {
		return this.lastChangeDate;
	}

	public String getUpcaseDescription() {
		return upcaseDescription;
	}

	/**
	 * Returns 2007 unless setChangeRule has stored another value.
	 */
	public int getChangeRule() {
		return changeRule;
	}

	/**
	 * @return the employeeIdDigits
	 */
	public byte getEmployeeIdDigits() {
		return employeeIdDigits;
	}

	/**
	 * @return the employeeIdPrefix
	 */
	public String getEmployeeIdPrefix() {
		return employeeIdPrefix;
	}

	/**
	 * @return the partNumberMinLength
	 */
	public byte getPartNumberMinLength() {
		// Returns 3 unless changed. The value is not checked against getPartNumberMaxLength.
		return partNumberMinLength;
	}

	/**
	 * @return the partNumberMaxLength
	 */
	public byte getPartNumberMaxLength() {
		return partNumberMaxLength;
	}

	/**
	 * @return the vgPrincipalUserId
	 */
	public String getVgPrincipalUserId() {
		return vgPrincipalUserId;
	}

	public String getVgPrincipalUserName() {
		return vgPrincipalUserName;
	}

	public String getVgAddress() {
		return vgAddress;
	}

	// Setter -----------------------------------------------------------------------------------------------------------------

	public void setLastChangeDate(Date lastChangeDate) {
		// Keeps the caller's Date object, so later changes the caller makes to it show up here.
		this.lastChangeDate = lastChangeDate;
	}

	public void setUpcaseDescription(String upcaseDescription) {
		this.upcaseDescription = upcaseDescription;
	}

	public void setChangeRule(int changeRule) {
		this.changeRule = changeRule;
	}

	/**
	 * @param employeeIdPrefix
	 *            the employeeIdPrefix to set
	 */
	public void setEmployeeIdPrefix(String employeeIdPrefix) {
		this.employeeIdPrefix = employeeIdPrefix;
	}

	/**
	 * @param employeeIdDigits
	 *            the employeeIdDigits to set
	 */
	public void setEmployeeIdDigits(byte employeeIdDigits) {
		this.employeeIdDigits = employeeIdDigits;
	}

	/**
	 * @param partNumberMinLength
	 *            the partNumberMinLength to set
	 */
	public void setPartNumberMinLength(byte partNumberMinLength) {
		// Stores any byte, including 0 or negatives, and values above the current maximum.
		this.partNumberMinLength = partNumberMinLength;
	}

	/**
	 * @param partNumberMaxLength
	 *            the partNumberMaxLength to set
	 */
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

	/* INTERFACE METHODS */

	@Override
	public String toString() {
		// Only id goes into the text. With commons-lang's default style the result reads like
		// bb.common.CompanyVO@1b6d3586[id=X1], where the hex part is the identity hash.
		return new ToStringBuilder(this).append("id", getId()).toString();
	}

	@Override
	public boolean equals(Object other) {
		// A null argument fails instanceof and returns false, and so does any other type. A
		// subclass instance with the same id passes.
		if (!(other instanceof CompanyVO))
			return false;
		CompanyVO castOther = (CompanyVO) other;
		// EqualsBuilder compares the two ids with equals and treats two null ids as equal. Two
		// instances that both still carry the initial id compare equal.
		return new EqualsBuilder().append(this.getId(), castOther.getId())
				.isEquals();
	}

	@Override
	public int hashCode() {
		// Built from id alone, matching equals, so equal objects always hash alike.
		return new HashCodeBuilder().append(this.getId()).toHashCode();
	}

	@Override
	public String uniqueStr() {
		// getClass() gives the runtime class, so for id "X1" this returns
		// "bb.common.CompanyVO#X1", and a subclass gives its own name before the "#".
		return getClass().getName() + "#" + this.getId();
	}

	/**
	 * @return the apDigits
	 */
	public byte getApDigits() {
		return this.apDigits;
	}

	/**
	 * @param apDigits
	 *            the apDigits to set
	 */
	public void setApDigits(byte apDigits) {
		// Same byte narrowing as the other digit setters: (byte) 130 stores -126.
		this.apDigits = apDigits;
	}

	/**
	 * @return the apPrefix
	 */
	public String getApPrefix() {
		return this.apPrefix;
	}

	/**
	 * @param apPrefix
	 *            the apPrefix to set
	 */
	public void setApPrefix(String apPrefix) {
		this.apPrefix = apPrefix;
	}

	/**
	 * @return the arDigits
	 */
	public byte getArDigits() {
		return this.arDigits;
	}

	/**
	 * @param arDigits
	 *            the arDigits to set
	 */
	public void setArDigits(byte arDigits) {
		this.arDigits = arDigits;
	}

	/**
	 * @return the arPrefix
	 */
	public String getArPrefix() {
		return this.arPrefix;
	}

	/**
	 * @param arPrefix
	 *            the arPrefix to set
	 */
	public void setArPrefix(String arPrefix) {
		this.arPrefix = arPrefix;
	}

	/**
	 * @return the cmDigits
	 */
	public byte getCmDigits() {
		return this.cmDigits;
	}

	/**
	 * @param cmDigits
	 *            the cmDigits to set
	 */
	public void setCmDigits(byte cmDigits) {
		this.cmDigits = cmDigits;
	}

	/**
	 * @return the cmPrefix
	 */
	public String getCmPrefix() {
		return this.cmPrefix;
	}

	/**
	 * @param cmPrefix
	 *            the cmPrefix to set
	 */
	public void setCmPrefix(String cmPrefix) {
		this.cmPrefix = cmPrefix;
	}

	/**
	 * @return the dmDigits
	 */
	public byte getDmDigits() {
		return this.dmDigits;
	}

	/**
	 * @param dmDigits
	 *            the dmDigits to set
	 */
	public void setDmDigits(byte dmDigits) {
		this.dmDigits = dmDigits;
	}

	/**
	 * @return the dmPrefix
	 */
	public String getDmPrefix() {
		return this.dmPrefix;
	}

	/**
	 * @param dmPrefix
	 *            the dmPrefix to set
	 */
	public void setDmPrefix(String dmPrefix) {
		this.dmPrefix = dmPrefix;
	}

	/**
	 * @return the poDigits
	 */
	public byte getPoDigits() {
		return this.poDigits;
	}

	/**
	 * @param poDigits
	 *            the poDigits to set
	 */
	public void setPoDigits(byte poDigits) {
		this.poDigits = poDigits;
	}

	/**
	 * @return the poPrefix
	 */
	public String getPoPrefix() {
		return this.poPrefix;
	}

	/**
	 * @param poPrefix
	 *            the poPrefix to set
	 */
	public void setPoPrefix(String poPrefix) {
		this.poPrefix = poPrefix;
	}

	/**
	 * @return the qtDigits
	 */
	public byte getQtDigits() {
		return this.qtDigits;
	}

	/**
	 * @param qtDigits
	 *            the qtDigits to set
	 */
	public void setQtDigits(byte qtDigits) {
		this.qtDigits = qtDigits;
	}

	/**
	 * @return the qtPrefix
	 */
	public String getQtPrefix() {
		return this.qtPrefix;
	}

	/**
	 * @param qtPrefix
	 *            the qtPrefix to set
	 */
	public void setQtPrefix(String qtPrefix) {
		this.qtPrefix = qtPrefix;
	}

	/**
	 * @return the receiverDigits
	 */
	public byte getReceiverDigits() {
		return this.receiverDigits;
	}

	/**
	 * @param receiverDigits
	 *            the receiverDigits to set
	 */
	public void setReceiverDigits(byte receiverDigits) {
		this.receiverDigits = receiverDigits;
	}

	/**
	 * @return the receiverPrefix
	 */
	public String getReceiverPrefix() {
		return this.receiverPrefix;
	}

	/**
	 * @param receiverPrefix
	 *            the receiverPrefix to set
	 */
	public void setReceiverPrefix(String receiverPrefix) {
		this.receiverPrefix = receiverPrefix;
	}

	/**
	 * @return the rfqDigits
	 */
	public byte getRfqDigits() {
		return this.rfqDigits;
	}

	/**
	 * @param rfqDigits
	 *            the rfqDigits to set
	 */
	public void setRfqDigits(byte rfqDigits) {
		this.rfqDigits = rfqDigits;
	}

	/**
	 * @return the rfqPrefix
	 */
	public String getRfqPrefix() {
		return this.rfqPrefix;
	}

	/**
	 * @param rfqPrefix
	 *            the rfqPrefix to set
	 */
	public void setRfqPrefix(String rfqPrefix) {
		this.rfqPrefix = rfqPrefix;
	}

	/**
	 * @return the rmaDigits
	 */
	public byte getRmaDigits() {
		return this.rmaDigits;
	}

	/**
	 * @param rmaDigits
	 *            the rmaDigits to set
	 */
	public void setRmaDigits(byte rmaDigits) {
		this.rmaDigits = rmaDigits;
	}

	/**
	 * @return the rmaPrefix
	 */
	public String getRmaPrefix() {
		return this.rmaPrefix;
	}

	/**
	 * @param rmaPrefix
	 *            the rmaPrefix to set
	 */
	public void setRmaPrefix(String rmaPrefix) {
		this.rmaPrefix = rmaPrefix;
	}

	/**
	 * @return the rtvDigits
	 */
	public byte getRtvDigits() {
		return this.rtvDigits;
	}

	/**
	 * @param rtvDigits
	 *            the rtvDigits to set
	 */
	public void setRtvDigits(byte rtvDigits) {
		this.rtvDigits = rtvDigits;
	}

	/**
	 * @return the rtvPrefix
	 */
	public String getRtvPrefix() {
		return this.rtvPrefix;
	}

	/**
	 * @param rtvPrefix
	 *            the rtvPrefix to set
	 */
	public void setRtvPrefix(String rtvPrefix) {
		this.rtvPrefix = rtvPrefix;
	}

	/**
	 * @return the shipperDigits
	 */
	public byte getShipperDigits() {
		return this.shipperDigits;
	}

	/**
	 * @param shipperDigits
	 *            the shipperDigits to set
	 */
	public void setShipperDigits(byte shipperDigits) {
		this.shipperDigits = shipperDigits;
	}

	/**
	 * @return the shipperPrefix
	 */
	public String getShipperPrefix() {
		return this.shipperPrefix;
	}

	/**
	 * @param shipperPrefix
	 *            the shipperPrefix to set
	 */
	public void setShipperPrefix(String shipperPrefix) {
		this.shipperPrefix = shipperPrefix;
	}

	/**
	 * @return the soDigits
	 */
	public byte getSoDigits() {
		return this.soDigits;
	}

	/**
	 * @param soDigits
	 *            the soDigits to set
	 */
	public void setSoDigits(byte soDigits) {
		this.soDigits = soDigits;
	}

	/**
	 * @return the soPrefix
	 */
	public String getSoPrefix() {
		return this.soPrefix;
	}

	/**
	 * @param soPrefix
	 *            the soPrefix to set
	 */
	public void setSoPrefix(String soPrefix) {
		this.soPrefix = soPrefix;
	}

	public String getReturnAddressId() {
		return returnAddressId;
	}

	public void setReturnAddressId(String returnAddressId) {
		this.returnAddressId = returnAddressId;
	}

	/**
	 * Starts at 0. Only the stored byte is returned.
	 */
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

	public void setEngineeringNewPartForNewPart(
			boolean engineeringNewPartForNewPart) {
		this.engineeringNewPartForNewPart = engineeringNewPartForNewPart;
	}

	/**
	 * Returns "MAKE" unless the setter stored another string, which may differ in case or be null.
	 */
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
	 * Bean tools derive the property name autoTempWorderId from this getter, spelling included.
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
	 * Returns the stored array or null, not a copy.
	 */
	public byte[] getCompanyHome() {
		return companyHome;
	}

	public void setCompanyHome(byte[] companyHome) {
		this.companyHome = companyHome;
	}

	/**
	 * Returns the stored array or null, not a copy, so edits to it change this object.
	 */
	public byte[] getLicense() {
		return license;
	}

	public void setLicense(byte[] license) {
		this.license = license;
	}

	public String getAddressIdDefaultQaStatus() {
		return addressIdDefaultQaStatus;
	}

	public void setAddressIdDefaultQaStatus(String addressIdDefaultQaStatus) {
		this.addressIdDefaultQaStatus = addressIdDefaultQaStatus;
	}

	public String getUpcaseWorkInstructionSeq() {
		return upcaseWorkInstructionSeq;
	}

	public void setUpcaseWorkInstructionSeq(String upcaseWorkInstructionSeq) {
		this.upcaseWorkInstructionSeq = upcaseWorkInstructionSeq;
	}

	/**
	 * @return the customerRFQReceiverEmail
	 */
	public String getCustomerRFQReceiverEmail() {
		return customerRFQReceiverEmail;
	}

	public void setCustomerRFQReceiverEmail(String customerRFQReceiverEmail) {
		this.customerRFQReceiverEmail = customerRFQReceiverEmail;
	}

	/**
	 * @return the edcDigits
	 */
	public byte getEdcDigits() {
		return edcDigits;
	}

	/**
	 * @param edcDigits
	 *            the edcDigits to set
	 */
	public void setEdcDigits(byte edcDigits) {
		this.edcDigits = edcDigits;
	}

	/**
	 * @return the edcPrefix
	 */
	public String getEdcPrefix() {
		return edcPrefix;
	}

	/**
	 * @param edcPrefix
	 *            the edcPrefix to set
	 */
	public void setEdcPrefix(String edcPrefix) {
		this.edcPrefix = edcPrefix;
	}

	/**
	 * @return the csrReceiverEmail
	 */
	public String getCsrReceiverEmail() {
		return csrReceiverEmail;
	}

	/**
	 * @param csrReceiverEmail
	 *            the csrReceiverEmail to set
	 */
	public void setCsrReceiverEmail(String csrReceiverEmail) {
		this.csrReceiverEmail = csrReceiverEmail;
	}

	/**
	 * @return the lnShipperDigits
	 */
	public byte getLnShipperDigits() {
		return lnShipperDigits;
	}

	/**
	 * @param lnShipperDigits
	 *            the lnShipperDigits to set
	 */
	public void setLnShipperDigits(byte lnShipperDigits) {
		this.lnShipperDigits = lnShipperDigits;
	}

	/**
	 * @return the lnShipperPrefix
	 */
	public String getLnShipperPrefix() {
		return lnShipperPrefix;
	}

	/**
	 * @param lnShipperPrefix
	 *            the lnShipperPrefix to set
	 */
	public void setLnShipperPrefix(String lnShipperPrefix) {
		this.lnShipperPrefix = lnShipperPrefix;
	}

	/**
	 * @return the lnReceiverDigits
	 */
	public byte getLnReceiverDigits() {
		return lnReceiverDigits;
	}

	/**
	 * @param lnReceiverDigits
	 *            the lnReceiverDigits to set
	 */
	public void setLnReceiverDigits(byte lnReceiverDigits) {
		this.lnReceiverDigits = lnReceiverDigits;
	}

	/**
	 * @return the lnReceiverPrefix
	 */
	public String getLnReceiverPrefix() {
		return lnReceiverPrefix;
	}

	/**
	 * @param lnReceiverPrefix
	 *            the lnReceiverPrefix to set
	 */
	public void setLnReceiverPrefix(String lnReceiverPrefix) {
		this.lnReceiverPrefix = lnReceiverPrefix;
	}

	/**
	 * @return the rmaReceiverDigits
	 */
	public byte getRmaReceiverDigits() {
		return rmaReceiverDigits;
	}

	/**
	 * @param rmaReceiverDigits
	 *            the rmaReceiverDigits to set
	 */
	public void setRmaReceiverDigits(byte rmaReceiverDigits) {
		this.rmaReceiverDigits = rmaReceiverDigits;
	}

	/**
	 * @return the rmaReceiverPrefix
	 */
	public String getRmaReceiverPrefix() {
		return rmaReceiverPrefix;
	}

	/**
	 * @param rmaReceiverPrefix
	 *            the rmaReceiverPrefix to set
	 */
	public void setRmaReceiverPrefix(String rmaReceiverPrefix) {
		this.rmaReceiverPrefix = rmaReceiverPrefix;
	}

	/**
	 * @return the rtvShipperDigits
	 */
	public byte getRtvShipperDigits() {
		return rtvShipperDigits;
	}

	/**
	 * @param rtvShipperDigits
	 *            the rtvShipperDigits to set
	 */
	public void setRtvShipperDigits(byte rtvShipperDigits) {
		this.rtvShipperDigits = rtvShipperDigits;
	}

	/**
	 * @return the rtvShipperPrefix
	 */
	public String getRtvShipperPrefix() {
		return rtvShipperPrefix;
	}

	/**
	 * @param rtvShipperPrefix
	 *            the rtvShipperPrefix to set
	 */
	public void setRtvShipperPrefix(String rtvShipperPrefix) {
		this.rtvShipperPrefix = rtvShipperPrefix;
	}

	/**
	 * @return the passwordEncrypt
	 */
	public boolean getPasswordEncrypt() {
		// Uses a get prefix instead of is. For a primitive boolean, JavaBeans introspection
		// accepts either form, so the property is still passwordEncrypt.
		return passwordEncrypt;
	}

	/**
	 * @param passwordEncrypt
	 *            the passwordEncrypt to set
	 */
	public void setPasswordEncrypt(boolean passwordEncrypt) {
		this.passwordEncrypt = passwordEncrypt;
	}

	/**
	 * @return the passwordLifetime
	 */
	public int getPasswordLifetime() {
		return passwordLifetime;
	}

	/**
	 * @param passwordLifetime
	 *            the passwordLifetime to set
	 */
	public void setPasswordLifetime(int passwordLifetime) {
		// Stores the int unchecked, so 0 and negative values are kept as given.
		this.passwordLifetime = passwordLifetime;
	}

	/**
	 * @return the passwordMinLength
	 */
	public int getPasswordMinLength() {
		return passwordMinLength;
	}

	/**
	 * @param passwordMinLength
	 *            the passwordMinLength to set
	 */
	public void setPasswordMinLength(int passwordMinLength) {
		this.passwordMinLength = passwordMinLength;
	}

	/**
	 * @return the useWorkOrderCostControl
	 */
	public boolean isUseWorkOrderCostControl() {
		return useWorkOrderCostControl;
	}

	/**
	 * @param useWorkOrderCostControl
	 *            the useWorkOrderCostControl to set
	 */
	public void setUseWorkOrderCostControl(boolean useWorkOrderCostControl) {
		this.useWorkOrderCostControl = useWorkOrderCostControl;
	}

	/**
	 * @return the workOrderCostStart
	 */
	public BigDecimal getWorkOrderCostStart() {
		// BigDecimal is immutable, so sharing the returned instance cannot change this field. Only
		// the setter can.
		return workOrderCostStart;
	}

	/**
	 * @param workOrderCostStart
	 *            the workOrderCostStart to set
	 */
	public void setWorkOrderCostStart(BigDecimal workOrderCostStart) {
		// Accepts null, which replaces the ZERO default, and the getter then returns null.
		this.workOrderCostStart = workOrderCostStart;
	}

	/**
	 * @return the workOrderOverPercent
	 */
	public BigDecimal getWorkOrderOverPercent() {
		return workOrderOverPercent;
	}

	/**
	 * @param workOrderOverPercent
	 *            the workOrderOverPercent to set
	 */
	public void setWorkOrderOverPercent(BigDecimal workOrderOverPercent) {
		this.workOrderOverPercent = workOrderOverPercent;
	}

	/**
	 * @return the workTimePeriod
	 */
	public String getWorkTimePeriod() {
		return workTimePeriod;
	}

	/**
	 * @param workTimePeriod
	 *            the workTimePeriod to set
	 */
	public void setWorkTimePeriod(String workTimePeriod) {
		this.workTimePeriod = workTimePeriod;
	}

	public int getWiSeqLength() {
		return wiSeqLength;
	}

	/**
	 * No range check, so 0 or negative lengths are stored as given.
	 */
	public void setWiSeqLength(int wiSeqLength) {
		this.wiSeqLength = wiSeqLength;
	}

	/**
	 * @return the apPrepayDigits
	 */
	public byte getApPrepayDigits() {
		return apPrepayDigits;
	}

	/**
	 * @param apPrepayDigits
	 *            the apPrepayDigits to set
	 */
	public void setApPrepayDigits(byte apPrepayDigits) {
		this.apPrepayDigits = apPrepayDigits;
	}

	/**
	 * @return the apPrepayPrefix
	 */
	public String getApPrepayPrefix() {
		return apPrepayPrefix;
	}

	/**
	 * @param apPrepayPrefix
	 *            the apPrepayPrefix to set
	 */
	public void setApPrepayPrefix(String apPrepayPrefix) {
		this.apPrepayPrefix = apPrepayPrefix;
	}

	/**
	 * @return the arPrepayDigits
	 */
	public byte getArPrepayDigits() {
		return arPrepayDigits;
	}

	/**
	 * @param arPrepayDigits
	 *            the arPrepayDigits to set
	 */
	public void setArPrepayDigits(byte arPrepayDigits) {
		this.arPrepayDigits = arPrepayDigits;
	}

	/**
	 * @return the arPrepayPrefix
	 */
	public String getArPrepayPrefix() {
		return arPrepayPrefix;
	}

	/**
	 * @param arPrepayPrefix
	 *            the arPrepayPrefix to set
	 */
	public void setArPrepayPrefix(String arPrepayPrefix) {
		this.arPrepayPrefix = arPrepayPrefix;
	}

	public String getWorkOrderCostControlBy() {
		return workOrderCostControlBy;
	}

	public void setWorkOrderCostControlBy(String workOrderCostControlBy) {
		this.workOrderCostControlBy = workOrderCostControlBy;
	}

	/**
	 * @return the showOrgAndLevelForPart
	 */
	public boolean isShowOrgAndLevelForPart() {
		return showOrgAndLevelForPart;
	}

	/**
	 * @param showOrgAndLevelForPart
	 *            the showOrgAndLevelForPart to set
	 */
	public void setShowOrgAndLevelForPart(boolean showOrgAndLevelForPart) {
		this.showOrgAndLevelForPart = showOrgAndLevelForPart;
	}

	/**
	 * @return the dataVersion
	 */
	public String getDataVersion() {
		return dataVersion;
	}

	/**
	 * @param dataVersion
	 *            the dataVersion to set
	 */
	public void setDataVersion(String dataVersion) {
		this.dataVersion = dataVersion;
	}

	/**
	 * @return the glDigits
	 */
	public byte getGlDigits() {
		return glDigits;
	}

	/**
	 * @param glDigits
	 *            the glDigits to set
	 */
	public void setGlDigits(byte glDigits) {
		this.glDigits = glDigits;
	}

	/**
	 * @return the glPrefix
	 */
	public String getGlPrefix() {
		return glPrefix;
	}

	/**
	 * @param glPrefix
	 *            the glPrefix to set
	 */
	public void setGlPrefix(String glPrefix) {
		this.glPrefix = glPrefix;
	}

	public boolean isSeparateCV() {
		return separateCV;
	}

	public void setSeparateCV(boolean separateCV) {
		this.separateCV = separateCV;
	}

	/**
	 * Returns the stored array or null, without copying.
	 */
	public byte[] getCustomTree() {
		return customTree;
	}

	public void setCustomTree(byte[] customTree) {
		this.customTree = customTree;
	}
	/**
	 * @return the useOrderChangeApproval
	 */
	public boolean isUseOrderChangeApproval() {
		return useOrderChangeApproval;
	}
	/**
	 * @param useOrderChangeApproval the useOrderChangeApproval to set
	 */
	public void setUseOrderChangeApproval(boolean useOrderChangeApproval) {
		this.useOrderChangeApproval = useOrderChangeApproval;
	}
	/**
	 * @return the enableTracking
	 */
	public boolean isEnableTracking() {
		return enableTracking;
	}
	/**
	 * @param enableTracking the enableTracking to set
	 */
	public void setEnableTracking(boolean enableTracking) {
		this.enableTracking = enableTracking;
	}

	/**
	 * @return the receiveNeedIr
	 */
	public boolean isReceiveNeedIr() {
		return receiveNeedIr;
	}

	/**
	 * @param receiveNeedIr the receiveNeedIr to set
	 */
	public void setReceiveNeedIr(boolean receiveNeedIr) {
		this.receiveNeedIr = receiveNeedIr;
	}

	/**
	 * @return the reportBugEmail
	 */
	public String getReportBugEmail() {
		return reportBugEmail;
	}
	/**
	 * @param reportBugEmail the reportBugEmail to set
	 */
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
	 * Returns ZERO unless the setter stored another value, which may be null.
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
	public boolean isUseBranchWarehouse() {
		return useBranchWarehouse;
	}
	public void setUseBranchWarehouse(boolean useBranchWarehouse) {
		this.useBranchWarehouse = useBranchWarehouse;
	}
	
	public boolean isUseEngGroupUser() {
		return useEngGroupUser;
	}
	public void setUseEngGroupUser(boolean useEngGroupUser) {
		this.useEngGroupUser = useEngGroupUser;
	}
	public String getPartNumberGenerateType() {
		return partNumberGenerateType;
	}
	public void setPartNumberGenerateType(String partNumberGenerateType) {
		this.partNumberGenerateType = partNumberGenerateType;
	}
	/**
	 * Returns 6 unless changed. It is not checked against the category lengths or the part-number
	 * limits.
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
	 * A String rather than a char, so it may hold several characters or none. The default is "-".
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
	public void setWarningWhenTwoPartInOneLocation(
			boolean warningWhenTwoPartInOneLocation) {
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
	/**
	 * Same-package code can read the field directly, so this getter is not the only way its value
	 * is reached.
	 */
	public boolean isAllowEmptyGL() {
		return allowEmptyGL;
	}
	public void setAllowEmptyGL(boolean allowEmptyGL) {
		this.allowEmptyGL = allowEmptyGL;
	}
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
	
	public String getExchangeRate() {
		return exchangeRate;
	}
	public void setExchangeRate(String exchangeRate) {
		this.exchangeRate = exchangeRate;
	}
	/**
	 * Returns 4 unless changed. The setter does not check its argument.
	 */
	public int getDecimalLength() {
		return decimalLength;
	}
	/**
	 * The parameter is named length, but it is stored in decimalLength.
	 */
	public void setDecimalLength(int length) {
		this.decimalLength = length;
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
	public boolean isShowNumberTailZero() {
		return showNumberTailZero;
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
		return recoil;
	}
	public void setRecoil(boolean recoil) {
		this.recoil = recoil;
	}
	public boolean isAllowNegativeCreditOrDebit() {
		return allowNegativeCreditOrDebit;
	}
	public void setAllowNegativeCreditOrDebit(boolean allowNegativeCreditOrDebit) {
		this.allowNegativeCreditOrDebit = allowNegativeCreditOrDebit;
	}
	/**
	 * Returns "" unless set. A separator string of any length is accepted.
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
	public boolean isUsePriceWithTaxDefault() {
		return usePriceWithTaxDefault;
	}
	public int getNoticeReceiveGap() {
		return noticeReceiveGap;
	}
	public void setNoticeReceiveGap(int noticeReceiveGap) {
		this.noticeReceiveGap = noticeReceiveGap;
	}
	public void setUseEcStartWithYear(boolean useEcStartWithYear) {
		this.useEcStartWithYear = useEcStartWithYear;
	}
	public void setUsePriceWithTaxDefault(boolean usePriceWithTaxDefault) {
		this.usePriceWithTaxDefault = usePriceWithTaxDefault;
	}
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
	 * Returns false for a new instance because the field has no initializer.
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
	 * Returns the exact text stored, "always Debit" by default.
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
	public boolean isEnableApRequest() {
		return enableApRequest;
	}
	public void setEnableApRequest(boolean enableApRequest) {
		this.enableApRequest = enableApRequest;
	}
	
	/**
	 * Returns the live map, not a copy. Entries added or removed through it are seen by
	 * putExtProperty and the typed getters.
	 */
	public Map getCompanyExtVOs() {
		return companyExtVOs;
	}
	/**
	 * Replaces the whole extension map. Its values must be CompanyExtVO, or getExtProperty's cast
	 * throws ClassCastException, and a null map makes every extension method throw
	 * NullPointerException.
	 */
	public void setCompanyExtVOs(Map companyExtVOs) {
		this.companyExtVOs = companyExtVOs;
	}
	
	public boolean isProductSaleDate() {
		return productSaleDate;
	}
	public void setProductSaleDate(boolean productSaleDate) {
		this.productSaleDate = productSaleDate;
	}

	/**
	 * Returns the same Map reference that was stored, or null when none was set. Callers must
	 * check for null first.
	 */
	public Map getCustomProperties() {
		return customProperties;
	}
	/**
	 * Stores the caller's map as given. No other method in this class reads customProperties.
	 */
	public void setCustomProperties(Map customProperties) {
		this.customProperties = customProperties;
	}
}
