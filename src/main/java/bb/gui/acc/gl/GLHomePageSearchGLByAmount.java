/*
 * Builds a search pane for general ledger transactions of one amount within a date range, shown as
 * a read-only paged list. The list UI reuses the same server count and find calls as the
 * conditions search, but passes null for all seven reference filters, so only the dates and the
 * amount narrow the result. Here the amount is mandatory: checkInput rejects empty or non-numeric
 * text. Opening a row fetches the full ledger entry by its transaction number.
 */
package bb.gui.acc.gl;

import bb.common.GeneralLedgerListResult;
import bb.common.GeneralLedgerVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * General ledger transactions of an amount within a date range. Input index order: 0 amount, 1
 * from, 2 to.
 */
public class GLHomePageSearchGLByAmount extends HomePageMultiRowSearchPane {

	public GLHomePageSearchGLByAmount() {
		super(new String[] {
				AccountingUtil.getString("GLHomePageSearchGLByAmount.Amount"),
				GeneralUtil.getString("General.FromDateSemicolon"),
				GeneralUtil.getString("General.ToDateSemicolon") },
				new JComponent[] {
				new JTextField(),
				new JDatePicker(ClientUtil.getMonthFirstDay()),
				new JDatePicker() },
				AccountingUtil.getString("GLHomePageSearchGLByAmount.SearchGLByAmount"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		AbstractListUI ui = new AbstractListUI() {
			private String getAmountText() {
				return (String) getValue(0);
			}

			private Date getFromDate() {
				return (Date) getValue(1);
			}

			private Date getToDate() {
				return (Date) getValue(2);
			}

			protected Class getVOClass() {
				return GeneralLedgerListResult.class;
			}

			public boolean checkInput() throws ServerActionException {
				String amount = getAmountText();
				// Both an empty amount and text that ClientUtil.isDoubleDigit does not accept show
				// the same message and block the search.
				if (ClientUtil.stringIsEmpty(amount) || !ClientUtil.isDoubleDigit(ClientUtil.getStringNumber(amount), true)) {
					CommonUI.showMessage(this, AccountingUtil.getString("GLHomePageSearchGLByAmount.AmountNotNumber"));
					return false;
				}
				return true;
			}

			public int getTotalCount() throws ServerActionException {
				// The seven leading nulls fill the address, AP, AR, SO/WO, shipper, receiver and
				// our PO/WO filters of the shared conditions query.
				return AccountingServerActionManager.getInstance().getGLCountByConditions(null, null, null, null, null, null, null, getFromDate(), getToDate(), getAmount());
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findGLByConditions(null, null, null, null, null, null, null, getFromDate(), getToDate(), getAmount(), firstIndex, length);
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("GLHomePageSearchGLByAmount.SearchGLByAmount") + " " + getAmountText();
			}

			private BigDecimal getAmount() {
				String amount = getAmountText();
				// new BigDecimal throws NumberFormatException on text it cannot parse, so this
				// depends on the text having passed checkInput. Empty text gives null, which means
				// no amount filter.
				return ClientUtil.stringIsEmpty(amount) ? null : new BigDecimal(ClientUtil.getStringNumber(amount));
			}

			protected AbstractActionManager createActionManager() {
				// Adding and updating are turned off, so the list only supports opening details.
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
						// The list row holds only summary fields. The full entry is loaded by
						// transaction number, and when it is not found no detail UI opens.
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
		ui.setTitle(AccountingUtil.getString("GLHomePageSearchGLByAmount.SearchGLByAmount"));
		return ui;
	}
}
