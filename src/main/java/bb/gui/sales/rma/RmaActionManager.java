/*
 * Serves the RMA lists, whose rows can be RMA headers or RMA items. getRmaNumber reduces both
 * kinds to an RMA number. The detail, edit and showRma paths then re-read the full RMA from the
 * server before building a window. createUpdateUI is also used by RmaAddPane to open an RMA just
 * created. It builds a one-step update window whose finish action saves and then re-reads the RMA.
 */
package bb.gui.sales.rma;

import bb.common.RMAItemListResult;
import bb.common.RMAListResult;
import bb.common.ReturnMaterialAuthorizationVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.UpdateFinishAction;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

/**
 * Actions of the lists of RMAs (rows are RMAListResult or RMAItemListResult): the add window, a
 * row's RMA in its detail window, and the update window of an RMA's header.
 */
public class RmaActionManager extends AbstractActionManager {

	public RmaActionManager(AbstractListUI listUI) {
		super(listUI);
	}

	protected ClientUI getAddUI() {
		return AddUI.createAddDialog(new RmaAddPane(), SalesUtil.getString("RmaActionManager.AddNewRMA"));
	}

	/**
	 * The RMA number of a row, or null for a row of another kind.
	 */
	private static String getRmaNumber(Object vo) {
		// Item rows are tested before header rows; both give the RMA number of their RMA.
		if (vo instanceof RMAItemListResult) {
			return ((RMAItemListResult) vo).getRmaNumber();
		} else if (vo instanceof RMAListResult) {
			return ((RMAListResult) vo).getRmaNumber();
		}
		return null;
	}

	protected ClientUI getDetailUI(Object vo) throws ServerActionException {
		String number = getRmaNumber(vo);
		// A row of any other kind opens nothing.
		if (number == null) {
			return null;
		}
		// The RMA is read again from the server, so the window shows what is stored rather than
		// the row's fields.
		ReturnMaterialAuthorizationVO rma = SalesServerActionManager.getInstance().findRmaById(number);
		if (rma == null) {
			CommonUI.showNoData(getListUI());
			return null;
		}
		RmaUI ui = new RmaUI();
		ui.setVO(rma);
		return ui;
	}

	protected ClientUI getEditUI(Object vo) throws ServerActionException {
		String number = getRmaNumber(vo);
		return number == null ? null : createUpdateUI(getListUI(), number);
	}

	/**
	 * Opens the RMA as a tab of the main window and gives its window; null, after telling the
	 * user, when there is no such RMA.
	 */
	public static ClientUI showRma(Component parent, String rmaNumber) {
		try {
			ReturnMaterialAuthorizationVO vo = SalesServerActionManager.getInstance().findRmaById(rmaNumber);
			if (vo == null) {
				CommonUI.showNoData(parent);
				return null;
			}
			RmaUI ui = new RmaUI();
			ui.setVO(vo);
			// Besides returning the window, this also opens it as a tab of the main window.
			AbstractMainUI.getInstance().showTab(ui);
			return ui;
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
		}
		return null;
	}

	/**
	 * The update window of the RMA's header fields; finishing saves the RMA and shows it as
	 * stored. Null, after telling the user, when the RMA cannot be read.
	 */
	public static ClientUI createUpdateUI(Component parent, String rmaNumber) {
		try {
			ReturnMaterialAuthorizationVO vo = SalesServerActionManager.getInstance().findRmaById(rmaNumber);
			if (vo == null) {
				CommonUI.showNoData(parent);
				return null;
			}
			Vector<UpdateStep> steps = new Vector<UpdateStep>();
			// The update window has one step: the RMA's general pane.
			steps.add(new UWRmaGeneralPane(vo));
			UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
				protected Object submitToServer() throws ServerActionException {
					// updateRma returns the number; the RMA is read back by that number so the
					// window shows what was stored.
					String number = SalesServerActionManager.getInstance().updateRma((ReturnMaterialAuthorizationVO) this.vo);
					return SalesServerActionManager.getInstance().findRmaById(number);
				}

				protected ClientUI getDetailUI() throws Exception {
					return new RmaUI();
				}
			};
			// The update window's title carries the RMA number.
			return UpdateUIFactory.createUpdateUI(SalesUtil.getString("RmaActionManager.UpdateRMA", rmaNumber), steps,
					finishAction);
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
			return null;
		}
	}
}
