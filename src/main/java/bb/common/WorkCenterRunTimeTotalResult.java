/*
 * Collects the totals of a run-time query for one work center and date range in a serializable
 * bean whose fields are set and read one by one.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Total run and setup time of a work center over a date range. The two sums start at zero, so their
 * total can be taken when a work center has no load.
 */
public class WorkCenterRunTimeTotalResult implements Serializable {

	private String workCenter;
	private Date fromDate;
	private Date toDate;
	private BigDecimal sumRunTime = BigDecimal.ZERO;
	private BigDecimal sumSetupTime = BigDecimal.ZERO;
	/**
	 * Each setter stores its value as given, even null, which replaces the zero default. Nothing
	 * keeps sumTime equal to sumRunTime plus sumSetupTime, so callers set all three together.
	 */
	private BigDecimal sumTime = BigDecimal.ZERO;

	public WorkCenterRunTimeTotalResult() {
	}

	public String getWorkCenter() {
		return workCenter;
	}

	public void setWorkCenter(String workCenter) {
		this.workCenter = workCenter;
	}

	public Date getFromDate() {
		return fromDate;
	}

	public void setFromDate(Date fromDate) {
		this.fromDate = fromDate;
	}

	public Date getToDate() {
		return toDate;
	}

	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}

	public BigDecimal getSumRunTime() {
		return sumRunTime;
	}

	public void setSumRunTime(BigDecimal sumRunTime) {
		this.sumRunTime = sumRunTime;
	}

	public BigDecimal getSumSetupTime() {
		return sumSetupTime;
	}

	public void setSumSetupTime(BigDecimal sumSetupTime) {
		this.sumSetupTime = sumSetupTime;
	}

	public BigDecimal getSumTime() {
		return sumTime;
	}

	public void setSumTime(BigDecimal sumTime) {
		this.sumTime = sumTime;
	}
}
