/*
 * Follows the shape of the fiscal chart result, except that each String key maps Dates to
 * InfoByMonthResult beans holding counts and money instead of a bare BigDecimal; infoTotalMap
 * still holds one BigDecimal per key.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Result of an info by month chart query, carried to the client as a plain bean.
 */
public class InfoByMonthChartResult implements Serializable {

	private Map<String,HashMap<Date,InfoByMonthResult>> infoByMonthMap;
	/**
	 * The totals are stored separately; nothing here sums the per-month totalMoney values into
	 * them.
	 */
	private Map<String,BigDecimal> infoTotalMap;

	public InfoByMonthChartResult() {
	}

	public Map<String,HashMap<Date,InfoByMonthResult>> getInfoByMonthMap() {
		return infoByMonthMap;
	}

	public void setInfoByMonthMap(Map<String,HashMap<Date,InfoByMonthResult>> infoByMonthMap) {
		this.infoByMonthMap = infoByMonthMap;
	}

	public Map<String,BigDecimal> getInfoTotalMap() {
		return infoTotalMap;
	}

	public void setInfoTotalMap(Map<String,BigDecimal> infoTotalMap) {
		this.infoTotalMap = infoTotalMap;
	}
}
