/*
 * Lists open purchase orders matched by project text from a home page text field.
 * getSearchResultUI wraps the entered text in an anonymous PurchaseOrderListUI whose page fetch
 * and total count both send that text to the server's project-like queries. A quick search inside
 * the list swaps in new text for the same pair of queries. Unlike the vendor search, the text is
 * passed on exactly as entered, with no trimming or case change here.
 */
package bb.gui.pur.po;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 * Home page search that lists the open purchase orders whose project starts with the typed text.
 */
public class PurchaseOrderHomepageByProject extends HomePageSingleTextFieldSearchPane {

    public PurchaseOrderHomepageByProject() {
        super(PurchasingUtil.getString("PurchaseOrderHomepageByProject.SearchOpenPObyProject"), false);
    }

    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        PurchaseOrderListUI ui = new PurchaseOrderListUI() {
            {
                // The search text is stored at construction, so the list knows it before its
                // titles are set.
                setSearchText(input);
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // The paging arguments go straight through: firstIndex is the first row wanted and
                // maxLength the page size.
                return PurchasingServerActionManager.getInstance().findOpenPurchaseOrderByProjectLike(input,
                        firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                // The count comes from the matching count query, so the pager total matches the
                // rows that queryFromServer returns.
                return PurchasingServerActionManager.getInstance().getOpenPurchaseOrderCountsByProjectLike(input);
            }

            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length)
                    throws ServerActionException {
                return PurchasingServerActionManager.getInstance().findOpenPurchaseOrderByProjectLike(searchText,
                        firstIndex, length);
            }

            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getOpenPurchaseOrderCountsByProjectLike(searchText);
            }

            public String getQuickSearchTitle(String searchText) {
                return PurchasingUtil.getString("PurchaseOrderHomepageByProject.OpenPOsOfProject", searchText);
            }
        };
        ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomepageByProject.Title"));
        // The header repeats the original input, even after a later quick search has changed the
        // rows shown.
        ui.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderHomepageByProject.OpenPOsOfProject", input));
        return ui;
    }
}
