/*
 * Holds the full editable record of one customer or vendor address: address and contact details, a
 * contact set, and customer-side and vendor-side commercial settings. It also carries tax
 * identifiers, audit fields and flags. Getters return fields as stored and setters assign without
 * validation, so no method keeps the customer and vendor settings consistent. Strings start empty,
 * amounts and rates start at BigDecimal.ZERO, dates and the two Boolean wrappers start null,
 * primitive booleans start false and the byte day counts start at 0.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Value object for customer vendor address.
 */
public class CustomerVendorAddressVO extends VO implements Serializable {

	/**
	 * Text fields start as empty strings, so reading one before any setter returns empty text
	 * rather than null; a setter given null still stores null.
	 */
	private String address = "";
	private String address2 = "";
	private String billTo = "";
	private String city = "";
	private String comments = "";
	/**
	 * Starts as an empty HashSet, so getContacts is non-null unless setContacts is given null.
	 * Duplicates are decided by CustomerVendorContactVO's equals and hashCode, as HashSet
	 * requires. A contact changed after insertion in a field that feeds hashCode can no longer be
	 * found by contains or remove.
	 */
	private Set<CustomerVendorContactVO> contacts = new HashSet<>();
	private String country = "";
	/**
	 * Stored separately from country; nothing here keeps the two in step.
	 */
	private String countryCode = "";
	/**
	 * Audit dates start null and are held by reference; no setter refreshes them when other fields
	 * change.
	 */
	private Date createDate;
	private String criticalLevel = "";
	private String currency = "";
	private String customerAccount = "";
	private String customerComments = "";
	/**
	 * Customer amounts start at BigDecimal.ZERO, so arithmetic on a new object needs no null
	 * check. BigDecimal equals also compares scale, so ZERO and a value of 0.00 differ under
	 * equals but match under compareTo.
	 */
	private BigDecimal customerCreditLimit = BigDecimal.ZERO;
	private String customerDepositBank = "";
	private BigDecimal customerDiscount = BigDecimal.ZERO;
	private String customerFlag = "";
	private String customerIncoterm = "";
	private String customerIncotermPlacePort = "";
	/**
	 * A byte holds -128 to 127. A caller that casts an int such as 200 to byte stores -56 (200 -
	 * 256), and the setter cannot detect this.
	 */
	private byte customerShippingDays;
	private String customerTaxCode = "";
	/**
	 * Stored independently of the useCTaxRate flag; this class never reads one to decide the
	 * other.
	 */
	private BigDecimal customerTaxRate = BigDecimal.ZERO;
	private String customerTerms = "";
	private String departmentAccount = "";
	private String departmentDepositBank = "";
	private String email = "";
	private String fax = "";
	/**
	 * id and vendorId are separate strings; no link between them is enforced here.
	 */
	private String id = "";
	private String language = "";
	private Date lastChangeDate;
	/**
	 * lastUser is an ordinary property; nothing here fills it in when other setters run.
	 */
	private String lastUser = "";
	private String multiDescription = "";
	private String name = "";
	private String origin = "";
	private String parent = "";
	private String password = "";
	private String phone = "";
	private String phone2 = "";
	private String qualityStatus = "";
	private String region = "";
	private String remitId = "";
	private String salesTaxNumber = "";
	private String salesman = "";
	private String shipTo = "";
	private String specialCustomerCode = "";
	private String specialVendorCode = "";
	private String state = "";
	private String taxId = "";
	private String taxPayerIDCode = "";
	private String taxType = "";
	private String territory = "";
	private String type = "";
	private Date validDate;
	private String vendorCarrier = "";
	private String vendorCarrierAccount = "";
	private String vendorCategory = "";
	private String vendorComments = "";
	/**
	 * Vendor amounts mirror the customer ones and also start at BigDecimal.ZERO.
	 */
	private BigDecimal vendorCreditLimit = BigDecimal.ZERO;
	private String vendorDepositBank = "";
	private BigDecimal vendorDiscount = BigDecimal.ZERO;
	private String vendorFlag = "";
	private String vendorId = "";
	private String vendorIncoterm = "";
	private String vendorIncotermPlacePort = "";
	private String vendorShipVia = "";
	/**
	 * Same byte range as customerShippingDays, so values above 127 cannot be stored.
	 */
	private byte vendorShippingDays;
	/**
	 * Stored independently of the useVTaxRate flag.
	 */
	private BigDecimal vendorTaxRate = BigDecimal.ZERO;
	private String vendorTerms = "";
	private String webSite = "";
	private String weightUnit = "";
	private String zip = "";
	/**
	 * Primitive flags start false and can never be null.
	 */
	private boolean customerHold;
	/**
	 * A stored flag only; setting it clears no other field, and the getters keep returning their
	 * values.
	 */
	private boolean deleted;
	/**
	 * dutyFree and printInvoice are Boolean wrappers, so null means not set.
	 */
	private Boolean dutyFree;
	private Boolean printInvoice;
	private boolean salesAddress;
	private boolean useBackflush;
	private boolean useCTaxRate;
	private boolean useVTaxRate;

	/**
	 * Leaves every field at its declared default, including a fresh empty contact set per
	 * instance.
	 */
	public CustomerVendorAddressVO() {
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public String getBillTo() {
		return billTo;
	}

	public void setBillTo(String billTo) {
		this.billTo = billTo;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	/**
	 * Returns the live set, not a copy: adding to or removing from the result changes this object,
	 * and its contents are serialized with it.
	 */
	public Set<CustomerVendorContactVO> getContacts() {
		return contacts;
	}

	/**
	 * Replaces the set reference without copying, so later changes to the caller's set show here;
	 * passing null makes getContacts return null.
	 */
	public void setContacts(Set<CustomerVendorContactVO> contacts) {
		this.contacts = contacts;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public String getCriticalLevel() {
		return criticalLevel;
	}

	public void setCriticalLevel(String criticalLevel) {
		this.criticalLevel = criticalLevel;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getCustomerAccount() {
		return customerAccount;
	}

	public void setCustomerAccount(String customerAccount) {
		this.customerAccount = customerAccount;
	}

	public String getCustomerComments() {
		return customerComments;
	}

	public void setCustomerComments(String customerComments) {
		this.customerComments = customerComments;
	}

	public BigDecimal getCustomerCreditLimit() {
		return customerCreditLimit;
	}

	public void setCustomerCreditLimit(BigDecimal customerCreditLimit) {
		this.customerCreditLimit = customerCreditLimit;
	}

	public String getCustomerDepositBank() {
		return customerDepositBank;
	}

	public void setCustomerDepositBank(String customerDepositBank) {
		this.customerDepositBank = customerDepositBank;
	}

	public BigDecimal getCustomerDiscount() {
		return customerDiscount;
	}

	public void setCustomerDiscount(BigDecimal customerDiscount) {
		this.customerDiscount = customerDiscount;
	}

	public String getCustomerFlag() {
		return customerFlag;
	}

	public void setCustomerFlag(String customerFlag) {
		this.customerFlag = customerFlag;
	}

	public String getCustomerIncoterm() {
		return customerIncoterm;
	}

	public void setCustomerIncoterm(String customerIncoterm) {
		this.customerIncoterm = customerIncoterm;
	}

	public String getCustomerIncotermPlacePort() {
		return customerIncotermPlacePort;
	}

	public void setCustomerIncotermPlacePort(String customerIncotermPlacePort) {
		this.customerIncotermPlacePort = customerIncotermPlacePort;
	}

	public byte getCustomerShippingDays() {
		return customerShippingDays;
	}

	/**
	 * Takes a byte, so a caller holding an int must cast, for example (byte) 30.
	 */
	public void setCustomerShippingDays(byte customerShippingDays) {
		this.customerShippingDays = customerShippingDays;
	}

	public String getCustomerTaxCode() {
		return customerTaxCode;
	}

	public void setCustomerTaxCode(String customerTaxCode) {
		this.customerTaxCode = customerTaxCode;
	}

	public BigDecimal getCustomerTaxRate() {
		return customerTaxRate;
	}

	public void setCustomerTaxRate(BigDecimal customerTaxRate) {
		this.customerTaxRate = customerTaxRate;
	}

	public String getCustomerTerms() {
		return customerTerms;
	}

	public void setCustomerTerms(String customerTerms) {
		this.customerTerms = customerTerms;
	}

	public String getDepartmentAccount() {
		return departmentAccount;
	}

	public void setDepartmentAccount(String departmentAccount) {
		this.departmentAccount = departmentAccount;
	}

	public String getDepartmentDepositBank() {
		return departmentDepositBank;
	}

	public void setDepartmentDepositBank(String departmentDepositBank) {
		this.departmentDepositBank = departmentDepositBank;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getLastUser() {
		return lastUser;
	}

	public void setLastUser(String lastUser) {
		this.lastUser = lastUser;
	}

	public String getMultiDescription() {
		return multiDescription;
	}

	public void setMultiDescription(String multiDescription) {
		this.multiDescription = multiDescription;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhone2() {
		return phone2;
	}

	public void setPhone2(String phone2) {
		this.phone2 = phone2;
	}

	public String getQualityStatus() {
		return qualityStatus;
	}

	public void setQualityStatus(String qualityStatus) {
		this.qualityStatus = qualityStatus;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getRemitId() {
		return remitId;
	}

	public void setRemitId(String remitId) {
		this.remitId = remitId;
	}

	public String getSalesTaxNumber() {
		return salesTaxNumber;
	}

	public void setSalesTaxNumber(String salesTaxNumber) {
		this.salesTaxNumber = salesTaxNumber;
	}

	public String getSalesman() {
		return salesman;
	}

	public void setSalesman(String salesman) {
		this.salesman = salesman;
	}

	public String getShipTo() {
		return shipTo;
	}

	public void setShipTo(String shipTo) {
		this.shipTo = shipTo;
	}

	public String getSpecialCustomerCode() {
		return specialCustomerCode;
	}

	public void setSpecialCustomerCode(String specialCustomerCode) {
		this.specialCustomerCode = specialCustomerCode;
	}

	public String getSpecialVendorCode() {
		return specialVendorCode;
	}

	public void setSpecialVendorCode(String specialVendorCode) {
		this.specialVendorCode = specialVendorCode;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getTaxId() {
		return taxId;
	}

	public void setTaxId(String taxId) {
		this.taxId = taxId;
	}

	public String getTaxPayerIDCode() {
		return taxPayerIDCode;
	}

	public void setTaxPayerIDCode(String taxPayerIDCode) {
		this.taxPayerIDCode = taxPayerIDCode;
	}

	public String getTaxType() {
		return taxType;
	}

	public void setTaxType(String taxType) {
		this.taxType = taxType;
	}

	public String getTerritory() {
		return territory;
	}

	public void setTerritory(String territory) {
		this.territory = territory;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Date getValidDate() {
		return validDate;
	}

	public void setValidDate(Date validDate) {
		this.validDate = validDate;
	}

	public String getVendorCarrier() {
		return vendorCarrier;
	}

	public void setVendorCarrier(String vendorCarrier) {
		this.vendorCarrier = vendorCarrier;
	}

	public String getVendorCarrierAccount() {
		return vendorCarrierAccount;
	}

	public void setVendorCarrierAccount(String vendorCarrierAccount) {
		this.vendorCarrierAccount = vendorCarrierAccount;
	}

	public String getVendorCategory() {
		return vendorCategory;
	}

	public void setVendorCategory(String vendorCategory) {
		this.vendorCategory = vendorCategory;
	}

	public String getVendorComments() {
		return vendorComments;
	}

	public void setVendorComments(String vendorComments) {
		this.vendorComments = vendorComments;
	}

	public BigDecimal getVendorCreditLimit() {
		return vendorCreditLimit;
	}

	public void setVendorCreditLimit(BigDecimal vendorCreditLimit) {
		this.vendorCreditLimit = vendorCreditLimit;
	}

	public String getVendorDepositBank() {
		return vendorDepositBank;
	}

	public void setVendorDepositBank(String vendorDepositBank) {
		this.vendorDepositBank = vendorDepositBank;
	}

	public BigDecimal getVendorDiscount() {
		return vendorDiscount;
	}

	public void setVendorDiscount(BigDecimal vendorDiscount) {
		this.vendorDiscount = vendorDiscount;
	}

	public String getVendorFlag() {
		return vendorFlag;
	}

	public void setVendorFlag(String vendorFlag) {
		this.vendorFlag = vendorFlag;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getVendorIncoterm() {
		return vendorIncoterm;
	}

	public void setVendorIncoterm(String vendorIncoterm) {
		this.vendorIncoterm = vendorIncoterm;
	}

	public String getVendorIncotermPlacePort() {
		return vendorIncotermPlacePort;
	}

	public void setVendorIncotermPlacePort(String vendorIncotermPlacePort) {
		this.vendorIncotermPlacePort = vendorIncotermPlacePort;
	}

	public String getVendorShipVia() {
		return vendorShipVia;
	}

	public void setVendorShipVia(String vendorShipVia) {
		this.vendorShipVia = vendorShipVia;
	}

	public byte getVendorShippingDays() {
		return vendorShippingDays;
	}

	public void setVendorShippingDays(byte vendorShippingDays) {
		this.vendorShippingDays = vendorShippingDays;
	}

	public BigDecimal getVendorTaxRate() {
		return vendorTaxRate;
	}

	public void setVendorTaxRate(BigDecimal vendorTaxRate) {
		this.vendorTaxRate = vendorTaxRate;
	}

	public String getVendorTerms() {
		return vendorTerms;
	}

	public void setVendorTerms(String vendorTerms) {
		this.vendorTerms = vendorTerms;
	}

	public String getWebSite() {
		return webSite;
	}

	public void setWebSite(String webSite) {
		this.webSite = webSite;
	}

	public String getWeightUnit() {
		return weightUnit;
	}

	public void setWeightUnit(String weightUnit) {
		this.weightUnit = weightUnit;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public boolean isCustomerHold() {
		return customerHold;
	}

	/**
	 * Takes a primitive, unlike the Boolean customerHold in CustomerVendorAddressInfoVO; passing
	 * that class's null value here unboxes it and throws NullPointerException.
	 */
	public void setCustomerHold(boolean customerHold) {
		this.customerHold = customerHold;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	/**
	 * Returns the Boolean wrapper despite the is prefix, so it can return null; writing if
	 * (vo.isDutyFree()) throws NullPointerException when the flag was never set.
	 */
	public Boolean isDutyFree() {
		return dutyFree;
	}

	public void setDutyFree(Boolean dutyFree) {
		this.dutyFree = dutyFree;
	}

	/**
	 * Same null rule as isDutyFree: compare with Boolean.TRUE.equals(vo.isPrintInvoice()) to treat
	 * an unset value as false.
	 */
	public Boolean isPrintInvoice() {
		return printInvoice;
	}

	public void setPrintInvoice(Boolean printInvoice) {
		this.printInvoice = printInvoice;
	}

	public boolean isSalesAddress() {
		return salesAddress;
	}

	public void setSalesAddress(boolean salesAddress) {
		this.salesAddress = salesAddress;
	}

	public boolean isUseBackflush() {
		return useBackflush;
	}

	public void setUseBackflush(boolean useBackflush) {
		this.useBackflush = useBackflush;
	}

	public boolean isUseCTaxRate() {
		return useCTaxRate;
	}

	public void setUseCTaxRate(boolean useCTaxRate) {
		this.useCTaxRate = useCTaxRate;
	}

	/**
	 * Returns the primitive flag only; the tax rate fields are not consulted.
	 */
	public boolean isUseVTaxRate() {
		return useVTaxRate;
	}

	public void setUseVTaxRate(boolean useVTaxRate) {
		this.useVTaxRate = useVTaxRate;
	}
}
