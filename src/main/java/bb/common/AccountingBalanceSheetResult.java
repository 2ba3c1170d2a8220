/*
 * Carries the figures of one balance sheet: asset lines and totals, liability lines and totals,
 * retained earnings, shareholders' equity, a combined liabilities and equity total, and a set of
 * shareholders. Each amount is a separate BigDecimal that the caller fills in. None of the totals
 * is computed here, so they agree with their parts only if the caller makes them agree, and every
 * field starts null.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Set;

/**
 * One row of the accounting balance sheet query.
 */
public class AccountingBalanceSheetResult implements Serializable {

	/**
	 * totalLiabilities and totalShareholdersEquity are stored, not derived; for example, 400 and
	 * 600 here do not make totalLiabilityesEquity 1000 unless setTotalLiabilityesEquity is called
	 * with that value.
	 */
	private BigDecimal totalLiabilities;
	private BigDecimal totalShareholdersEquity;
	private BigDecimal accountsPayable;
	private BigDecimal cash;
	private BigDecimal inventory;
	private BigDecimal longTermAssets;
	private BigDecimal otherCurrentAssets;
	private BigDecimal propertyEquipments;
	private BigDecimal retainedEarnings;
	/**
	 * A raw Set with no element type, null until set; the compiler checks nothing about what goes
	 * in, so readers must cast each element and a wrong type fails only at the cast. The getter
	 * returns the same set, so changes through it show here.
	 */
	private Set shareholders;
	/**
	 * totalAssets, totalCurrentAssets and totalCurrentLiabilities are likewise plain stored values
	 * with no link to cash, inventory or the other lines.
	 */
	private BigDecimal totalAssets;
	private BigDecimal totalCurrentAssets;
	private BigDecimal totalCurrentLiabilities;
	private BigDecimal tradeAccount;
	/**
	 * Reached by the exact name totalLiabilityesEquity through its getter and setter; anything
	 * that binds the property by name must match that spelling.
	 */
	private BigDecimal totalLiabilityesEquity;

	public AccountingBalanceSheetResult() {
	}

	public BigDecimal getTotalLiabilities() {
		return totalLiabilities;
	}

	public void setTotalLiabilities(BigDecimal totalLiabilities) {
		this.totalLiabilities = totalLiabilities;
	}

	public BigDecimal getTotalShareholdersEquity() {
		return totalShareholdersEquity;
	}

	public void setTotalShareholdersEquity(BigDecimal totalShareholdersEquity) {
		this.totalShareholdersEquity = totalShareholdersEquity;
	}

	public BigDecimal getAccountsPayable() {
		return accountsPayable;
	}

	public void setAccountsPayable(BigDecimal accountsPayable) {
		this.accountsPayable = accountsPayable;
	}

	public BigDecimal getCash() {
		return cash;
	}

	public void setCash(BigDecimal cash) {
		this.cash = cash;
	}

	public BigDecimal getInventory() {
		return inventory;
	}

	public void setInventory(BigDecimal inventory) {
		this.inventory = inventory;
	}

	public BigDecimal getLongTermAssets() {
		return longTermAssets;
	}

	public void setLongTermAssets(BigDecimal longTermAssets) {
		this.longTermAssets = longTermAssets;
	}

	public BigDecimal getOtherCurrentAssets() {
		return otherCurrentAssets;
	}

	public void setOtherCurrentAssets(BigDecimal otherCurrentAssets) {
		this.otherCurrentAssets = otherCurrentAssets;
	}

	public BigDecimal getPropertyEquipments() {
		return propertyEquipments;
	}

	public void setPropertyEquipments(BigDecimal propertyEquipments) {
		this.propertyEquipments = propertyEquipments;
	}

	public BigDecimal getRetainedEarnings() {
		return retainedEarnings;
	}

	public void setRetainedEarnings(BigDecimal retainedEarnings) {
		this.retainedEarnings = retainedEarnings;
	}

	public Set getShareholders() {
		return shareholders;
	}

	public void setShareholders(Set shareholders) {
		this.shareholders = shareholders;
	}

	public BigDecimal getTotalAssets() {
		return totalAssets;
	}

	public void setTotalAssets(BigDecimal totalAssets) {
		this.totalAssets = totalAssets;
	}

	public BigDecimal getTotalCurrentAssets() {
		return totalCurrentAssets;
	}

	public void setTotalCurrentAssets(BigDecimal totalCurrentAssets) {
		this.totalCurrentAssets = totalCurrentAssets;
	}

	public BigDecimal getTotalCurrentLiabilities() {
		return totalCurrentLiabilities;
	}

	public void setTotalCurrentLiabilities(BigDecimal totalCurrentLiabilities) {
		this.totalCurrentLiabilities = totalCurrentLiabilities;
	}

	public BigDecimal getTradeAccount() {
		return tradeAccount;
	}

	public void setTradeAccount(BigDecimal tradeAccount) {
		this.tradeAccount = tradeAccount;
	}

	public BigDecimal getTotalLiabilityesEquity() {
		return totalLiabilityesEquity;
	}

	public void setTotalLiabilityesEquity(BigDecimal totalLiabilityesEquity) {
		this.totalLiabilityesEquity = totalLiabilityesEquity;
	}
}
