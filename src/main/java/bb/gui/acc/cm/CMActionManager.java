/*
 * Gathers the credit memo actions used by list screens and by other code: the add dialog, the
 * detail window for a selected row, opening a memo as a tab, and the multi-step update window.
 * Every path looks the memo up on the server by its invoice number and treats a missing record as
 * no data.
 */
package bb.gui.acc.cm;

import bb.common.AccountsReceivableVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.base.ReflectUtil;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.UpdateFinishAction;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

/**
 * Actions on credit memos: opening one, its update window, and the action manager of the credit
 * memo lists (rows are AccountsReceivableInfoVO).
 */
public class CMActionManager extends AbstractActionManager {

	public CMActionManager(AbstractListUI listUI) {
		super(listUI);
	}

	protected ClientUI getAddUI() {
		return AddUI.createAddDialog(new AddCMPane(), AccountingUtil.getString("CMActionManager.2AddCreditMemo"));
	}

	/**
	 * Reports rows as not updateable through this manager; createUpdateUI below builds the update
	 * window on its own.
	 */
	protected boolean isUpdateable() {
		return false;
	}

	protected ClientUI getDetailUI(Object vo) throws ServerActionException {
		Object number;
		// The row is read by reflection: a row without an invoiceNumber property, a null number or
		// an unknown memo all give null instead of an error.
		try {
			number = ReflectUtil.getObjectBeanValue(vo, "invoiceNumber");
		} catch (Exception e) {
			return null;
		}
		AccountsReceivableVO cm = number == null ? null : AccountingServerActionManager.getInstance().getCMByPk(number.toString());
		if (cm == null) {
			return null;
		}
		CMInvoiceUI ui = new CMInvoiceUI();
		ui.setVO(cm);
		return ui;
	}

	/**
	 * Opens the credit memo as a tab; an unknown number shows the no-data message.
	 */
	public static void showCMDetail(Component parent, String cmNumber) {
		cmNumber = StringUtil.removeVOID(cmNumber);
		try {
			AccountsReceivableVO vo = AccountingServerActionManager.getInstance().getCMByPk(cmNumber);
			if (vo == null) {
				CommonUI.showNoData(parent);
				return;
			}
			CMInvoiceUI ui = new CMInvoiceUI();
			ui.setVO(vo);
			AbstractMainUI.getInstance().showTab(ui);
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
		}
	}

	/**
	 * The update window of the credit memo: overview, general information and description. Null
	 * when it cannot be read.
	 */
	public static ClientUI createUpdateUI(Component parent, String cmNumber) {
		try {
			AccountsReceivableVO vo = AccountingServerActionManager.getInstance().getCMByPk(cmNumber);
			if (vo == null) {
				CommonUI.showNoData(parent);
				return null;
			}
			Vector<UpdateStep> steps = new Vector<UpdateStep>();
			steps.add(new UWCMOverviewPane(vo));
			steps.add(new UWCMGeneralPane(vo));
			steps.add(new UWCMDescriptionPane(vo));
			// The three panes and the finish action are all handed the same vo object.
			UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
				public Object submitToServer() throws ServerActionException {
					AccountsReceivableVO cm = (AccountsReceivableVO) this.vo;
					AccountingServerActionManager.getInstance().updateCreditMemo(cm);
					// The memo is read back after the update, so the returned object is the
					// server's stored copy, not the edited one.
					return AccountingServerActionManager.getInstance().getCMByPk(cm.getInvoiceNumber());
				}

				// Returns a new CMInvoiceUI with no VO set here.
				public ClientUI getDetailUI() {
					return new CMInvoiceUI();
				}
			};
			return UpdateUIFactory.createUpdateUI(AccountingUtil.getString("CMActionManager.UpdateMessage", cmNumber), steps, finishAction);
		} catch (ServerActionException e) {
			// A server error is shown to the user and yields null, the same result as an unknown
			// number.
			ClientUtil.showException(parent, e);
			return null;
		}
	}
}
