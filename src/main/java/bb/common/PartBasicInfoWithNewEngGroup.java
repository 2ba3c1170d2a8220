/*
 * Adds one String, newEngGroup, beside the inherited engGroup; setting either one leaves the other
 * unchanged.
 */
package bb.common;

import java.io.Serializable;

/**
 * A part's basic information with the engineering group it is about to be moved to.
 */
public class PartBasicInfoWithNewEngGroup extends PartBasicInfo implements Serializable {

	private String newEngGroup;

	public PartBasicInfoWithNewEngGroup() {
	}

	public String getNewEngGroup() {
		return newEngGroup;
	}

	public void setNewEngGroup(String newEngGroup) {
		this.newEngGroup = newEngGroup;
	}
}
