/*
 * Holds only a running account order number and adds no equals or hashCode, so comparison is
 * whatever VO or Object provides.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a running account order.
 */
public class RunningAccountOrderVO extends VO implements Serializable {

	private String runningAccountOrderNumber;

	public RunningAccountOrderVO() {
	}

	public String getRunningAccountOrderNumber() {
		return runningAccountOrderNumber;
	}

	public void setRunningAccountOrderNumber(String runningAccountOrderNumber) {
		this.runningAccountOrderNumber = runningAccountOrderNumber;
	}
}
