/*
 * Entry points for a return to vendor: read it from the server by its number and either show it in
 * a tab or open the wizard that updates its items. createRtvUI does the read, and both showRtv and
 * the home-page search list call it. Every failure path tells the user and then returns null, so
 * callers only need a null check. The update wizard saves through the server and then reads the
 * saved return back for display.
 */
package bb.gui.pur.rtv;

import bb.common.ReturnToVendorVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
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
 * Opens a return to vendor, and its update wizard.
 */
public class RTVActionManager {

    /**
     * Holds only static methods, so it is never instantiated.
     */
    private RTVActionManager() {
    }

    /**
     * Shows the return in a tab (an RTV number link); null, after telling the user, when it
     * cannot be read.
     */
    public static ClientUI showRtv(Component parent, String rtvNumber) {
        ClientUI ui = createRtvUI(parent, rtvNumber);
        // A tab opens only when the return could be read; a null result still goes back to the
        // caller.
        if (ui != null) {
            AbstractMainUI.getInstance().showTab(ui);
        }
        return ui;
    }

    /**
     * The window of the return; null, after telling the user, when it cannot be read.
     */
    static ClientUI createRtvUI(Component parent, String rtvNumber) {
        try {
            // The return is looked up by its number; a number that is not found comes back as null
            // here rather than as an exception.
            ReturnToVendorVO vo = PurchasingServerActionManager.getInstance().getReturnToVendorByRtvNumber(rtvNumber);
            if (vo == null) {
                CommonUI.showNoData(parent);
                return null;
            }
            RTVUI ui = new RTVUI();
            ui.setVO(vo);
            return ui;
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
        }
        return null;
    }

    /**
     * The wizard of the return's items; finishing saves the return and shows it as stored.
     */
    public static ClientUI createUpdateUI(Component parent, ReturnToVendorVO vo) {
        // With no return there is no wizard; the caller gets null and must check for it.
        if (vo == null) {
            return null;
        }
        Vector<UpdateStep> steps = new Vector<UpdateStep>();
        // The wizard has a single step, the item list, and that step writes its items into vo when
        // it is left.
        steps.add(new UWRtvItemPane(vo));
        UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
            protected Object submitToServer() throws ServerActionException {
                // Saves the edited return, then reads it back by the number the server returns.
                // The result is therefore the stored record, not the local copy.
                String rtvNumber = PurchasingServerActionManager.getInstance().updateReturnToVendor(
                        (ReturnToVendorVO) this.vo);
                return PurchasingServerActionManager.getInstance().getReturnToVendorByRtvNumber(rtvNumber);
            }

            protected ClientUI getDetailUI() throws Exception {
                return new RTVUI();
            }
        };
        // The wizard title is formatted with the return's number.
        return UpdateUIFactory.createUpdateUI(PurchasingUtil.getString("RTVActionManager.UpdateRTV",
                vo.getReturnToVendorNumber()), steps, finishAction);
    }
}
