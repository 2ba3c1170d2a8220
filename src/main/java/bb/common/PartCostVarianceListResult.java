/*
 * Carries one row of a cost variance listing as plain mutable fields. The row holds identifying
 * data for the part, its standard and average cost, a variance figure and percentage, and the
 * order, vendor and price of its last purchase. Nothing here computes or checks a value: every
 * field starts null and holds whatever its setter was given.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One part with its standard and average cost, their variance and its last purchase.
 */
public class PartCostVarianceListResult implements Serializable {

	/**
	 * Null until set, like every field in this class, so a caller that compares costs has to
	 * handle a missing value.
	 */
	private BigDecimal averageCost;
	/**
	 * One string holds both the purchase order number and its item number, and this class neither
	 * splits nor formats it.
	 */
	private String lastPurchaseOrderNumberAndItemNumber;
	private String lastPurchaseOrderVendorID;
	private String lastPurchaseOrderVendorName;
	private BigDecimal lastPurchasePrice;
	private String makeBuy;
	private String partDescription;
	private String partNumber;
	private String partType;
	private BigDecimal standardCost;
	/**
	 * Stored as given. No method here derives it from standardCost and averageCost, so whoever
	 * fills the row must keep the three consistent.
	 */
	private BigDecimal variance;
	/**
	 * Also stored as given. Its scale, and whether it holds a fraction or a percentage number, are
	 * set by the caller and not by this class.
	 */
	private BigDecimal variancePercent;

	public PartCostVarianceListResult() {
	}

	public BigDecimal getAverageCost() {
		return averageCost;
	}

	public void setAverageCost(BigDecimal averageCost) {
		this.averageCost = averageCost;
	}

	public String getLastPurchaseOrderNumberAndItemNumber() {
		return lastPurchaseOrderNumberAndItemNumber;
	}

	public void setLastPurchaseOrderNumberAndItemNumber(String lastPurchaseOrderNumberAndItemNumber) {
		this.lastPurchaseOrderNumberAndItemNumber = lastPurchaseOrderNumberAndItemNumber;
	}

	public String getLastPurchaseOrderVendorID() {
		return lastPurchaseOrderVendorID;
	}

	public void setLastPurchaseOrderVendorID(String lastPurchaseOrderVendorID) {
		this.lastPurchaseOrderVendorID = lastPurchaseOrderVendorID;
	}

	public String getLastPurchaseOrderVendorName() {
		return lastPurchaseOrderVendorName;
	}

	public void setLastPurchaseOrderVendorName(String lastPurchaseOrderVendorName) {
		this.lastPurchaseOrderVendorName = lastPurchaseOrderVendorName;
	}

	public BigDecimal getLastPurchasePrice() {
		return lastPurchasePrice;
	}

	public void setLastPurchasePrice(BigDecimal lastPurchasePrice) {
		this.lastPurchasePrice = lastPurchasePrice;
	}

	public String getMakeBuy() {
		return makeBuy;
	}

	public void setMakeBuy(String makeBuy) {
		this.makeBuy = makeBuy;
	}

	public String getPartDescription() {
		return partDescription;
	}

	public void setPartDescription(String partDescription) {
		this.partDescription = partDescription;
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

	public BigDecimal getStandardCost() {
		return standardCost;
	}

	public void setStandardCost(BigDecimal standardCost) {
		this.standardCost = standardCost;
	}

	public BigDecimal getVariance() {
		return variance;
	}

	public void setVariance(BigDecimal variance) {
		this.variance = variance;
	}

	public BigDecimal getVariancePercent() {
		return variancePercent;
	}

	public void setVariancePercent(BigDecimal variancePercent) {
		this.variancePercent = variancePercent;
	}
}
