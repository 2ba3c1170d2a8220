/*
 * A two-input search pane: a year, and a report kind limited to the two balance sheet kinds. Its
 * search reuses AccountingInfoDocumentByFiscalYearHomePage.createDocumentListUI with the company
 * unit fixed at "0", so listing and opening work as on that page.
 */
package bb.gui.acc;

import bb.common.Constant;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * The balance sheets (company unit 0) kept for a ledger month, side by side or not; a double
 * click opens the kept report.
 */
public class AccountingSearchBackUpDocumentHomePage extends HomePageMultiRowSearchPane {

	public AccountingSearchBackUpDocumentHomePage() {
		super(new String[] { AccountingUtil.getString("AccountingInfoDocumentByFiscalYearHomePage.FiscalYear"),
				AccountingUtil.getString("AccountingInfoDocumentByFiscalYearHomePage.ReportType") },
				new JComponent[] { new JTextField(), new JComboBox(new String[] { Constant.MiscDocType.BALANCE_SHEET, Constant.MiscDocType.BALANCE_SHEET_SIDE_BY_SIDE }) },
				AccountingUtil.getString("AccountingSearchBackUpDocumentHomePage.SearchBackUp"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		String year = ((JTextField) getInputComponent(0)).getText().trim();
		// Index 0 is the year field and index 1 the combo box, in the constructor's order; the
		// selected balance sheet kind is passed as the report type.
		return AccountingInfoDocumentByFiscalYearHomePage.createDocumentListUI(year, "0", (String) ((JComboBox) getInputComponent(1)).getSelectedItem(),
				AccountingUtil.getString("AccountingSearchBackUpDocumentHomePage.SearchBackUp"));
	}
}
