/*
 * Supplies the actions of the swap order list and builds the two-step update wizard for one swap
 * order. Opening or editing a row starts from the row's swap order number. The full order is read
 * from the purchasing server, and a missing order is reported to the user instead of opening a
 * window. The wizard's general step and item step share one SwapOrderVO, and the finish action
 * sends that same object to the server, so edits made in either step travel together.
 */
package bb.gui.pur.swap;

import bb.common.SwapOrderListResult;
import bb.common.SwapOrderVO;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.UpdateFinishAction;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

/**
 * Actions of the swap order list (a row opens its order, edit its update wizard), and the update
 * wizard of a swap order.
 */
public class SwapOrderActionManager extends AbstractActionManager {

    public SwapOrderActionManager(AbstractListUI ui) {
        super(ui);
    }

    /**
     * Swap orders are never created from this list: there is no add window, and isAddable switches
     * adding off.
     */
    protected ClientUI getAddUI() {
        return null;
    }

    protected boolean isAddable() {
        return false;
    }

    protected ClientUI getDetailUI(Object o) throws ServerActionException {
        // A row of any other type opens nothing.
        if (!(o instanceof SwapOrderListResult)) {
            return null;
        }
        // The row's number is used to read the full order. A server failure propagates to the
        // caller here, unlike in createUpdateUI, which catches it and shows it.
        SwapOrderVO vo = PurchasingServerActionManager.getInstance().getSwapOrderVOBySwapNumber(
                ((SwapOrderListResult) o).getSwapOrderNumber());
        if (vo == null) {
            CommonUI.showNoData(getListUI());
            return null;
        }
        SwapOrderUI ui = new SwapOrderUI();
        ui.setVO(vo);
        return ui;
    }

    protected ClientUI getEditUI(Object o) throws ServerActionException {
        if (!(o instanceof SwapOrderListResult)) {
            return null;
        }
        return createUpdateUI(getListUI(), ((SwapOrderListResult) o).getSwapOrderNumber());
    }

    /**
     * The wizard of the order's header and items; finishing saves the order and shows it as
     * stored. Null, after telling the user, when the order cannot be read.
     */
    public static ClientUI createUpdateUI(Component parent, String swapNumber) {
        try {
            SwapOrderVO vo = PurchasingServerActionManager.getInstance().getSwapOrderVOBySwapNumber(swapNumber);
            if (vo == null) {
                CommonUI.showNoData(parent);
                return null;
            }
            // The item step's beforeLeave writes its table back into this same vo, which
            // submitToServer then casts and sends.
            Vector<UpdateStep> steps = new Vector<UpdateStep>();
            steps.add(new UWSwapOrderGeneralPane(vo));
            steps.add(new UWSwapOrderItemPane(vo));
            UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
                protected Object submitToServer() throws ServerActionException {
                    return PurchasingServerActionManager.getInstance().updateSwapOrder((SwapOrderVO) this.vo);
                }

                protected ClientUI getDetailUI() throws Exception {
                    return new SwapOrderUI();
                }
            };
            return UpdateUIFactory.createUpdateUI(PurchasingUtil.getString("SwapOrderActionManager.UpdateSwapOrder",
                    swapNumber), steps, finishAction);
        } catch (ServerActionException e) {
            CommonUI.showException(parent, e);
            return null;
        }
    }
}
