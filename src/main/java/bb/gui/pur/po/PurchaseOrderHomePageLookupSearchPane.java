/*
 * Opens one purchase order by its exact number instead of listing matches. The constructor
 * pre-fills the text field. getSearchResultUI rejects empty input, fetches the order through one
 * of two server managers chosen by the number, and returns a purchase order UI holding the fetched
 * value object. On every failure path it shows a message and returns null.
 */
package bb.gui.pur.po;

import bb.common.PurchaseOrderVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.ManServerActionManager;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

/**
 * Home page lookup that opens the purchase order whose number is typed.
 */
public class PurchaseOrderHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane {

    public PurchaseOrderHomePageLookupSearchPane() {
        super(PurchasingUtil.getString("PurchaseOrderHomePageLookupSearchPane.LookupPO"), true);
        // Pre-fills the "P" prefix plus year so the user only types the rest of the number.
        getTextField().setText(ClientUtil.getSearchPrefixWithYear("P"));
    }

    protected ClientUI getSearchResultUI(String input) throws ServerActionException {
        // Empty input stops here with a message and no server call.
        if (input.length() == 0) {
            CommonUI.showMessage(this, PurchasingUtil.getString("PurchaseOrderHomePageLookupSearchPane.PONumberRequired"));
            return null;
        }
        PurchaseOrderVO vo;
        // Numbers that PurchasingUtil.isMfgPurchase accepts are read through
        // ManServerActionManager; all others go through PurchasingServerActionManager.
        if (PurchasingUtil.isMfgPurchase(input)) {
            vo = ManServerActionManager.getInstance().getPurchaseOrderByPoNumber(input);
        } else {
            vo = PurchasingServerActionManager.getInstance().getPurchaseOrderByPoNumber(input);
        }
        // When no order exists for that number, the no-data message is shown.
        if (vo == null) {
            CommonUI.showNoData(this);
            return null;
        }
        // The UI is chosen by the number stored in the fetched object, not the typed text, and is
        // then given that same object.
        PurchaseOrderUI ui = PurchasingUtil.getPurchaseOrderUI(vo.getPurchaseOrderNumber());
        ui.setVO(vo);
        return ui;
    }
}
