/*
 * Holds four aggregate figures for purchase order receipts over a date range, counts as Long and
 * sums as BigDecimal. All start null, not zero, so readers must handle null where nothing was set.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Purchase order receipts summed over a date range.
 */
public class PoReceiverByDateSummaryResult implements Serializable {

	/**
	 * Boxed Long: unboxing it while null throws NullPointerException.
	 */
	private Long receiverCount;
	private Long itemCount;
	private BigDecimal totalQuantity;
	private BigDecimal totalAmount;


	public PoReceiverByDateSummaryResult() {
	}

	public Long getReceiverCount() {
		return receiverCount;
	}

	public void setReceiverCount(Long receiverCount) {
		this.receiverCount = receiverCount;
	}

	public Long getItemCount() {
		return itemCount;
	}

	public void setItemCount(Long itemCount) {
		this.itemCount = itemCount;
	}

	public BigDecimal getTotalQuantity() {
		return totalQuantity;
	}

	public void setTotalQuantity(BigDecimal totalQuantity) {
		this.totalQuantity = totalQuantity;
	}

	public BigDecimal getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(BigDecimal totalAmount) {
		this.totalAmount = totalAmount;
	}
}
