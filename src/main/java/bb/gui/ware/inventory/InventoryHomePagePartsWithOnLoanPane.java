/*
 * Takes no filters: the base pane gets only its search button text. getSearchResultUI returns a
 * list UI that asks WarehouseServerActionManager for one page of parts on loan at a time. Each
 * page is a range of firstIndex and length over the full set that getPartOnLoanQtyListResultsCount
 * counts. The rows are PartWithOnLoanQtyListResult values.
 */
package bb.gui.ware.inventory;

import bb.common.PartWithOnLoanQtyListResult;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;
import bb.gui.ware.WareHouseUtil;

import java.util.Collection;

/**
 * Lists the parts out on loan.
 */
public class InventoryHomePagePartsWithOnLoanPane extends HomePageBaseSearchPane {

    public InventoryHomePagePartsWithOnLoanPane() {
        super(WareHouseUtil.getString("InventoryHomePagePartsWithOnLoanPane.SearchPartsOnLoan"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        AbstractListUI ui = new AbstractListUI() {
            protected Class getVOClass() {
                return PartWithOnLoanQtyListResult.class;
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().findPartOnLoanQtyListResults(firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                // Has no arguments, so the count covers the same unfiltered set that
                // queryFromServer pages through.
                return WarehouseServerActionManager.getInstance().getPartOnLoanQtyListResultsCount();
            }

            public String getHeaderTitle() {
                return WareHouseUtil.getString("InventoryHomePagePartsWithOnLoanPane.PartsOnLoan");
            }
        };
        ui.setTitle(WareHouseUtil.getString("InventoryHomePagePartsWithOnLoanPane.PartsOnLoan"));
        return ui;
    }
}
