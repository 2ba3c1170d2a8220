/*
 * Carries one purchase order item for a contract report: order, item, request and project numbers,
 * the contract with its date and period, and amounts for budget, contract, storage and payment. It
 * is a plain serializable bean with no defaults, so every field, amounts included, is null until a
 * setter fills it. No amount is derived from another here. contractAmount, payAmount and
 * noPayAmount, for example, are stored as given, so if noPayAmount must equal contractAmount minus
 * payAmount, the code filling the row has to compute it.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;

/**
 * One purchase order item with its contract, budget, storage and payment amounts.
 */
public class PurchaseOrderContractResult implements Serializable {

	private BigDecimal budgetAmount;
	private String contract;
	private BigDecimal contractAmount;
	private String itemNumber;
	/**
	 * A raw HashMap with no default. Its keys and values are untyped, so readers cast what they
	 * take out, and a row built by the no-argument constructor returns null here.
	 */
	private HashMap map;
	/**
	 * noStorageAmount and yearStorageAmount are independent BigDecimals; neither is summed from
	 * the other or derived from storageDate.
	 */
	private BigDecimal noStorageAmount;
	private String purchaseOrderNumber;
	private Date storageDate;
	private BigDecimal yearStorageAmount;
	private Date arrivalDate;
	private String arrivalStatus;
	private String buyer;
	private Date contractDate;
	/**
	 * Held as a String, not a date or a number; nothing here parses it.
	 */
	private String contractPeriod;
	/**
	 * Held as a String rather than a number, so any arithmetic on it needs parsing first. A blank
	 * or non-numeric value fails at that parsing step, not when it is set here.
	 */
	private String delayDays;
	private String description;
	private BigDecimal noPayAmount;
	private String partNumber;
	private String partType;
	/**
	 * payAmount and noPayAmount are separate values; setting one does not adjust the other.
	 */
	private BigDecimal payAmount;
	private String projectNumber;
	private String purchaseContent;
	private String purchaseMethod;
	private String purchaseRequestNumber;
	private String requester;
	private Date submitDate;
	private String type;
	/**
	 * vendor and vendorSO are plain strings; this class keeps no link between them.
	 */
	private String vendor;
	private String vendorSO;

	public PurchaseOrderContractResult() {
	}

	public BigDecimal getBudgetAmount() {
		return budgetAmount;
	}

	public void setBudgetAmount(BigDecimal budgetAmount) {
		this.budgetAmount = budgetAmount;
	}

	public String getContract() {
		return contract;
	}

	public void setContract(String contract) {
		this.contract = contract;
	}

	public BigDecimal getContractAmount() {
		return contractAmount;
	}

	public void setContractAmount(BigDecimal contractAmount) {
		this.contractAmount = contractAmount;
	}

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

	/**
	 * Returns the held map itself, not a copy, so changes made through it show up in this row.
	 */
	public HashMap getMap() {
		return map;
	}

	/**
	 * Stores the caller's map by reference, null included.
	 */
	public void setMap(HashMap map) {
		this.map = map;
	}

	public BigDecimal getNoStorageAmount() {
		return noStorageAmount;
	}

	public void setNoStorageAmount(BigDecimal noStorageAmount) {
		this.noStorageAmount = noStorageAmount;
	}

	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}

	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
	}

	public Date getStorageDate() {
		return storageDate;
	}

	public void setStorageDate(Date storageDate) {
		this.storageDate = storageDate;
	}

	public BigDecimal getYearStorageAmount() {
		return yearStorageAmount;
	}

	public void setYearStorageAmount(BigDecimal yearStorageAmount) {
		this.yearStorageAmount = yearStorageAmount;
	}

	public Date getArrivalDate() {
		return arrivalDate;
	}

	public void setArrivalDate(Date arrivalDate) {
		this.arrivalDate = arrivalDate;
	}

	public String getArrivalStatus() {
		return arrivalStatus;
	}

	public void setArrivalStatus(String arrivalStatus) {
		this.arrivalStatus = arrivalStatus;
	}

	public String getBuyer() {
		return buyer;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
	}

	public Date getContractDate() {
		return contractDate;
	}

	public void setContractDate(Date contractDate) {
		this.contractDate = contractDate;
	}

	public String getContractPeriod() {
		return contractPeriod;
	}

	public void setContractPeriod(String contractPeriod) {
		this.contractPeriod = contractPeriod;
	}

	public String getDelayDays() {
		return delayDays;
	}

	public void setDelayDays(String delayDays) {
		this.delayDays = delayDays;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getNoPayAmount() {
		return noPayAmount;
	}

	public void setNoPayAmount(BigDecimal noPayAmount) {
		this.noPayAmount = noPayAmount;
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

	public BigDecimal getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(BigDecimal payAmount) {
		this.payAmount = payAmount;
	}

	public String getProjectNumber() {
		return projectNumber;
	}

	public void setProjectNumber(String projectNumber) {
		this.projectNumber = projectNumber;
	}

	public String getPurchaseContent() {
		return purchaseContent;
	}

	public void setPurchaseContent(String purchaseContent) {
		this.purchaseContent = purchaseContent;
	}

	public String getPurchaseMethod() {
		return purchaseMethod;
	}

	public void setPurchaseMethod(String purchaseMethod) {
		this.purchaseMethod = purchaseMethod;
	}

	public String getPurchaseRequestNumber() {
		return purchaseRequestNumber;
	}

	public void setPurchaseRequestNumber(String purchaseRequestNumber) {
		this.purchaseRequestNumber = purchaseRequestNumber;
	}

	public String getRequester() {
		return requester;
	}

	public void setRequester(String requester) {
		this.requester = requester;
	}

	public Date getSubmitDate() {
		return submitDate;
	}

	public void setSubmitDate(Date submitDate) {
		this.submitDate = submitDate;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getVendor() {
		return vendor;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	public String getVendorSO() {
		return vendorSO;
	}

	public void setVendorSO(String vendorSO) {
		this.vendorSO = vendorSO;
	}
}
