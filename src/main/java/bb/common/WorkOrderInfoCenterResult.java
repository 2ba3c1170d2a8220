/*
 * Holds dashboard figures: the counts and amounts of open and past-due work orders, and the count
 * of those with a part hold.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Open and past-due work order counts and amounts for the info center.
 */
public class WorkOrderInfoCenterResult implements Serializable {

	/**
	 * The counts differ in nullability. openWOCount and pastDueWOCount are Integer and start null,
	 * while withPartHoldWOCount is a primitive int that starts at 0. Assigning a null Integer to
	 * an int throws NullPointerException.
	 */
	private Integer openWOCount;
	private BigDecimal openWOAccount;
	private Integer pastDueWOCount;
	private BigDecimal pastDueWOAccount;
	private int withPartHoldWOCount;

	public WorkOrderInfoCenterResult() {
	}

	public Integer getOpenWOCount() {
		return openWOCount;
	}

	public void setOpenWOCount(Integer openWOCount) {
		this.openWOCount = openWOCount;
	}

	public BigDecimal getOpenWOAccount() {
		return openWOAccount;
	}

	public void setOpenWOAccount(BigDecimal openWOAccount) {
		this.openWOAccount = openWOAccount;
	}

	public Integer getPastDueWOCount() {
		return pastDueWOCount;
	}

	public void setPastDueWOCount(Integer pastDueWOCount) {
		this.pastDueWOCount = pastDueWOCount;
	}

	public BigDecimal getPastDueWOAccount() {
		return pastDueWOAccount;
	}

	public void setPastDueWOAccount(BigDecimal pastDueWOAccount) {
		this.pastDueWOAccount = pastDueWOAccount;
	}

	public int getWithPartHoldWOCount() {
		return withPartHoldWOCount;
	}

	public void setWithPartHoldWOCount(int withPartHoldWOCount) {
		this.withPartHoldWOCount = withPartHoldWOCount;
	}
}
