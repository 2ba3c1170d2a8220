/*
 * Carries one row of figures for a part: its key, description, buyer code and partFrom, plus
 * average and standard costs. It also holds quantities on hand, on order and on demand, min and
 * max quantities, qrQty and yrQty, and an excess quantity with its totals at average and standard
 * cost. The class computes none of these; each field starts null and holds only what a setter
 * stores. The excess totals therefore agree with excessiveQty and the unit costs only as far as
 * the producer set them so.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One part with more stock than its maximum, and the excess quantity and cost.
 */
public class PartWithExcessiveInventoryListResult implements Serializable {

	private BigDecimal avgCost;
	private String buyerCode;
	private String description;
	/**
	 * Not derived from onHand or maxQty here, so setting onHand later leaves this value unchanged.
	 */
	private BigDecimal excessiveQty;
	/**
	 * BigDecimal is immutable, so returning this reference lets no caller change the stored
	 * amount.
	 */
	private BigDecimal excessiveTotalAvgCost;
	private BigDecimal excessiveTotalStdCost;
	private BigDecimal maxQty;
	private BigDecimal minQty;
	private BigDecimal onDemand;
	private BigDecimal onHand;
	private BigDecimal onOrder;
	private String partFrom;
	/**
	 * Null until setPartPk runs, like every other field in this class.
	 */
	private PartPK partPk;
	/**
	 * Stored as given, with no check against yrQty or any other field.
	 */
	private BigDecimal qrQty;
	private BigDecimal stdCost;
	private BigDecimal yrQty;

	public PartWithExcessiveInventoryListResult() {
	}

	public BigDecimal getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(BigDecimal avgCost) {
		this.avgCost = avgCost;
	}

	public String getBuyerCode() {
		return buyerCode;
	}

	public void setBuyerCode(String buyerCode) {
		this.buyerCode = buyerCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getExcessiveQty() {
		return excessiveQty;
	}

	public void setExcessiveQty(BigDecimal excessiveQty) {
		this.excessiveQty = excessiveQty;
	}

	public BigDecimal getExcessiveTotalAvgCost() {
		return excessiveTotalAvgCost;
	}

	public void setExcessiveTotalAvgCost(BigDecimal excessiveTotalAvgCost) {
		this.excessiveTotalAvgCost = excessiveTotalAvgCost;
	}

	public BigDecimal getExcessiveTotalStdCost() {
		return excessiveTotalStdCost;
	}

	public void setExcessiveTotalStdCost(BigDecimal excessiveTotalStdCost) {
		this.excessiveTotalStdCost = excessiveTotalStdCost;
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

	public BigDecimal getOnDemand() {
		return onDemand;
	}

	public void setOnDemand(BigDecimal onDemand) {
		this.onDemand = onDemand;
	}

	public BigDecimal getOnHand() {
		return onHand;
	}

	public void setOnHand(BigDecimal onHand) {
		this.onHand = onHand;
	}

	public BigDecimal getOnOrder() {
		return onOrder;
	}

	public void setOnOrder(BigDecimal onOrder) {
		this.onOrder = onOrder;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public BigDecimal getQrQty() {
		return qrQty;
	}

	public void setQrQty(BigDecimal qrQty) {
		this.qrQty = qrQty;
	}

	public BigDecimal getStdCost() {
		return stdCost;
	}

	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
	}

	public BigDecimal getYrQty() {
		return yrQty;
	}

	public void setYrQty(BigDecimal yrQty) {
		this.yrQty = yrQty;
	}
}
