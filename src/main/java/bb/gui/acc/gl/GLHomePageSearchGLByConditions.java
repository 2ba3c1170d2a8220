/*
 * Builds a search pane for general ledger transactions, filtered by an address, six reference
 * number fields, a transaction date range and an optional amount, and shows them as a read-only
 * paged list. The address picker is limited to customer, vendor and department addresses. Every
 * input is optional here. The count and find server calls receive the same ten filters in the same
 * order, which keeps the total and the pages consistent. Selecting a row reloads the full ledger
 * entry and opens it in GLDetailUI.
 */
package bb.gui.acc.gl;

import bb.common.Constant;
import bb.common.GeneralLedgerListResult;
import bb.common.GeneralLedgerVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AddressAndEmployeeBrowserPickPane;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * General ledger transactions by their references, dates and amount (CN ledger style). Input index
 * order: 0 address, 1 AP, 2 AR, 3 SO/WO, 4 shipper, 5 receiver, 6 our PO/WO, 7 from, 8 to, 9
 * amount.
 */
public class GLHomePageSearchGLByConditions extends HomePageMultiRowSearchPane {

	public GLHomePageSearchGLByConditions() {
		super(new String[] {
				AccountingUtil.getString("GLHomepageSearchByCreditDebit.AddressID"),
				AccountingUtil.getString("GLHomepageSearchByCreditDebit.AP"),
				AccountingUtil.getString("GLHomepageSearchByCreditDebit.AR"),
				AccountingUtil.getString("GLHomepageSearchByCreditDebit.SOWO"),
				AccountingUtil.getString("GLHomepageSearchByCreditDebit.Shipper"),
				AccountingUtil.getString("GLHomepageSearchByCreditDebit.Receiver"),
				AccountingUtil.getString("GLHomepageSearchByCreditDebit.OurPOWO"),
				AccountingUtil.getString("GLHomepageSearchByCreditDebit.DateofTransFrom"),
				AccountingUtil.getString("GLHomepageSearchByCreditDebit.To"),
				AccountingUtil.getString("GLHomePageSearchGLByAmount.Amount") },
				new JComponent[] {
				new AddressAndEmployeeBrowserPickPane(false, new String[] { Constant.CVAddressType.CUSTOMER, Constant.CVAddressType.VENDOR, Constant.CVAddressType.DEPARTMENT }),
				new JTextField(),
				new JTextField(),
				new JTextField(),
				new JTextField(),
				new JTextField(),
				new JTextField(),
				new JDatePicker(ClientUtil.getMonthFirstDay()),
				new JDatePicker(),
				new JTextField() },
				AccountingUtil.getString("GLHomePageSearchGLByConditions.SearchGL"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// No required-field check runs before this list UI is built, unlike the account-based
		// panes. An all-empty search is passed straight to the server.
		AbstractListUI ui = new AbstractListUI() {
			private String getAddressId() {
				return (String) getValue(0);
			}

			private String getAP() {
				return (String) getValue(1);
			}

			private String getAR() {
				return (String) getValue(2);
			}

			private String getSOWO() {
				return (String) getValue(3);
			}

			private String getShipper() {
				return (String) getValue(4);
			}

			private String getReceiver() {
				return (String) getValue(5);
			}

			private String getOurPOWO() {
				return (String) getValue(6);
			}

			private Date getFromDate() {
				return (Date) getValue(7);
			}

			private Date getToDate() {
				return (Date) getValue(8);
			}

			private String getAmountText() {
				return (String) getValue(9);
			}

			protected Class getVOClass() {
				return GeneralLedgerListResult.class;
			}

			public boolean checkInput() throws ServerActionException {
				String amount = getAmountText();
				// The amount is optional here: empty text passes, and only non-empty text that
				// isDoubleDigit rejects stops the search with the not-a-number message.
				if (!ClientUtil.stringIsEmpty(amount) && !ClientUtil.isDoubleDigit(ClientUtil.getStringNumber(amount), true)) {
					CommonUI.showMessage(this, AccountingUtil.getString("GLHomePageSearchGLByAmount.AmountNotNumber"));
					return false;
				}
				return true;
			}

			public int getTotalCount() throws ServerActionException {
				// The argument order follows the input index order 0 to 9, with the amount text
				// converted by getAmount. queryFromServer must keep this same order.
				return AccountingServerActionManager.getInstance().getGLCountByConditions(getAddressId(), getAP(), getAR(), getSOWO(), getShipper(), getReceiver(), getOurPOWO(), getFromDate(), getToDate(), getAmount());
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				// The first index and length are appended to the same filters used for the count.
				return AccountingServerActionManager.getInstance().findGLByConditions(getAddressId(), getAP(), getAR(), getSOWO(), getShipper(), getReceiver(), getOurPOWO(), getFromDate(), getToDate(), getAmount(), firstIndex, length);
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("GLHomePageSearchGLByConditions.SearchGL");
			}

			private BigDecimal getAmount() {
				String amount = getAmountText();
				// Empty text gives null, meaning no amount filter. Non-empty text reaches new
				// BigDecimal only in parsed form, which relies on checkInput having accepted it.
				return ClientUtil.stringIsEmpty(amount) ? null : new BigDecimal(ClientUtil.getStringNumber(amount));
			}

			protected AbstractActionManager createActionManager() {
				// The list is read-only: there is no add UI and no adding or updating.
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
						// Rows are GeneralLedgerListResult summaries. The full GeneralLedgerVO is
						// loaded by transaction number, and a missing entry opens nothing.
						GeneralLedgerVO gl = AccountingServerActionManager.getInstance().getGeneralLedgerByPk(((GeneralLedgerListResult) vo).getTransactionNumber());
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
		ui.setTitle(AccountingUtil.getString("GLHomePageSearchGLByConditions.SearchGL"));
		return ui;
	}
}
