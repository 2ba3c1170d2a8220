/*
 * Holds one accounts chart category: a numeric id, its name, a report type, a predefine flag, an
 * int sequence and a description, stored as given.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for accounts chart category.
 */
public class AccountsChartCategoryVO extends VO implements Serializable {

	/**
	 * A boxed Long that stays null on a new category until setId is called.
	 */
	private Long id;
	private String categoryName = "";
	private String reportType = "";
	private boolean predefine;
	/**
	 * A primitive int that starts at 0; nothing here keeps sequences unique or positive, so two
	 * categories may share a value.
	 */
	private int sequence;
	private String description = "";

	public AccountsChartCategoryVO() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getReportType() {
		return reportType;
	}

	public void setReportType(String reportType) {
		this.reportType = reportType;
	}

	public boolean isPredefine() {
		return predefine;
	}

	public void setPredefine(boolean predefine) {
		this.predefine = predefine;
	}

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
