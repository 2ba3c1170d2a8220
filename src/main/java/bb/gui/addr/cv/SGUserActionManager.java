/*
 * Connects the SG client program user list to its add, detail, edit and delete actions, using the
 * list's SG type to pick the add pane and dialog titles. Edits and deletes both work by user name.
 * An edit first reloads the user from the server, then runs a one-step update wizard whose finish
 * action saves the user and reloads it again.
 */
package bb.gui.addr.cv;

import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.SgClientProgramUserVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.addr.AddressUtil;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.AddressServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.UpdateFinishAction;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

public class SGUserActionManager extends AbstractActionManager {
	/**
	 * Starts as C but the constructor replaces it with the list UI's type, which may be null or
	 * empty.
	 */
	private String sgType = Constant.SGType.C;

	public SGUserActionManager(SGUserListUI ui) {
		super(ui);
		this.sgType = ui.getSgType();
	}

	@Override
	protected ClientUI getAddUI() {
		// Only type D, compared ignoring case, gets the sales title; any other value, including
		// null, gets the address title.
		return AddUI.createAddDialog(new SGUserAddPane(this.sgType), (Constant.SGType.D
				.equalsIgnoreCase(sgType) ? SalesUtil
				.getString("SalesOrderHomePageAddSgUserPane.2AddDGUser")
				: AddressUtil.getString("SGUserDetailUI.2AddSGUser")));
	}

	@Override
	protected ClientUI getDetailUI(Object o) {
		SGUserDetailUI ui = new SGUserDetailUI();
		ui.setVO((SgClientProgramUserVO) o, this.sgType);
		return ui;
	}

	@Override
	protected void deleteVO(Object vo) throws ServerActionException {
		SgClientProgramUserVO sgVo = (SgClientProgramUserVO) vo;
		AddressServerActionManager.getInstance().deleteSgClientProgramUser(sgVo.getUserName());
	}

	@Override
	public boolean isDeletable() {
		return true;
	}

	@Override
	protected ClientUI getEditUI(Object vo) {
		try {
			// Reloads the user by name from the server so the editor starts from stored values
			// rather than the list row; if the call fails it shows the error and returns null.
			return createUpdateUI(getListUI(), AddressServerActionManager.getInstance()
					.getSgClientProgramUser(((SgClientProgramUserVO) vo).getUserName()), sgType);
		} catch (ServerActionException se) {
			ClientUtil.showException(se);
			return null;
		}
	}

	public static ClientUI createUpdateUI(Component parent, final SgClientProgramUserVO o,
			String sgType) {
		try {
			Vector<UpdateStep> steps = new Vector<UpdateStep>();
			UWSgUserUI pane1 = new UWSgUserUI(o, sgType);
			steps.add(pane1);
			String title = AddressUtil.getString("SGUserActionManager.UpdateCGUser");
			// A null or empty type, or any type other than D, keeps the C title.
			if (BB2Util.isNotEmptyString(sgType) && Constant.SGType.D.equalsIgnoreCase(sgType)) {

				title = AddressUtil.getString("SGUserActionManager.UpdateDGUser");

			}
			// submitToServer sends the same VO object that the step pane was given, then returns a
			// fresh copy reloaded by user name.
			UpdateFinishAction finishAction = new AbstractFinishAction(o, parent) {
				@Override
				public Object submitToServer() throws ServerActionException {
					AddressServerActionManager.getInstance().updateSgClientProgramUser(o);
					return AddressServerActionManager.getInstance().getSgClientProgramUser(o.getUserName());
				}

				@Override
				public ClientUI getDetailUI() {
					return new SGUserDetailUI();
				}
			};
			return UpdateUIFactory.createUpdateUI(title, steps, finishAction);
		} catch (Exception se) {
			se.printStackTrace();
			CommonUI.showException(parent, se);
			return null;
		}
	}

	public static void showSgUserUI(Component parent, SgClientProgramUserVO vo) {
		SGUserDetailUI ui = new SGUserDetailUI();
		// Uses the VO's own type, not a list's type, to set up the detail view.
		ui.setVO(vo, vo.getType());
		AbstractMainUI.getInstance().showTab(ui);
	}

}
