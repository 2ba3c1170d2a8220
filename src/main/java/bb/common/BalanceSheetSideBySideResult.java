/*
 * Gathers one column of a side-by-side balance sheet: a monthYear label, six raw lists (one per
 * balance sheet section) and ten total rows, each a BalanceSheetSideBySideItemResult. Every field
 * starts null and is filled one setter at a time. Nothing here ties a total to its list, so
 * whoever builds the object must keep them consistent. Getters hand back the stored references, so
 * a caller that changes a returned list changes this result too.
 */
package bb.common;

import java.io.Serializable;
import java.util.List;

/**
 * One row of the balance sheet side by side query.
 */
public class BalanceSheetSideBySideResult implements Serializable {

	/**
	 * The section lists are raw List types, so no element type is checked at compile time; a wrong
	 * element shows up only when a reader casts it.
	 */
	private List currentAssets;
	private List currentLiability;
	private List fixedAssets;
	/**
	 * Kept as a plain string with no parsing or format check.
	 */
	private String monthYear;
	private List otherAssets;
	private List otherLiability;
	private List ownersEquity;
	/**
	 * Each total is a single stored row, not a sum this class computes; no getter adds up a list.
	 */
	private BalanceSheetSideBySideItemResult totalAssets;
	private BalanceSheetSideBySideItemResult totalCurrentAssets;
	private BalanceSheetSideBySideItemResult totalCurrentLiability;
	private BalanceSheetSideBySideItemResult totalFixedAssets;
	private BalanceSheetSideBySideItemResult totalLiability;
	private BalanceSheetSideBySideItemResult totalLiabilityEquity;
	private BalanceSheetSideBySideItemResult totalOtherAssets;
	private BalanceSheetSideBySideItemResult totalOtherLiability;
	private BalanceSheetSideBySideItemResult totalOwnersEquity;
	/**
	 * The field and its accessors are spelled totalReturainedEarnings; renaming them changes the
	 * JavaBean property name, so every user of that name must change with it.
	 */
	private BalanceSheetSideBySideItemResult totalReturainedEarnings;

	public BalanceSheetSideBySideResult() {
	}

	public List getCurrentAssets() {
		return currentAssets;
	}

	/**
	 * Stores the given reference, not a copy, so later changes the caller makes to that list show
	 * through getCurrentAssets; every list setter here behaves the same way.
	 */
	public void setCurrentAssets(List currentAssets) {
		this.currentAssets = currentAssets;
	}

	public List getCurrentLiability() {
		return currentLiability;
	}

	public void setCurrentLiability(List currentLiability) {
		this.currentLiability = currentLiability;
	}

	public List getFixedAssets() {
		return fixedAssets;
	}

	public void setFixedAssets(List fixedAssets) {
		this.fixedAssets = fixedAssets;
	}

	public String getMonthYear() {
		return monthYear;
	}

	public void setMonthYear(String monthYear) {
		this.monthYear = monthYear;
	}

	public List getOtherAssets() {
		return otherAssets;
	}

	public void setOtherAssets(List otherAssets) {
		this.otherAssets = otherAssets;
	}

	public List getOtherLiability() {
		return otherLiability;
	}

	public void setOtherLiability(List otherLiability) {
		this.otherLiability = otherLiability;
	}

	public List getOwnersEquity() {
		return ownersEquity;
	}

	public void setOwnersEquity(List ownersEquity) {
		this.ownersEquity = ownersEquity;
	}

	/**
	 * Returns null until setTotalAssets runs, because no default row is created; every total
	 * getter behaves this way.
	 */
	public BalanceSheetSideBySideItemResult getTotalAssets() {
		return totalAssets;
	}

	public void setTotalAssets(BalanceSheetSideBySideItemResult totalAssets) {
		this.totalAssets = totalAssets;
	}

	public BalanceSheetSideBySideItemResult getTotalCurrentAssets() {
		return totalCurrentAssets;
	}

	public void setTotalCurrentAssets(BalanceSheetSideBySideItemResult totalCurrentAssets) {
		this.totalCurrentAssets = totalCurrentAssets;
	}

	public BalanceSheetSideBySideItemResult getTotalCurrentLiability() {
		return totalCurrentLiability;
	}

	public void setTotalCurrentLiability(BalanceSheetSideBySideItemResult totalCurrentLiability) {
		this.totalCurrentLiability = totalCurrentLiability;
	}

	public BalanceSheetSideBySideItemResult getTotalFixedAssets() {
		return totalFixedAssets;
	}

	public void setTotalFixedAssets(BalanceSheetSideBySideItemResult totalFixedAssets) {
		this.totalFixedAssets = totalFixedAssets;
	}

	public BalanceSheetSideBySideItemResult getTotalLiability() {
		return totalLiability;
	}

	public void setTotalLiability(BalanceSheetSideBySideItemResult totalLiability) {
		this.totalLiability = totalLiability;
	}

	public BalanceSheetSideBySideItemResult getTotalLiabilityEquity() {
		return totalLiabilityEquity;
	}

	public void setTotalLiabilityEquity(BalanceSheetSideBySideItemResult totalLiabilityEquity) {
		this.totalLiabilityEquity = totalLiabilityEquity;
	}

	public BalanceSheetSideBySideItemResult getTotalOtherAssets() {
		return totalOtherAssets;
	}

	public void setTotalOtherAssets(BalanceSheetSideBySideItemResult totalOtherAssets) {
		this.totalOtherAssets = totalOtherAssets;
	}

	public BalanceSheetSideBySideItemResult getTotalOtherLiability() {
		return totalOtherLiability;
	}

	public void setTotalOtherLiability(BalanceSheetSideBySideItemResult totalOtherLiability) {
		this.totalOtherLiability = totalOtherLiability;
	}

	public BalanceSheetSideBySideItemResult getTotalOwnersEquity() {
		return totalOwnersEquity;
	}

	public void setTotalOwnersEquity(BalanceSheetSideBySideItemResult totalOwnersEquity) {
		this.totalOwnersEquity = totalOwnersEquity;
	}

	public BalanceSheetSideBySideItemResult getTotalReturainedEarnings() {
		return totalReturainedEarnings;
	}

	public void setTotalReturainedEarnings(BalanceSheetSideBySideItemResult totalReturainedEarnings) {
		this.totalReturainedEarnings = totalReturainedEarnings;
	}
}
