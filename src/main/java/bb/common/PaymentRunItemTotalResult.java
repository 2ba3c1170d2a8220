/*
 * Holds the item count and summed total for one payment run number.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Totals of a payment run item.
 */
public class PaymentRunItemTotalResult implements Serializable {

	private String paymentRunNumber = "";
	/**
	 * count starts at 0 and total at zero, so a run with no items reads 0 and 0 without any setter
	 * call.
	 */
	private int count;
	private BigDecimal total = BigDecimal.ZERO;


	public PaymentRunItemTotalResult() {
	}

	public String getPaymentRunNumber() {
		return paymentRunNumber;
	}

	public void setPaymentRunNumber(String paymentRunNumber) {
		this.paymentRunNumber = paymentRunNumber;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}
}
