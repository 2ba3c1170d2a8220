/*
 * Takes one status (OPEN, CLOSED or ALL) and lists the sales order items of that status with their
 * cost. The status is read once, when the result UI is built, and captured, so later changes to
 * the combo box do not affect a list that is already open. The header title makes its own server
 * call for the cost totals and formats each amount with two decimals and the currency. If that
 * call fails, it shows an error and leaves the totals out.
 */
package bb.gui.sales.so;

import bb.common.SalesOrderItemCostResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.homepage.HomePageSingleRowSearchPane;

import java.util.Collection;

/**
 * Home page report of the sales order items of a status with their cost; the title sums them up
 * (total, average, standard and list cost, items missing a cost).
 */
public class SalesOrderHomepageByCost extends HomePageSingleRowSearchPane {

	public SalesOrderHomepageByCost() {
		super(SalesUtil.getString("SalesOrderHomepageByCost.Status"), new GeneralStatusComboBox(new String[] { "OPEN", "CLOSED", "ALL" }),
				SalesUtil.getString("SalesOrderHomepageByCost.2SearchSOItemsCost"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		Object selected = ((GeneralStatusComboBox) getComponent()).getSelectedItem();
		// A null selection falls back to OPEN.
		final String status = selected == null ? "OPEN" : selected.toString();
		return new SalesOrderItemListUI(false) {
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return SalesServerActionManager.getInstance().findSalesOrderItemsCost(status, firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				// getSalesOrderItemsCost supplies the row count used for paging.
				return SalesServerActionManager.getInstance().getSalesOrderItemsCost(status);
			}

			public String getHeaderTitle() {
				String title = SalesUtil.getString("SalesOrderHomepageByCost.Title", GeneralStatusComboBox.getLabelString(status));
				try {
					SalesOrderItemCostResult cost = SalesServerActionManager.getInstance().getSalesOrderItemCostResult(status);
					// With no cost result, only the first title line appears. A missing currency
					// is left out rather than printed as "null".
					if (cost != null) {
						String currency = cost.getCurrency() == null ? "" : " " + cost.getCurrency();
						title += "\n" + SalesUtil.getString("SalesOrderHomepageByCost.TotalMoney") + " "
								+ ClientUtil.getNumberStringWithTwoDigits(cost.getTotalMoney()) + currency + "  "
								+ SalesUtil.getString("SalesOrderHomepageByCost.AverageCost") + " "
								+ ClientUtil.getNumberStringWithTwoDigits(cost.getAverageCost()) + currency + "  "
								+ SalesUtil.getString("SalesOrderHomepageByCost.StdCost") + " "
								+ ClientUtil.getNumberStringWithTwoDigits(cost.getStdCost()) + currency + "  "
								+ SalesUtil.getString("SalesOrderHomepageByCost.ListPrice") + " "
								+ ClientUtil.getNumberStringWithTwoDigits(cost.getListPrice()) + currency + "  "
								+ SalesUtil.getString("SalesOrderHomepageByCost.MissingItems") + " " + cost.getNumOfMissingItems();
					}
				} catch (ServerActionException e) {
					// The error is shown, and the title without totals is still returned, so the
					// list opens anyway.
					ClientUtil.showException(this, e);
				}
				return title;
			}
		};
	}
}
