/*
 * Holds, for one BB2Part, an old and a new on-hand quantity with its total cost, plus totals
 * issued and received, each as a quantity and a cost. Each field is just what its setter stored,
 * null until then. Nothing here computes the new figures from the old ones and the movements, or
 * checks that they balance.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the BB2 part by date query.
 */
public class BB2PartByDateResult implements Serializable {

	private BigDecimal newOnhand;
	private BigDecimal newTotalCost;
	private BigDecimal oldOnhand;
	private BigDecimal oldTotalCost;
	/**
	 * The part carries both key and source, so rows for the same number and type from different
	 * sources stay distinct.
	 */
	private BB2Part part;
	private BigDecimal totalIssuedCost;
	private BigDecimal totalIssuedQty;
	/**
	 * This field is totalReceiveQty while its partner is totalReceivedCost; the getters and
	 * setters follow those exact names.
	 */
	private BigDecimal totalReceiveQty;
	private BigDecimal totalReceivedCost;

	public BB2PartByDateResult() {
	}

	public BigDecimal getNewOnhand() {
		return newOnhand;
	}

	public void setNewOnhand(BigDecimal newOnhand) {
		this.newOnhand = newOnhand;
	}

	public BigDecimal getNewTotalCost() {
		return newTotalCost;
	}

	public void setNewTotalCost(BigDecimal newTotalCost) {
		this.newTotalCost = newTotalCost;
	}

	public BigDecimal getOldOnhand() {
		return oldOnhand;
	}

	public void setOldOnhand(BigDecimal oldOnhand) {
		this.oldOnhand = oldOnhand;
	}

	public BigDecimal getOldTotalCost() {
		return oldTotalCost;
	}

	public void setOldTotalCost(BigDecimal oldTotalCost) {
		this.oldTotalCost = oldTotalCost;
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public BigDecimal getTotalIssuedCost() {
		return totalIssuedCost;
	}

	public void setTotalIssuedCost(BigDecimal totalIssuedCost) {
		this.totalIssuedCost = totalIssuedCost;
	}

	public BigDecimal getTotalIssuedQty() {
		return totalIssuedQty;
	}

	public void setTotalIssuedQty(BigDecimal totalIssuedQty) {
		this.totalIssuedQty = totalIssuedQty;
	}

	public BigDecimal getTotalReceiveQty() {
		return totalReceiveQty;
	}

	public void setTotalReceiveQty(BigDecimal totalReceiveQty) {
		this.totalReceiveQty = totalReceiveQty;
	}

	public BigDecimal getTotalReceivedCost() {
		return totalReceivedCost;
	}

	public void setTotalReceivedCost(BigDecimal totalReceivedCost) {
		this.totalReceivedCost = totalReceivedCost;
	}
}
