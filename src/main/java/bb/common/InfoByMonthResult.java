/*
 * Bundles two Integer counts, itemTotalCount and totalCount, with a BigDecimal totalMoney; all
 * three stay null until set.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Result of an info by month query, carried to the client as a plain bean.
 */
public class InfoByMonthResult implements Serializable {

	/**
	 * Integer rather than int, so an unset count reads null, and unboxing it into an int throws
	 * NullPointerException.
	 */
	private Integer itemTotalCount;
	private Integer totalCount;
	private BigDecimal totalMoney;

	public InfoByMonthResult() {
	}

	public Integer getItemTotalCount() {
		return itemTotalCount;
	}

	public void setItemTotalCount(Integer itemTotalCount) {
		this.itemTotalCount = itemTotalCount;
	}

	public Integer getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(Integer totalCount) {
		this.totalCount = totalCount;
	}

	public BigDecimal getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(BigDecimal totalMoney) {
		this.totalMoney = totalMoney;
	}
}
