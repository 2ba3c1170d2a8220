/*
 * A search pane of fiscal year, company unit and report kind whose search builds a read-only,
 * paged list of kept accounting documents from the server. The list factory and the opening of one
 * document are package-level statics, reused by the other accounting search panes with a fixed
 * unit or kind. Opening a row downloads its content through AccountingServerActionManager and
 * hands it to ClientUtil to be written to a file and opened.
 */
package bb.gui.acc;

import bb.common.AccountingInfoDocumentVO;
import bb.common.Constant;
import bb.common.MiscDocAgent;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * The accounting reports kept for a fiscal year (balance sheets, income statements, closing
 * statements), by company unit and report kind; a double click opens the kept report.
 */
public class AccountingInfoDocumentByFiscalYearHomePage extends HomePageMultiRowSearchPane {

	public AccountingInfoDocumentByFiscalYearHomePage() {
		// Labels and input components are paired by position, so the three labels must keep the
		// order of the components; the unit field starts at "0".
		super(new String[] { AccountingUtil.getString("AccountingInfoDocumentByFiscalYearHomePage.FiscalYear"),
				AccountingUtil.getString("AccountingInfoDocumentByFiscalYearHomePage.CompanyUnit"),
				AccountingUtil.getString("AccountingInfoDocumentByFiscalYearHomePage.ReportType") },
				new JComponent[] { new JTextField(), new JTextField("0"),
						new JComboBox(new String[] { Constant.MiscDocType.BALANCE_SHEET, Constant.MiscDocType.BALANCE_SHEET_SIDE_BY_SIDE,
								Constant.MiscDocType.PROFIT_LOSS, Constant.MiscDocType.CLOSING_STATEMENT }) },
				AccountingUtil.getString("AccountingInfoDocumentByFiscalYearHomePage.SearchDocument"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// Indexes 0 to 2 follow the constructor's component order; these casts fail if that order
		// changes.
		String year = ((JTextField) getInputComponent(0)).getText().trim();
		String unit = ((JTextField) getInputComponent(1)).getText().trim();
		String type = (String) ((JComboBox) getInputComponent(2)).getSelectedItem();
		// A cleared unit field is sent as "0", the same as its starting value; an empty year is
		// passed on unchanged.
		return createDocumentListUI(year, unit.length() == 0 ? "0" : unit, type,
				AccountingUtil.getString("AccountingInfoDocumentByFiscalYearHomePage.SearchDocument"));
	}

	/**
	 * The kept reports of one kind of the year (all years when empty) and company unit.
	 */
	static AbstractListUI createDocumentListUI(final String yearCode, final String companyUnitId, final String reportType,
			final String title) {
		// getTotalCount and queryFromServer capture the same year, unit and kind, so the count and
		// every page describe one query.
		AbstractListUI ui = new AbstractListUI(false) {
			protected Class getVOClass() {
				return AccountingInfoDocumentVO.class;
			}

			public boolean hasAdvancedSearchPane() {
				return false;
			}

			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getAccountingInfoDocument(yearCode, companyUnitId, reportType);
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findAccountingInfoDocument(yearCode, companyUnitId, reportType,
						firstIndex, length);
			}

			public String getHeaderTitle() {
				// With an empty year the header is the title and the kind only; otherwise the year
				// follows after a space.
				return title + " " + reportType + (ClientUtil.stringIsEmpty(yearCode) ? "" : " " + yearCode);
			}

			// Neither add nor update is offered; getDetailUI opens the document itself and returns
			// null instead of a detail screen.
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
						openDocument(getListUI(), (AccountingInfoDocumentVO) vo);
						return null;
					}
				};
			}
		};
		ui.setTitle(title);
		return ui;
	}

	/**
	 * Downloads the kept report and opens it.
	 */
	static void openDocument(AbstractListUI parent, AccountingInfoDocumentVO vo) throws ServerActionException {
		MiscDocAgent agent = new MiscDocAgent();
		// The download request is built only from the row's getIi value, set as the agent's
		// control number.
		agent.setControlNumber(vo.getIi());
		byte[] content = AccountingServerActionManager.getInstance().downloadAccInfoDocument(agent);
		// Null or empty content shows the no-data message and opens nothing.
		if (content == null || content.length == 0) {
			CommonUI.showNoData(parent);
			return;
		}
		try {
			// The file name starts with the report type and an underscore and ends in .pdf; a
			// failure to write or open it is shown to the user, not thrown.
			ClientUtil.createAndOpenFile(parent, vo.getAccountingReportType() + "_", ".pdf", content);
		} catch (java.io.IOException e) {
			ClientUtil.showException(parent, e);
		}
	}
}
