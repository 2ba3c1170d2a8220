/*
 * Specializes SalesOrderBomHomePageByPNSearchPane for sales part lists. The constructor passes the
 * caption, exists decides whether a bill key has a part list, and getTitle names the result by the
 * bill number.
 */
package bb.gui.sales.so;

import bb.common.BillPK;
import bb.common.Constant;
import bb.gui.ServerActionException;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;

/**
 * Home page search of the sales part list of a part (number and type): the parts of its bill with
 * their inventory, for the quantity asked.
 */
public class SalesOrderPartListHomePageByPNSearchPane extends SalesOrderBomHomePageByPNSearchPane {

	public SalesOrderPartListHomePageByPNSearchPane() {
		super(SalesUtil.getString("SalesOrderPartListHomePageByPNSearchPane.2SearchSalesPartList"));
	}

	protected boolean exists(BillPK pk) throws ServerActionException {
		// A bill counts as found only when the server returns a non-null sales part list for it,
		// with the parts taken from inventory.
		return SalesServerActionManager.getInstance().getSalesPartListResult(pk, Constant.PartFrom.Inventory) != null;
	}

	protected String getTitle(BillPK pk) {
		return SalesUtil.getString("SalesOrderPartListHomePageByPNSearchPane.Title", pk.getBillNumber());
	}
}
