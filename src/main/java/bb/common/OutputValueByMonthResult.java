/*
 * Pairs a map of output value per month, keyed by Date, with a separate total. Nothing here checks
 * the total against the map's values.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

/**
 * Result of an output value by month query, carried to the client as a plain bean.
 */
public class OutputValueByMonthResult implements Serializable {

	/**
	 * Date keys match by exact millisecond, so two dates in the same month but at different times
	 * are different keys.
	 */
	private Map<Date,BigDecimal> monthOutputValues;
	private BigDecimal totalOutputValue;

	public OutputValueByMonthResult() {
	}

	public Map<Date,BigDecimal> getMonthOutputValues() {
		return monthOutputValues;
	}

	public void setMonthOutputValues(Map<Date,BigDecimal> monthOutputValues) {
		this.monthOutputValues = monthOutputValues;
	}

	public BigDecimal getTotalOutputValue() {
		return totalOutputValue;
	}

	public void setTotalOutputValue(BigDecimal totalOutputValue) {
		this.totalOutputValue = totalOutputValue;
	}
}
