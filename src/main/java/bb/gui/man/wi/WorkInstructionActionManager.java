/*
 * Opens the default work instruction of a part or tool in a new main tab, after asking the server
 * for it. No data and server errors are reported against the parent component.
 */
package bb.gui.man.wi;

import bb.common.BB2Part;
import bb.common.PartPK;
import bb.common.WorkInstructionVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.server.ManServerActionManager;

import java.awt.Component;

/**
 * What the screens do with the work instruction of a part or tool: open its default one.
 */
public class WorkInstructionActionManager {

	/**
	 * No instances are made; every member is static.
	 */
	private WorkInstructionActionManager() {
	}

	/**
	 * Opens the default work instruction of the part (of the tool when isTool); tells the user when
	 * there is none.
	 */
	public static void showDefaultWorkInstruction(Component parent, PartPK pk, boolean isTool) {
		try {
			// The part is tagged "TOOL ROOM" for a tool and "INVENTORY" otherwise before the
			// lookup.
			WorkInstructionVO vo = ManServerActionManager.getInstance().getDefaultWorkInstructionByPartPk(
					new BB2Part(pk, isTool ? "TOOL ROOM" : "INVENTORY"));
			if (vo == null) {
				CommonUI.showNoData(parent);
				return;
			}
			WorkInstructionUI ui = new WorkInstructionUI();
			ui.setVO(vo);
			AbstractMainUI.getInstance().showTab(ui);
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
		}
	}
}
