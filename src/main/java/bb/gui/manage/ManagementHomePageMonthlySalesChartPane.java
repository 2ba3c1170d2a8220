/*
 * Opens the sales chart. The typed month count, 12 by default, is passed to the retrieveVO of a
 * new SalesInfoByMonthUI, which runs inside a DetailThread.
 */
package bb.gui.manage;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.swing.DetailThread;
import bb.gui.swing.homepage.HomePageSingleRowSearchPane;

import javax.swing.JTextField;

/**
 * Home page pane that opens the chart of the sales orders of the last months (SalesInfoByMonthUI),
 * the number of months typed.
 */
public class ManagementHomePageMonthlySalesChartPane extends HomePageSingleRowSearchPane {

	public ManagementHomePageMonthlySalesChartPane() {
		super(ManagementUtil.getString("ManagementHomePageMonthlySalesChartPane.Months"), new JTextField("12", 5),
				ManagementUtil.getString("ManagementHomePageMonthlySalesChartPane.ShowChart"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// The text is trimmed, so spaces alone count as empty; an empty field sends a null key
		// instead of an empty string.
		final String months = ((JTextField) getComponent()).getText().trim();
		final SalesInfoByMonthUI ui = new SalesInfoByMonthUI();
		new DetailThread(this, ui) {
			public Object queryFromServer() throws ServerActionException {
				return ui.retrieveVO(months.length() == 0 ? null : months);
			}
		}.execute();
		// The window was already handed to the DetailThread, so nothing is returned here.
		return null;
	}
}
