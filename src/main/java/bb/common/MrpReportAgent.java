/*
 * Gathers text filters with boolean switches in one bean. The text filters are buyer and commodity
 * codes, a part-number range, list usage, make/buy, and sales and work order numbers. There are
 * four boolean switches. The booleans start false and the strings null, so a fresh agent has every
 * switch off and every filter unset.
 */
package bb.common;

import java.io.Serializable;

/**
 * Carries the options of an MRP report request from the client to the server.
 */
public class MrpReportAgent implements Serializable {

	private String buyerCode;
	private String commodityCode;
	/**
	 * A primitive, so a request that never calls setComputeOrpSOWO sends false.
	 */
	private boolean computeOrpSOWO;
	private boolean leadTime;
	private String listUsage;
	/**
	 * Free text whose values are not checked here.
	 */
	private String makeBuy;
	private boolean minQty;
	/**
	 * Nothing here checks that both ends of the range are set, or that partNumberFrom sorts at or
	 * before partNumberTo. Either end may stay null.
	 */
	private String partNumberFrom;
	private String partNumberTo;
	/**
	 * Set independently of workOrderNumber. Both may be filled at once, and nothing here gives
	 * either one priority.
	 */
	private String salesOrderNumber;
	private boolean showNotReviewOrder;
	private String workOrderNumber;

	public MrpReportAgent() {
	}

	public String getBuyerCode() {
		return buyerCode;
	}

	public void setBuyerCode(String buyerCode) {
		this.buyerCode = buyerCode;
	}

	public String getCommodityCode() {
		return commodityCode;
	}

	public void setCommodityCode(String commodityCode) {
		this.commodityCode = commodityCode;
	}

	public boolean isComputeOrpSOWO() {
		return computeOrpSOWO;
	}

	public void setComputeOrpSOWO(boolean computeOrpSOWO) {
		this.computeOrpSOWO = computeOrpSOWO;
	}

	public boolean isLeadTime() {
		return leadTime;
	}

	public void setLeadTime(boolean leadTime) {
		this.leadTime = leadTime;
	}

	public String getListUsage() {
		return listUsage;
	}

	public void setListUsage(String listUsage) {
		this.listUsage = listUsage;
	}

	public String getMakeBuy() {
		return makeBuy;
	}

	public void setMakeBuy(String makeBuy) {
		this.makeBuy = makeBuy;
	}

	public boolean isMinQty() {
		return minQty;
	}

	public void setMinQty(boolean minQty) {
		this.minQty = minQty;
	}

	public String getPartNumberFrom() {
		return partNumberFrom;
	}

	public void setPartNumberFrom(String partNumberFrom) {
		this.partNumberFrom = partNumberFrom;
	}

	public String getPartNumberTo() {
		return partNumberTo;
	}

	public void setPartNumberTo(String partNumberTo) {
		this.partNumberTo = partNumberTo;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public boolean isShowNotReviewOrder() {
		return showNotReviewOrder;
	}

	public void setShowNotReviewOrder(boolean showNotReviewOrder) {
		this.showNotReviewOrder = showNotReviewOrder;
	}

	public String getWorkOrderNumber() {
		return workOrderNumber;
	}

	public void setWorkOrderNumber(String workOrderNumber) {
		this.workOrderNumber = workOrderNumber;
	}
}
