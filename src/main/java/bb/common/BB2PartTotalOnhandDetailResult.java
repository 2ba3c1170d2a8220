/*
 * Collects a part's on-hand picture: totalOnhand with its detail lines, min and max stock levels,
 * quarterly and yearly usage, a unit, and weight with weightUnit, plus the part and its
 * description. Every field is an independent property with no validation or derived value.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * One row of the BB2 part total onhand detail query.
 */
public class BB2PartTotalOnhandDetailResult implements Serializable {

	/**
	 * A raw ArrayList held by reference; the element type is whatever the filling code stored.
	 */
	private ArrayList details;
	private String description;
	/**
	 * maxQty and minQty are stored separately; nothing here ensures that minQty is at or below
	 * maxQty, or that either is set.
	 */
	private BigDecimal maxQty;
	private BigDecimal minQty;
	private BB2Part part;
	/**
	 * qtrUsage and yrUsage are set independently; neither is derived from the other here.
	 */
	private BigDecimal qtrUsage;
	private BigDecimal totalOnhand;
	private String unit;
	/**
	 * The weight number and the weightUnit text are separate fields that nothing ties together, so
	 * code that sets one should set the other.
	 */
	private BigDecimal weight;
	private String weightUnit;
	private BigDecimal yrUsage;

	public BB2PartTotalOnhandDetailResult() {
	}

	public ArrayList getDetails() {
		return details;
	}

	public void setDetails(ArrayList details) {
		this.details = details;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getMaxQty() {
		return maxQty;
	}

	public void setMaxQty(BigDecimal maxQty) {
		this.maxQty = maxQty;
	}

	public BigDecimal getMinQty() {
		return minQty;
	}

	public void setMinQty(BigDecimal minQty) {
		this.minQty = minQty;
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public BigDecimal getQtrUsage() {
		return qtrUsage;
	}

	public void setQtrUsage(BigDecimal qtrUsage) {
		this.qtrUsage = qtrUsage;
	}

	public BigDecimal getTotalOnhand() {
		return totalOnhand;
	}

	public void setTotalOnhand(BigDecimal totalOnhand) {
		this.totalOnhand = totalOnhand;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public BigDecimal getWeight() {
		return weight;
	}

	public void setWeight(BigDecimal weight) {
		this.weight = weight;
	}

	public String getWeightUnit() {
		return weightUnit;
	}

	public void setWeightUnit(String weightUnit) {
		this.weightUnit = weightUnit;
	}

	public BigDecimal getYrUsage() {
		return yrUsage;
	}

	public void setYrUsage(BigDecimal yrUsage) {
		this.yrUsage = yrUsage;
	}
}
