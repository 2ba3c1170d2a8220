/*
 * Static helpers for work order item actions. Each calls the server and shows any
 * ServerActionException in a dialog on the given parent instead of rethrowing it.
 */
package bb.gui.wo.workorder;

import bb.common.IssuingResult;
import bb.common.PartPK;
import bb.common.WorkOrderItemPK;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.ware.shipping.WorkOrderIssueUI;

import java.awt.Component;

/**
 * What the screens do with a work order item: issue parts to it, and whether a part is one of the
 * part use types.
 */
public class WorkOrderItemActionManager {

	/**
	 * The private constructor means the class is used only through its static methods.
	 */
	private WorkOrderItemActionManager() {
	}

	/**
	 * Opens the window issuing parts to the work order item.
	 */
	public static void showWorkOrderIssueUI(Component parent, WorkOrderItemPK pk) {
		try {
			// A null result shows the no-data message and opens no tab.
			IssuingResult result = WarehouseServerActionManager.getInstance().getWorkOrderItemIssuingResult(pk, false);
			if (result == null) {
				CommonUI.showNoData(parent);
				return;
			}
			WorkOrderIssueUI ui = new WorkOrderIssueUI();
			ui.setVO(new WOIssueVO(result, false));
			// The issue window opens as a tab of the main window, not as a dialog on parent.
			AbstractMainUI.getInstance().showTab(ui);
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
		}
	}

	/**
	 * Whether the part is one of the part use types; a server error is shown and counts as no.
	 */
	public static boolean isExistPartInUseType(Component parent, PartPK pk) {
		try {
			return WorkOrderServerActionManager.getInstance().isExistPartInUseType(pk);
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
			// Returning false on error means callers cannot tell a failed call from a part that is
			// not in a use type.
			return false;
		}
	}
}
