/*
 * Holds one statement line: its account, level and up-level account number, the prior period,
 * current period and budget amounts, and three percentages; every value is stored as given and
 * nothing is computed here.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One line of a profit and loss statement: account, prior and current period, budget and the
 * percentages.
 */
public class ProfitLossStatementItemResult implements Serializable {

	private String accountNumber;
	/**
	 * items is a Byte, so it holds -128 to 127 or null; a count of 128 would not fit.
	 */
	private Byte items;
	private String level;
	/**
	 * upLevelAccountNumber and level are stored as given, with no check that they agree with any
	 * other line.
	 */
	private String upLevelAccountNumber;
	private String accountType;
	/**
	 * type and accountType are two separate strings; neither is limited to a set of values here.
	 */
	private String type;
	private String description;
	/**
	 * Amounts are BigDecimal while salesPercent and changePercent are Double, so mixing them needs
	 * a conversion such as BigDecimal.valueOf(double).
	 */
	private BigDecimal priorPeriod;
	private BigDecimal currentPeriod;
	private Double salesPercent;
	private BigDecimal budget;
	private Double changePercent;
	/**
	 * changePercentOfBudget is a BigDecimal, unlike the other two percentages; compare it with
	 * compareTo, since equals also checks scale.
	 */
	private BigDecimal changePercentOfBudget;

	public ProfitLossStatementItemResult() {
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public Byte getItems() {
		return items;
	}

	public void setItems(Byte items) {
		this.items = items;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getUpLevelAccountNumber() {
		return upLevelAccountNumber;
	}

	public void setUpLevelAccountNumber(String upLevelAccountNumber) {
		this.upLevelAccountNumber = upLevelAccountNumber;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getPriorPeriod() {
		return priorPeriod;
	}

	public void setPriorPeriod(BigDecimal priorPeriod) {
		this.priorPeriod = priorPeriod;
	}

	public BigDecimal getCurrentPeriod() {
		return currentPeriod;
	}

	public void setCurrentPeriod(BigDecimal currentPeriod) {
		this.currentPeriod = currentPeriod;
	}

	public Double getSalesPercent() {
		return salesPercent;
	}

	public void setSalesPercent(Double salesPercent) {
		this.salesPercent = salesPercent;
	}

	public BigDecimal getBudget() {
		return budget;
	}

	public void setBudget(BigDecimal budget) {
		this.budget = budget;
	}

	public Double getChangePercent() {
		return changePercent;
	}

	public void setChangePercent(Double changePercent) {
		this.changePercent = changePercent;
	}

	public BigDecimal getChangePercentOfBudget() {
		return changePercentOfBudget;
	}

	public void setChangePercentOfBudget(BigDecimal changePercentOfBudget) {
		this.changePercentOfBudget = changePercentOfBudget;
	}
}
