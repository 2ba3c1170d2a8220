/*
 * Home page entry whose combo box picks one of three layouts. getSearchResultUI loads that layout
 * from the server by kind, or starts an empty one when none is stored, and returns a window with a
 * text area and a Save button. The Save listener tracks whether the layout now exists on the
 * server and chooses update or add from that, so the first save of a new layout adds it and later
 * saves update it. The combo box helpers are shared with the report pane, so both map the same
 * index to the same kind.
 */
package bb.gui.acc.gl;

import bb.common.AccountsChartAdvanceCategoryVO;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.acc.gl.category.AccountCategoryReportAdvanceUI;
import bb.gui.base.ClientUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.homepage.HomePageSingleRowSearchPane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Edits the layout of an advance category report (China account style): one line a row, a row
 * "label=account +account -account" sums the accounts' month amounts, other rows are headings.
 */
public class GLHomePageAccountCategoryPane extends HomePageSingleRowSearchPane {

	public GLHomePageAccountCategoryPane() {
		super(AccountingUtil.getString("GLHomePageAccountCategoryPane.Report"), createKindComboBox(),
				AccountingUtil.getString("GLHomePageAccountCategoryPane.EditLayout"));
	}

	/**
	 * The choice of the three reports, by their names.
	 */
	static JComboBox createKindComboBox() {
		// getKind relies on this order: index 0 is the balance sheet, 1 the income statement and 2
		// tax payable.
		return new JComboBox(new String[] { AccountingUtil.getString("AccountCategoryReportAdvanceUI.BalanceSheet"),
				AccountingUtil.getString("AccountingInfoCenterPane.IncomeStatementNew"),
				AccountingUtil.getString("AccountingInfoCenterPane.TaxPayableCategory") });
	}

	/**
	 * The report kind chosen in a box of createKindComboBox.
	 */
	static String getKind(JComboBox box) {
		switch (box.getSelectedIndex()) {
		case 1:
			return AccountCategoryReportAdvanceUI.INCOME_STATEMENT;
		case 2:
			return AccountCategoryReportAdvanceUI.TAX_PAYABLE;
		// Any other index, including -1 when nothing is selected, falls back to the balance sheet.
		default:
			return AccountCategoryReportAdvanceUI.BALANCE_SHEET;
		}
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		final String kind = getKind((JComboBox) getComponent());
		final String title = ((JComboBox) getComponent()).getSelectedItem().toString();
		final AccountingServerActionManager server = AccountingServerActionManager.getInstance();
		AccountsChartAdvanceCategoryVO vo;
		if (AccountCategoryReportAdvanceUI.BALANCE_SHEET.equals(kind)) {
			vo = server.getAccountChartBalanceSheetAdvanceCategoryByPk();
		} else if (AccountCategoryReportAdvanceUI.INCOME_STATEMENT.equals(kind)) {
			vo = server.getAccountChartProfitLossAdvanceCategoryByPk();
		} else {
			vo = server.getAccountChartTaxPayableAdvanceCategoryByPk();
		}
		final boolean exists = vo != null;
		// A missing layout gets a new object; setId stamps the kind on either one, so a new layout
		// is saved under the right id.
		final AccountsChartAdvanceCategoryVO layout = exists ? vo : new AccountsChartAdvanceCategoryVO();
		layout.setId(kind);
		// A null content shows as an empty area of 25 rows by 60 columns.
		final JTextArea txtContent = new JTextArea(layout.getContent() == null ? "" : layout.getContent(), 25, 60);
		final ClientUI ui = new ClientUI();
		ui.setLayout(new BorderLayout(0, 5));
		ui.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		ui.add(new JLabel(AccountingUtil.getString("GLHomePageAccountCategoryPane.LayoutHint")), BorderLayout.NORTH);
		ui.add(new JScrollPane(txtContent), BorderLayout.CENTER);
		ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|close");
		BB2UIButton btnSave = new BB2UIButton(AccountingUtil.getString("BankReconciliationListUI.Save"));
		btnSave.addActionListener(new ActionListener() {
			// Starts as whether the layout was found, and becomes true after the first successful
			// save; a failed save leaves it unchanged, so the next click tries add again.
			private boolean saved = exists;

			public void actionPerformed(ActionEvent e) {
				// Content, user and date are written into the shared layout object before the
				// server call, so they stay on it even when the save fails.
				layout.setContent(txtContent.getText());
				layout.setLastChangeUser(ClientContext.getUserName());
				layout.setLastChangeDate(new Date());
				try {
					if (AccountCategoryReportAdvanceUI.BALANCE_SHEET.equals(kind)) {
						if (saved) {
							server.updateAccountChartBalanceSheetAdvanceCategory(layout);
						} else {
							server.addAccountChartBalanceSheetAdvanceCategory(layout);
						}
					} else if (AccountCategoryReportAdvanceUI.INCOME_STATEMENT.equals(kind)) {
						if (saved) {
							server.updateAccountChartProfitLossAdvanceCategory(layout);
						} else {
							server.addAccountChartProfitLossAdvanceCategory(layout);
						}
					} else if (saved) {
						server.updateAccountChartTaxPayableAdvanceCategory(layout);
					} else {
						server.addAccountChartTaxPayableAdvanceCategory(layout);
					}
					saved = true;
					CommonUI.showMessage(ui, AccountingUtil.getString("GLHomePageAccountCategoryPane.Saved"));
				} catch (ServerActionException ex) {
					ClientUtil.showException(ui, ex);
				}
			}
		});
		buttonPane.getLeftButtonPane().add(btnSave);
		ui.add(buttonPane, BorderLayout.SOUTH);
		ui.setTitle(AccountingUtil.getString("GLHomePageAccountCategoryPane.EditLayout") + " " + title);
		ClientUtil.setupWindow(ui);
		return ui;
	}
}
