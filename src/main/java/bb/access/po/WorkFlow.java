/*
 * Holds a work flow's name and two user fields, and bases identity on the name alone. equals,
 * hashCode and toString read only workFlowName, so createBy and lastBy never affect comparison or
 * hashing.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent work flow definition, kept under its name.
 */
public class WorkFlow extends PO implements Serializable {

	/**
	 * Starts as an empty string rather than null, so equals and hashCode work on a fresh instance
	 * before any name is set.
	 */
	private String workFlowName = "";
	private String createBy = "";
	private String lastBy = "";

	public WorkFlow() {
	}

	public String getWorkFlowName() {
		return workFlowName;
	}

	public void setWorkFlowName(String workFlowName) {
		this.workFlowName = workFlowName;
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

	public String toString() {
		return new ToStringBuilder(this).append("workFlowName", getWorkFlowName()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof WorkFlow))
			return false;
		WorkFlow castOther = (WorkFlow) other;
		return new EqualsBuilder().append(this.getWorkFlowName(), castOther.getWorkFlowName()).isEquals();
	}

	/**
	 * Hashes the same single field that equals compares, so equal flows hash alike. Renaming a
	 * flow that is already in a hash set leaves it filed under its old hash, and lookups will miss
	 * it.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getWorkFlowName()).toHashCode();
	}
}
