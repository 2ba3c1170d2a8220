/*
 * Work order home page pane. queryFromServer fetches one WorkOrderInfoCenterResult, and showData
 * rewrites a three-column table of open, past due and part-on-hold work orders.
 */
package bb.gui.manage;

import bb.common.WorkOrderInfoCenterResult;
import bb.gui.ServerActionException;
import bb.gui.server.ManageServerActionManager;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The info center of the work order home page: the open and past due work orders (their count
 * and amount) and those waiting for parts on hold.
 */
public class ManagementHomePageWorkOrderPane extends AbstractManagementHomePagePane {

	/**
	 * The columns are row name, count and amount, and each row fills them in that order.
	 */
	private StatementTable table = new StatementTable(new String[] { "", ManagementUtil.getString("ManagementHomePageWorkOrderPane.Count"),
			ManagementUtil.getString("ManagementHomePageWorkOrderPane.Amount") });

	public ManagementHomePageWorkOrderPane() {
		JPanel pane = new JPanel(new BorderLayout());
		pane.add(table.getTableHeader(), BorderLayout.NORTH);
		pane.add(table, BorderLayout.CENTER);
		add(pane, BorderLayout.CENTER);
	}

	protected Object queryFromServer() throws ServerActionException {
		return ManageServerActionManager.getInstance().getWorkOrderInfoCenterResult();
	}

	protected void showData(Object data) {
		WorkOrderInfoCenterResult r = (WorkOrderInfoCenterResult) data;
		// The table is cleared first so a refresh replaces the rows rather than appending to them.
		table.clear();
		table.addRow(new Object[] { label("OpenWorkOrders"), r.getOpenWOCount(), r.getOpenWOAccount() });
		table.addRow(new Object[] { label("PastDueWorkOrders"), r.getPastDueWOCount(), r.getPastDueWOAccount() });
		// This row has only a count, so its amount cell stays empty.
		table.addRow(new Object[] { label("WithPartOnHold"), r.getWithPartHoldWOCount() });
	}

	private static String label(String key) {
		return ManagementUtil.getString("ManagementHomePageWorkOrderPane." + key);
	}
}
