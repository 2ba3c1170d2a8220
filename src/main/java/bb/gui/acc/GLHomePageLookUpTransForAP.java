/*
 * A single-field search pane for a payable number whose search builds a read-only, paged list of
 * the general ledger entries tied to it. The count and the pages come from
 * AccountingServerActionManager with the same input. Rows use GLRelatedTransactionTable, and a
 * double click opens the entry in GLDetailUI.
 */
package bb.gui.acc;

import bb.common.GeneralLedgerVO;
import bb.gui.ServerActionException;
import bb.gui.acc.gl.GLDetailUI;
import bb.gui.acc.gl.GLRelatedTransactionTable;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

import twaver.table.TTable;

/**
 * Lists the general ledger transactions of one payable (AP number).
 */
public class GLHomePageLookUpTransForAP extends HomePageSingleTextFieldSearchPane {

	public GLHomePageLookUpTransForAP() {
		super(AccountingUtil.getString("GLHomePageLookUpTransForAP.LookupTransaction"), true);
		// The field starts filled with "AP"; the search receives whatever the field holds when it
		// runs.
		getTextField().setText("AP");
	}

	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		// Empty input gives null instead of a list; otherwise the input is captured unchanged by
		// the count, the page queries and both titles below.
		if (input.length() == 0) {
			return null;
		}
		AbstractListUI ui = new AbstractListUI(false) {
			protected Class getVOClass() {
				return GeneralLedgerVO.class;
			}

			protected TTable createTable() {
				return new GLRelatedTransactionTable();
			}

			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getTransactionCountByAPNumber(input);
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findTransactionByAPNumber(input, firstIndex, length);
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("GLHomePageLookUpTransForAP.Title", input);
			}

			protected AbstractActionManager createActionManager() {
				return new AbstractActionManager(this) {
					protected ClientUI getAddUI() {
						return null;
					}

					protected boolean isAddable() {
						return false;
					}

					protected boolean isUpdateable() {
						return false;
					}

					protected ClientUI getDetailUI(Object vo) {
						// Each double click builds a new GLDetailUI filled with the chosen row,
						// which must be a GeneralLedgerVO, the class getVOClass names.
						GLDetailUI detail = new GLDetailUI();
						detail.setVO((GeneralLedgerVO) vo);
						return detail;
					}
				};
			}
		};
		ui.setTitle(AccountingUtil.getString("GLHomePageLookUpTransForAP.Title", input));
		return ui;
	}
}
