/*
 * Holds one boilerplate entry: its id, a description, the boilerplate text and a default flag.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a boilerplate text attached to a work order.
 */
public class WorkOrderBoilerplateVO extends VO implements Serializable {

	private String boilerplateId = "";
	private String description = "";
	private String woBoilerplate = "";
	/**
	 * Starts false. The getter is named isBpDefault, following the JavaBeans convention for
	 * boolean properties, which property-based tools expect when they read this flag.
	 */
	private boolean bpDefault;

	public WorkOrderBoilerplateVO() {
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
}
