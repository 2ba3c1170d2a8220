/*
 * Builds a paged list of purchase order items from a part number and a part type taken from two
 * input rows. The constructor places a part number browse pane and a part type combo box in the
 * double-row search pane. getSearchResultUI first checks the part number, and only then creates an
 * anonymous item list. That list's query, count and header all read the same two values, so the
 * rows, the total and the title agree.
 */
package bb.gui.pur.po;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;

/**
 * Home page search that lists the purchase order items whose part number starts with the typed
 * text, for one part type or all.
 */
public class PurchaseOrderHomePageByPNSearchPane extends HomePageDoubleRowSearchPane {

    public PurchaseOrderHomePageByPNSearchPane() {
        super(EngineeringUtil.getString("PartHomePageBaseSearchPane.PartNumber"),
                EngineeringUtil.getString("PartHomePageBaseSearchPane.PartType"),
                new PartNumberBrowsePane(), new PartTypeWithAllComboBox(),
                PurchasingUtil.getString("PurchaseOrderHomePageByPNSearchPane.SearchPObyPN"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        final PartNumberBrowsePane txtPN = (PartNumberBrowsePane) getComponentOne();
        // The part number is checked before any list is built; if the check fails, the method
        // returns null and makes no server call.
        if (!EngineeringUtil.checkPartNumberInput(txtPN.getTextField(), false)) {
            return null;
        }
        PurchaseOrderItemListUI ui = new PurchaseOrderItemListUI(false, false) {
            // The values are read on every query, so a search from the list's own inputs takes
            // effect without rebuilding it.
            private String getPartNumber() {
                // Index 0 is the part number row; the cast needs that value to be a String or
                // null.
                return (String) getValue(0);
            }

            private String getPartType() {
                Object type = getValue(1);
                // A null type is sent as an empty string, so the server never gets null for the
                // type; any other value is sent in its toString form.
                return type == null ? "" : type.toString();
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // firstIndex and maxLength pass through unchanged, so the paging window is applied
                // by the server call.
                return PurchasingServerActionManager.getInstance().findPurchaseOrderItemsByPartNumberLike(
                        getPartNumber(), getPartType(), firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                // The count uses the same two values as queryFromServer, so the total agrees with
                // the rows fetched.
                return PurchasingServerActionManager.getInstance().getPurchaseOrderItemCountByPartNumberLike(
                        getPartNumber(), getPartType());
            }

            public String getHeaderTitle() {
                // The part number fills the first placeholder of the localized header and the type
                // fills the second; with no type chosen, the second is an empty string.
                return PurchasingUtil.getString("PurchaseOrderHomePageByPNSearchPane.POItemsOfPart",
                        new Object[] { getPartNumber(), getPartType() });
            }
        };
        ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomePageByPNSearchPane.Title"));
        return ui;
    }
}
