/*
 * Action manager for a list of transfer order items that only supports opening details. Adding and
 * updating are switched off. The detail action loads the row's transfer order from the server and
 * shows it in a print dialog, wiring a TransferOrderPrintSettingPane to a
 * TransferOrderPrintGenerator.
 */
package bb.gui.ware.inventory.transferorder;

import bb.common.TransferOrderItemListResult;
import bb.common.TransferOrderVO;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.print.PrintDetailSettingUI;
import bb.gui.server.WarehouseServerActionManager;

/**
 * What a list of transfer order items does with a row: it opens the printout of the row's transfer
 * order. Items are not added, changed or deleted from the list.
 */
public class TransferOrderActionManager extends AbstractActionManager {

    public TransferOrderActionManager(AbstractListUI listUI) {
        super(listUI);
    }

    protected ClientUI getAddUI() {
        return null;
    }

    protected boolean isAddable() {
        return false;
    }

    protected boolean isUpdateable() {
        return false;
    }

    /**
     * Opens the print dialog of the row's transfer order; no window part is returned.
     */
    protected ClientUI getDetailUI(Object vo) throws ServerActionException {
        // Rows of any other type are ignored.
        if (!(vo instanceof TransferOrderItemListResult)) {
            return null;
        }
        TransferOrderVO order = WarehouseServerActionManager.getInstance().getTransferOrderByPk(((TransferOrderItemListResult) vo).getTransferOrderNumber());
        // An unknown order number shows a no-data message over the list instead of opening the
        // dialog.
        if (order == null) {
            CommonUI.showNoData(getListUI());
            return null;
        }
        PrintDetailSettingUI ui = new PrintDetailSettingUI(getListUI());
        // The settings pane gets the order twice: through its constructor, which fills the number
        // field, and through setData.
        TransferOrderPrintSettingPane settingPane = new TransferOrderPrintSettingPane(order);
        settingPane.setData(order);
        ui.setPrintSettingPane(settingPane);
        ui.setGenerator(new TransferOrderPrintGenerator(settingPane));
        ui.setVisible(true);
        return null;
    }
}
