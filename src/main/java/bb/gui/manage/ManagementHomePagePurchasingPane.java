/*
 * Purchasing home page pane. queryFromServer fetches one PurchasingInfoCenterResult, and showData
 * rebuilds the table from it. The table gets six rows with four period figures each, then five
 * total rows with a single figure each.
 */
package bb.gui.manage;

import bb.common.PurchasingInfoCenterResult;
import bb.gui.ServerActionException;
import bb.gui.server.ManageServerActionManager;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The info center of the purchase order home page: purchase orders and receivers of this month,
 * last month and the fiscal year (with its monthly average), the open and past due purchases.
 */
public class ManagementHomePagePurchasingPane extends AbstractManagementHomePagePane {

	/**
	 * Five columns: an empty one for the row name, then this month, last month, fiscal year and
	 * the fiscal-year monthly average; every full row must give its values in this order.
	 */
	private StatementTable table = new StatementTable(new String[] { "", ManagementUtil.getString("ManagementHomePage.ThisMonth"),
			ManagementUtil.getString("ManagementHomePage.LastMonth"), ManagementUtil.getString("ManagementHomePage.FiscalYear"),
			ManagementUtil.getString("ManagementHomePage.FiscalYearMonthlyAvg") });

	public ManagementHomePagePurchasingPane() {
		JPanel pane = new JPanel(new BorderLayout());
		// The header is added by hand because the table is not inside a JScrollPane, which would
		// otherwise place it.
		pane.add(table.getTableHeader(), BorderLayout.NORTH);
		pane.add(table, BorderLayout.CENTER);
		add(pane, BorderLayout.CENTER);
	}

	protected Object queryFromServer() throws ServerActionException {
		return ManageServerActionManager.getInstance().getPurchasingInfoCenterResult();
	}

	protected void showData(Object data) {
		PurchasingInfoCenterResult r = (PurchasingInfoCenterResult) data;
		// Clearing first keeps a refresh from appending a second set of rows.
		table.clear();
		table.addRow(new Object[] { label("PurchaseAmount"), r.getCurrentMonthPurchaseAccount(), r.getLastMonthPurchaseAccount(),
				r.getFyPurchaserAccount(), r.getAvgFyPurchaserAccount() });
		table.addRow(new Object[] { label("PurchaseOrders"), r.getCurrentMonthPoAddedCount(), r.getLastMonthPoAddedCount(),
				r.getFyPoAddedCount(), r.getAvgFyPoAddedCount() });
		table.addRow(new Object[] { label("PurchaseOrderItems"), r.getCurrentMonthPoiAddedCount(), r.getLastMonthPoiAddedCount(),
				r.getFyPoiAddedCount(), r.getAvgFyPoiAddedCount() });
		table.addRow(new Object[] { label("ReceiverAmount"), r.getCurrentMonthReceiverAccount(), r.getLastMonthReceiverAccount(),
				r.getFyReceiverAccount(), r.getAvgFyReceiverAccount() });
		table.addRow(new Object[] { label("Receivers"), r.getCurrentMonthReceiverCount(), r.getLastMonthReceiverCount(),
				r.getFyReceiverCount(), r.getAvgFyReceiverCount() });
		table.addRow(new Object[] { label("ReceiverItems"), r.getCurrentMonthReceiverItemCount(), r.getLastMonthReceiverItemCount(),
				r.getFyReceiverItemCount(), r.getAvgFyReceiverItemCount() });
		// Total rows carry only a name and one figure, which lands in the this-month column.
		table.addTotalRow(new Object[] { label("OpenPurchaseAmount"), r.getOpenPurchaseAccount() });
		table.addTotalRow(new Object[] { label("PastDuePurchaseAmount"), r.getDuePurchaseAccount() });
		table.addTotalRow(new Object[] { label("PastDuePurchaseOrders"), r.getDuePurchaseCount() });
		table.addTotalRow(new Object[] { label("PastDueFromOriginalPromiseDate"), r.getDueOriginalPromisePurchaseAccount() });
		table.addTotalRow(new Object[] { label("PurchaseWithPartOnHold"), r.getPurchaseWithPartOnHoldCount() });
	}

	/**
	 * Prefixes the key with this class's bundle section, so "Receivers" reads
	 * ManagementHomePagePurchasingPane.Receivers.
	 */
	private static String label(String key) {
		return ManagementUtil.getString("ManagementHomePagePurchasingPane." + key);
	}
}
