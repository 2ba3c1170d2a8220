/*
 * Wires the buyer code list to the server. The add and edit dialogs both use BuyerCodeEditPane,
 * which on confirm either adds a new code or renames the old one through
 * CompanySettingServerActionManager. Delete sends the row's code. Detail opens a parts search tab
 * instead of a window. showBuyer is static so other screens can open the same tab from a typed
 * code: it trims the code, checks that the company has it, then fills the search list's first two
 * inputs before showing it.
 */
package bb.gui.company;

import bb.common.BuyerCodeVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.pur.po.PurchaseOrderHomePageLookUpPartsByByerCodeSearchPane;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * List actions for buyer codes (rows are BuyerCodeVO, keyed by the code): add a code, rename one
 * (the parts that carry it follow), delete one. A buyer is shown as the parts that carry its code.
 */
public class BuyerCodeActionManager extends AbstractActionManager {

	public BuyerCodeActionManager(AbstractListUI ui) {
		super(ui);
	}

	@Override
	protected ClientUI getAddUI() {
		return AddUI.createAddDialog(new BuyerCodeEditPane(null),
				CompanySettingsUtil.getString("BuyerCodeActionManager.AddBuyerCode"), true);
	}

	@Override
	protected ClientUI getEditUI(Object o) throws ServerActionException {
		// The edit dialog is built from the code alone, and the pane keeps that code as the old
		// code to replace.
		String buyerCode = ((BuyerCodeVO) o).getBuyerCode();
		return AddUI.createAddDialog(new BuyerCodeEditPane(buyerCode),
				CompanySettingsUtil.getString("BuyerCodeActionManager.ReplaceBuyerCode", buyerCode), true);
	}

	/**
	 * The buyer's parts are opened in a tab of their own, so no detail window is handed back.
	 */
	@Override
	protected ClientUI getDetailUI(Object o) throws ServerActionException {
		showBuyer(getListUI(), ((BuyerCodeVO) o).getBuyerCode());
		return null;
	}

	@Override
	protected boolean isDeletable() {
		return true;
	}

	@Override
	protected void deleteVO(Object o) throws ServerActionException {
		// Deletion goes by the code string, which keys the rows.
		CompanySettingServerActionManager.getInstance().deleteBuyerCode(((BuyerCodeVO) o).getBuyerCode());
	}

	/**
	 * Opens, in a new tab, the parts that carry the buyer code; a code the company does not have is
	 * reported to the user instead.
	 */
	public static void showBuyer(Component parent, String buyerCode) {
		// Blank input does nothing and shows no message; for example "  " trims to length 0 and
		// returns here.
		if (buyerCode == null || buyerCode.trim().length() == 0) {
			return;
		}
		String code = buyerCode.trim();
		try {
			// The lookup uses the trimmed code, so " AB " is searched as "AB".
			BuyerCodeVO vo = CompanySettingServerActionManager.getInstance().getBuyerCodeByBuyerCode(code);
			if (vo == null) {
				CommonUI.showMessage(parent, CompanySettingsUtil.getString("BuyerCodeActionManager.BuyerCodeNotExist", code));
				return;
			}
			ClientUI ui = new PurchaseOrderHomePageLookUpPartsByByerCodeSearchPane().getSearchResultUI();
			// If the search result is not a list, it is shown as the search pane built it, without
			// the code filled in or the title set.
			if (ui instanceof AbstractListUI) {
				// The list reads its buyer code and product code from these two inputs.
				((AbstractListUI) ui).setValue(0, vo.getBuyerCode());
				((AbstractListUI) ui).setValue(1, "");
				ui.setTitle(((AbstractListUI) ui).getHeaderTitle());
			}
			AbstractMainUI.getInstance().showTab(ui);
		} catch (ServerActionException e) {
			// A server failure is shown against the caller's component, and no tab opens.
			ClientUtil.showException(parent, e);
		}
	}

	/**
	 * The form that adds a buyer code, or (with the old code given) replaces a code by a new one.
	 */
	static class BuyerCodeEditPane extends AddActionPane {

		/**
		 * Added to the form only when replacing; it displays the old code, which cannot be edited
		 * here.
		 */
		private DisplayTextField txtOldBuyerCode = new DisplayTextField();

		private JTextField txtBuyerCode = new JTextField();

		/**
		 * Null means add mode; otherwise it is the code that replaceBuyerCode renames.
		 */
		private String oldBuyerCode;

		/**
		 * @param oldBuyerCode the code to replace, or null to add a code
		 */
		BuyerCodeEditPane(String oldBuyerCode) {
			this.oldBuyerCode = oldBuyerCode;
			setLayout(new BorderLayout());
			JPanel pane = new JPanel(new TableLayout(10, 5, true));
			if (oldBuyerCode != null) {
				txtOldBuyerCode.setText(oldBuyerCode);
				pane.add(new JLabel(CompanySettingsUtil.getString("BuyerCodeActionManager.OldBuyerCode")));
				pane.add(txtOldBuyerCode);
			}
			pane.add(new JLabel(ClientUtil.getRequisiteLabelString(CompanySettingsUtil.getString("BuyerCodeVO.BuyerCode"))));
			pane.add(txtBuyerCode);
			add(pane, BorderLayout.CENTER);
		}

		@Override
		public boolean add() throws Exception {
			// Fields are trimmed before the required-field check below.
			ClientUtil.trimWindowTextFields(this);
			// An empty code returns false before anything is sent to the server.
			if (ClientUtil.isNullString(CompanySettingsUtil.getString("BuyerCodeVO.BuyerCode"), txtBuyerCode, this)) {
				return false;
			}
			// Codes are stored upper-case, so typing "ab1" adds or renames to "AB1".
			String code = txtBuyerCode.getText().toUpperCase();
			if (oldBuyerCode == null) {
				BuyerCodeVO vo = new BuyerCodeVO();
				vo.setBuyerCode(code);
				CompanySettingServerActionManager.getInstance().addBuyerCode(vo);
			} else {
				CompanySettingServerActionManager.getInstance().replaceBuyerCode(oldBuyerCode, code);
			}
			return true;
		}

		@Override
		public ClientUI getFollowingUI() throws Exception {
			// No further window follows a save.
			return null;
		}
	}
}
