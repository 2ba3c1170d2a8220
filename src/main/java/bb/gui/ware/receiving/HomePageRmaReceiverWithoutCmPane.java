/*
 * Home page search box for RMA receivers that have no credit memo. getSearchResultUI builds a
 * one-off list window whose paged query and total count both use the typed input. The input is
 * captured as final so the anonymous list can read it. The rows are RMAReceiverListResult objects,
 * and their actions go to RMAReceiverActionManager.
 */
package bb.gui.ware.receiving;

import bb.common.RMAReceiverListResult;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import bb.gui.ware.WareHouseUtil;
import bb.gui.ware.receiving.rmareceiving.RMAReceiverActionManager;

import java.util.Collection;

/**
 * Search pane of the RMA receivers no credit memo was made for yet, by receiver number (a part of
 * it, or empty for all).
 */
public class HomePageRmaReceiverWithoutCmPane extends HomePageSingleTextFieldSearchPane {

    public HomePageRmaReceiverWithoutCmPane() {
        super(WareHouseUtil.getString("HomePageRmaReceiverWithoutCmPane.SearchRMAReceiverWithoutCM"), true);
    }

    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        AbstractListUI ui = new AbstractListUI() {
            {
                // Runs when the anonymous list is created; its rows are fixed by the typed input,
                // so the list has no quick search of its own.
                getOperationPane().deleteQuickSearchPane();
            }

            protected Class getVOClass() {
                return RMAReceiverListResult.class;
            }

            // Returns one page of up to length rows starting at firstIndex, for the same input the
            // count uses, so the pages agree with the total.
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().findRMAReceiverWithoutCMListResults(input, firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getRMAReceiverWithoutCMListResultsCount(input);
            }

            protected AbstractActionManager createActionManager() {
                return new RMAReceiverActionManager(this);
            }

            public String getHeaderTitle() {
                return WareHouseUtil.getString("HomePageRmaReceiverWithoutCmPane.RMAReceiverWithoutCM");
            }
        };
        // The window title and the header title use the same resource key.
        ui.setTitle(WareHouseUtil.getString("HomePageRmaReceiverWithoutCmPane.RMAReceiverWithoutCM"));
        return ui;
    }
}
