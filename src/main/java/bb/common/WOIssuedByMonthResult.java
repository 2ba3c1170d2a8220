/*
 * One bucket of the monthly chart: a Date for the month plus issue and receive quantities and
 * costs, all null until set.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Quantity and cost issued to and received from work orders in one month.
 */
public class WOIssuedByMonthResult implements Serializable {

	/**
	 * Any Date can be stored here; the class does not truncate it to the start of a month, so
	 * grouping or labeling by month is done by the code that reads it.
	 */
	private Date date;
	private BigDecimal issueQuantity;
	/**
	 * The cost is kept beside the quantity, not derived from it, so a row can have a quantity and
	 * a null cost.
	 */
	private BigDecimal issueCost;
	private BigDecimal recQuantity;
	private BigDecimal recCost;

	public WOIssuedByMonthResult() {
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public BigDecimal getIssueQuantity() {
		return issueQuantity;
	}

	public void setIssueQuantity(BigDecimal issueQuantity) {
		this.issueQuantity = issueQuantity;
	}

	public BigDecimal getIssueCost() {
		return issueCost;
	}

	public void setIssueCost(BigDecimal issueCost) {
		this.issueCost = issueCost;
	}

	public BigDecimal getRecQuantity() {
		return recQuantity;
	}

	public void setRecQuantity(BigDecimal recQuantity) {
		this.recQuantity = recQuantity;
	}

	public BigDecimal getRecCost() {
		return recCost;
	}

	public void setRecCost(BigDecimal recCost) {
		this.recCost = recCost;
	}
}
