/*
 * Carries a part's key, description, bill, drawing and hold text with its min and max quantities,
 * quarter and year usage, a total on hand and a list of detail entries. The class only stores
 * values, and every field, the list included, starts null.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * A part with its on-hand locations, limits and usage.
 */
public class PartWithOnhandDetailInfoResult implements Serializable {

	private String bill;
	private String description;
	/**
	 * A raw List with no element type, so callers cast each element themselves; a wrong element
	 * type shows up only as a ClassCastException at that cast.
	 */
	private List details;
	private String drawing;
	private String hold;
	private BigDecimal maxQty;
	private BigDecimal minQty;
	private PartPK partPk;
	private BigDecimal quarterUsage;
	/**
	 * Set on its own rather than summed from details; nothing here keeps the two consistent.
	 */
	private BigDecimal totalOnhand;
	private BigDecimal yearUsage;

	public PartWithOnhandDetailInfoResult() {
	}

	public String getBill() {
		return bill;
	}

	public void setBill(String bill) {
		this.bill = bill;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List getDetails() {
		return details;
	}

	public void setDetails(List details) {
		this.details = details;
	}

	public String getDrawing() {
		return drawing;
	}

	public void setDrawing(String drawing) {
		this.drawing = drawing;
	}

	public String getHold() {
		return hold;
	}

	public void setHold(String hold) {
		this.hold = hold;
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

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public BigDecimal getQuarterUsage() {
		return quarterUsage;
	}

	public void setQuarterUsage(BigDecimal quarterUsage) {
		this.quarterUsage = quarterUsage;
	}

	public BigDecimal getTotalOnhand() {
		return totalOnhand;
	}

	public void setTotalOnhand(BigDecimal totalOnhand) {
		this.totalOnhand = totalOnhand;
	}

	public BigDecimal getYearUsage() {
		return yearUsage;
	}

	public void setYearUsage(BigDecimal yearUsage) {
		this.yearUsage = yearUsage;
	}
}
