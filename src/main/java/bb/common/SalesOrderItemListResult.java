/*
 * Holds one row of a sales order item list as a wide serializable bean: order and item numbers,
 * customer and territory fields, dates, prices and margins, stock quantities and a part key. Every
 * field is written only through its setter and read through its getter, with nothing derived,
 * rounded or checked, so every object field is null until set. References passed in, namely the
 * Dates, the Set and the PartPK, are kept and handed back as the same instances, not copies.
 * Nothing keeps related figures such as orderedQty, shippedQty and shortAgeQty, or margin and
 * marginPercent, in step.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Set;

/**
 * One row of a sales order item list.
 */
public class SalesOrderItemListResult implements Serializable {

	/**
	 * Independent BigDecimals; no open quantity is worked out from them here.
	 */
	private BigDecimal orderedQty;
	private BigDecimal shippedQty;
	private String soItemNumber;
	private String soNumber;
	/**
	 * soSipQty and sipQty are separate fields with their own accessors, and the class never copies
	 * one into the other.
	 */
	private BigDecimal soSipQty;
	private String status;
	private String accountNumber;
	/**
	 * The open and ship receivable figures are kept apart and are never added together here.
	 */
	private BigDecimal accountReceivableOpen;
	private BigDecimal accountReceivableShip;
	private Date arriveDate;
	private String comment;
	private String commodityCode;
	private String companyUnitId;
	private String country;
	private String currency;
	private String customerId;
	private String customerPo;
	/**
	 * An Integer rather than an int, so a row can carry null for "no delay figure", distinct from
	 * 0. Unboxing that null into an int at a call site throws NullPointerException.
	 */
	private Integer delayDays;
	/**
	 * deliveryDate, originalDelivery, arriveDate, lastShippedDate and soDate are all
	 * java.util.Date values held by reference. No order between them is checked, and delayDays is
	 * not computed from them here.
	 */
	private Date deliveryDate;
	private BigDecimal discount;
	/**
	 * Stored as given and never computed from pricePerUnit, orderedQty or discount.
	 */
	private BigDecimal extendPrice;
	private String incoterm;
	private String incotermPlacePort;
	private String invoiceStatus;
	private String itemComments;
	private String itemDescription;
	private String lastInvoiceNumber;
	private Date lastShippedDate;
	/**
	 * The margin figures come in two sets, plain and by standard cost, each with an amount and a
	 * percent. All four are set independently, so a percent need not match its amount unless the
	 * filler made it so.
	 */
	private BigDecimal margin;
	private BigDecimal marginByStdCost;
	private BigDecimal marginPercent;
	private BigDecimal marginPercentByStdCost;
	/**
	 * mfg and mpn are plain Strings kept as they stand; nothing here links them to partPk or
	 * partFrom.
	 */
	private String mfg;
	private String mpn;
	private BigDecimal onDemandQty;
	private BigDecimal onHandQty;
	private BigDecimal onOrderQty;
	private Date originalDelivery;
	private String partFrom;
	private String partOrAssy;
	private BigDecimal pricePerUnit;
	private String productCode;
	private String projectName;
	/**
	 * A raw Set with no element type, so its elements come back as Object and must be cast by the
	 * reader. The setter keeps the caller's set itself, so elements the caller adds later show up
	 * here.
	 */
	private Set refDocOnes;
	private String region;
	private String relatedDoc;
	private String salesCodeId;
	private String salesman;
	private String shipVia;
	/**
	 * Spelled with a capital A, so the accessors are getShortAgeQty and setShortAgeQty, and
	 * bean-property mappings must use shortAgeQty.
	 */
	private BigDecimal shortAgeQty;
	private BigDecimal sipQty;
	/**
	 * sitQty and wipQty, like sipQty, are separate figures, each set on its own; nothing here adds
	 * them up.
	 */
	private BigDecimal sitQty;
	private Date soDate;
	private String state;
	private String territory;
	private String unit;
	private BigDecimal wipQty;
	/**
	 * Holds the PartPK reference as given; the class reads nothing from it.
	 */
	private PartPK partPk;

	/**
	 * Leaves every field at its default, null for objects, so a fresh row has no quantities, dates
	 * or key.
	 */
	public SalesOrderItemListResult() {
	}

	public BigDecimal getOrderedQty() {
		return orderedQty;
	}

	public void setOrderedQty(BigDecimal orderedQty) {
		this.orderedQty = orderedQty;
	}

	public BigDecimal getShippedQty() {
		return shippedQty;
	}

	public void setShippedQty(BigDecimal shippedQty) {
		this.shippedQty = shippedQty;
	}

	public String getSoItemNumber() {
		return soItemNumber;
	}

	public void setSoItemNumber(String soItemNumber) {
		this.soItemNumber = soItemNumber;
	}

	public String getSoNumber() {
		return soNumber;
	}

	public void setSoNumber(String soNumber) {
		this.soNumber = soNumber;
	}

	public BigDecimal getSoSipQty() {
		return soSipQty;
	}

	public void setSoSipQty(BigDecimal soSipQty) {
		this.soSipQty = soSipQty;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public BigDecimal getAccountReceivableOpen() {
		return accountReceivableOpen;
	}

	public void setAccountReceivableOpen(BigDecimal accountReceivableOpen) {
		this.accountReceivableOpen = accountReceivableOpen;
	}

	public BigDecimal getAccountReceivableShip() {
		return accountReceivableShip;
	}

	public void setAccountReceivableShip(BigDecimal accountReceivableShip) {
		this.accountReceivableShip = accountReceivableShip;
	}

	public Date getArriveDate() {
		return arriveDate;
	}

	public void setArriveDate(Date arriveDate) {
		this.arriveDate = arriveDate;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getCommodityCode() {
		return commodityCode;
	}

	public void setCommodityCode(String commodityCode) {
		this.commodityCode = commodityCode;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCustomerPo() {
		return customerPo;
	}

	public void setCustomerPo(String customerPo) {
		this.customerPo = customerPo;
	}

	/**
	 * Returns null when no delay was set, so callers comparing it numerically must check for null
	 * first.
	 */
	public Integer getDelayDays() {
		return delayDays;
	}

	public void setDelayDays(Integer delayDays) {
		this.delayDays = delayDays;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	/**
	 * Stores the caller's Date itself, so mutating that Date afterwards also moves this row's
	 * delivery date.
	 */
	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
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

	public String getIncoterm() {
		return incoterm;
	}

	public void setIncoterm(String incoterm) {
		this.incoterm = incoterm;
	}

	public String getIncotermPlacePort() {
		return incotermPlacePort;
	}

	public void setIncotermPlacePort(String incotermPlacePort) {
		this.incotermPlacePort = incotermPlacePort;
	}

	public String getInvoiceStatus() {
		return invoiceStatus;
	}

	public void setInvoiceStatus(String invoiceStatus) {
		this.invoiceStatus = invoiceStatus;
	}

	public String getItemComments() {
		return itemComments;
	}

	public void setItemComments(String itemComments) {
		this.itemComments = itemComments;
	}

	public String getItemDescription() {
		return itemDescription;
	}

	public void setItemDescription(String itemDescription) {
		this.itemDescription = itemDescription;
	}

	public String getLastInvoiceNumber() {
		return lastInvoiceNumber;
	}

	public void setLastInvoiceNumber(String lastInvoiceNumber) {
		this.lastInvoiceNumber = lastInvoiceNumber;
	}

	public Date getLastShippedDate() {
		return lastShippedDate;
	}

	/**
	 * No check ties this to deliveryDate or to shippedQty, so a row can carry a last shipped date
	 * with no shipped quantity.
	 */
	public void setLastShippedDate(Date lastShippedDate) {
		this.lastShippedDate = lastShippedDate;
	}

	public BigDecimal getMargin() {
		return margin;
	}

	public void setMargin(BigDecimal margin) {
		this.margin = margin;
	}

	public BigDecimal getMarginByStdCost() {
		return marginByStdCost;
	}

	public void setMarginByStdCost(BigDecimal marginByStdCost) {
		this.marginByStdCost = marginByStdCost;
	}

	public BigDecimal getMarginPercent() {
		return marginPercent;
	}

	public void setMarginPercent(BigDecimal marginPercent) {
		this.marginPercent = marginPercent;
	}

	public BigDecimal getMarginPercentByStdCost() {
		return marginPercentByStdCost;
	}

	public void setMarginPercentByStdCost(BigDecimal marginPercentByStdCost) {
		this.marginPercentByStdCost = marginPercentByStdCost;
	}

	public String getMfg() {
		return mfg;
	}

	public void setMfg(String mfg) {
		this.mfg = mfg;
	}

	public String getMpn() {
		return mpn;
	}

	public void setMpn(String mpn) {
		this.mpn = mpn;
	}

	public BigDecimal getOnDemandQty() {
		return onDemandQty;
	}

	public void setOnDemandQty(BigDecimal onDemandQty) {
		this.onDemandQty = onDemandQty;
	}

	public BigDecimal getOnHandQty() {
		return onHandQty;
	}

	public void setOnHandQty(BigDecimal onHandQty) {
		this.onHandQty = onHandQty;
	}

	public BigDecimal getOnOrderQty() {
		return onOrderQty;
	}

	public void setOnOrderQty(BigDecimal onOrderQty) {
		this.onOrderQty = onOrderQty;
	}

	public Date getOriginalDelivery() {
		return originalDelivery;
	}

	public void setOriginalDelivery(Date originalDelivery) {
		this.originalDelivery = originalDelivery;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	/**
	 * A free String; no set of allowed values is enforced here.
	 */
	public String getPartOrAssy() {
		return partOrAssy;
	}

	public void setPartOrAssy(String partOrAssy) {
		this.partOrAssy = partOrAssy;
	}

	public BigDecimal getPricePerUnit() {
		return pricePerUnit;
	}

	public void setPricePerUnit(BigDecimal pricePerUnit) {
		this.pricePerUnit = pricePerUnit;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	/**
	 * Returns the raw Set itself, not a copy, so callers that add or remove elements change this
	 * row.
	 */
	public Set getRefDocOnes() {
		return refDocOnes;
	}

	public void setRefDocOnes(Set refDocOnes) {
		this.refDocOnes = refDocOnes;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getRelatedDoc() {
		return relatedDoc;
	}

	public void setRelatedDoc(String relatedDoc) {
		this.relatedDoc = relatedDoc;
	}

	public String getSalesCodeId() {
		return salesCodeId;
	}

	public void setSalesCodeId(String salesCodeId) {
		this.salesCodeId = salesCodeId;
	}

	public String getSalesman() {
		return salesman;
	}

	public void setSalesman(String salesman) {
		this.salesman = salesman;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}

	public BigDecimal getShortAgeQty() {
		return shortAgeQty;
	}

	public void setShortAgeQty(BigDecimal shortAgeQty) {
		this.shortAgeQty = shortAgeQty;
	}

	public BigDecimal getSipQty() {
		return sipQty;
	}

	public void setSipQty(BigDecimal sipQty) {
		this.sipQty = sipQty;
	}

	public BigDecimal getSitQty() {
		return sitQty;
	}

	public void setSitQty(BigDecimal sitQty) {
		this.sitQty = sitQty;
	}

	public Date getSoDate() {
		return soDate;
	}

	public void setSoDate(Date soDate) {
		this.soDate = soDate;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getTerritory() {
		return territory;
	}

	public void setTerritory(String territory) {
		this.territory = territory;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public BigDecimal getWipQty() {
		return wipQty;
	}

	public void setWipQty(BigDecimal wipQty) {
		this.wipQty = wipQty;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}
}
