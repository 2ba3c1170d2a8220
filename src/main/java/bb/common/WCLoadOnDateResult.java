/*
 * One point of a load series, holding a work center, a date and its load and setup hours; all four
 * are set from outside and stay null until set.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * The load of a work center on one date.
 */
public class WCLoadOnDateResult implements Serializable {

	private String workCenterId;
	/**
	 * The Date passed to setDate is kept as is, so rows that share one Date instance all change if
	 * it is altered.
	 */
	private Date date;
	private BigDecimal loadHours;
	private BigDecimal setupHours;

	public WCLoadOnDateResult() {
	}

	public String getWorkCenterId() {
		return workCenterId;
	}

	public void setWorkCenterId(String workCenterId) {
		this.workCenterId = workCenterId;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public BigDecimal getLoadHours() {
		return loadHours;
	}

	public void setLoadHours(BigDecimal loadHours) {
		this.loadHours = loadHours;
	}

	public BigDecimal getSetupHours() {
		return setupHours;
	}

	public void setSetupHours(BigDecimal setupHours) {
		this.setupHours = setupHours;
	}
}
