/*
 * Home page entry that shares the kind combo box of GLHomePageAccountCategoryPane. getKind turns
 * the selected index into a report kind, and an AccountCategoryReportAdvanceUI for that kind is
 * built and loaded before it is returned.
 */
package bb.gui.acc.gl;

import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.acc.gl.category.AccountCategoryReportAdvanceUI;
import bb.gui.base.ClientUI;
import bb.gui.swing.homepage.HomePageSingleRowSearchPane;

import javax.swing.JComboBox;

/**
 * Opens an advance category report (balance sheet, income statement or tax payable) of the China
 * account style.
 */
public class GLHomePageAccountCategoryReportPane extends HomePageSingleRowSearchPane {

	public GLHomePageAccountCategoryReportPane() {
		super(AccountingUtil.getString("GLHomePageAccountCategoryPane.Report"), GLHomePageAccountCategoryPane.createKindComboBox(),
				AccountingUtil.getString("GLHomePageAccountCategoryReportPane.ShowReport"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		String kind = GLHomePageAccountCategoryPane.getKind((JComboBox) getComponent());
		AccountCategoryReportAdvanceUI ui = new AccountCategoryReportAdvanceUI(kind);
		// The report is loaded before the window is returned for display.
		ui.loadReport();
		return ui;
	}
}
