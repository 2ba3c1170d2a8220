/*
 * Fetches a tool list by its bill key from ManServerActionManager and wraps it in a one-step
 * update window over UWToolListItemTablePane. Finishing sends the list back through
 * updateToolList. A server failure or a missing list is shown to the parent, and the method then
 * returns null.
 */
package bb.gui.man.toollist;

import bb.common.BillPK;
import bb.common.ToolListVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.man.ManufacturingUtil;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.UpdateFinishAction;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

/**
 * What the screens do with the tool list of a tool: open it, with its items, in an update window.
 */
public class ToolListActionManager {

	/**
	 * Only the static method is used; no instances are made.
	 */
	private ToolListActionManager() {
	}

	/**
	 * The window of the tool list and its items, or null (the user told why) when there is none.
	 */
	public static ClientUI createToolList(Component parent, BillPK pk) {
		try {
			ToolListVO vo = ManServerActionManager.getInstance().getToolList(pk);
			if (vo == null) {
				CommonUI.showNoData(parent);
				return null;
			}
			Vector<UpdateStep> steps = new Vector<UpdateStep>();
			steps.add(new UWToolListItemTablePane(vo));
			UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
				protected Object submitToServer() throws Exception {
					// Sends the action's vo field, cast to ToolListVO.
					return ManServerActionManager.getInstance().updateToolList((ToolListVO) this.vo);
				}

				protected ClientUI getDetailUI() throws Exception {
					// No detail window is given after finishing.
					return null;
				}
			};
			// The title is the localized text formatted with the bill number.
			return UpdateUIFactory.createUpdateUI(ManufacturingUtil.getString("ToolListActionManager.ToolList", pk.getBillNumber()), steps,
					finishAction);
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
			return null;
		}
	}
}
