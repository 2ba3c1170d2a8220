/*
 * Holds one part's movement for a month as parallel quantity, amount and cost figures for the
 * start, inflows, outflows, overage, shortage and end, with separate QA and WIP splits at the
 * start and end. Every field is set and read independently with no arithmetic, so a rule such as
 * start plus in minus out equalling end is never enforced here. All fields start null, including
 * partNumber and partType.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Plain bean for an inventory month report.
 */
public class InventoryMonthReport implements Serializable {

	/**
	 * Free text is stored as given, with no trimming or length check.
	 */
	private String description;
	/**
	 * This is not derived from endQty and endCost, so a caller that wants endQty 10 at endCost 2.5
	 * to yield 25 must multiply before setting it.
	 */
	private BigDecimal endAmount;
	private BigDecimal endCost;
	private BigDecimal endQaAmount;
	/**
	 * These are kept apart from endQty, and no code here relates them, so sums over these fields
	 * depend on how the caller filled them.
	 */
	private BigDecimal endQaQty;
	private BigDecimal endQty;
	private BigDecimal endWipAmount;
	private BigDecimal endWipQty;
	private BigDecimal inAmount;
	private BigDecimal inCost;
	private BigDecimal inQty;
	/**
	 * These are paired with outQty and outCost the same way the in fields are, and each of the
	 * three is set separately.
	 */
	private BigDecimal outAmount;
	private BigDecimal outCost;
	private BigDecimal outQty;
	/**
	 * Overage and shortage each have a quantity and an amount, stored as given with no sign rule
	 * applied, so a shortage may arrive positive or negative.
	 */
	private BigDecimal overageAmount;
	private BigDecimal overageQty;
	private String partNumber;
	private String partType;
	private BigDecimal shortageAmount;
	private BigDecimal shortageQty;
	/**
	 * The start figures mirror the end figures field for field, but the class never carries one
	 * month's end into the next month's start, so a caller building a run of months must copy them
	 * itself.
	 */
	private BigDecimal startAmount;
	private BigDecimal startCost;
	private BigDecimal startQaAmount;
	private BigDecimal startQaQty;
	private BigDecimal startQty;
	private BigDecimal startWipAmount;
	private BigDecimal startWipQty;
	/**
	 * One cost per row, set independently of startCost, inCost, outCost and endCost.
	 */
	private BigDecimal stdCost;

	/**
	 * The constructor leaves every field null, so a consumer that formats these numbers must treat
	 * null as unset rather than as zero.
	 */
	public InventoryMonthReport() {
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getEndAmount() {
		return endAmount;
	}

	public void setEndAmount(BigDecimal endAmount) {
		this.endAmount = endAmount;
	}

	public BigDecimal getEndCost() {
		return endCost;
	}

	public void setEndCost(BigDecimal endCost) {
		this.endCost = endCost;
	}

	public BigDecimal getEndQaAmount() {
		return endQaAmount;
	}

	public void setEndQaAmount(BigDecimal endQaAmount) {
		this.endQaAmount = endQaAmount;
	}

	public BigDecimal getEndQaQty() {
		return endQaQty;
	}

	public void setEndQaQty(BigDecimal endQaQty) {
		this.endQaQty = endQaQty;
	}

	public BigDecimal getEndQty() {
		return endQty;
	}

	public void setEndQty(BigDecimal endQty) {
		this.endQty = endQty;
	}

	public BigDecimal getEndWipAmount() {
		return endWipAmount;
	}

	public void setEndWipAmount(BigDecimal endWipAmount) {
		this.endWipAmount = endWipAmount;
	}

	public BigDecimal getEndWipQty() {
		return endWipQty;
	}

	public void setEndWipQty(BigDecimal endWipQty) {
		this.endWipQty = endWipQty;
	}

	public BigDecimal getInAmount() {
		return inAmount;
	}

	public void setInAmount(BigDecimal inAmount) {
		this.inAmount = inAmount;
	}

	public BigDecimal getInCost() {
		return inCost;
	}

	public void setInCost(BigDecimal inCost) {
		this.inCost = inCost;
	}

	public BigDecimal getInQty() {
		return inQty;
	}

	public void setInQty(BigDecimal inQty) {
		this.inQty = inQty;
	}

	public BigDecimal getOutAmount() {
		return outAmount;
	}

	public void setOutAmount(BigDecimal outAmount) {
		this.outAmount = outAmount;
	}

	public BigDecimal getOutCost() {
		return outCost;
	}

	public void setOutCost(BigDecimal outCost) {
		this.outCost = outCost;
	}

	public BigDecimal getOutQty() {
		return outQty;
	}

	public void setOutQty(BigDecimal outQty) {
		this.outQty = outQty;
	}

	public BigDecimal getOverageAmount() {
		return overageAmount;
	}

	public void setOverageAmount(BigDecimal overageAmount) {
		this.overageAmount = overageAmount;
	}

	public BigDecimal getOverageQty() {
		return overageQty;
	}

	public void setOverageQty(BigDecimal overageQty) {
		this.overageQty = overageQty;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public BigDecimal getShortageAmount() {
		return shortageAmount;
	}

	public void setShortageAmount(BigDecimal shortageAmount) {
		this.shortageAmount = shortageAmount;
	}

	public BigDecimal getShortageQty() {
		return shortageQty;
	}

	public void setShortageQty(BigDecimal shortageQty) {
		this.shortageQty = shortageQty;
	}

	public BigDecimal getStartAmount() {
		return startAmount;
	}

	public void setStartAmount(BigDecimal startAmount) {
		this.startAmount = startAmount;
	}

	public BigDecimal getStartCost() {
		return startCost;
	}

	public void setStartCost(BigDecimal startCost) {
		this.startCost = startCost;
	}

	public BigDecimal getStartQaAmount() {
		return startQaAmount;
	}

	public void setStartQaAmount(BigDecimal startQaAmount) {
		this.startQaAmount = startQaAmount;
	}

	public BigDecimal getStartQaQty() {
		return startQaQty;
	}

	public void setStartQaQty(BigDecimal startQaQty) {
		this.startQaQty = startQaQty;
	}

	public BigDecimal getStartQty() {
		return startQty;
	}

	public void setStartQty(BigDecimal startQty) {
		this.startQty = startQty;
	}

	public BigDecimal getStartWipAmount() {
		return startWipAmount;
	}

	public void setStartWipAmount(BigDecimal startWipAmount) {
		this.startWipAmount = startWipAmount;
	}

	public BigDecimal getStartWipQty() {
		return startWipQty;
	}

	public void setStartWipQty(BigDecimal startWipQty) {
		this.startWipQty = startWipQty;
	}

	public BigDecimal getStdCost() {
		return stdCost;
	}

	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
	}
}
