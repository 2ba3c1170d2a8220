/*
 * Gives the purchase order item lists their add, open and edit actions. Every row kind is reduced
 * to a purchase order number by getPoNumber. That number decides which server holds the order and
 * which detail or update window is used. Rows of an unknown type yield null, so open and edit do
 * nothing and make no server call. isUsePOOfNARel is a separate static lookup of a company setting
 * that needs no list.
 */
package bb.gui.pur.po;

import bb.common.CompanyVO;
import bb.common.POItemByRefDoc1ListResult;
import bb.common.POStatisticsResult;
import bb.common.PurchaseOrderItemListResult;
import bb.common.PurchaseOrderOpenDueListResult;
import bb.common.PurchaseOrderVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.ManServerActionManager;
import bb.gui.server.PurchasingServerActionManager;

/**
 * Actions of the purchase order item lists: a row (PurchaseOrderItemListResult,
 * PurchaseOrderOpenDueListResult, POStatisticsResult or POItemByRefDoc1ListResult) opens the order
 * it belongs to, and edit opens the order's update wizard.
 */
public class PurchaseOrderItemActionManager extends AbstractActionManager {

    public PurchaseOrderItemActionManager(AbstractListUI ui) {
        super(ui);
    }

    /**
     * Opens the add form, for manufacturing orders when the list holds those.
     */
    protected ClientUI getAddUI() {
        // Only a PurchaseOrderItemListUI carries an mpo flag. An open-due list or any other list
        // therefore always gets the non-manufacturing add form.
        boolean mpo = getListUI() instanceof PurchaseOrderItemListUI
                && ((PurchaseOrderItemListUI) getListUI()).isMpo();
        return PurchaseOrderActionManager.getAddUI(mpo);
    }

    protected ClientUI getDetailUI(Object o) throws ServerActionException {
        String poNumber = getPoNumber(o);
        // A row that is not one of the four known result types stops here, before any server call.
        if (poNumber == null) {
            return null;
        }
        PurchaseOrderVO vo;
        // Manufacturing order numbers are fetched from ManServerActionManager and all others from
        // PurchasingServerActionManager. The same split is used by the print settings pane.
        if (PurchasingUtil.isMfgPurchase(poNumber)) {
            vo = ManServerActionManager.getInstance().getPurchaseOrderByPoNumber(poNumber);
        } else {
            vo = PurchasingServerActionManager.getInstance().getPurchaseOrderByPoNumber(poNumber);
        }
        // When neither server returns an order for the number, a no-data message is shown over the
        // list and no window opens.
        if (vo == null) {
            CommonUI.showNoData(getListUI());
            return null;
        }
        // The window type is chosen from the loaded order's own number. It is then filled with the
        // VO already fetched, so no second lookup is made.
        PurchaseOrderUI ui = PurchasingUtil.getPurchaseOrderUI(vo.getPurchaseOrderNumber());
        ui.setVO(vo);
        return ui;
    }

    protected ClientUI getEditUI(Object o) throws ServerActionException {
        String poNumber = getPoNumber(o);
        if (poNumber == null) {
            return null;
        }
        // Loading and validating the order for editing is left to PurchaseOrderActionManager; only
        // the number and the owning list are passed.
        return PurchaseOrderActionManager.createUpdateUI(getListUI(), poNumber);
    }

    /**
     * The order number of a row, or null for a row of another kind.
     */
    private static String getPoNumber(Object o) {
        // Each result type has its own getPoNumber, so a new row type must be added here or its
        // rows cannot be opened or edited.
        if (o instanceof PurchaseOrderItemListResult) {
            return ((PurchaseOrderItemListResult) o).getPoNumber();
        } else if (o instanceof PurchaseOrderOpenDueListResult) {
            return ((PurchaseOrderOpenDueListResult) o).getPoNumber();
        } else if (o instanceof POStatisticsResult) {
            return ((POStatisticsResult) o).getPoNumber();
        } else if (o instanceof POItemByRefDoc1ListResult) {
            return ((POItemByRefDoc1ListResult) o).getPoNumber();
        }
        return null;
    }

    /**
     * Reads the company's NA purchase order relation setting; false when the settings can't be
     * loaded.
     */
    public static boolean isUsePOOfNARel() {
        try {
            CompanyVO company = CompanySettingServerActionManager.getInstance().getCompanySettings();
            // A missing settings record counts as the setting being off.
            if (company == null) {
                return false;
            }
            return company.isRefNAPO();
        } catch (ServerActionException e) {
            // A server failure is shown to the user and then also read as false, so callers cannot
            // tell it apart from the setting being off.
            ClientUtil.showException(e);
            return false;
        }
    }
}
