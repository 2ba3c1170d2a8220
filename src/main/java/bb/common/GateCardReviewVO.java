/*
 * Holds the review-related settings for one user as a mutable bean extending VO: an employee id, a
 * user name and a flag-like string.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a gate card review.
 */
public class GateCardReviewVO extends VO implements Serializable {

	/**
	 * Kept as a String, not a boolean, and never interpreted here. Whatever value a caller stores
	 * is returned unchanged, including null.
	 */
	private String canReviewOwnGateCard;
	private String employeeId;
	private String userName;

	public GateCardReviewVO() {
	}

	public String getCanReviewOwnGateCard() {
		return canReviewOwnGateCard;
	}

	public void setCanReviewOwnGateCard(String canReviewOwnGateCard) {
		this.canReviewOwnGateCard = canReviewOwnGateCard;
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
