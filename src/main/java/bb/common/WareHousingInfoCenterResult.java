/*
 * Gathers counts into one serializable object: receiver and shipper counts for the current month
 * (documents and items), for the fiscal year and for the year to date, counts of due SOs and of
 * SOs with a part on hold, and two count-and-total pairs. Every field is a boxed number or an
 * object, so each starts null and reads back null until its setter runs.
 */
package bb.common;

import java.io.Serializable;

/**
 * Counts of receivers and shippers for the current month, fiscal year and year to date, with the
 * in-SIP and in-SIT totals, for the info center.
 */
public class WareHousingInfoCenterResult implements Serializable {

	/**
	 * Integer rather than int, so null means the count was never filled, which is not the same as
	 * zero; unboxing it, for example in arithmetic, throws NullPointerException on null.
	 */
	private Integer currentMonthReceiverCount;
	/**
	 * The item count is separate from the document count: one receiver with three items gives 1
	 * and 3, and nothing here links the two.
	 */
	private Integer currentMonthReceiverItemCount;
	private Integer currentMonthShipperCount;
	private Integer currentMonthShipperItemCount;
	private Integer dueSOCount;
	/**
	 * The fiscal-year and year-to-date counts are independent fields; this class neither compares
	 * them nor derives one from another.
	 */
	private Integer fyReceiverCount;
	/**
	 * The field and its accessors are spelled fyShippperCount, so any property name that binds to
	 * them must use exactly that spelling.
	 */
	private Integer fyShippperCount;
	private Integer ytdReceiverCount;
	private Integer ytdShipperCount;
	private Integer soWithPartOnHoldCount;
	private Integer inSipCount;
	/**
	 * Each total is a Money paired with its count; the two are set by separate calls, and nothing
	 * keeps them consistent.
	 */
	private Money inSipTotal;
	private Integer inSitCount;
	private Money inSitTotal;

	public WareHousingInfoCenterResult() {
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

	public Integer getCurrentMonthShipperCount() {
		return currentMonthShipperCount;
	}

	public void setCurrentMonthShipperCount(Integer currentMonthShipperCount) {
		this.currentMonthShipperCount = currentMonthShipperCount;
	}

	public Integer getCurrentMonthShipperItemCount() {
		return currentMonthShipperItemCount;
	}

	public void setCurrentMonthShipperItemCount(Integer currentMonthShipperItemCount) {
		this.currentMonthShipperItemCount = currentMonthShipperItemCount;
	}

	public Integer getDueSOCount() {
		return dueSOCount;
	}

	public void setDueSOCount(Integer dueSOCount) {
		this.dueSOCount = dueSOCount;
	}

	public Integer getFyReceiverCount() {
		return fyReceiverCount;
	}

	public void setFyReceiverCount(Integer fyReceiverCount) {
		this.fyReceiverCount = fyReceiverCount;
	}

	public Integer getFyShippperCount() {
		return fyShippperCount;
	}

	public void setFyShippperCount(Integer fyShippperCount) {
		this.fyShippperCount = fyShippperCount;
	}

	public Integer getYtdReceiverCount() {
		return ytdReceiverCount;
	}

	public void setYtdReceiverCount(Integer ytdReceiverCount) {
		this.ytdReceiverCount = ytdReceiverCount;
	}

	public Integer getYtdShipperCount() {
		return ytdShipperCount;
	}

	public void setYtdShipperCount(Integer ytdShipperCount) {
		this.ytdShipperCount = ytdShipperCount;
	}

	public Integer getSoWithPartOnHoldCount() {
		return soWithPartOnHoldCount;
	}

	public void setSoWithPartOnHoldCount(Integer soWithPartOnHoldCount) {
		this.soWithPartOnHoldCount = soWithPartOnHoldCount;
	}

	public Integer getInSipCount() {
		return inSipCount;
	}

	public void setInSipCount(Integer inSipCount) {
		this.inSipCount = inSipCount;
	}

	public Money getInSipTotal() {
		return inSipTotal;
	}

	public void setInSipTotal(Money inSipTotal) {
		this.inSipTotal = inSipTotal;
	}

	public Integer getInSitCount() {
		return inSitCount;
	}

	public void setInSitCount(Integer inSitCount) {
		this.inSitCount = inSitCount;
	}

	public Money getInSitTotal() {
		return inSitTotal;
	}

	public void setInSitTotal(Money inSitTotal) {
		this.inSitTotal = inSitTotal;
	}
}
