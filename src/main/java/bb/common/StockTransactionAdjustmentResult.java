/*
 * Describes one stock count adjustment for a part: quantities on hand before and after, the
 * adjusted quantity, when and by whom it was counted, and comments, as a serializable bean with
 * plain accessors.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Result row for a stock transaction adjustment query.
 */
public class StockTransactionAdjustmentResult implements Serializable {

	/**
	 * Nothing here keeps adjustedQty, oldOnhand and newOnhand consistent with each other; all
	 * three are set independently and may be null.
	 */
	private BigDecimal adjustedQty;
	private String comments;
	/**
	 * Mutable java.util.Date held by reference, so changes the caller makes to that Date after the
	 * set show here.
	 */
	private Date counted;
	private String countedBy;
	private BigDecimal newOnhand;
	private BigDecimal oldOnhand;
	private BB2Part part;

	public StockTransactionAdjustmentResult() {
	}

	public BigDecimal getAdjustedQty() {
		return adjustedQty;
	}

	public void setAdjustedQty(BigDecimal adjustedQty) {
		this.adjustedQty = adjustedQty;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public Date getCounted() {
		return counted;
	}

	public void setCounted(Date counted) {
		this.counted = counted;
	}

	public String getCountedBy() {
		return countedBy;
	}

	public void setCountedBy(String countedBy) {
		this.countedBy = countedBy;
	}

	public BigDecimal getNewOnhand() {
		return newOnhand;
	}

	public void setNewOnhand(BigDecimal newOnhand) {
		this.newOnhand = newOnhand;
	}

	public BigDecimal getOldOnhand() {
		return oldOnhand;
	}

	public void setOldOnhand(BigDecimal oldOnhand) {
		this.oldOnhand = oldOnhand;
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}
}
