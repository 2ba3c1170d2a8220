/*
 * Carries one row of a category list query: a numeric category id, its name and an amount, all
 * null until set.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the accounts chart category list query.
 */
public class AccountsChartCategoryListResult implements Serializable {

	/**
	 * A boxed Long, so unboxing it before it is set throws NullPointerException.
	 */
	private Long categoryId;
	private String categoryName;
	private BigDecimal amount;

	public AccountsChartCategoryListResult() {
	}

	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
}
