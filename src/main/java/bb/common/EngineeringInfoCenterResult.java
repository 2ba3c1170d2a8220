/*
 * Plain bean holding a set of counts that a query fills through setters and a caller reads back.
 * No method derives one count from another, and the fields mix primitive int and boxed Integer,
 * which behave differently when left unset.
 */
package bb.common;

import java.io.Serializable;

/**
 * Result of an engineering info center query, carried to the client as a plain bean.
 */
public class EngineeringInfoCenterResult implements Serializable {

	/**
	 * The int counts (cancelled, notApprove, obsolete, openEcr, openEdc) read 0 when never set, so
	 * an unset count of this kind cannot be told apart from a real zero.
	 */
	private int cancelledEcnCount;
	/**
	 * The Integer counts stay null until set. A reader that unboxes one of them into an int throws
	 * NullPointerException if its setter was never called.
	 */
	private Integer dwfAddedCurrentMonthCount;
	private Integer dwfAddedLastMonthCount;
	private Integer dwfCount;
	private int notApproveEcnCount;
	private int obsoleteEcnCount;
	private Integer openEcnCount;
	private int openEcrCount;
	private int openEdcCount;
	private Integer partOnholdCount;
	private Integer pastDueEcnCount;

	public EngineeringInfoCenterResult() {
	}

	public int getCancelledEcnCount() {
		return cancelledEcnCount;
	}

	public void setCancelledEcnCount(int cancelledEcnCount) {
		this.cancelledEcnCount = cancelledEcnCount;
	}

	public Integer getDwfAddedCurrentMonthCount() {
		return dwfAddedCurrentMonthCount;
	}

	public void setDwfAddedCurrentMonthCount(Integer dwfAddedCurrentMonthCount) {
		this.dwfAddedCurrentMonthCount = dwfAddedCurrentMonthCount;
	}

	public Integer getDwfAddedLastMonthCount() {
		return dwfAddedLastMonthCount;
	}

	public void setDwfAddedLastMonthCount(Integer dwfAddedLastMonthCount) {
		this.dwfAddedLastMonthCount = dwfAddedLastMonthCount;
	}

	public Integer getDwfCount() {
		return dwfCount;
	}

	public void setDwfCount(Integer dwfCount) {
		this.dwfCount = dwfCount;
	}

	public int getNotApproveEcnCount() {
		return notApproveEcnCount;
	}

	public void setNotApproveEcnCount(int notApproveEcnCount) {
		this.notApproveEcnCount = notApproveEcnCount;
	}

	public int getObsoleteEcnCount() {
		return obsoleteEcnCount;
	}

	public void setObsoleteEcnCount(int obsoleteEcnCount) {
		this.obsoleteEcnCount = obsoleteEcnCount;
	}

	/**
	 * getOpenEcnCount returns Integer while getOpenEcrCount returns int, so only the former can
	 * yield null to its caller.
	 */
	public Integer getOpenEcnCount() {
		return openEcnCount;
	}

	public void setOpenEcnCount(Integer openEcnCount) {
		this.openEcnCount = openEcnCount;
	}

	public int getOpenEcrCount() {
		return openEcrCount;
	}

	public void setOpenEcrCount(int openEcrCount) {
		this.openEcrCount = openEcrCount;
	}

	public int getOpenEdcCount() {
		return openEdcCount;
	}

	public void setOpenEdcCount(int openEdcCount) {
		this.openEdcCount = openEdcCount;
	}

	public Integer getPartOnholdCount() {
		return partOnholdCount;
	}

	public void setPartOnholdCount(Integer partOnholdCount) {
		this.partOnholdCount = partOnholdCount;
	}

	/**
	 * Boxed like openEcnCount; check it for null before doing arithmetic with it.
	 */
	public Integer getPastDueEcnCount() {
		return pastDueEcnCount;
	}

	public void setPastDueEcnCount(Integer pastDueEcnCount) {
		this.pastDueEcnCount = pastDueEcnCount;
	}
}
