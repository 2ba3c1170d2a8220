/*
 * Provides a home page search pane with no input whose result is a paged list of every proforma
 * receiver. Each page is fetched from the purchasing server as it is needed.
 */
package bb.gui.pur.vg;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;
import bb.gui.ware.pr.PRListUI;

import java.util.Collection;

/**
 * Home page entry that lists all the proforma receivers.
 */
public class VgHomePageAllPRPane extends HomePageBaseSearchPane {

    public VgHomePageAllPRPane() {
        super(PurchasingUtil.getString("VgHomePageAllPRPane.AllProformaReceiver"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        PRListUI ui = new PRListUI() {
            {
                // The instance initializer removes the list's quick search field, because neither
                // query method below takes any filter text.
                getOperationPane().deleteQuickSearchPane();
            }

            // Called with the first row index and the row count of the page to show. getTotalCount
            // supplies the overall count that paging is based on.
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().findAllPfReceivers(firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getAllPfReceiversCount();
            }
        };
        ui.setTitle(PurchasingUtil.getString("VgHomePageAllPRPane.AllProformaReceiver"));
        ui.setHeaderTitle(PurchasingUtil.getString("VgHomePageAllPRPane.AllProformaReceiver"));
        return ui;
    }
}
