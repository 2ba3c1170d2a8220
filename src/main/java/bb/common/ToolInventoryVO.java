/*
 * Holds the inventory figures of one tool under a PartPK: five one-letter codes, quantities by
 * state, costs and prices, stock limits, usage and the last purchase. Every number is a separate
 * BigDecimal set from outside, and none is derived from another here; for example, onhand is not
 * updated when onloanQty changes. Equality, hash and toString rest on pk alone.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Value object for the inventory figures of a tool: quantities by state, costs, codes, lead time
 * and the last purchase.
 */
public class ToolInventoryVO extends VO implements Serializable {

	private PartPK pk;
	/**
	 * Boxed, so it is null until set; it takes no part in equals.
	 */
	private Integer version;
	private String modelNumber = "";
	/**
	 * Because the name starts with two capitals, JavaBeans keeps it as is, so getPCode maps to
	 * property PCode, not pCode. Expression languages and bean copiers must use that spelling.
	 */
	private String PCode = "";
	private String CCode = "";
	private String OCode = "";
	private String DCode = "";
	private String ECode = "";
	/**
	 * All quantities start at BigDecimal.ZERO, so sums over a new object give zero instead of
	 * throwing. A setter given null removes that guarantee.
	 */
	private BigDecimal onhand = BigDecimal.ZERO;
	private BigDecimal onDemandQty = BigDecimal.ZERO;
	private BigDecimal onOrderQty = BigDecimal.ZERO;
	private BigDecimal onloanQty = BigDecimal.ZERO;
	private BigDecimal inQualityCheckingQty = BigDecimal.ZERO;
	private BigDecimal shipInProcessQty = BigDecimal.ZERO;
	private BigDecimal shipInTransactionQty = BigDecimal.ZERO;
	private BigDecimal workInProcessQty = BigDecimal.ZERO;
	private BigDecimal inSTO = BigDecimal.ZERO;
	/**
	 * The price and the three cost figures are independent. averageCost is stored here, not
	 * computed from purchases.
	 */
	private BigDecimal listPrice = BigDecimal.ZERO;
	private BigDecimal standardCost = BigDecimal.ZERO;
	private BigDecimal averageCost = BigDecimal.ZERO;
	/**
	 * A BigDecimal like the quantities, so it can hold fractions; this class does not fix its
	 * unit.
	 */
	private BigDecimal leadTime = BigDecimal.ZERO;
	/**
	 * minQty and maxQty start at zero and are not checked against each other, so a caller may set
	 * minQty above maxQty.
	 */
	private BigDecimal minQty = BigDecimal.ZERO;
	private BigDecimal maxQty = BigDecimal.ZERO;
	/**
	 * Both usage figures are stored values, not computed from any transaction history here.
	 */
	private BigDecimal quarterUsage = BigDecimal.ZERO;
	private BigDecimal yearUsage = BigDecimal.ZERO;
	/**
	 * The last purchase cost and its order and item numbers are set separately, and nothing keeps
	 * them in step.
	 */
	private BigDecimal lastPurchaseCost = BigDecimal.ZERO;
	private String lastPurchaseOrderNumber = "";
	private String lastPurchaseOrderItemNumber = "";

	public ToolInventoryVO() {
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

	public String getPCode() {
		return PCode;
	}

	public void setPCode(String PCode) {
		this.PCode = PCode;
	}

	public String getCCode() {
		return CCode;
	}

	public void setCCode(String CCode) {
		this.CCode = CCode;
	}

	public String getOCode() {
		return OCode;
	}

	public void setOCode(String OCode) {
		this.OCode = OCode;
	}

	public String getDCode() {
		return DCode;
	}

	public void setDCode(String DCode) {
		this.DCode = DCode;
	}

	public String getECode() {
		return ECode;
	}

	public void setECode(String ECode) {
		this.ECode = ECode;
	}

	public BigDecimal getOnhand() {
		return onhand;
	}

	/**
	 * Accepts null without a check, which would undo the zero default that arithmetic on onhand
	 * relies on.
	 */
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

	@Override
	public String toString() {
		// Prints only pk, so logs show which tool it is but none of the figures.
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ToolInventoryVO))
			return false;
		ToolInventoryVO castOther = (ToolInventoryVO) other;
		// Two objects for the same PartPK are equal whatever their quantities and costs, so a
		// HashSet keeps only one snapshot per tool.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes pk alone, in step with equals. Changing pk while the object is in a hashed
		// collection makes it unreachable there.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
