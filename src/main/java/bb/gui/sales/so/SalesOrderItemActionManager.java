/*
 * Action manager for lists whose rows are SalesOrderItemListResult. It takes the sales order
 * number from the row and opens that order: in a SalesOrderUI for detail, and in the order's
 * update UI for edit. Rows of any other type yield no order number, so detail and edit then return
 * null. Add always opens the blank new-order dialog, whatever row is selected.
 */
package bb.gui.sales.so;

import bb.common.SalesOrderItemListResult;
import bb.common.SalesOrderVO;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;

import java.awt.Component;

/**
 * Actions of the sales order item lists: a row (SalesOrderItemListResult) opens the order it
 * belongs to, edit opens the order's update wizard, add the new order form.
 */
public class SalesOrderItemActionManager extends AbstractActionManager {

    public SalesOrderItemActionManager(AbstractListUI ui) {
        super(ui);
    }

    protected ClientUI getAddUI() {
        return AddUI.createAddDialog(new SalesOrderAddPane(), SalesUtil.getString("SalesOrderActionManager.AddNewSalesOrder"));
    }

    protected ClientUI getDetailUI(Object o) throws ServerActionException {
        String soNumber = getSoNumber(o);
        if (soNumber == null) {
            return null;
        }
        // The order is fetched from the server by number. If none comes back, the user is told
        // there is no data and nothing opens.
        SalesOrderVO vo = SalesServerActionManager.getInstance().getSalesOrderById(soNumber);
        if (vo == null) {
            CommonUI.showNoData(getListUI());
            return null;
        }
        SalesOrderUI ui = new SalesOrderUI();
        ui.setVO(vo);
        return ui;
    }

    protected ClientUI getEditUI(Object o) throws ServerActionException {
        String soNumber = getSoNumber(o);
        if (soNumber == null) {
            return null;
        }
        return SalesOrderActionManager.createUpdateUI(getListUI(), soNumber);
    }

    /**
     * Opens the sales order as a tab of the main window.
     */
    public static void showSalesOrder(Component parent, String soNumber) {
        SalesOrderActionManager.showSalesOrder(parent, soNumber);
    }

    /**
     * Returns null for any other row type and for null, since instanceof is false for both.
     */
    private static String getSoNumber(Object o) {
        if (o instanceof SalesOrderItemListResult) {
            return ((SalesOrderItemListResult) o).getSoNumber();
        }
        return null;
    }
}
