package bb.common;

import java.io.Serializable;

/**
 * Value object for a work flow, identified by its name.
 */
public class WorkFlowVO extends VO implements Serializable {

	private String workFlowName = "";

	public WorkFlowVO() {
	}

	public String getWorkFlowName() {
		return workFlowName;
	}

	public void setWorkFlowName(String workFlowName) {
		this.workFlowName = workFlowName;
	}
}
