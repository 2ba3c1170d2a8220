/*
 * Carries one purchase order item row: the part key, the order header data it came from (number,
 * date, buyer, vendor, currency), prices and taxes, and the part's on-hand, on-order, on-demand
 * and in-process quantities. It is a plain serializable bean. Every field is null until set except
 * refDocOnes and refDocTwoes, which start as empty HashSets. No value is computed here, so derived
 * figures such as extendPrice or apOpen hold whatever was put in and are not kept consistent with
 * orderQty, costPerUnit or receivedQty.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * One purchase order item with its order header data and the part quantities.
 */
public class PurchaseOrderItemListResult implements Serializable {

	/**
	 * Typed as BB2Part and null until set.
	 */
	private BB2Part partPk;
	/**
	 * A boxed Integer that is null when unset, and unboxing it into an int then throws
	 * NullPointerException. PurchaseOrderContractResult keeps its delay days as a String instead,
	 * so copying between the two needs a conversion.
	 */
	private Integer delayDays;
	/**
	 * avgCostLastYear and avgCostYearBeforeLast are stored values with no default; nothing here
	 * averages anything.
	 */
	private BigDecimal avgCostLastYear;
	private BigDecimal avgCostYearBeforeLast;
	/**
	 * The only fields with a default. Both start as empty raw sets, so a reader can iterate them
	 * without a null check until a setter replaces them, possibly with null.
	 */
	private Set refDocOnes = new HashSet();
	private Set refDocTwoes = new HashSet();
	/**
	 * The quantity fields start null, so a sum such as onHandQty plus onOrderQty needs each
	 * operand tested first.
	 */
	private BigDecimal onDemandQty;
	private BigDecimal onHandQty;
	private BigDecimal onOrderQty;
	private String poItemNumber;
	private String poNumber;
	private BigDecimal sipQty;
	private BigDecimal wipQty;
	private String accountNumber;
	private BigDecimal apOpen;
	private BigDecimal apReceived;
	private Date arriveDate;
	private String buyer;
	private String companyUnitId;
	private BigDecimal costPerUnit;
	private String currency;
	/**
	 * The property name is deleveryDate, spelled the same in the field, getter and setter, so
	 * name-based lookups such as bean copying must use that exact spelling.
	 */
	private Date deleveryDate;
	private BigDecimal discount;
	/**
	 * Stored as given and not applied to costPerUnit or extendPrice here.
	 */
	private BigDecimal exchange;
	/**
	 * extendPrice, itemTotalTax, apOpen and apReceived are stored as given. This class does not
	 * multiply quantity by cost or subtract received from ordered, so, for example, orderQty 10
	 * and receivedQty 4 do not set any field to 6.
	 */
	private BigDecimal extendPrice;
	private String itemDescription;
	private BigDecimal itemTotalTax;
	private Date lastReceiveDate;
	private BigDecimal orderQty;
	/**
	 * originalDate, deleveryDate, arriveDate and lastReceiveDate are separate fields; none is
	 * derived from another here.
	 */
	private Date originalDate;
	private Date poDate;
	private String poItemStatus;
	private String productCode;
	private String project;
	private BigDecimal receivedQty;
	/**
	 * receivedToWo and receivedToWoTotal are independent values; the total is not summed from
	 * receivedToWo here.
	 */
	private BigDecimal receivedToWo;
	private BigDecimal receivedToWoTotal;
	private String relatedDoc;
	private String requester;
	private String shipVia;
	/**
	 * The field is shipto with a lowercase t, so its property name is shipto, unlike shipTo in the
	 * proforma invoice classes.
	 */
	private String shipto;
	private BigDecimal sitQty;
	private String unit;
	private String vendorId;

	public PurchaseOrderItemListResult() {
	}

	public BB2Part getPartPk() {
		return partPk;
	}

	public void setPartPk(BB2Part partPk) {
		this.partPk = partPk;
	}

	public Integer getDelayDays() {
		return delayDays;
	}

	public void setDelayDays(Integer delayDays) {
		this.delayDays = delayDays;
	}

	public BigDecimal getAvgCostLastYear() {
		return avgCostLastYear;
	}

	public void setAvgCostLastYear(BigDecimal avgCostLastYear) {
		this.avgCostLastYear = avgCostLastYear;
	}

	public BigDecimal getAvgCostYearBeforeLast() {
		return avgCostYearBeforeLast;
	}

	public void setAvgCostYearBeforeLast(BigDecimal avgCostYearBeforeLast) {
		this.avgCostYearBeforeLast = avgCostYearBeforeLast;
	}

	/**
	 * Returns the live set, so adding to it changes this row; the same holds for getRefDocTwoes.
	 */
	public Set getRefDocOnes() {
		return refDocOnes;
	}

	public void setRefDocOnes(Set refDocOnes) {
		this.refDocOnes = refDocOnes;
	}

	public Set getRefDocTwoes() {
		return refDocTwoes;
	}

	public void setRefDocTwoes(Set refDocTwoes) {
		this.refDocTwoes = refDocTwoes;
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

	public String getPoItemNumber() {
		return poItemNumber;
	}

	public void setPoItemNumber(String poItemNumber) {
		this.poItemNumber = poItemNumber;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public BigDecimal getSipQty() {
		return sipQty;
	}

	public void setSipQty(BigDecimal sipQty) {
		this.sipQty = sipQty;
	}

	public BigDecimal getWipQty() {
		return wipQty;
	}

	public void setWipQty(BigDecimal wipQty) {
		this.wipQty = wipQty;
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

	public Date getDeleveryDate() {
		return deleveryDate;
	}

	public void setDeleveryDate(Date deleveryDate) {
		this.deleveryDate = deleveryDate;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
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

	public Date getOriginalDate() {
		return originalDate;
	}

	public void setOriginalDate(Date originalDate) {
		this.originalDate = originalDate;
	}

	public Date getPoDate() {
		return poDate;
	}

	public void setPoDate(Date poDate) {
		this.poDate = poDate;
	}

	public String getPoItemStatus() {
		return poItemStatus;
	}

	public void setPoItemStatus(String poItemStatus) {
		this.poItemStatus = poItemStatus;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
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

	public BigDecimal getReceivedToWo() {
		return receivedToWo;
	}

	public void setReceivedToWo(BigDecimal receivedToWo) {
		this.receivedToWo = receivedToWo;
	}

	public BigDecimal getReceivedToWoTotal() {
		return receivedToWoTotal;
	}

	public void setReceivedToWoTotal(BigDecimal receivedToWoTotal) {
		this.receivedToWoTotal = receivedToWoTotal;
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

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}

	public String getShipto() {
		return shipto;
	}

	public void setShipto(String shipto) {
		this.shipto = shipto;
	}

	public BigDecimal getSitQty() {
		return sitQty;
	}

	public void setSitQty(BigDecimal sitQty) {
		this.sitQty = sitQty;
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
