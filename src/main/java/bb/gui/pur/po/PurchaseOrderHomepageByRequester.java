/*
 * Lists open purchase orders matched by requester text from a home page text field.
 * getSearchResultUI returns an anonymous PurchaseOrderListUI whose page fetch and total count both
 * send the entered text to the server's requester-like queries. A quick search in the list reruns
 * the same pair with new text. The text is used exactly as entered, with no trimming or case
 * change.
 */
package bb.gui.pur.po;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 * Home page search that lists the open purchase orders whose requester starts with the typed text.
 */
public class PurchaseOrderHomepageByRequester extends HomePageSingleTextFieldSearchPane {

    public PurchaseOrderHomepageByRequester() {
        super(PurchasingUtil.getString("PurchaseOrderHomepageByRequester.SearchOpenPObyRequester"), false);
    }

    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        PurchaseOrderListUI ui = new PurchaseOrderListUI() {
            {
                // Setting the search text in the initializer makes it part of the list before the
                // caller sets the titles.
                setSearchText(input);
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // Paging is passed through unchanged: firstIndex is the first row wanted and
                // maxLength the page size.
                return PurchasingServerActionManager.getInstance().findOpenPurchaseOrderByRequesterLike(input,
                        firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                // The count uses the same requester text as the page query, so the total agrees
                // with the rows.
                return PurchasingServerActionManager.getInstance().getOpenPurchaseOrderCountsByRequesterLike(input);
            }

            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length)
                    throws ServerActionException {
                return PurchasingServerActionManager.getInstance().findOpenPurchaseOrderByRequesterLike(searchText,
                        firstIndex, length);
            }

            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getOpenPurchaseOrderCountsByRequesterLike(searchText);
            }

            public String getQuickSearchTitle(String searchText) {
                return PurchasingUtil.getString("PurchaseOrderHomepageByRequester.OpenPOsOfRequester", searchText);
            }
        };
        ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomepageByRequester.Title"));
        // The header uses the first input; a later quick search gets its own title from
        // getQuickSearchTitle.
        ui.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderHomepageByRequester.OpenPOsOfRequester", input));
        return ui;
    }
}
