/*
 * Holds a grid of totals stamped with a date. Each stock state (on hand, QA, SIP, STO, WIP, on
 * loan, and overall inventory) has one figure at average cost, one at standard cost and one at
 * list price. Each getter and setter pair names one property, and every figure is stored as given
 * with no arithmetic between them. As a result, the overall inventory totals are never checked
 * against the per-state ones.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Result of an inventory total cost query, carried to the client as a plain bean. Filled from HQL
 * by the alias-to-bean transformer, so it has one property per select alias.
 */
public class InventoryTotalCostResult implements Serializable {

	/**
	 * getDate returns the same Date object that was passed to setDate, so changing that object
	 * afterwards alters this result's date.
	 */
	private Date date;
	/**
	 * Property names come from the accessor names, so renaming setTotalInQaAvgCost changes the
	 * property that any name-based binder looks for.
	 */
	private BigDecimal totalInQaAvgCost;
	private BigDecimal totalInQaListPrice;
	private BigDecimal totalInQaStdCost;
	private BigDecimal totalInSipAvgCost;
	private BigDecimal totalInSipListPrice;
	private BigDecimal totalInSipStdCost;
	/**
	 * The accessors getTotalInSTOAvgCost and setTotalInSTOAvgCost give the property
	 * totalInSTOAvgCost with STO in capitals, and any name-based lookup must use that exact case.
	 */
	private BigDecimal totalInSTOAvgCost;
	private BigDecimal totalInSTOListPrice;
	private BigDecimal totalInSTOStdCost;
	/**
	 * This is independent of the per-state fields. With on hand 100, QA 20 and WIP 30 at average
	 * cost, it holds whatever was set, not 150, unless the caller sums them.
	 */
	private BigDecimal totalInventoryAvgCost;
	private BigDecimal totalInventoryListPrice;
	private BigDecimal totalInventoryStdCost;
	private BigDecimal totalInWipAvgCost;
	private BigDecimal totalInWipListPrice;
	private BigDecimal totalInWipStdCost;
	/**
	 * Each state keeps three bases in a fixed naming pattern of total, then the state, then
	 * AvgCost, StdCost or ListPrice, so adding a state means adding all three fields and their
	 * accessors to keep the grid parallel.
	 */
	private BigDecimal totalOnhandAvgCost;
	private BigDecimal totalOnhandListPrice;
	private BigDecimal totalOnhandStdCost;
	/**
	 * Like every total here, this may be null when unset, so callers summing across results should
	 * test for null before adding.
	 */
	private BigDecimal totalOnLoanAvgCost;
	private BigDecimal totalOnLoanListPrice;
	private BigDecimal totalOnLoanStdCost;

	/**
	 * The constructor is public and takes no arguments, so reflective bean tools can create an
	 * instance before calling setters. All fields start null.
	 */
	public InventoryTotalCostResult() {
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	/**
	 * Returns the stored value unchanged; BigDecimal is immutable, so handing out the reference
	 * cannot change this bean.
	 */
	public BigDecimal getTotalInQaAvgCost() {
		return totalInQaAvgCost;
	}

	public void setTotalInQaAvgCost(BigDecimal totalInQaAvgCost) {
		this.totalInQaAvgCost = totalInQaAvgCost;
	}

	public BigDecimal getTotalInQaListPrice() {
		return totalInQaListPrice;
	}

	public void setTotalInQaListPrice(BigDecimal totalInQaListPrice) {
		this.totalInQaListPrice = totalInQaListPrice;
	}

	public BigDecimal getTotalInQaStdCost() {
		return totalInQaStdCost;
	}

	public void setTotalInQaStdCost(BigDecimal totalInQaStdCost) {
		this.totalInQaStdCost = totalInQaStdCost;
	}

	public BigDecimal getTotalInSipAvgCost() {
		return totalInSipAvgCost;
	}

	public void setTotalInSipAvgCost(BigDecimal totalInSipAvgCost) {
		this.totalInSipAvgCost = totalInSipAvgCost;
	}

	public BigDecimal getTotalInSipListPrice() {
		return totalInSipListPrice;
	}

	public void setTotalInSipListPrice(BigDecimal totalInSipListPrice) {
		this.totalInSipListPrice = totalInSipListPrice;
	}

	public BigDecimal getTotalInSipStdCost() {
		return totalInSipStdCost;
	}

	public void setTotalInSipStdCost(BigDecimal totalInSipStdCost) {
		this.totalInSipStdCost = totalInSipStdCost;
	}

	public BigDecimal getTotalInSTOAvgCost() {
		return totalInSTOAvgCost;
	}

	public void setTotalInSTOAvgCost(BigDecimal totalInSTOAvgCost) {
		this.totalInSTOAvgCost = totalInSTOAvgCost;
	}

	public BigDecimal getTotalInSTOListPrice() {
		return totalInSTOListPrice;
	}

	public void setTotalInSTOListPrice(BigDecimal totalInSTOListPrice) {
		this.totalInSTOListPrice = totalInSTOListPrice;
	}

	public BigDecimal getTotalInSTOStdCost() {
		return totalInSTOStdCost;
	}

	public void setTotalInSTOStdCost(BigDecimal totalInSTOStdCost) {
		this.totalInSTOStdCost = totalInSTOStdCost;
	}

	public BigDecimal getTotalInventoryAvgCost() {
		return totalInventoryAvgCost;
	}

	public void setTotalInventoryAvgCost(BigDecimal totalInventoryAvgCost) {
		this.totalInventoryAvgCost = totalInventoryAvgCost;
	}

	public BigDecimal getTotalInventoryListPrice() {
		return totalInventoryListPrice;
	}

	public void setTotalInventoryListPrice(BigDecimal totalInventoryListPrice) {
		this.totalInventoryListPrice = totalInventoryListPrice;
	}

	public BigDecimal getTotalInventoryStdCost() {
		return totalInventoryStdCost;
	}

	public void setTotalInventoryStdCost(BigDecimal totalInventoryStdCost) {
		this.totalInventoryStdCost = totalInventoryStdCost;
	}

	public BigDecimal getTotalInWipAvgCost() {
		return totalInWipAvgCost;
	}

	public void setTotalInWipAvgCost(BigDecimal totalInWipAvgCost) {
		this.totalInWipAvgCost = totalInWipAvgCost;
	}

	public BigDecimal getTotalInWipListPrice() {
		return totalInWipListPrice;
	}

	public void setTotalInWipListPrice(BigDecimal totalInWipListPrice) {
		this.totalInWipListPrice = totalInWipListPrice;
	}

	public BigDecimal getTotalInWipStdCost() {
		return totalInWipStdCost;
	}

	public void setTotalInWipStdCost(BigDecimal totalInWipStdCost) {
		this.totalInWipStdCost = totalInWipStdCost;
	}

	public BigDecimal getTotalOnhandAvgCost() {
		return totalOnhandAvgCost;
	}

	public void setTotalOnhandAvgCost(BigDecimal totalOnhandAvgCost) {
		this.totalOnhandAvgCost = totalOnhandAvgCost;
	}

	public BigDecimal getTotalOnhandListPrice() {
		return totalOnhandListPrice;
	}

	public void setTotalOnhandListPrice(BigDecimal totalOnhandListPrice) {
		this.totalOnhandListPrice = totalOnhandListPrice;
	}

	public BigDecimal getTotalOnhandStdCost() {
		return totalOnhandStdCost;
	}

	public void setTotalOnhandStdCost(BigDecimal totalOnhandStdCost) {
		this.totalOnhandStdCost = totalOnhandStdCost;
	}

	public BigDecimal getTotalOnLoanAvgCost() {
		return totalOnLoanAvgCost;
	}

	public void setTotalOnLoanAvgCost(BigDecimal totalOnLoanAvgCost) {
		this.totalOnLoanAvgCost = totalOnLoanAvgCost;
	}

	public BigDecimal getTotalOnLoanListPrice() {
		return totalOnLoanListPrice;
	}

	public void setTotalOnLoanListPrice(BigDecimal totalOnLoanListPrice) {
		this.totalOnLoanListPrice = totalOnLoanListPrice;
	}

	public BigDecimal getTotalOnLoanStdCost() {
		return totalOnLoanStdCost;
	}

	public void setTotalOnLoanStdCost(BigDecimal totalOnLoanStdCost) {
		this.totalOnLoanStdCost = totalOnLoanStdCost;
	}
}
