/*
 * Searches purchase orders waiting for approval by number. The base pane passes the typed text to
 * getSearchResultUI, and the anonymous check list captures it for the paged query, the count and
 * the header.
 */
package bb.gui.pur.po;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 * Home page search that lists the purchase orders waiting for approval whose number starts with
 * the typed text.
 */
public class PurchaseOrderHomeSearchCheckListByPoNumberPane extends HomePageSingleTextFieldSearchPane {

    public PurchaseOrderHomeSearchCheckListByPoNumberPane() {
        super(PurchasingUtil.getString("PurchaseOrderHomeSearchCheckListByPoNumberPane.SearchCheckListByPO"), true);
    }

    /**
     * input is final, so the list keeps querying with the text given when the search ran, and a
     * later refresh still uses the same number.
     */
    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        PurchaseOrderCheckListUI ui = new PurchaseOrderCheckListUI() {
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().findPurchaseOrderCheckListResults(input, firstIndex,
                        maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getPurchaseOrderCheckListResultsCount(input);
            }

            public String getHeaderTitle() {
                // The header fills the input into the resource text, while the tab keeps the
                // general check list title.
                return PurchasingUtil.getString("PurchaseOrderHomeSearchCheckListByPoNumberPane.CheckListOfPO", input);
            }
        };
        ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomePageCheckListPane.POCheckList"));
        return ui;
    }
}
