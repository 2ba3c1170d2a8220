/*
 * Carries the purchasing numbers of an info-center view as a flat bean with no computation: each
 * value is stored by its setter and returned unchanged by its getter. Counts are Integer, and
 * amounts and averages are BigDecimal, all null until set, so a reader must tell an absent figure
 * apart from zero before doing arithmetic. The fields fall into fiscal-year averages,
 * current-month, last-month and fiscal-year totals, and open and due figures.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The purchasing figures of the info center: orders and receipts added and their amounts by period,
 * open and due amounts.
 */
public class PurchasingInfoCenterResult implements Serializable {

	/**
	 * The fiscal-year averages are BigDecimal even where they average counts, so a fractional
	 * value such as 12.5 can be kept; the matching totals, such as fyPoAddedCount, are Integer.
	 */
	private BigDecimal avgFyPoAddedCount;
	private BigDecimal avgFyPoiAddedCount;
	/**
	 * Named with Purchaser, while the monthly amounts use Purchase; the accessor names follow each
	 * field's spelling exactly.
	 */
	private BigDecimal avgFyPurchaserAccount;
	private BigDecimal avgFyReceiverAccount;
	private BigDecimal avgFyReceiverCount;
	private BigDecimal avgFyReceiverItemCount;
	/**
	 * Current-month counts are Integer; unboxing one into an int while it is still null throws
	 * NullPointerException.
	 */
	private Integer currentMonthPoAddedCount;
	private Integer currentMonthPoiAddedCount;
	/**
	 * Amount fields are BigDecimal. Adding two of them, such as the current-month and last-month
	 * amounts, needs both to be set, since BigDecimal.add with a null argument throws
	 * NullPointerException.
	 */
	private BigDecimal currentMonthPurchaseAccount;
	private BigDecimal currentMonthReceiverAccount;
	private Integer currentMonthReceiverCount;
	private Integer currentMonthReceiverItemCount;
	/**
	 * A separate value from duePurchaseAccount; this class computes neither from the other, so the
	 * two are set independently.
	 */
	private BigDecimal dueOriginalPromisePurchaseAccount;
	private BigDecimal duePurchaseAccount;
	/**
	 * An Integer count paired with the BigDecimal amount duePurchaseAccount. Nothing here keeps
	 * them consistent; both come from whoever fills this result.
	 */
	private Integer duePurchaseCount;
	/**
	 * Fiscal-year totals follow the same pattern as the current-month and last-month groups:
	 * counts as Integer, amounts as BigDecimal.
	 */
	private Integer fyPoAddedCount;
	private Integer fyPoiAddedCount;
	/**
	 * Uses Purchaser, as avgFyPurchaserAccount does, while the monthly amounts use Purchase, so
	 * property lookups by name must match each field's spelling.
	 */
	private BigDecimal fyPurchaserAccount;
	private BigDecimal fyReceiverAccount;
	private Integer fyReceiverCount;
	private Integer fyReceiverItemCount;
	/**
	 * The last-month counts mirror the current-month group field for field, so a caller can
	 * compare the two months once both are set.
	 */
	private Integer lastMonthPoAddedCount;
	private Integer lastMonthPoiAddedCount;
	private BigDecimal lastMonthPurchaseAccount;
	private BigDecimal lastMonthReceiverAccount;
	private Integer lastMonthReceiverCount;
	private Integer lastMonthReceiverItemCount;
	/**
	 * The open amount stands alone, with no count beside it in this class.
	 */
	private BigDecimal openPurchaseAccount;
	/**
	 * Integer count, null until set; it is the only on-hold figure here.
	 */
	private Integer purchaseWithPartOnHoldCount;

	/**
	 * Leaves every field null; the result is built up afterwards through the setters.
	 */
	public PurchasingInfoCenterResult() {
	}

	/**
	 * Returns the stored BigDecimal itself; because BigDecimal is immutable, a caller cannot
	 * change this result through the returned value.
	 */
	public BigDecimal getAvgFyPoAddedCount() {
		return avgFyPoAddedCount;
	}

	public void setAvgFyPoAddedCount(BigDecimal avgFyPoAddedCount) {
		this.avgFyPoAddedCount = avgFyPoAddedCount;
	}

	public BigDecimal getAvgFyPoiAddedCount() {
		return avgFyPoiAddedCount;
	}

	public void setAvgFyPoiAddedCount(BigDecimal avgFyPoiAddedCount) {
		this.avgFyPoiAddedCount = avgFyPoiAddedCount;
	}

	public BigDecimal getAvgFyPurchaserAccount() {
		return avgFyPurchaserAccount;
	}

	public void setAvgFyPurchaserAccount(BigDecimal avgFyPurchaserAccount) {
		this.avgFyPurchaserAccount = avgFyPurchaserAccount;
	}

	public BigDecimal getAvgFyReceiverAccount() {
		return avgFyReceiverAccount;
	}

	public void setAvgFyReceiverAccount(BigDecimal avgFyReceiverAccount) {
		this.avgFyReceiverAccount = avgFyReceiverAccount;
	}

	public BigDecimal getAvgFyReceiverCount() {
		return avgFyReceiverCount;
	}

	public void setAvgFyReceiverCount(BigDecimal avgFyReceiverCount) {
		this.avgFyReceiverCount = avgFyReceiverCount;
	}

	public BigDecimal getAvgFyReceiverItemCount() {
		return avgFyReceiverItemCount;
	}

	public void setAvgFyReceiverItemCount(BigDecimal avgFyReceiverItemCount) {
		this.avgFyReceiverItemCount = avgFyReceiverItemCount;
	}

	public Integer getCurrentMonthPoAddedCount() {
		return currentMonthPoAddedCount;
	}

	public void setCurrentMonthPoAddedCount(Integer currentMonthPoAddedCount) {
		this.currentMonthPoAddedCount = currentMonthPoAddedCount;
	}

	public Integer getCurrentMonthPoiAddedCount() {
		return currentMonthPoiAddedCount;
	}

	public void setCurrentMonthPoiAddedCount(Integer currentMonthPoiAddedCount) {
		this.currentMonthPoiAddedCount = currentMonthPoiAddedCount;
	}

	public BigDecimal getCurrentMonthPurchaseAccount() {
		return currentMonthPurchaseAccount;
	}

	public void setCurrentMonthPurchaseAccount(BigDecimal currentMonthPurchaseAccount) {
		this.currentMonthPurchaseAccount = currentMonthPurchaseAccount;
	}

	public BigDecimal getCurrentMonthReceiverAccount() {
		return currentMonthReceiverAccount;
	}

	public void setCurrentMonthReceiverAccount(BigDecimal currentMonthReceiverAccount) {
		this.currentMonthReceiverAccount = currentMonthReceiverAccount;
	}

	public Integer getCurrentMonthReceiverCount() {
		return currentMonthReceiverCount;
	}

	public void setCurrentMonthReceiverCount(Integer currentMonthReceiverCount) {
		this.currentMonthReceiverCount = currentMonthReceiverCount;
	}

	public Integer getCurrentMonthReceiverItemCount() {
		return currentMonthReceiverItemCount;
	}

	public void setCurrentMonthReceiverItemCount(Integer currentMonthReceiverItemCount) {
		this.currentMonthReceiverItemCount = currentMonthReceiverItemCount;
	}

	public BigDecimal getDueOriginalPromisePurchaseAccount() {
		return dueOriginalPromisePurchaseAccount;
	}

	public void setDueOriginalPromisePurchaseAccount(BigDecimal dueOriginalPromisePurchaseAccount) {
		this.dueOriginalPromisePurchaseAccount = dueOriginalPromisePurchaseAccount;
	}

	public BigDecimal getDuePurchaseAccount() {
		return duePurchaseAccount;
	}

	public void setDuePurchaseAccount(BigDecimal duePurchaseAccount) {
		this.duePurchaseAccount = duePurchaseAccount;
	}

	public Integer getDuePurchaseCount() {
		return duePurchaseCount;
	}

	public void setDuePurchaseCount(Integer duePurchaseCount) {
		this.duePurchaseCount = duePurchaseCount;
	}

	public Integer getFyPoAddedCount() {
		return fyPoAddedCount;
	}

	public void setFyPoAddedCount(Integer fyPoAddedCount) {
		this.fyPoAddedCount = fyPoAddedCount;
	}

	public Integer getFyPoiAddedCount() {
		return fyPoiAddedCount;
	}

	public void setFyPoiAddedCount(Integer fyPoiAddedCount) {
		this.fyPoiAddedCount = fyPoiAddedCount;
	}

	public BigDecimal getFyPurchaserAccount() {
		return fyPurchaserAccount;
	}

	public void setFyPurchaserAccount(BigDecimal fyPurchaserAccount) {
		this.fyPurchaserAccount = fyPurchaserAccount;
	}

	public BigDecimal getFyReceiverAccount() {
		return fyReceiverAccount;
	}

	public void setFyReceiverAccount(BigDecimal fyReceiverAccount) {
		this.fyReceiverAccount = fyReceiverAccount;
	}

	public Integer getFyReceiverCount() {
		return fyReceiverCount;
	}

	public void setFyReceiverCount(Integer fyReceiverCount) {
		this.fyReceiverCount = fyReceiverCount;
	}

	public Integer getFyReceiverItemCount() {
		return fyReceiverItemCount;
	}

	public void setFyReceiverItemCount(Integer fyReceiverItemCount) {
		this.fyReceiverItemCount = fyReceiverItemCount;
	}

	public Integer getLastMonthPoAddedCount() {
		return lastMonthPoAddedCount;
	}

	public void setLastMonthPoAddedCount(Integer lastMonthPoAddedCount) {
		this.lastMonthPoAddedCount = lastMonthPoAddedCount;
	}

	public Integer getLastMonthPoiAddedCount() {
		return lastMonthPoiAddedCount;
	}

	public void setLastMonthPoiAddedCount(Integer lastMonthPoiAddedCount) {
		this.lastMonthPoiAddedCount = lastMonthPoiAddedCount;
	}

	public BigDecimal getLastMonthPurchaseAccount() {
		return lastMonthPurchaseAccount;
	}

	public void setLastMonthPurchaseAccount(BigDecimal lastMonthPurchaseAccount) {
		this.lastMonthPurchaseAccount = lastMonthPurchaseAccount;
	}

	public BigDecimal getLastMonthReceiverAccount() {
		return lastMonthReceiverAccount;
	}

	public void setLastMonthReceiverAccount(BigDecimal lastMonthReceiverAccount) {
		this.lastMonthReceiverAccount = lastMonthReceiverAccount;
	}

	public Integer getLastMonthReceiverCount() {
		return lastMonthReceiverCount;
	}

	public void setLastMonthReceiverCount(Integer lastMonthReceiverCount) {
		this.lastMonthReceiverCount = lastMonthReceiverCount;
	}

	public Integer getLastMonthReceiverItemCount() {
		return lastMonthReceiverItemCount;
	}

	public void setLastMonthReceiverItemCount(Integer lastMonthReceiverItemCount) {
		this.lastMonthReceiverItemCount = lastMonthReceiverItemCount;
	}

	public BigDecimal getOpenPurchaseAccount() {
		return openPurchaseAccount;
	}

	public void setOpenPurchaseAccount(BigDecimal openPurchaseAccount) {
		this.openPurchaseAccount = openPurchaseAccount;
	}

	public Integer getPurchaseWithPartOnHoldCount() {
		return purchaseWithPartOnHoldCount;
	}

	public void setPurchaseWithPartOnHoldCount(Integer purchaseWithPartOnHoldCount) {
		this.purchaseWithPartOnHoldCount = purchaseWithPartOnHoldCount;
	}
}
