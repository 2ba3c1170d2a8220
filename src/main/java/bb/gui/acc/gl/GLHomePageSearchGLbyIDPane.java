/*
 * Builds a single-input search pane that lists the general ledger transactions of one customer,
 * vendor or department address. Unlike the other panes, it reads the address text once when the
 * search runs and captures it in a final local. As a result, the count, the page fetch and the
 * header all use that same value, even if the field changes afterwards. Rows open as full ledger
 * entries in GLDetailUI.
 */
package bb.gui.acc.gl;

import bb.common.Constant;
import bb.common.GeneralLedgerListResult;
import bb.common.GeneralLedgerVO;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AddressAndEmployeeBrowserPickPane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;

/**
 * The general ledger transactions of an address (customer, vendor or department).
 */
public class GLHomePageSearchGLbyIDPane extends HomePageMultiRowSearchPane {

	public GLHomePageSearchGLbyIDPane() {
		super(new String[] {
				AccountingUtil.getString("GLHomepageSearchByCreditDebit.AddressID") },
				new JComponent[] {
				new AddressAndEmployeeBrowserPickPane(false, new String[] { Constant.CVAddressType.CUSTOMER, Constant.CVAddressType.VENDOR, Constant.CVAddressType.DEPARTMENT }) },
				AccountingUtil.getString("GLHomePageSearchGLbyIDPane.SearchGLbyID"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// The text is trimmed and upper-cased before use. For example, " c100 " becomes "C100".
		// The picker text must not be null here, since trim is called on it directly.
		final String addressId = ((AddressAndEmployeeBrowserPickPane) getInputComponent(0)).getText().trim().toUpperCase();
		AbstractListUI ui = new AbstractListUI() {

			protected Class getVOClass() {
				return GeneralLedgerListResult.class;
			}

			public int getTotalCount() throws ServerActionException {
				// The count and the page fetch both use the captured addressId, so the total and
				// the rows stay consistent for the life of this list UI.
				return AccountingServerActionManager.getInstance().getGLCountById(addressId);
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findGLById(addressId, firstIndex, length);
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("GLHomePageSearchGLbyIDPane.GLbyID") + " " + addressId;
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

					protected ClientUI getDetailUI(Object vo) throws ServerActionException {
						// The row's transaction number is used to load the full GeneralLedgerVO,
						// and a missing entry opens no detail.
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
		ui.setTitle(AccountingUtil.getString("GLHomePageSearchGLbyIDPane.GLbyID"));
		return ui;
	}
}
