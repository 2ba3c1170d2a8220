/*
 * Provides a home-page search pane whose result is a gate card review list of every record. An
 * anonymous subclass of the list removes the quick search pane and supplies paging.
 * queryFromServer fetches up to maxLength records starting at firstIndex, and getTotalCount
 * returns the overall number of records from the server.
 */
package bb.gui.ware.warehouse.control;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;
import bb.gui.ware.WareHouseUtil;

import java.util.Collection;

public class GateCardReviewHomePageAllSearchPane extends HomePageBaseSearchPane {

    public GateCardReviewHomePageAllSearchPane() {
        super(WareHouseUtil.getString(
                "GateCardReviewHomePageAllSearchPane.Title"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        GateCardReviewListUI ui = new GateCardReviewListUI() {
            {
                // The instance initializer runs after the list's constructors, so the operation
                // pane already exists when the quick search is removed.
                this.getOperationPane().deleteQuickSearchPane();
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws
                    ServerActionException {
                return WarehouseServerActionManager.getInstance().
                        findAllGateCardControl(firstIndex, maxLength);
            }

            /**
             * getTotalCount
             *
             * @return int
             * @throws ServerActionException
             */
            public int getTotalCount() throws ServerActionException {
              // The count covers all records, matching the unfiltered query above.
              return WarehouseServerActionManager.getInstance().
                  getAllGateCardControlCount();
            }
        };
        // The same title key as the pane is set on the result window.
        ui.setTitle(WareHouseUtil.getString(
                "GateCardReviewHomePageAllSearchPane.Title"));
        return ui;
    }

}
