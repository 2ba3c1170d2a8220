/*
 * Holds a Map from Date to BigDecimal amount, plus pastDueAmount and totalAmount; nothing here
 * derives totalAmount from the map, so whoever fills the bean must keep the two consistent.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

/**
 * Result of an income by month chart query, carried to the client as a plain bean.
 */
public class IncomeByMonthChartResult implements Serializable {

	/**
	 * The map is stored and returned without copying, so changes made through getInfoByMonthMap
	 * reach this result.
	 */
	private Map<Date,BigDecimal> infoByMonthMap;
	private BigDecimal pastDueAmount;
	private BigDecimal totalAmount;

	public IncomeByMonthChartResult() {
	}

	public Map<Date,BigDecimal> getInfoByMonthMap() {
		return infoByMonthMap;
	}

	public void setInfoByMonthMap(Map<Date,BigDecimal> infoByMonthMap) {
		this.infoByMonthMap = infoByMonthMap;
	}

	public BigDecimal getPastDueAmount() {
		return pastDueAmount;
	}

	public void setPastDueAmount(BigDecimal pastDueAmount) {
		this.pastDueAmount = pastDueAmount;
	}

	public BigDecimal getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(BigDecimal totalAmount) {
		this.totalAmount = totalAmount;
	}
}
