/*
 * Searches the open sales order items of a customer together with a ship via. Both values come
 * from the result list itself, through getValue(0) and getValue(1). Blank values are sent as empty
 * strings. The list is built by a static factory and has its own configuration file name and
 * title.
 */
package bb.gui.sales.so;

import bb.common.Constant;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;

import javax.swing.JTextField;

/**
 * Home page search of the open sales order items of a customer shipped by a ship via (either may be
 * left blank).
 */
public class SalesOrderHomePageOpenByCustomerAndShipViaSearchPane extends HomePageDoubleRowSearchPane {

	public SalesOrderHomePageOpenByCustomerAndShipViaSearchPane() {
		// Starts with a blank customer.
		this("");
	}

	public SalesOrderHomePageOpenByCustomerAndShipViaSearchPane(String customerId) {
		super(SalesUtil.getString("SalesOrderHomePageOpenByCustomerIDByShipViaSearchPane.CustomerID"),
				SalesUtil.getString("SalesOrderHomePageOpenByCustomerIDByShipViaSearchPane.ShipVia"),
				new AddressBrowserPickPane(Constant.CVAddressType.CUSTOMER), new JTextField(),
				SalesUtil.getString("SalesOrderHomePageOpenByCustomerIDByShipViaSearchPane.2SearchOpenSObyShipVia"));
		((AddressBrowserPickPane) getComponentOne()).setText(customerId);
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		return createListUI();
	}

	/**
	 * Static and package-private, so the same list can be created without an instance of this
	 * pane.
	 */
	static SalesOrderItemListUI createListUI() {
		return new SalesOrderItemListUI(false) {
			// A null customer becomes "". Otherwise the customer is trimmed and uppercased, for
			// example " c1 " becomes "C1".
			private String getCustomerId() {
				return getValue(0) == null ? "" : getValue(0).toString().trim().toUpperCase();
			}

			// Ship via is only trimmed, not uppercased, and a null becomes "".
			private String getShipVia() {
				return getValue(1) == null ? "" : getValue(1).toString().trim();
			}

			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return SalesServerActionManager.getInstance().findAllOpenSoItemsByAddressIdandShipVia(getCustomerId(), getShipVia(),
						firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getAllOpenSoItemsCountByAddressIdandShipVia(getCustomerId(), getShipVia());
			}

			// This list uses its own configuration file instead of the one other item lists use.
			protected String getConfFileName() {
				return "SalesOrderOpenByIDAndShipVia.xml";
			}

			public String getHeaderTitle() {
				return SalesUtil.getString("SalesOrderHomePageOpenByCustomerIDByShipViaSearchPane.Title",
						new String[] { getCustomerId(), getShipVia() });
			}
		};
	}
}
