/*
 * A search pane of year and company unit whose search lists kept income statements through
 * AccountingInfoDocumentByFiscalYearHomePage.createDocumentListUI, with the report kind fixed to
 * the profit and loss type.
 */
package bb.gui.acc;

import bb.common.Constant;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * The income statements kept for a year, by company unit; a double click opens the kept report.
 */
public class ProfitLossSearchBackUpDocumentHomePage extends HomePageMultiRowSearchPane {

	public ProfitLossSearchBackUpDocumentHomePage() {
		super(new String[] { AccountingUtil.getString("AccountingInfoDocumentByFiscalYearHomePage.FiscalYear"),
				AccountingUtil.getString("AccountingInfoDocumentByFiscalYearHomePage.CompanyUnit") },
				new JComponent[] { new JTextField(), new JTextField("0") },
				AccountingUtil.getString("ProfitLossSearchBackUpDocumentHomePage.SearchBackUp"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		String year = ((JTextField) getInputComponent(0)).getText().trim();
		return AccountingInfoDocumentByFiscalYearHomePage.createDocumentListUI(year, unit(((JTextField) getInputComponent(1)).getText()), Constant.MiscDocType.PROFIT_LOSS,
				AccountingUtil.getString("ProfitLossSearchBackUpDocumentHomePage.SearchBackUp"));
	}

	/**
	 * A blank or all-space unit becomes "0", the field's starting value; other text comes back
	 * trimmed, so " 2 " gives "2".
	 */
	private static String unit(String text) {
		return text.trim().length() == 0 ? "0" : text.trim();
	}
}
