/*
 * Bean for a single totals row: on-hand and cost sums for the system figures, the counted figures
 * and their variances. All six are BigDecimal references that start null. No method here computes
 * one total from another, so the variance totals agree with the others only if the caller sets
 * them that way.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the cycle count list total query.
 */
public class CycleCountListTotalResult implements Serializable {

	/**
	 * Null until set. Callers must check before doing arithmetic, because calling a BigDecimal
	 * method on a null total throws NullPointerException.
	 */
	private BigDecimal totSystemOnhand;
	private BigDecimal totNewOnhand;
	private BigDecimal totSystemCost;
	private BigDecimal totNewCost;
	private BigDecimal totVarOnhand;
	private BigDecimal totVarCost;

	public CycleCountListTotalResult() {
	}

	public BigDecimal getTotSystemOnhand() {
		return totSystemOnhand;
	}

	public void setTotSystemOnhand(BigDecimal totSystemOnhand) {
		this.totSystemOnhand = totSystemOnhand;
	}

	public BigDecimal getTotNewOnhand() {
		return totNewOnhand;
	}

	public void setTotNewOnhand(BigDecimal totNewOnhand) {
		this.totNewOnhand = totNewOnhand;
	}

	public BigDecimal getTotSystemCost() {
		return totSystemCost;
	}

	public void setTotSystemCost(BigDecimal totSystemCost) {
		this.totSystemCost = totSystemCost;
	}

	public BigDecimal getTotNewCost() {
		return totNewCost;
	}

	public void setTotNewCost(BigDecimal totNewCost) {
		this.totNewCost = totNewCost;
	}

	public BigDecimal getTotVarOnhand() {
		return totVarOnhand;
	}

	public void setTotVarOnhand(BigDecimal totVarOnhand) {
		this.totVarOnhand = totVarOnhand;
	}

	public BigDecimal getTotVarCost() {
		return totVarCost;
	}

	public void setTotVarCost(BigDecimal totVarCost) {
		this.totVarCost = totVarCost;
	}
}
