/*
 * Carries one flat row for a purchase order item. It joins item values such as quantities, prices,
 * tax and part key with order-level values such as buyer, vendor, currency and dates. Every field
 * is set independently, and nothing here derives one value from another, so consistency between
 * them rests with whoever fills the row.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One purchase order item found by its first reference document, with the order header data.
 */
public class POItemByRefDoc1ListResult implements Serializable {

	/**
	 * The part key is a BB2Part object rather than separate strings, and it is the only field not
	 * kept in alphabetical order.
	 */
	private BB2Part partPk;
	private String accountNumber;
	/**
	 * apOpen and apReceived are independent BigDecimals; nothing here keeps them summing to
	 * extendPrice or to any other field.
	 */
	private BigDecimal apOpen;
	private BigDecimal apReceived;
	private Date arriveDate;
	private String buyer;
	private String companyUnitId;
	private BigDecimal costPerUnit;
	private String currency;
	/**
	 * A primitive int, so an unset delay reads 0 and cannot be told apart from a real zero-day
	 * delay, unlike the Integer in PO2POAgent.
	 */
	private int delayDays;
	/**
	 * The bean property name follows this spelling through getDeleveryDate and setDeleveryDate, so
	 * property access by name must use deleveryDate.
	 */
	private Date deleveryDate;
	private BigDecimal discount;
	/**
	 * Not computed from orderQty, costPerUnit, discount or tax. For example, orderQty 3 and
	 * costPerUnit 2.50 leave extendPrice null unless it is set.
	 */
	private BigDecimal extendPrice;
	private String itemDescription;
	private BigDecimal itemTotalTax;
	private Date lastReceiveDate;
	/**
	 * orderQty and receivedQty are BigDecimals, so compare them with compareTo; equals treats 5.0
	 * and 5.00 as different.
	 */
	private BigDecimal orderQty;
	private Date poDate;
	private String poItemNumber;
	private String poItemStatus;
	private String poNumber;
	private String project;
	private BigDecimal receivedQty;
	/**
	 * refDoc1 and relatedDoc are separate strings, and nothing here checks one against the other.
	 */
	private String refDoc1;
	private String relatedDoc;
	private String requester;
	private String shipto;
	private String unit;
	private String vendorId;

	/**
	 * All object fields start null, and delayDays starts at 0.
	 */
	public POItemByRefDoc1ListResult() {
	}

	public BB2Part getPartPk() {
		return partPk;
	}

	public void setPartPk(BB2Part partPk) {
		this.partPk = partPk;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public BigDecimal getApOpen() {
		return apOpen;
	}

	public void setApOpen(BigDecimal apOpen) {
		this.apOpen = apOpen;
	}

	public BigDecimal getApReceived() {
		return apReceived;
	}

	public void setApReceived(BigDecimal apReceived) {
		this.apReceived = apReceived;
	}

	public Date getArriveDate() {
		return arriveDate;
	}

	public void setArriveDate(Date arriveDate) {
		this.arriveDate = arriveDate;
	}

	public String getBuyer() {
		return buyer;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public BigDecimal getCostPerUnit() {
		return costPerUnit;
	}

	public void setCostPerUnit(BigDecimal costPerUnit) {
		this.costPerUnit = costPerUnit;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public int getDelayDays() {
		return delayDays;
	}

	public void setDelayDays(int delayDays) {
		this.delayDays = delayDays;
	}

	public Date getDeleveryDate() {
		return deleveryDate;
	}

	/**
	 * The Date is stored by reference, not copied, as with every date setter in this class.
	 */
	public void setDeleveryDate(Date deleveryDate) {
		this.deleveryDate = deleveryDate;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public BigDecimal getExtendPrice() {
		return extendPrice;
	}

	public void setExtendPrice(BigDecimal extendPrice) {
		this.extendPrice = extendPrice;
	}

	public String getItemDescription() {
		return itemDescription;
	}

	public void setItemDescription(String itemDescription) {
		this.itemDescription = itemDescription;
	}

	public BigDecimal getItemTotalTax() {
		return itemTotalTax;
	}

	public void setItemTotalTax(BigDecimal itemTotalTax) {
		this.itemTotalTax = itemTotalTax;
	}

	public Date getLastReceiveDate() {
		return lastReceiveDate;
	}

	public void setLastReceiveDate(Date lastReceiveDate) {
		this.lastReceiveDate = lastReceiveDate;
	}

	public BigDecimal getOrderQty() {
		return orderQty;
	}

	public void setOrderQty(BigDecimal orderQty) {
		this.orderQty = orderQty;
	}

	public Date getPoDate() {
		return poDate;
	}

	public void setPoDate(Date poDate) {
		this.poDate = poDate;
	}

	public String getPoItemNumber() {
		return poItemNumber;
	}

	public void setPoItemNumber(String poItemNumber) {
		this.poItemNumber = poItemNumber;
	}

	public String getPoItemStatus() {
		return poItemStatus;
	}

	public void setPoItemStatus(String poItemStatus) {
		this.poItemStatus = poItemStatus;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public BigDecimal getReceivedQty() {
		return receivedQty;
	}

	public void setReceivedQty(BigDecimal receivedQty) {
		this.receivedQty = receivedQty;
	}

	public String getRefDoc1() {
		return refDoc1;
	}

	public void setRefDoc1(String refDoc1) {
		this.refDoc1 = refDoc1;
	}

	public String getRelatedDoc() {
		return relatedDoc;
	}

	public void setRelatedDoc(String relatedDoc) {
		this.relatedDoc = relatedDoc;
	}

	public String getRequester() {
		return requester;
	}

	public void setRequester(String requester) {
		this.requester = requester;
	}

	public String getShipto() {
		return shipto;
	}

	public void setShipto(String shipto) {
		this.shipto = shipto;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}
}
