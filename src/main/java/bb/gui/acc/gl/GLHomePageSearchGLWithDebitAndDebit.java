/*
 * Builds a search pane for general ledger transactions together with their debit and credit lines,
 * filtered by address, an accounts text and a date range. It shows them as a read-only paged list.
 * The rows are GeneralLedgerVO objects rather than summary results. Even so, opening a row loads
 * the entry again by transaction number before showing GLDetailUI. The count and find calls share
 * the same filters, with the first three arguments always null.
 */
package bb.gui.acc.gl;

import bb.common.Constant;
import bb.common.GeneralLedgerVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AddressAndEmployeeBrowserPickPane;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * General ledger transactions with their debit and credit lines, by address, accounts and date
 * range. Input index order: 0 address, 1 accounts, 2 from, 3 to.
 */
public class GLHomePageSearchGLWithDebitAndDebit extends HomePageMultiRowSearchPane {

	public GLHomePageSearchGLWithDebitAndDebit() {
		super(new String[] {
				AccountingUtil.getString("GLHomepageSearchByCreditDebit.AddressID"),
				AccountingUtil.getString("GLHomePageSearchBalence.Accounts"),
				GeneralUtil.getString("General.FromDateSemicolon"),
				GeneralUtil.getString("General.ToDateSemicolon") },
				new JComponent[] {
				new AddressAndEmployeeBrowserPickPane(false, new String[] { Constant.CVAddressType.CUSTOMER, Constant.CVAddressType.VENDOR, Constant.CVAddressType.DEPARTMENT }),
				new JTextField(),
				new JDatePicker(ClientUtil.getMonthFirstDay()),
				new JDatePicker() },
				AccountingUtil.getString("GLHomePage.2SearchGLTransaction"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// No input is required, so every filter may be null or empty when the search runs.
		AbstractListUI ui = new AbstractListUI() {
			private String getAddressId() {
				return (String) getValue(0);
			}

			private String getAccounts() {
				// The accounts field is passed to the server exactly as typed, as a single string.
				return (String) getValue(1);
			}

			private Date getFromDate() {
				return (Date) getValue(2);
			}

			private Date getToDate() {
				return (Date) getValue(3);
			}

			protected Class getVOClass() {
				return GeneralLedgerVO.class;
			}

			public int getTotalCount() throws ServerActionException {
				// The three leading nulls are constant, and only address, accounts and dates vary.
				// queryFromServer must pass the same values so that the total matches the pages.
				return AccountingServerActionManager.getInstance().getAllGeneralLedgersCount(null, null, null, getAddressId(), getAccounts(), getFromDate(), getToDate());
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findAllGeneralLedgers(null, null, null, getAddressId(), getAccounts(), getFromDate(), getToDate(), firstIndex, length);
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("GLHomePage.2SearchGLTransaction");
			}

			protected AbstractActionManager createActionManager() {
				// Adding and updating are disabled, leaving detail viewing as the only action.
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
						// Although the row is already a GeneralLedgerVO, a fresh copy is fetched
						// by its transaction number. When that lookup returns null, no detail UI
						// is opened.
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
		ui.setTitle(AccountingUtil.getString("GLHomePage.2SearchGLTransaction"));
		return ui;
	}
}
