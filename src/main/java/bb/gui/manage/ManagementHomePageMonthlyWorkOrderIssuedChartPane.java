/*
 * Opens the chart of issued and received cost. getSearchResultUI reads the month count and hands
 * the server query for that many months to an AbstractDetailThread. The thread's actionPerformed
 * either shows the no-data notice or opens an IssuedChartUI tab. IssuedChartUI builds a two-series
 * bar chart from the month list, filling the month labels and both series in one loop, and shows
 * the grand totals under the chart.
 */
package bb.gui.manage;

import bb.common.BB2Util;
import bb.common.WOIssuedByMonthChartResult;
import bb.common.WOIssuedByMonthResult;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.server.ManageServerActionManager;
import bb.gui.swing.AbstractDetailThread;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.homepage.HomePageSingleRowSearchPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.math.BigDecimal;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import twaver.Node;
import twaver.TDataBox;
import twaver.chart.BarChart;

/**
 * Home page pane that opens the chart of the cost of the material issued to work orders and of
 * the goods received from them in each of the last months (the number of months typed).
 */
public class ManagementHomePageMonthlyWorkOrderIssuedChartPane extends HomePageSingleRowSearchPane {

	public ManagementHomePageMonthlyWorkOrderIssuedChartPane() {
		super(ManagementUtil.getString("ManagementHomePageMonthlySalesChartPane.Months"), new JTextField("12", 5),
				ManagementUtil.getString("ManagementHomePageMonthlyWorkOrderIssuedChartPane.ShowChart"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// Final so the anonymous thread below can capture it; it is set exactly once in the try
		// block, or the method throws.
		final int months;
		try {
			String text = ((JTextField) getComponent()).getText().trim();
			// An empty field means 12 months; any other text must parse as an int, so "6" gives 6
			// and "six" goes to the catch.
			months = text.length() == 0 ? 12 : Integer.parseInt(text);
		} catch (NumberFormatException e) {
			// The parse error becomes a ServerActionException with a readable message, so no query
			// is started.
			throw new ServerActionException(ManagementUtil.getString("ManagementHomePageMonthlySalesChartPane.ValidNumber"));
		}
		new AbstractDetailThread(this) {
			public Object queryFromServer() throws ServerActionException {
				return ManageServerActionManager.getInstance().getOverIssueItemByMonth(months);
			}

			public void actionPerformed(Object vo) throws Exception {
				WOIssuedByMonthChartResult result = (WOIssuedByMonthChartResult) vo;
				// A null result or an empty month list opens no tab; the user gets the no-data
				// notice instead.
				if (result == null || result.getIssuedByMonthList() == null || result.getIssuedByMonthList().isEmpty()) {
					CommonUI.showNoData(getOwner());
					return;
				}
				// The tab is opened here, which is why getSearchResultUI itself returns null.
				AbstractMainUI.getInstance().showTab(new IssuedChartUI(months, result));
			}
		}.execute();
		return null;
	}

	/**
	 * The chart window: two bars a month, the cost issued and the cost received, with the totals
	 * under them.
	 */
	static class IssuedChartUI extends ClientUI {

		IssuedChartUI(int months, WOIssuedByMonthChartResult result) {
			// The same title goes on both the window and the chart.
			String title = ManagementUtil.getString("ManagementHomePageMonthlyWorkOrderIssuedChartPane.Title", String.valueOf(months));
			setTitle(title);
			TDataBox box = new TDataBox();
			BarChart chart = new BarChart(box);
			chart.setTitle(title);
			chart.setYScaleTextVisible(true);
			chart.setXScaleTextVisible(true);
			chart.setYScaleValueGapAutoCalculate(true);
			chart.setValueTextVisible(true);
			// The value axis is held to start at zero.
			chart.setLowerLimit(0);
			Node issued = new Node();
			issued.setName(ManagementUtil.getString("ManagementHomePageMonthlyWorkOrderIssuedChartPane.IssuedCost"));
			issued.putChartColor(Color.orange.darker());
			Node received = new Node();
			received.setName(ManagementUtil.getString("ManagementHomePageMonthlyWorkOrderIssuedChartPane.ReceivedCost"));
			received.putChartColor(Color.green.darker());
			ArrayList<String> labels = new ArrayList<String>();
			// One pass adds one label and one value to each series per month, so label i and both
			// bars i always belong to the same month, in list order.
			for (WOIssuedByMonthResult month : result.getIssuedByMonthList()) {
				labels.add(BB2Util.getYearMonthLocalString(month.getDate()));
				// A missing cost is drawn as 0 rather than skipped; skipping it would shift every
				// later bar away from its label.
				issued.addChartValue(value(month.getIssueCost()));
				received.addChartValue(value(month.getRecCost()));
			}
			chart.setXScaleTextList(labels);
			box.addElement(issued);
			box.addElement(received);
			// Written as HTML so the label shows two lines; each line gives two totals split by a
			// slash, first for issued and then for received.
			JLabel lbTotal = new JLabel("<html>"
					+ ManagementUtil.getString("ManagementHomePageMonthlyWorkOrderIssuedChartPane.TotalIssued") + " "
					+ ClientUtil.getNumberStringWithTwoDigits(result.getTotalIssued()) + " / "
					+ ClientUtil.getNumberStringWithTwoDigits(result.getTotalIssuedCost()) + "<br>"
					+ ManagementUtil.getString("ManagementHomePageMonthlyWorkOrderIssuedChartPane.TotalReceived") + " "
					+ ClientUtil.getNumberStringWithTwoDigits(result.getTotalRec()) + " / "
					+ ClientUtil.getNumberStringWithTwoDigits(result.getTotalRecCost()) + "</html>", JLabel.CENTER);
			JPanel mainPane = new JPanel(new BorderLayout());
			mainPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
			mainPane.add(chart, BorderLayout.CENTER);
			mainPane.add(lbTotal, BorderLayout.SOUTH);
			add(mainPane, BorderLayout.CENTER);
			// Only help and close buttons; this window has no print or refresh.
			ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|close");
			add(buttonPane, BorderLayout.SOUTH);
			ClientUtil.setupWindow(this);
		}

		/**
		 * Turns a null amount into 0, so the chart never gets a null value.
		 */
		private static double value(BigDecimal value) {
			return value == null ? 0 : value.doubleValue();
		}
	}
}
