/*
 * Carries the stock data of one part keyed by a PartPK: quantities on hand, loaned, ordered,
 * demanded and in several pipelines, cost and price figures, order limits, usage totals, code
 * strings and a set of list prices. Numeric fields start at BigDecimal.ZERO and strings at the
 * empty string, so a fresh object reads as zeros and blanks rather than nulls; pk and version
 * start null. Identity is the key alone, so two objects for the same part are equal whatever their
 * quantities.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashSet;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for the inventory data of a part: quantities, costs, prices, order limits, usage and
 * class codes.
 */
public class PartInventoryVO extends VO implements Serializable {

	private PartPK pk;
	/**
	 * Starts null and is only stored and returned here; nothing in this class increments or
	 * compares it.
	 */
	private Integer version;
	/**
	 * A HashSet, and PartInventoryListPriceVO equality rests on its pk. Adding two prices with
	 * equal keys therefore keeps only one. Each price needs its key set before it is added,
	 * because changing a key afterwards leaves the entry under its old hash.
	 */
	private Collection<PartInventoryListPriceVO> listPrices = new HashSet<PartInventoryListPriceVO>();
	/**
	 * Quantity fields default to zero, so arithmetic over a fresh object needs no null checks
	 * unless a setter is later passed null.
	 */
	private BigDecimal onloanQty = BigDecimal.ZERO;
	private BigDecimal inQualityCheckingQty = BigDecimal.ZERO;
	private BigDecimal inSTO = BigDecimal.ZERO;
	private BigDecimal shipInProcessQty = BigDecimal.ZERO;
	private BigDecimal shipInTransactionQty = BigDecimal.ZERO;
	private BigDecimal workInProcessQty = BigDecimal.ZERO;
	/**
	 * These code fields start as empty strings, and their setters accept any value, including
	 * null.
	 */
	private String pCode = "";
	private String cCode = "";
	private String oCode = "";
	private String dCode = "";
	private String eCode = "";
	/**
	 * Purchase order references are held as strings that are empty until set.
	 */
	private String lastPurchaseOrderNumber = "";
	private String lastPurchaseOrderItemNumber = "";
	/**
	 * Cost and price fields default to zero, so a part with no recorded cost reads 0 rather than
	 * null.
	 */
	private BigDecimal lastPurchaseCost = BigDecimal.ZERO;
	private BigDecimal averageCost = BigDecimal.ZERO;
	private BigDecimal leadTime = BigDecimal.ZERO;
	/**
	 * This single listPrice is held apart from the listPrices set; no method here keeps the two in
	 * step.
	 */
	private BigDecimal listPrice = BigDecimal.ZERO;
	/**
	 * maxQty and minQty both start at zero, and the setters do not compare them with each other.
	 */
	private BigDecimal maxQty = BigDecimal.ZERO;
	private BigDecimal minQty = BigDecimal.ZERO;
	private String modelNumber = "";
	private BigDecimal onDemandQty = BigDecimal.ZERO;
	private BigDecimal onOrderQty = BigDecimal.ZERO;
	private BigDecimal onhand = BigDecimal.ZERO;
	private String partClass = "";
	private BigDecimal quarterUsage = BigDecimal.ZERO;
	private BigDecimal standardCost = BigDecimal.ZERO;
	private BigDecimal yearUsage = BigDecimal.ZERO;

	public PartInventoryVO() {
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

	/**
	 * Returns the stored collection itself, so adding or removing through it changes this object.
	 */
	public Collection<PartInventoryListPriceVO> getListPrices() {
		return listPrices;
	}

	/**
	 * Replaces the collection reference. Passing null makes getListPrices return null instead of
	 * the default empty set.
	 */
	public void setListPrices(Collection<PartInventoryListPriceVO> listPrices) {
		this.listPrices = listPrices;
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

	public BigDecimal getInSTO() {
		return inSTO;
	}

	public void setInSTO(BigDecimal inSTO) {
		this.inSTO = inSTO;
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

	public BigDecimal getLastPurchaseCost() {
		return lastPurchaseCost;
	}

	public void setLastPurchaseCost(BigDecimal lastPurchaseCost) {
		this.lastPurchaseCost = lastPurchaseCost;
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

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}

	public BigDecimal getMaxQty() {
		return maxQty;
	}

	public void setMaxQty(BigDecimal maxQty) {
		this.maxQty = maxQty;
	}

	public BigDecimal getMinQty() {
		return minQty;
	}

	public void setMinQty(BigDecimal minQty) {
		this.minQty = minQty;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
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

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	public String getPartClass() {
		return partClass;
	}

	public void setPartClass(String partClass) {
		this.partClass = partClass;
	}

	public BigDecimal getQuarterUsage() {
		return quarterUsage;
	}

	public void setQuarterUsage(BigDecimal quarterUsage) {
		this.quarterUsage = quarterUsage;
	}

	public BigDecimal getStandardCost() {
		return standardCost;
	}

	public void setStandardCost(BigDecimal standardCost) {
		this.standardCost = standardCost;
	}

	public BigDecimal getYearUsage() {
		return yearUsage;
	}

	public void setYearUsage(BigDecimal yearUsage) {
		this.yearUsage = yearUsage;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PartInventoryVO))
			return false;
		PartInventoryVO castOther = (PartInventoryVO) other;
		// Only pk is compared. Two objects with the same part key but different quantities are
		// equal, and two objects whose pk is null on both sides are equal as well.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes only pk to agree with equals. Changing pk while the object sits in a hash set or
		// map leaves it under its old hash.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
