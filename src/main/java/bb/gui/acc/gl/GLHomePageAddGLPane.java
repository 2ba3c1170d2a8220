/*
 * Supplies an add pane that asks for an address and a transaction type and creates the transaction
 * on the server in add. The pane keeps the returned number so that getFollowingUI can load the
 * transaction and show it in a GLDetailUI. GLDetailUI.getAddUI uses this same pane.
 */
package bb.gui.acc.gl;

import bb.common.Constant;
import bb.common.GeneralLedgerVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.base.TransactionTypeWithNULLComboBox;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AddressAndEmployeeBrowserPickPane;
import bb.gui.swing.TableLayout;
import bb.gui.swing.homepage.HomePageAddPane;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * Home page entry that starts a general ledger transaction for an address (or employee) and a
 * transaction type; the new transaction opens, its lines entered through Update.
 */
public class GLHomePageAddGLPane extends HomePageAddPane {

	public AddActionPane getAddActionPane() {
		return new AddActionPane() {
			// The picker accepts customer, vendor and department addresses.
			private AddressAndEmployeeBrowserPickPane txtAddress = new AddressAndEmployeeBrowserPickPane(false,
					new String[] { Constant.CVAddressType.CUSTOMER, Constant.CVAddressType.VENDOR, Constant.CVAddressType.DEPARTMENT });
			private TransactionTypeWithNULLComboBox txtType = new TransactionTypeWithNULLComboBox();
			// Set by add and read by getFollowingUI, so add must succeed before the following
			// window is built.
			private String transactionNumber = null;

			{
				setLayout(new TableLayout());
				setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
				add(new JLabel(AccountingUtil.getString("GLHomepageSearchByCreditDebit.AddressID")));
				add(txtAddress);
				add(new JLabel(AccountingUtil.getString("GLHomePageSearchPane.TransactionType")));
				add(txtType);
			}

			public boolean add() throws Exception {
				ClientUtil.trimWindowTextFields(this);
				String type = (String) txtType.getSelectedItem();
				// Only the type is required; the address may be empty and is sent upper-cased.
				if (ClientUtil.stringIsEmpty(type)) {
					CommonUI.showMessage(this, AccountingUtil.getString("GLHomePageAddGLPane.TransactionTypeRequired"));
					return false;
				}
				transactionNumber = AccountingServerActionManager.getInstance().addGeneralLedger(
						txtAddress.getText().toUpperCase(), type);
				// Success depends only on the server returning a number.
				return transactionNumber != null;
			}

			public ClientUI getFollowingUI() throws Exception {
				GeneralLedgerVO vo = AccountingServerActionManager.getInstance().getGeneralLedgerByPk(transactionNumber);
				// Null when the new number cannot be loaded, so no detail window follows.
				if (vo == null) {
					return null;
				}
				GLDetailUI ui = new GLDetailUI();
				ui.setVO(vo);
				return ui;
			}
		};
	}

	public String getAddUiTitle() {
		return AccountingUtil.getString("GLHomePage.AddGeneralLedger");
	}
}
