package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the AR payment run list query.
 */
public class ARPaymentRunListResult implements Serializable {

	private BigDecimal amount;
	private String currency;

	public ARPaymentRunListResult() {
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}
}
