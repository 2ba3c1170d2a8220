/*
 * Holds two BigDecimal amounts side by side with no link between them; the setters store the
 * values as given, and nothing sums, rounds or compares them.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A pair of amounts, one valued at average cost and one at standard cost (some callers use the
 * pair for a local and an original-currency amount). Both start as null.
 */
public class BB2DoubleCost implements Serializable {

	/**
	 * An unset amount is null, not zero, so a reader must test it before doing arithmetic.
	 */
	private BigDecimal avgAmount;
	private BigDecimal stdAmount;

	public BB2DoubleCost() {
	}

	public BigDecimal getAvgAmount() {
		return avgAmount;
	}

	public void setAvgAmount(BigDecimal avgAmount) {
		this.avgAmount = avgAmount;
	}

	public BigDecimal getStdAmount() {
		return stdAmount;
	}

	public void setStdAmount(BigDecimal stdAmount) {
		this.stdAmount = stdAmount;
	}
}
