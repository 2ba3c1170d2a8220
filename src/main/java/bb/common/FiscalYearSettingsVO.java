/*
 * Bean for one fiscal year: its fy label, start and end dates, status, a useAccountPeriod flag and
 * the set of GlMonthVO periods. Nothing here checks that startDate precedes endDate or that the
 * periods fall between them, so callers depend on whoever fills the bean.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
 * Value object for the settings of one fiscal year and its accounting periods.
 */
public class FiscalYearSettingsVO extends VO implements Serializable {

	/**
	 * Starts null rather than as an empty set, so check it for null before iterating.
	 */
	private Set<GlMonthVO> acctPeriod;
	private Date endDate;
	private String fy;
	private Date startDate;
	private String status;
	/**
	 * A primitive boolean, so it reads false until set.
	 */
	private boolean useAccountPeriod;

	public FiscalYearSettingsVO() {
	}

	public Set<GlMonthVO> getAcctPeriod() {
		return acctPeriod;
	}

	public void setAcctPeriod(Set<GlMonthVO> acctPeriod) {
		this.acctPeriod = acctPeriod;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public String getFy() {
		return fy;
	}

	public void setFy(String fy) {
		this.fy = fy;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public boolean isUseAccountPeriod() {
		return useAccountPeriod;
	}

	public void setUseAccountPeriod(boolean useAccountPeriod) {
		this.useAccountPeriod = useAccountPeriod;
	}
}
