/*
 * Holds one gate card review row: an employee id, a user name and a text flag about reviewing
 * one's own gate card. Identity rests on employeeId alone.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent gate card review, kept in table GateCardReview.
 */
public class GateCardReview extends PO implements Serializable {

	/**
	 * Unlike the other two fields, this starts as null rather than an empty string. It is the only
	 * input to equals and hashCode, so two reviews with no employee id set compare equal.
	 */
	private String employeeId;
	private String userName = "";
	private String canReviewOwnGateCard = "";

	public GateCardReview() {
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

	public String getCanReviewOwnGateCard() {
		return canReviewOwnGateCard;
	}

	public void setCanReviewOwnGateCard(String canReviewOwnGateCard) {
		this.canReviewOwnGateCard = canReviewOwnGateCard;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof GateCardReview))
			return false;
		GateCardReview castOther = (GateCardReview) other;
		return new EqualsBuilder().append(getEmployeeId(), castOther.getEmployeeId()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getEmployeeId()).toHashCode();
	}
}
