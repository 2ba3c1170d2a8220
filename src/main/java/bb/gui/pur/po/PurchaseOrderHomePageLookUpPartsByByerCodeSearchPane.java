/*
 * Looks up parts by buyer code and an optional product code, and lists each part with its
 * inventory data; opening a row opens that part. The constructor lays out two rows: a buyer code
 * combo box and a free text field. getSearchResultUI returns an anonymous AbstractListUI that
 * reads both inputs by index on every query, count and header call. Its action manager turns off
 * adding and updating, and opens the part itself when a row is opened, instead of returning a
 * detail view.
 */
package bb.gui.pur.po;

import bb.common.PartPK;
import bb.common.PartWithInventoryInfoListResult;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BuyerCodeComboBox;
import bb.gui.base.ClientUI;
import bb.gui.eng.part.PartActionManager;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Home page search that lists the parts of a buyer code, optionally of one product code, with their
 * inventory; a row opens its part.
 */
public class PurchaseOrderHomePageLookUpPartsByByerCodeSearchPane extends HomePageMultiRowSearchPane {

    public PurchaseOrderHomePageLookUpPartsByByerCodeSearchPane() {
        super(new String[] { PurchasingUtil.getString("PurchaseOrderHomePageLookUpPartsByByerCodeSearchPane.BuyerCode"),
                PurchasingUtil.getString("PurchaseOrderHomePageLookUpPartsByByerCodeSearchPane.ProductCode") },
                new JComponent[] { new BuyerCodeComboBox(), new JTextField() },
                PurchasingUtil.getString("PurchaseOrderHomePageLookUpPartsByByerCodeSearchPane.LookupPartsByBuyerCode"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        AbstractListUI ui = new AbstractListUI(false) {
            private String get(int index) {
                Object value = getValue(index);
                // Both rows are read the same way: null becomes an empty string and other values
                // are trimmed, so " 12 " is sent as "12".
                return value == null ? "" : value.toString().trim();
            }

            protected Class getVOClass() {
                // Rows are PartWithInventoryInfoListResult objects, the same type that getDetailUI
                // checks for.
                return PartWithInventoryInfoListResult.class;
            }

            protected AbstractActionManager createActionManager() {
                return new AbstractActionManager(this) {
                    protected ClientUI getAddUI() {
                        // Returning no add UI matches isAddable returning false below.
                        return null;
                    }

                    protected boolean isAddable() {
                        return false;
                    }

                    protected boolean isUpdateable() {
                        // Updating is turned off as well, so the manager only views and opens
                        // rows.
                        return false;
                    }

                    protected ClientUI getDetailUI(Object o) throws ServerActionException {
                        // Any other object type is ignored; for both cases the method returns
                        // null, so this manager never supplies a detail UI.
                        if (o instanceof PartWithInventoryInfoListResult) {
                            PartWithInventoryInfoListResult part = (PartWithInventoryInfoListResult) o;
                            // The part key is built from the row's part number and part type, and
                            // the list UI is passed along to PartActionManager.
                            PartActionManager.showPart(getListUI(), new PartPK(part.getPartNumber(), part.getPartType()));
                        }
                        return null;
                    }
                };
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // Index 0 is the buyer code and index 1 the product code; an empty product code is
                // sent as an empty string, not null.
                return PurchasingServerActionManager.getInstance().findPartByBuyerCode(get(0), get(1), firstIndex,
                        maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                // The count uses the same two values as queryFromServer, so the total matches the
                // rows paged.
                return PurchasingServerActionManager.getInstance().getPartByBuyerCodeCount(get(0), get(1));
            }

            public String getHeaderTitle() {
                // The header shows only the buyer code; the product code does not appear, even
                // when set.
                return PurchasingUtil.getString("PurchaseOrderHomePageLookUpPartsByByerCodeSearchPane.PartsOfBuyerCode",
                        get(0));
            }
        };
        ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomePageLookUpPartsByByerCodeSearchPane.LookupPartsByBuyerCode"));
        return ui;
    }
}
