/*
 * Carries one vendor critical level code and its description; both start as empty strings, and
 * since nothing here overrides equals, two objects are equal only when identical.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a vendor critical level.
 */
public class VendorCriticalLevelVO extends VO implements Serializable {

	private String criticalLevel = "";
	private String description = "";

	public VendorCriticalLevelVO() {
	}

	public String getCriticalLevel() {
		return criticalLevel;
	}

	public void setCriticalLevel(String criticalLevel) {
		this.criticalLevel = criticalLevel;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
