/*
 * Searches returns to vendor from the home page by the typed number and shows the matches in a
 * paged list. The text field starts with the RTV prefix. Each search builds a fresh anonymous list
 * whose paging, count and header all use the same input. Opening a row reads the full return
 * through RTVActionManager.
 */
package bb.gui.pur.rtv;

import bb.common.ReturnToVendorListResult;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.DefaultActionManager;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 * Home-page search pane that lists the returns to vendor whose number starts with the typed text;
 * a row opens its return.
 */
public class RTVHomePageByRTVSearchPane extends HomePageSingleTextFieldSearchPane {

    public RTVHomePageByRTVSearchPane() {
        super(PurchasingUtil.getString("RTVHomePageByRTVSearchPane.SearchRTV"), true);
        // Return numbers are RTV and six digits, with no year.
        getTextField().setText("RTV");
    }

    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        // The input is captured as final, so every query, count and title of this list uses the
        // same search text.
        AbstractListUI ui = new AbstractListUI() {
            {
                // Instance initializer of the anonymous list: it copies the input into the list's
                // own search box when the list is built.
                super.getOperationPane().setSearchText(input);
            }

            protected Class getVOClass() {
                return ReturnToVendorListResult.class;
            }

            protected AbstractActionManager createActionManager() {
                return new DefaultActionManager(this) {
                    // Rows that are not list results open nothing. Any other row opens its full
                    // return by number, with errors shown over the list.
                    protected ClientUI getDetailUI(Object o) {
                        if (!(o instanceof ReturnToVendorListResult)) {
                            return null;
                        }
                        return RTVActionManager.createRtvUI(getListUI(), ((ReturnToVendorListResult) o).getRtvNumber());
                    }

                    protected boolean hasDetailUI() {
                        return true;
                    }
                };
            }

            // Fetches one page of results: firstIndex is where the page starts and maxLength is
            // its size, both chosen by the list.
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().findReturnToVendorListResultsByRtvNumber(input, firstIndex, maxLength);
            }

            // Counts all matches for the input separately from the pages, so the list can size its
            // paging.
            public int getTotalCount() throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getReturnToVendorListResultsCountByRtvNumber(input);
            }

            public String getHeaderTitle() {
                return PurchasingUtil.getString("RTVHomePageByRTVSearchPane.RTVsthatstartwith", input);
            }
        };
        ui.setTitle(PurchasingUtil.getString("RTVHomePageByRTVSearchPane.SearchRTV"));
        return ui;
    }
}
