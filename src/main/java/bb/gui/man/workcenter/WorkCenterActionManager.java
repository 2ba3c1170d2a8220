/*
 * Static helpers that fetch a work center or group by id and either open it in a tab or wrap it in
 * a one-step update window. They also check whether a typed id exists. Every server error is shown
 * to the user and swallowed, so callers receive null, false or nothing instead of an exception.
 */
package bb.gui.man.workcenter;

import bb.common.WorkCenterVO;
import bb.gui.AbstractMainUI;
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

import javax.swing.JTextField;

/**
 * What the screens do with a work center (or group): open it, open its update window, and tell
 * whether one exists.
 */
public class WorkCenterActionManager {

	/**
	 * Private constructor, so the class is only used through its static methods.
	 */
	private WorkCenterActionManager() {
	}

	/**
	 * Opens the work center in a tab; tells the user when it does not exist.
	 */
	public static void showWorkCenter(Component parent, String workCenterId) {
		try {
			// Both showWorkCenter and createUpdateUI read by id through this lookup, which returns
			// groups as well as centers. A null result ends in the no-data message.
			WorkCenterVO vo = ManServerActionManager.getInstance().getWorkCenterOrGroupById(workCenterId);
			if (vo == null) {
				CommonUI.showNoData(parent);
				return;
			}
			WorkCenterUI ui = new WorkCenterUI();
			ui.setVO(vo);
			AbstractMainUI.getInstance().showTab(ui);
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
		}
	}

	/**
	 * The update window of the work center, or null when it cannot be read.
	 */
	public static ClientUI createUpdateUI(Component parent, String workCenterId) {
		try {
			WorkCenterVO vo = ManServerActionManager.getInstance().getWorkCenterOrGroupById(workCenterId);
			if (vo == null) {
				CommonUI.showNoData(parent);
				return null;
			}
			WorkCenterEditUI editUI = new WorkCenterEditUI();
			editUI.setVO(vo);
			Vector<UpdateStep> steps = new Vector<UpdateStep>();
			steps.add(editUI);
			// The finish action holds the fetched value object that editUI edits, and on finish
			// sends it to updateWorkCenter. After that a new WorkCenterUI is used as the detail
			// window.
			UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
				protected Object submitToServer() throws Exception {
					return ManServerActionManager.getInstance().updateWorkCenter((WorkCenterVO) this.vo);
				}

				protected ClientUI getDetailUI() throws Exception {
					return new WorkCenterUI();
				}
			};
			// The window title carries the work center id, placed into the translated update text.
			return UpdateUIFactory.createUpdateUI(ManufacturingUtil.getString("WorkCenterActionManager.UpdateWorkCenter", workCenterId), steps,
					finishAction);
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
			return null;
		}
	}

	/**
	 * Whether the work center typed in the field exists; when not (and showMessage), the user is
	 * told and the field takes the focus.
	 */
	public static boolean isWorkCenterExist(Component parent, JTextField field, boolean showMessage) {
		// The id is trimmed but its case is kept, unlike WorkCenterCopyPane, which upper-cases its
		// id.
		String id = field.getText().trim();
		try {
			if (ManServerActionManager.getInstance().isWorkCenterExist(id)) {
				return true;
			}
		} catch (ServerActionException e) {
			// A server error returns false without the not-exist message, even when showMessage is
			// true.
			ClientUtil.showException(parent, e);
			return false;
		}
		// With showMessage false, a missing center just returns false without telling the user.
		if (showMessage) {
			CommonUI.showMessage(parent, ManufacturingUtil.getString("WorkCenterActionManager.WorkCenterNotExist", id));
			field.selectAll();
			field.requestFocus();
		}
		return false;
	}
}
