/*
 * Inventory and cost figures for one tool, keyed by the same part key as the tool. It holds stock
 * on hand, quantities on demand, on order, on loan, in quality checking, in shipping, in work and
 * inSTO. It also holds list, standard, average and last purchase cost, lead time, min and max
 * levels, quarter and year usage, the last purchase order, and the last in and out dates. No
 * figure is derived from another here; each is stored exactly as set.
 */
package bb.access.po;

import bb.common.PartPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent inventory figures of a tool.
 */
public class ToolInventory extends PO implements Serializable {

	private PartPK pk;
	/**
	 * version starts null.
	 */
	private Integer version;
	private String modelNumber = "";
	/**
	 * pCode through eCode all start as empty strings.
	 */
	private String pCode = "";
	private String cCode = "";
	private String oCode = "";
	private String dCode = "";
	private String eCode = "";
	/**
	 * Every quantity, price, cost and usage field starts at BigDecimal.ZERO, so a new record can
	 * be added to or compared without null checks. A setter given null undoes that.
	 */
	private BigDecimal onhand = BigDecimal.ZERO;
	private BigDecimal onDemandQty = BigDecimal.ZERO;
	private BigDecimal onOrderQty = BigDecimal.ZERO;
	private BigDecimal onloanQty = BigDecimal.ZERO;
	private BigDecimal inQualityCheckingQty = BigDecimal.ZERO;
	private BigDecimal shipInProcessQty = BigDecimal.ZERO;
	private BigDecimal shipInTransactionQty = BigDecimal.ZERO;
	private BigDecimal workInProcessQty = BigDecimal.ZERO;
	/**
	 * inSTO is stored on its own and is not combined with the other quantities here.
	 */
	private BigDecimal inSTO = BigDecimal.ZERO;
	private BigDecimal listPrice = BigDecimal.ZERO;
	private BigDecimal standardCost = BigDecimal.ZERO;
	private BigDecimal averageCost = BigDecimal.ZERO;
	private BigDecimal leadTime = BigDecimal.ZERO;
	/**
	 * Nothing here keeps minQty at or below maxQty; callers enforce any such order.
	 */
	private BigDecimal minQty = BigDecimal.ZERO;
	private BigDecimal maxQty = BigDecimal.ZERO;
	private BigDecimal quarterUsage = BigDecimal.ZERO;
	private BigDecimal yearUsage = BigDecimal.ZERO;
	private BigDecimal lastPurchaseCost = BigDecimal.ZERO;
	private String lastPurchaseOrderNumber = "";
	private String lastPurchaseOrderItemNumber = "";
	/**
	 * The last in and out dates start null, so a record with no movement yet has neither.
	 */
	private Date lastInDate;
	private Date lastOutDate;

	public ToolInventory() {
	}

	public PartPK getPk() {
		return pk;
	}

	public void setPk(PartPK pk) {
		this.pk = pk;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	/**
	 * These getters give the bean property names PCode, CCode, OCode, DCode and ECode. java.beans
	 * leaves a name unchanged when its first two letters are capitals, so lookups by property name
	 * must use those spellings, not pCode.
	 */
	public String getPCode() {
		return pCode;
	}

	public void setPCode(String pCode) {
		this.pCode = pCode;
	}

	public String getCCode() {
		return cCode;
	}

	public void setCCode(String cCode) {
		this.cCode = cCode;
	}

	public String getOCode() {
		return oCode;
	}

	public void setOCode(String oCode) {
		this.oCode = oCode;
	}

	public String getDCode() {
		return dCode;
	}

	public void setDCode(String dCode) {
		this.dCode = dCode;
	}

	public String getECode() {
		return eCode;
	}

	public void setECode(String eCode) {
		this.eCode = eCode;
	}

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	public BigDecimal getOnDemandQty() {
		return onDemandQty;
	}

	public void setOnDemandQty(BigDecimal onDemandQty) {
		this.onDemandQty = onDemandQty;
	}

	public BigDecimal getOnOrderQty() {
		return onOrderQty;
	}

	public void setOnOrderQty(BigDecimal onOrderQty) {
		this.onOrderQty = onOrderQty;
	}

	public BigDecimal getOnloanQty() {
		return onloanQty;
	}

	public void setOnloanQty(BigDecimal onloanQty) {
		this.onloanQty = onloanQty;
	}

	public BigDecimal getInQualityCheckingQty() {
		return inQualityCheckingQty;
	}

	public void setInQualityCheckingQty(BigDecimal inQualityCheckingQty) {
		this.inQualityCheckingQty = inQualityCheckingQty;
	}

	public BigDecimal getShipInProcessQty() {
		return shipInProcessQty;
	}

	public void setShipInProcessQty(BigDecimal shipInProcessQty) {
		this.shipInProcessQty = shipInProcessQty;
	}

	public BigDecimal getShipInTransactionQty() {
		return shipInTransactionQty;
	}

	public void setShipInTransactionQty(BigDecimal shipInTransactionQty) {
		this.shipInTransactionQty = shipInTransactionQty;
	}

	public BigDecimal getWorkInProcessQty() {
		return workInProcessQty;
	}

	public void setWorkInProcessQty(BigDecimal workInProcessQty) {
		this.workInProcessQty = workInProcessQty;
	}

	/**
	 * The bean property here is inSTO, matching the field, because only the first letter is
	 * lowered.
	 */
	public BigDecimal getInSTO() {
		return inSTO;
	}

	public void setInSTO(BigDecimal inSTO) {
		this.inSTO = inSTO;
	}

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}

	public BigDecimal getStandardCost() {
		return standardCost;
	}

	public void setStandardCost(BigDecimal standardCost) {
		this.standardCost = standardCost;
	}

	public BigDecimal getAverageCost() {
		return averageCost;
	}

	public void setAverageCost(BigDecimal averageCost) {
		this.averageCost = averageCost;
	}

	public BigDecimal getLeadTime() {
		return leadTime;
	}

	public void setLeadTime(BigDecimal leadTime) {
		this.leadTime = leadTime;
	}

	public BigDecimal getMinQty() {
		return minQty;
	}

	public void setMinQty(BigDecimal minQty) {
		this.minQty = minQty;
	}

	public BigDecimal getMaxQty() {
		return maxQty;
	}

	public void setMaxQty(BigDecimal maxQty) {
		this.maxQty = maxQty;
	}

	public BigDecimal getQuarterUsage() {
		return quarterUsage;
	}

	public void setQuarterUsage(BigDecimal quarterUsage) {
		this.quarterUsage = quarterUsage;
	}

	public BigDecimal getYearUsage() {
		return yearUsage;
	}

	public void setYearUsage(BigDecimal yearUsage) {
		this.yearUsage = yearUsage;
	}

	public BigDecimal getLastPurchaseCost() {
		return lastPurchaseCost;
	}

	public void setLastPurchaseCost(BigDecimal lastPurchaseCost) {
		this.lastPurchaseCost = lastPurchaseCost;
	}

	public String getLastPurchaseOrderNumber() {
		return lastPurchaseOrderNumber;
	}

	public void setLastPurchaseOrderNumber(String lastPurchaseOrderNumber) {
		this.lastPurchaseOrderNumber = lastPurchaseOrderNumber;
	}

	public String getLastPurchaseOrderItemNumber() {
		return lastPurchaseOrderItemNumber;
	}

	public void setLastPurchaseOrderItemNumber(String lastPurchaseOrderItemNumber) {
		this.lastPurchaseOrderItemNumber = lastPurchaseOrderItemNumber;
	}

	public Date getLastInDate() {
		return lastInDate;
	}

	public void setLastInDate(Date lastInDate) {
		this.lastInDate = lastInDate;
	}

	public Date getLastOutDate() {
		return lastOutDate;
	}

	public void setLastOutDate(Date lastOutDate) {
		this.lastOutDate = lastOutDate;
	}

	/**
	 * Only pk is compared, so two inventory records with the same tool key are equal whatever
	 * their quantities or costs.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ToolInventory))
			return false;
		ToolInventory castOther = (ToolInventory) other;
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	/**
	 * Matches equals. Changing pk while the record is in a hash set leaves it under its old hash.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
