/*
 * Warehouse home page pane. queryFromServer fetches one WareHousingInfoCenterResult, and showData
 * refills the table from it. The table shows receiver and shipper counts across three periods,
 * then item counts for this month only. It ends with total rows of counts, and the SIP and SIT
 * rows also carry a money figure.
 */
package bb.gui.manage;

import bb.common.Money;
import bb.common.WareHousingInfoCenterResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.server.ManageServerActionManager;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The info center of the warehouse home page: receivers and shippers of this month, the fiscal
 * year and the year to date, the sales orders due or with parts on hold, and the goods in
 * shipping process (SIP) and in transit (SIT).
 */
public class ManagementHomePageWarehousingPane extends AbstractManagementHomePagePane {

	/**
	 * Four columns: the row name, this month, fiscal year and year to date.
	 */
	private StatementTable table = new StatementTable(new String[] { "", ManagementUtil.getString("ManagementHomePage.ThisMonth"),
			ManagementUtil.getString("ManagementHomePage.FiscalYear"), ManagementUtil.getString("ManagementHomePage.YearToDate") });

	public ManagementHomePageWarehousingPane() {
		JPanel pane = new JPanel(new BorderLayout());
		pane.add(table.getTableHeader(), BorderLayout.NORTH);
		pane.add(table, BorderLayout.CENTER);
		add(pane, BorderLayout.CENTER);
	}

	protected Object queryFromServer() throws ServerActionException {
		return ManageServerActionManager.getInstance().getWareHousingInfoCenterResult();
	}

	protected void showData(Object data) {
		WareHousingInfoCenterResult r = (WareHousingInfoCenterResult) data;
		table.clear();
		table.addRow(new Object[] { label("Receivers"), r.getCurrentMonthReceiverCount(), r.getFyReceiverCount(), r.getYtdReceiverCount() });
		// Item rows fill only the this-month column; the other columns stay blank.
		table.addRow(new Object[] { label("ReceiverItems"), r.getCurrentMonthReceiverItemCount() });
		table.addRow(new Object[] { label("Shippers"), r.getCurrentMonthShipperCount(), r.getFyShippperCount(), r.getYtdShipperCount() });
		table.addRow(new Object[] { label("ShipperItems"), r.getCurrentMonthShipperItemCount() });
		table.addTotalRow(new Object[] { label("DueSalesOrders"), r.getDueSOCount() });
		table.addTotalRow(new Object[] { label("SalesOrderWithPartOnHold"), r.getSoWithPartOnHoldCount() });
		// The money total lands in the fiscal-year column, next to the count.
		table.addTotalRow(new Object[] { label("InShippingProcess"), r.getInSipCount(), money(r.getInSipTotal()) });
		table.addTotalRow(new Object[] { label("InTransit"), r.getInSitCount(), money(r.getInSitTotal()) });
	}

	/**
	 * Null money gives an empty cell; otherwise the cell holds the currency, a space and the value
	 * formatted with two digits.
	 */
	private static String money(Money money) {
		if (money == null) {
			return "";
		}
		return ClientUtil.getStringWithoutNull(money.getCurrency()) + " " + ClientUtil.getNumberStringWithTwoDigits(money.getValue());
	}

	/**
	 * Prefixes the key with this class's bundle section, so "Receivers" becomes
	 * ManagementHomePageWarehousingPane.Receivers.
	 */
	private static String label(String key) {
		return ManagementUtil.getString("ManagementHomePageWarehousingPane." + key);
	}
}
