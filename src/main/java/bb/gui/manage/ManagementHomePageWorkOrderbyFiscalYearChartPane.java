/*
 * Opens the fiscal-year work order chart. A button with no input builds an InfoByMonthChartUI
 * whose figures come from getWOInfoByFiscalYear. Its retrieveVO then runs inside a DetailThread.
 */
package bb.gui.manage;

import bb.common.InfoByMonthChartResult;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.server.ManageServerActionManager;
import bb.gui.swing.DetailThread;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

/**
 * Home page button that opens the chart of the work orders of the current fiscal year by month.
 */
public class ManagementHomePageWorkOrderbyFiscalYearChartPane extends HomePageBaseSearchPane {

	public ManagementHomePageWorkOrderbyFiscalYearChartPane() {
		super(ManagementUtil.getString("ManagementHomePageWorkOrderbyFiscalYearChartPane.ShowChart"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		final InfoByMonthChartUI ui = new InfoByMonthChartUI(false) {
			// monthCount is ignored; the call takes no range, so the months come from the
			// fiscal-year query.
			public InfoByMonthChartResult getInfoByMonthChartResult(int monthCount) throws ServerActionException {
				return ManageServerActionManager.getInstance().getWOInfoByFiscalYear();
			}

			public String getTitle(int monthCount) {
				return ManagementUtil.getString("ManagementHomePageWorkOrderbyFiscalYearChartPane.Title");
			}

			public String getLegandName(String key) {
				return ManagementUtil.getString("SalesInfoByMonthUI.Currency", key);
			}
		};
		new DetailThread(this, ui) {
			public Object queryFromServer() throws ServerActionException {
				// No key is passed, since there is no month count to type.
				return ui.retrieveVO(null);
			}
		}.execute();
		return null;
	}
}
