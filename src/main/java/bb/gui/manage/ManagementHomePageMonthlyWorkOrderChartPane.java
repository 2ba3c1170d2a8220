/*
 * Opens the work order chart. It builds an InfoByMonthChartUI on the spot whose figures come from
 * getWOInfoByMonth. Its retrieveVO then runs with the typed month count inside a DetailThread.
 */
package bb.gui.manage;

import bb.common.InfoByMonthChartResult;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.server.ManageServerActionManager;
import bb.gui.swing.DetailThread;
import bb.gui.swing.homepage.HomePageSingleRowSearchPane;

import javax.swing.JTextField;

/**
 * Home page pane that opens the chart of the work orders of the last months, the number of months
 * typed.
 */
public class ManagementHomePageMonthlyWorkOrderChartPane extends HomePageSingleRowSearchPane {

	public ManagementHomePageMonthlyWorkOrderChartPane() {
		// Reuses the sales pane's month label; the field starts at 12 and is five columns wide.
		super(ManagementUtil.getString("ManagementHomePageMonthlySalesChartPane.Months"), new JTextField("12", 5),
				ManagementUtil.getString("ManagementHomePageMonthlyWorkOrderChartPane.ShowChart"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		final String months = ((JTextField) getComponent()).getText().trim();
		final InfoByMonthChartUI ui = new InfoByMonthChartUI() {
			// Called with the chart's month count; the work order figures for that many months
			// come from the server.
			public InfoByMonthChartResult getInfoByMonthChartResult(int monthCount) throws ServerActionException {
				return ManageServerActionManager.getInstance().getWOInfoByMonth(monthCount);
			}

			public String getTitle(int monthCount) {
				// The month count fills the title, so a count of 6 gives the six-month title.
				return ManagementUtil.getString("ManagementHomePageMonthlyWorkOrderChartPane.Title", String.valueOf(monthCount));
			}

			public String getLegandName(String key) {
				// Each line of the chart is named with the currency text followed by its key.
				return ManagementUtil.getString("SalesInfoByMonthUI.Currency", key);
			}
		};
		new DetailThread(this, ui) {
			public Object queryFromServer() throws ServerActionException {
				return ui.retrieveVO(months.length() == 0 ? null : months);
			}
		}.execute();
		return null;
	}
}
