/*
 * Immutable holder that pairs a work order item's issuing result with the other-location flag;
 * both are set once in the constructor and only read afterwards.
 */
package bb.gui.wo.workorder;

import bb.common.IssuingResult;

/**
 * What the window issuing parts to a work order item (WorkOrderIssueUI) shows: the item's issuing
 * result, and whether stock of other locations (quality) is offered too.
 */
public class WOIssueVO {

	private IssuingResult result;

	private boolean withOtherLocation;

	public WOIssueVO(IssuingResult result, boolean withOtherLocation) {
		this.result = result;
		this.withOtherLocation = withOtherLocation;
	}

	public IssuingResult getResult() {
		return result;
	}

	public boolean isWithOtherLocation() {
		return withOtherLocation;
	}
}
