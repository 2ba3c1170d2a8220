/*
 * Carries the full record of one asset. It covers identity and description, type, status and
 * assignment, acquisition and purchase data, and a foreign-currency cost. It also holds GL and
 * depreciation accounts with company-unit fields, depreciation settings and running totals,
 * disposal data and last-change fields. It extends VO and exposes each field through a plain
 * getter and setter; no method computes a value, checks a range or relates one field to another.
 * Two members are collections held by reference, and fields differ in how an unset value reads:
 * empty string, zero, null, or 0 for an int.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Value object for asset.
 */
public class AssetVO extends VO implements Serializable {

	/**
	 * Strings start empty and most amounts start at BigDecimal.ZERO, so these getters don't return
	 * null on a fresh object; any setter can still store null.
	 */
	private String accumulatedDeprAccount = "";
	private BigDecimal acquisitionCost = BigDecimal.ZERO;
	/**
	 * Date fields have no default and read null until set. Each getter returns the stored Date
	 * instance itself, so changing it changes this asset.
	 */
	private Date acquisitionDate;
	private String assetNumber = "";
	private String assetStatus = "";
	private String assetType = "";
	/**
	 * assetType and assetType2 are two separate strings; nothing here copies one into the other or
	 * checks that they agree.
	 */
	private String assetType2 = "";
	private String assignTo = "";
	/**
	 * Nothing here ties coUnitOfAccumulatedDeprAcc to accumulatedDeprAccount, or
	 * companyUnitOfGlAcc to glAccountNumber; each is set on its own.
	 */
	private String coUnitOfAccumulatedDeprAcc = "";
	private String comments = "";
	private String companyUnitOfGlAcc = "";
	private Date datePaid;
	private String departmentID = "";
	private Date depreciateEndDate;
	private Date depreciateStartDate;
	private String depreciateStatus = "";
	/**
	 * depreciatedAccm is a stored total, not summed from depreciations, so setting one leaves the
	 * other as it was.
	 */
	private BigDecimal depreciatedAccm = BigDecimal.ZERO;
	/**
	 * depreciatedAccmMonths is a boxed Integer starting null. Unlike usingLife, "not set" (null)
	 * and "zero months" (0) are different values here.
	 */
	private Integer depreciatedAccmMonths;
	private String depreciationType = "";
	/**
	 * depreciations is a raw Collection with no default, so it reads null until set, and readers
	 * cast its elements themselves. The setter keeps the caller's collection, not a copy.
	 */
	private Collection depreciations;
	private String description = "";
	/**
	 * estimateNetSalRate starts at zero and is stored as given; this class applies no scale or
	 * range to it.
	 */
	private BigDecimal estimateNetSalRate = BigDecimal.ZERO;
	private String foreignCurrency = "";
	/**
	 * foreignCurrencyCost and acquisitionCost are kept apart, with no conversion between them.
	 * Changing foreignCurrency or foreignCurrencyCost leaves acquisitionCost unchanged.
	 */
	private BigDecimal foreignCurrencyCost = BigDecimal.ZERO;
	private String glAccountNumber = "";
	/**
	 * initialDepreciateCost is separate from acquisitionCost and depreciatedAccm; nothing here
	 * derives it from them.
	 */
	private BigDecimal initialDepreciateCost = BigDecimal.ZERO;
	private String location = "";
	private String mfgCode = "";
	private String mfgID = "";
	private String modelNO = "";
	private String modelName = "";
	private String project = "";
	private String purchaseOrderNumber = "";
	/**
	 * quantity is a BigDecimal starting at zero, so it can hold a fractional value such as 2.5.
	 */
	private BigDecimal quantity = BigDecimal.ZERO;
	private Date receiveDate;
	private String refDoc1 = "";
	private String refDoc2 = "";
	private String serialNumber = "";
	/**
	 * status, assetStatus, usingStatus and depreciateStatus are four independent strings; setting
	 * one never updates another.
	 */
	private String status = "";
	/**
	 * usingLife is a primitive int, so an unset value reads 0, never null, and nothing here
	 * rejects zero or negative values.
	 */
	private int usingLife;
	private String usingStatus = "";
	/**
	 * amortizationExpenseAccount holds one account as a string, while amortizationExpenseAccounts
	 * holds a set; nothing here keeps the single value among the set's entries.
	 */
	private String amortizationExpenseAccount = "";
	/**
	 * The raw Set starts empty rather than null, so callers can add to it at once. The getter
	 * hands out the live set, and the setter swaps in the caller's set as is.
	 */
	private Set amortizationExpenseAccounts = new HashSet();
	/**
	 * adate has no default and no tie here to acquisitionDate, receiveDate, datePaid or the
	 * depreciation dates.
	 */
	private Date adate;
	private String origin = "";
	/**
	 * disposalDate stays null until set; setting it changes no status field.
	 */
	private Date disposalDate;
	private String lastChangeUser = "";
	/**
	 * lastChangeUser and lastChangeDate change only through their own setters; this class doesn't
	 * stamp them when other fields change.
	 */
	private Date lastChangeDate;

	public AssetVO() {
	}

	public String getAccumulatedDeprAccount() {
		return accumulatedDeprAccount;
	}

	public void setAccumulatedDeprAccount(String accumulatedDeprAccount) {
		this.accumulatedDeprAccount = accumulatedDeprAccount;
	}

	public BigDecimal getAcquisitionCost() {
		return acquisitionCost;
	}

	public void setAcquisitionCost(BigDecimal acquisitionCost) {
		this.acquisitionCost = acquisitionCost;
	}

	public Date getAcquisitionDate() {
		return acquisitionDate;
	}

	public void setAcquisitionDate(Date acquisitionDate) {
		this.acquisitionDate = acquisitionDate;
	}

	public String getAssetNumber() {
		return assetNumber;
	}

	public void setAssetNumber(String assetNumber) {
		this.assetNumber = assetNumber;
	}

	public String getAssetStatus() {
		return assetStatus;
	}

	public void setAssetStatus(String assetStatus) {
		this.assetStatus = assetStatus;
	}

	public String getAssetType() {
		return assetType;
	}

	public void setAssetType(String assetType) {
		this.assetType = assetType;
	}

	public String getAssetType2() {
		return assetType2;
	}

	public void setAssetType2(String assetType2) {
		this.assetType2 = assetType2;
	}

	public String getAssignTo() {
		return assignTo;
	}

	public void setAssignTo(String assignTo) {
		this.assignTo = assignTo;
	}

	public String getCoUnitOfAccumulatedDeprAcc() {
		return coUnitOfAccumulatedDeprAcc;
	}

	public void setCoUnitOfAccumulatedDeprAcc(String coUnitOfAccumulatedDeprAcc) {
		this.coUnitOfAccumulatedDeprAcc = coUnitOfAccumulatedDeprAcc;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getCompanyUnitOfGlAcc() {
		return companyUnitOfGlAcc;
	}

	public void setCompanyUnitOfGlAcc(String companyUnitOfGlAcc) {
		this.companyUnitOfGlAcc = companyUnitOfGlAcc;
	}

	public Date getDatePaid() {
		return datePaid;
	}

	public void setDatePaid(Date datePaid) {
		this.datePaid = datePaid;
	}

	public String getDepartmentID() {
		return departmentID;
	}

	public void setDepartmentID(String departmentID) {
		this.departmentID = departmentID;
	}

	public Date getDepreciateEndDate() {
		return depreciateEndDate;
	}

	public void setDepreciateEndDate(Date depreciateEndDate) {
		this.depreciateEndDate = depreciateEndDate;
	}

	public Date getDepreciateStartDate() {
		return depreciateStartDate;
	}

	public void setDepreciateStartDate(Date depreciateStartDate) {
		this.depreciateStartDate = depreciateStartDate;
	}

	public String getDepreciateStatus() {
		return depreciateStatus;
	}

	public void setDepreciateStatus(String depreciateStatus) {
		this.depreciateStatus = depreciateStatus;
	}

	public BigDecimal getDepreciatedAccm() {
		return depreciatedAccm;
	}

	public void setDepreciatedAccm(BigDecimal depreciatedAccm) {
		this.depreciatedAccm = depreciatedAccm;
	}

	public Integer getDepreciatedAccmMonths() {
		return depreciatedAccmMonths;
	}

	public void setDepreciatedAccmMonths(Integer depreciatedAccmMonths) {
		this.depreciatedAccmMonths = depreciatedAccmMonths;
	}

	public String getDepreciationType() {
		return depreciationType;
	}

	public void setDepreciationType(String depreciationType) {
		this.depreciationType = depreciationType;
	}

	public Collection getDepreciations() {
		return depreciations;
	}

	public void setDepreciations(Collection depreciations) {
		this.depreciations = depreciations;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getEstimateNetSalRate() {
		return estimateNetSalRate;
	}

	public void setEstimateNetSalRate(BigDecimal estimateNetSalRate) {
		this.estimateNetSalRate = estimateNetSalRate;
	}

	public String getForeignCurrency() {
		return foreignCurrency;
	}

	public void setForeignCurrency(String foreignCurrency) {
		this.foreignCurrency = foreignCurrency;
	}

	public BigDecimal getForeignCurrencyCost() {
		return foreignCurrencyCost;
	}

	public void setForeignCurrencyCost(BigDecimal foreignCurrencyCost) {
		this.foreignCurrencyCost = foreignCurrencyCost;
	}

	public String getGlAccountNumber() {
		return glAccountNumber;
	}

	public void setGlAccountNumber(String glAccountNumber) {
		this.glAccountNumber = glAccountNumber;
	}

	public BigDecimal getInitialDepreciateCost() {
		return initialDepreciateCost;
	}

	public void setInitialDepreciateCost(BigDecimal initialDepreciateCost) {
		this.initialDepreciateCost = initialDepreciateCost;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getMfgCode() {
		return mfgCode;
	}

	public void setMfgCode(String mfgCode) {
		this.mfgCode = mfgCode;
	}

	public String getMfgID() {
		return mfgID;
	}

	public void setMfgID(String mfgID) {
		this.mfgID = mfgID;
	}

	public String getModelNO() {
		return modelNO;
	}

	public void setModelNO(String modelNO) {
		this.modelNO = modelNO;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}

	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public Date getReceiveDate() {
		return receiveDate;
	}

	public void setReceiveDate(Date receiveDate) {
		this.receiveDate = receiveDate;
	}

	public String getRefDoc1() {
		return refDoc1;
	}

	public void setRefDoc1(String refDoc1) {
		this.refDoc1 = refDoc1;
	}

	public String getRefDoc2() {
		return refDoc2;
	}

	public void setRefDoc2(String refDoc2) {
		this.refDoc2 = refDoc2;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getUsingLife() {
		return usingLife;
	}

	public void setUsingLife(int usingLife) {
		this.usingLife = usingLife;
	}

	public String getUsingStatus() {
		return usingStatus;
	}

	public void setUsingStatus(String usingStatus) {
		this.usingStatus = usingStatus;
	}

	public String getAmortizationExpenseAccount() {
		return amortizationExpenseAccount;
	}

	public void setAmortizationExpenseAccount(String amortizationExpenseAccount) {
		this.amortizationExpenseAccount = amortizationExpenseAccount;
	}

	public Set getAmortizationExpenseAccounts() {
		return amortizationExpenseAccounts;
	}

	public void setAmortizationExpenseAccounts(Set amortizationExpenseAccounts) {
		this.amortizationExpenseAccounts = amortizationExpenseAccounts;
	}

	public Date getAdate() {
		return adate;
	}

	public void setAdate(Date adate) {
		this.adate = adate;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public Date getDisposalDate() {
		return disposalDate;
	}

	public void setDisposalDate(Date disposalDate) {
		this.disposalDate = disposalDate;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}
}
