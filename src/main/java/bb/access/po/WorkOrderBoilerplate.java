/*
 * Holds a block of boilerplate text with a description and a default flag, identified by
 * boilerplateId alone.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent boilerplate text that can be put on work orders.
 */
public class WorkOrderBoilerplate extends PO implements Serializable {

	/**
	 * The only field read by equals and hashCode; the texts and the default flag never affect
	 * matching.
	 */
	private String boilerplateId = "";
	private String description = "";
	private String woBoilerplate = "";
	/**
	 * False on a new object. Nothing here stops several boilerplates from all being marked
	 * default.
	 */
	private boolean bpDefault;

	public WorkOrderBoilerplate() {
	}

	public String getBoilerplateId() {
		return boilerplateId;
	}

	public void setBoilerplateId(String boilerplateId) {
		this.boilerplateId = boilerplateId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getWoBoilerplate() {
		return woBoilerplate;
	}

	public void setWoBoilerplate(String woBoilerplate) {
		this.woBoilerplate = woBoilerplate;
	}

	public boolean isBpDefault() {
		return bpDefault;
	}

	public void setBpDefault(boolean bpDefault) {
		this.bpDefault = bpDefault;
	}

	public String toString() {
		return new ToStringBuilder(this).append("boilerplateId", getBoilerplateId()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof WorkOrderBoilerplate))
			return false;
		WorkOrderBoilerplate castOther = (WorkOrderBoilerplate) other;
		// Two records with the same id but different texts are equal. Adding an edited copy to a
		// set that already holds that id leaves the old record in place.
		return new EqualsBuilder().append(this.getBoilerplateId(), castOther.getBoilerplateId()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getBoilerplateId()).toHashCode();
	}
}
