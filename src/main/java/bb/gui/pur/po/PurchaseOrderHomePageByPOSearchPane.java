/*
 * Shows a paged list of purchase orders for a purchase order number typed into one text field.
 * getSearchResultUI receives the typed text and builds an anonymous PurchaseOrderListUI. Its
 * initial paging and count use that text exactly as given. The list's quick search sends whatever
 * the user types there, upper-cased, to the same two server calls.
 */
package bb.gui.pur.po;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 * Home page search that lists the purchase orders whose number starts with the typed text.
 */
public class PurchaseOrderHomePageByPOSearchPane extends HomePageSingleTextFieldSearchPane {

    public PurchaseOrderHomePageByPOSearchPane() {
        super(PurchasingUtil.getString("PurchaseOrderHomePageByPOSearchPane.SearchPO"), true);
    }

    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        // Paging, the count and the quick search all use the same number prefix.
        PurchaseOrderListUI ui = new PurchaseOrderListUI() {
            {
                // The instance initializer runs during construction, before setTitle and
                // setHeaderTitle below, and sets the list's search text to the same input.
                setSearchText(input);
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // The input is sent as received, without upper-casing, unlike the quick search
                // paths below.
                return PurchasingServerActionManager.getInstance().findPurchaseOrderByPoNumber(input, firstIndex,
                        maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getPurchaseOrderCountByPoNumber(input);
            }

            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length)
                    throws ServerActionException {
                // Quick search upper-cases the text, so typing p123 queries P123; searchText must
                // not be null here.
                return PurchasingServerActionManager.getInstance().findPurchaseOrderByPoNumber(
                        searchText.toUpperCase(), firstIndex, length);
            }

            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getPurchaseOrderCountByPoNumber(
                        searchText.toUpperCase());
            }

            public String getQuickSearchTitle(String searchText) {
                // The title shows searchText as typed, not the upper-cased form sent to the
                // server.
                return PurchasingUtil.getString("PurchaseOrderHomePageByPOSearchPane.POsStartWith", searchText);
            }
        };
        ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomePageByPOSearchPane.Title"));
        // This header comes from the original input; titles for later quick searches come from
        // getQuickSearchTitle.
        ui.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderHomePageByPOSearchPane.POsStartWith", input));
        return ui;
    }
}
