/*
 * Searches general ledger transactions by GL category, a sequence range and a date range, using
 * server-side paging. The count and page queries get the same seven filters, read fresh from the
 * inputs on every call. The list is read-only: adding and updating are turned off. Opening a row
 * reloads the full ledger entry by its transaction number and shows it in GLDetailUI.
 */
package bb.gui.acc.gl;

import bb.common.GeneralLedgerVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * General ledger transactions of a GL category and sequence range within a date range (CN ledger
 * style). Input index order: 0 category, 1 sequence from, 2 sequence to, 3 from, 4 to.
 */
public class GLHomePageCategoriesGLTransaction extends HomePageMultiRowSearchPane {

	/**
	 * The from-date picker starts at ClientUtil.getMonthFirstDay(); the to-date picker starts
	 * without a value.
	 */
	public GLHomePageCategoriesGLTransaction() {
		super(new String[] {
				AccountingUtil.getString("GLHomePageCategoriesGLTransaction.GLCategory"),
				AccountingUtil.getString("GLHomePageCategoriesGLTransaction.SequenceFrom"),
				AccountingUtil.getString("GLHomePageCategoriesGLTransaction.SequenceTo"),
				AccountingUtil.getString("GLHomePageSearchJounalEntry.fromDate"),
				AccountingUtil.getString("GLHomePageSearchJounalEntry.toDate") },
				new JComponent[] {
				new JTextField(),
				new JTextField(),
				new JTextField(),
				new JDatePicker(ClientUtil.getMonthFirstDay()),
				new JDatePicker() },
				AccountingUtil.getString("GLHomePageSearchJounalEntry.searchCategoriesGL"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		AbstractListUI ui = new AbstractListUI() {
			// Values are cast straight to their types: the three text fields give Strings and the
			// two pickers give Dates.
			private String getCategory() {
				return (String) getValue(0);
			}

			private String getSequenceFrom() {
				return (String) getValue(1);
			}

			private String getSequenceTo() {
				return (String) getValue(2);
			}

			private Date getFromDate() {
				return (Date) getValue(3);
			}

			private Date getToDate() {
				return (Date) getValue(4);
			}

			protected Class getVOClass() {
				return GeneralLedgerVO.class;
			}

			public int getTotalCount() throws ServerActionException {
				// The fourth and fifth filters are always null here. The same seven arguments go
				// to findAllGeneralLedgers, so the total and the pages agree.
				return AccountingServerActionManager.getInstance().getAllGeneralLedgersCount(getCategory(), getSequenceFrom(), getSequenceTo(), null, null, getFromDate(), getToDate());
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findAllGeneralLedgers(getCategory(), getSequenceFrom(), getSequenceTo(), null, null, getFromDate(), getToDate(), firstIndex, length);
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("GLHomePageSearchJounalEntry.searchCategoriesGL");
			}

			// Adding and updating are off; only the detail view of a row is available.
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

					protected ClientUI getDetailUI(Object vo) throws ServerActionException {
						// Only the row's transaction number is used; the entry itself is reloaded
						// from the server. If the server returns null, no detail screen opens.
						GeneralLedgerVO gl = AccountingServerActionManager.getInstance().getGeneralLedgerByPk(((GeneralLedgerVO) vo).getTransactionNumber());
						if (gl == null) {
							return null;
						}
						GLDetailUI detail = new GLDetailUI();
						detail.setVO(gl);
						return detail;
					}
				};
			}
		};
		ui.setTitle(AccountingUtil.getString("GLHomePageSearchJounalEntry.searchCategoriesGL"));
		return ui;
	}
}
