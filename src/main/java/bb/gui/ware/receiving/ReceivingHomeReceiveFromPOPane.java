/*
 * Home page search box that takes a purchase order number, asks the server what on that order can
 * be received, and opens a receiving window for it. The field starts with the prefix that
 * ClientUtil.getSearchPrefixWithYear returns for "P", so only the rest needs typing.
 */
package bb.gui.ware.receiving;

import bb.common.ReceivingResult;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import bb.gui.ware.WareHouseUtil;

/**
 * Opens the window that receives a purchase order into the warehouse, given the order number.
 */
@SuppressWarnings("serial")
public class ReceivingHomeReceiveFromPOPane extends HomePageSingleTextFieldSearchPane {

	public ReceivingHomeReceiveFromPOPane() {
		super(WareHouseUtil.getString("ReceivingHomeReceiveFromPOPane.ReceivePO"), true);
		getTextField().setText(ClientUtil.getSearchPrefixWithYear("P"));
	}

	@Override
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		// Nothing opens if there is no data, the order is on hold or there are no items to receive.
		ReceivingResult vo = WarehouseServerActionManager.getInstance().getPurchaseOrderReceivingResult(input);
		// The checks run in order: no result, then on hold, then no items. Each shows its message
		// and falls through to return null, and nothing opens.
		if (vo == null) {
			CommonUI.showNoData(this);
		} else if (vo.isHold()) {
			CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingHomeReceiveFromPOPane.Orderishold"));
		} else if (vo.getReceivingItems() == null || vo.getReceivingItems().isEmpty()) {
			CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingHomeReceiveFromWOPane.NoRecordstoreceive"));
		} else {
			// The window gets the whole receiving result, items included.
			PurchaseOrderReceiveUI ui = new PurchaseOrderReceiveUI();
			ui.setVO(vo);
			return ui;
		}
		return null;
	}
}
