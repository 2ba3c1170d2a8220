/*
 * Carries a check run number with a count and a total amount, defaulting to an empty string, zero
 * and BigDecimal.ZERO so an empty run reads as zero rather than null.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the check run item total query.
 */
public class CheckRunItemTotalResult implements Serializable {

	private String checkRunNumber = "";
	private int count;
	private BigDecimal total = BigDecimal.ZERO;

	public CheckRunItemTotalResult() {
	}

	public String getCheckRunNumber() {
		return checkRunNumber;
	}

	public void setCheckRunNumber(String checkRunNumber) {
		this.checkRunNumber = checkRunNumber;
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
