/*
 * A single-field search pane for an invoice number whose search builds a read-only, paged list of
 * the general ledger entries tied to it. Count and pages are asked of
 * AccountingServerActionManager with the same input. Rows use GLRelatedTransactionTable, and a
 * double click shows the entry in GLDetailUI.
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
 * Lists the general ledger transactions of one invoice (AR number).
 */
public class GLHomePageLookUpTransForAR extends HomePageSingleTextFieldSearchPane {

	public GLHomePageLookUpTransForAR() {
		super(AccountingUtil.getString("GLHomePageLookUpTransForAR.LookupTransaction"), true);
		// The field starts filled with "I"; the search receives whatever the field holds when it
		// runs.
		getTextField().setText("I");
	}

	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		// Empty input yields null rather than a list; any other input is captured as given by the
		// count, the page queries and both titles.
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
				return AccountingServerActionManager.getInstance().getTransactionCountByARNumber(input);
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findTransactionByARNumber(input, firstIndex, length);
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("GLHomePageLookUpTransForAR.Title", input);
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
						// A fresh GLDetailUI is made for every double click and filled with the
						// chosen row, cast to GeneralLedgerVO as getVOClass declares.
						GLDetailUI detail = new GLDetailUI();
						detail.setVO((GeneralLedgerVO) vo);
						return detail;
					}
				};
			}
		};
		ui.setTitle(AccountingUtil.getString("GLHomePageLookUpTransForAR.Title", input));
		return ui;
	}
}
