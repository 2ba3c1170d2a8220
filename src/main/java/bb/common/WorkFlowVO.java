/*
 * Holds a work flow name with its createBy and lastBy values in a serializable value object built
 * on VO. All three strings start empty rather than null.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a work flow, identified by its name.
 */
public class WorkFlowVO extends VO implements Serializable {

	private String workFlowName = "";
	private String createBy = "";
	private String lastBy = "";

	public WorkFlowVO() {
	}

	public String getCreateBy() {
		return createBy;
	}

	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}

	public String getLastBy() {
		return lastBy;
	}

	public void setLastBy(String lastBy) {
		this.lastBy = lastBy;
	}

	public String getWorkFlowName() {
		return workFlowName;
	}

	public void setWorkFlowName(String workFlowName) {
		this.workFlowName = workFlowName;
	}
}
