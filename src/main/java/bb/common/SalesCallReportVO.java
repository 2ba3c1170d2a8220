/*
 * Bean adding a single scrNumber string, null until set, to whatever the VO base class holds.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a sales call report.
 */
public class SalesCallReportVO extends VO implements Serializable {

	private String scrNumber;

	public SalesCallReportVO() {
	}

	public String getScrNumber() {
		return scrNumber;
	}

	public void setScrNumber(String scrNumber) {
		this.scrNumber = scrNumber;
	}
}
