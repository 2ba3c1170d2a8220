/*
 * Turns a sales order number typed on the home page into a SalesOrderShipUI. The window is opened
 * only when the server returns a shipping result with at least one item to ship.
 */
package bb.gui.ware.shipping;

import bb.common.ShippingResult;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import bb.gui.ware.WareHouseUtil;

/**
 * Opens the window that ships a sales order from the warehouse, given the order number.
 */
@SuppressWarnings("serial")
public class ShippingHomeShipSOPane extends HomePageSingleTextFieldSearchPane {

	public ShippingHomeShipSOPane() {
		super(WareHouseUtil.getString("ShippingHomeShipSOPane.ShipSO"), true);
		// The field starts with the search prefix that getSearchPrefixWithYear builds for "SO".
		getTextField().setText(ClientUtil.getSearchPrefixWithYear("SO"));
	}

	@Override
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		ShippingResult result = WarehouseServerActionManager.getInstance().getSalesOrderShippingResult(input);
		// A null result, a null item list or an empty list shows the no-data message and returns
		// null instead of a window.
		if (result == null || result.getShippingItems() == null || result.getShippingItems().isEmpty()) {
			CommonUI.showNoData(this);
			return null;
		}
		SalesOrderShipUI ui = new SalesOrderShipUI();
		ui.setVO(result);
		return ui;
	}
}
