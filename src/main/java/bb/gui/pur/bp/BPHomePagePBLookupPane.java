/*
 * Home page pane that turns a typed boilerplate id into a BPDetailUI, read from the purchasing
 * server by that exact id, and returns no window when nothing can be shown.
 */
package bb.gui.pur.bp;

import bb.common.PurchaseOrderBoilerplateVO;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

/**
 * Home page lookup that opens the purchase order boilerplate whose id is typed.
 */
public class BPHomePagePBLookupPane extends HomePageSingleTextFieldSearchPane {

    public BPHomePagePBLookupPane() {
        super(PurchasingUtil.getString("BPHomePagePBLookupPane.LookupBoilerplate"), true);
    }

    protected ClientUI getSearchResultUI(String input) throws ServerActionException {
        // Empty input gets the id-required message and returns null, so no window opens and the
        // server is never called.
        if (input.length() == 0) {
            CommonUI.showMessage(this, PurchasingUtil.getString("PBAddPane.BoilerPlateIDRequired"));
            return null;
        }
        PurchaseOrderBoilerplateVO vo = PurchasingServerActionManager.getInstance().getPurchaseOrderBPByPk(input);
        // An id with no boilerplate shows the no-data message instead of an empty detail window.
        if (vo == null) {
            CommonUI.showNoData(this);
            return null;
        }
        BPDetailUI ui = new BPDetailUI(false);
        ui.setVO(vo);
        return ui;
    }
}
