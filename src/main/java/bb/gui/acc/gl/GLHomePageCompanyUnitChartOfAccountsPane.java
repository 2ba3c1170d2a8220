/*
 * Lists, with server-side paging, the accounts of the chart that the chosen company unit uses, in
 * the client's current language. The unit id and language are captured when the search runs, and
 * every count and page call uses them.
 */
package bb.gui.acc.gl;

import bb.common.AccountsChartVO;
import bb.gui.ClientContext;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.company.unit.CompanyUnitComboBox;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.homepage.HomePageSingleRowSearchPane;

import java.util.Collection;

/**
 * Lists the accounts of the chart of accounts that a company unit uses.
 */
public class GLHomePageCompanyUnitChartOfAccountsPane extends HomePageSingleRowSearchPane {

	public GLHomePageCompanyUnitChartOfAccountsPane() {
		super(AccountingUtil.getString("GLHomePageCompanyUnitChartOfAccountsPane.CompanyUnit"), new CompanyUnitComboBox(),
				AccountingUtil.getString("GLHomePageCompanyUnitChartOfAccountsPane.ChartofAccountsByCompanyUnit"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		CompanyUnitComboBox box = (CompanyUnitComboBox) getComponent();
		// The id is null when no unit is selected; that null is passed to the server queries as
		// is.
		final String companyUnitId = box.getSelectedCompanyUnitVO() == null ? null : box.getSelectedCompanyUnitVO().getId();
		// Captured once, so a language change after the search does not change the list already
		// open.
		final String language = ClientContext.getLanguageCode();
		AbstractListUI ui = new AbstractListUI() {
			protected Class getVOClass() {
				return AccountsChartVO.class;
			}

			public int getTotalCount() throws ServerActionException {
				// The count and page queries pass the same unit id and language, with the other
				// filters null, so the pager's total matches the rows returned.
				return AccountingServerActionManager.getInstance().getAccountsChartsCountByCompanyUnit(null, language, null,
						companyUnitId, null);
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findAccountsChartsByCompanyUnit(null, language, null,
						companyUnitId, firstIndex, length);
			}

			public String getHeaderTitle() {
				// The header ends with the unit id, or with nothing after the space when no unit
				// was chosen.
				return AccountingUtil.getString("GLHomePageCompanyUnitChartOfAccountsPane.ChartofAccountsByCompanyUnit") + " "
						+ (companyUnitId == null ? "" : companyUnitId);
			}
		};
		ui.setTitle(AccountingUtil.getString("GLHomePageCompanyUnitChartOfAccountsPane.ChartofAccountsByCompanyUnit"));
		return ui;
	}
}
