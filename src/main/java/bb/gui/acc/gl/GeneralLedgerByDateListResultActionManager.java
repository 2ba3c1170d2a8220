/*
 * Action manager for the ledger-by-date lists. It turns off adding and updating, and it maps a row
 * to a GLDetailUI for the transaction named by the row's GL number, which it fetches from the
 * server.
 */
package bb.gui.acc.gl;

import bb.common.GeneralLedgerByDateListResult;
import bb.common.GeneralLedgerVO;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.ClientUI;
import bb.gui.server.AccountingServerActionManager;

/**
 * Action manager of the ledger-by-date lists: a row opens the transaction it belongs to; the list
 * adds and updates nothing itself.
 */
public class GeneralLedgerByDateListResultActionManager extends AbstractActionManager {

	public GeneralLedgerByDateListResultActionManager(GeneralLedgerListUI listUI) {
		super(listUI);
	}

	protected ClientUI getAddUI() {
		return null;
	}

	protected boolean isAddable() {
		return false;
	}

	protected boolean isUpdateable() {
		return false;
	}

	/**
	 * The transaction of the row; null when the row names none or the transaction is gone.
	 */
	protected ClientUI getDetailUI(Object vo) throws ServerActionException {
		// A null row, or a row of any other type, fails this test and opens nothing.
		if (!(vo instanceof GeneralLedgerByDateListResult)) {
			return null;
		}
		String glNumber = ((GeneralLedgerByDateListResult) vo).getGlNumber();
		// A null or all-blank number opens nothing, and the number is trimmed before the lookup,
		// so " GL5 " is fetched as "GL5".
		if (glNumber == null || glNumber.trim().length() == 0) {
			return null;
		}
		GeneralLedgerVO gl = AccountingServerActionManager.getInstance().getGeneralLedgerByPk(glNumber.trim());
		if (gl == null) {
			return null;
		}
		GLDetailUI ui = new GLDetailUI();
		ui.setVO(gl);
		return ui;
	}
}
