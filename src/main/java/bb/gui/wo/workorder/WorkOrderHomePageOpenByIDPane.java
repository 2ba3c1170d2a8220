/*
 * Lists open work order items for a vendor or department id. The id is captured, trimmed and
 * upper-cased when the search runs, and it seeds the first query, the count, the quick search text
 * and the header. Later quick searches send their own upper-cased text to the same pair of server
 * calls.
 */
package bb.gui.wo.workorder;

import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.homepage.HomePageSingleRowSearchPane;
import bb.gui.wo.WorkOrderUtil;

import java.util.Collection;

/**
 * Home page search that lists the open work order items of the vendor or department picked.
 */
public class WorkOrderHomePageOpenByIDPane extends HomePageSingleRowSearchPane {

    public WorkOrderHomePageOpenByIDPane() {
        super(ClientUtil.getAddressDescriptionID(true, true),
                new AddressBrowserPickPane(new String[] { Constant.CVAddressType.VENDOR, Constant.CVAddressType.DEPARTMENT }),
                WorkOrderUtil.getString("WorkOrderHomePageOpenByIDPane.SearchOpenWObyID"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // The id is read once, so later changes to the pick pane do not affect this list.
        final String vendorId = ((AddressBrowserPickPane) getComponent()).getText().trim().toUpperCase();
        WorkOrderItemListUI ui = new WorkOrderItemListUI() {
            {
                // The list's quick search text starts with the id that was searched.
                setSearchText(vendorId);
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return WorkOrderServerActionManager.getInstance().findOpenWorkOrderByVendorId(vendorId, firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return WorkOrderServerActionManager.getInstance().getOpenWorkOrderCountByVendorId(vendorId);
            }

            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length)
                    throws ServerActionException {
                // The quick search upper-cases its new text to match the captured id, which was
                // upper-cased the same way.
                return WorkOrderServerActionManager.getInstance().findOpenWorkOrderByVendorId(searchText.toUpperCase(),
                        firstIndex, length);
            }

            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                return WorkOrderServerActionManager.getInstance().getOpenWorkOrderCountByVendorId(searchText.toUpperCase());
            }

            public String getQuickSearchTitle(String searchText) {
                return WorkOrderUtil.getString("WorkOrderHomePageOpenByIDPane.OpenWOItemsOfID", searchText);
            }
        };
        ui.setTitle(WorkOrderUtil.getString("WorkOrderHomePageOpenByIDPane.Title"));
        // The header is set once from the first id, and quick searches take their title from
        // getQuickSearchTitle.
        ui.setHeaderTitle(WorkOrderUtil.getString("WorkOrderHomePageOpenByIDPane.OpenWOItemsOfID", vendorId));
        return ui;
    }
}
