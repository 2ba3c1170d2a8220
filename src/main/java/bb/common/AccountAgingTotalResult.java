/*
 * Carries one currency's aging totals as BigDecimal values: a total due, a current amount and a
 * set of day buckets. The class only stores values and computes no field from another, so totalDue
 * is not checked against the buckets.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the account aging total query.
 */
public class AccountAgingTotalResult implements Serializable {

	private String currency;
	private BigDecimal totalDue;
	/**
	 * Every amount has no default and reads as null until set, unlike the zero defaults in
	 * AccountBalanceResult.
	 */
	private BigDecimal current;
	private BigDecimal d01_30;
	private BigDecimal d31_60;
	private BigDecimal d61_90;
	/**
	 * d90_plus is a field of its own beside the finer buckets past 90 days; this class neither
	 * derives it from them nor derives them from it.
	 */
	private BigDecimal d90_plus;
	private BigDecimal d91_120;
	private BigDecimal d121_180;
	private BigDecimal d181_365;
	/**
	 * Like the other buckets, this value is only stored and returned.
	 */
	private BigDecimal d365_plus;

	public AccountAgingTotalResult() {
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getTotalDue() {
		return totalDue;
	}

	public void setTotalDue(BigDecimal totalDue) {
		this.totalDue = totalDue;
	}

	public BigDecimal getCurrent() {
		return current;
	}

	public void setCurrent(BigDecimal current) {
		this.current = current;
	}

	public BigDecimal getD01_30() {
		return d01_30;
	}

	public void setD01_30(BigDecimal d01_30) {
		this.d01_30 = d01_30;
	}

	public BigDecimal getD31_60() {
		return d31_60;
	}

	public void setD31_60(BigDecimal d31_60) {
		this.d31_60 = d31_60;
	}

	public BigDecimal getD61_90() {
		return d61_90;
	}

	public void setD61_90(BigDecimal d61_90) {
		this.d61_90 = d61_90;
	}

	public BigDecimal getD90_plus() {
		return d90_plus;
	}

	public void setD90_plus(BigDecimal d90_plus) {
		this.d90_plus = d90_plus;
	}

	public BigDecimal getD91_120() {
		return d91_120;
	}

	public void setD91_120(BigDecimal d91_120) {
		this.d91_120 = d91_120;
	}

	public BigDecimal getD121_180() {
		return d121_180;
	}

	public void setD121_180(BigDecimal d121_180) {
		this.d121_180 = d121_180;
	}

	public BigDecimal getD181_365() {
		return d181_365;
	}

	public void setD181_365(BigDecimal d181_365) {
		this.d181_365 = d181_365;
	}

	public BigDecimal getD365_plus() {
		return d365_plus;
	}

	public void setD365_plus(BigDecimal d365_plus) {
		this.d365_plus = d365_plus;
	}
}
