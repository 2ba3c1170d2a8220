/*
 * Builds a home page search form for work order, part, part type and vendor, and lists the
 * matching parts in work in process as a paged list of PartInWipForIDListResult rows. The result
 * UI reads the four fields by position. The server does the paging through
 * findPartInWipForIDListResultsByVendorID and the counting through the matching count call.
 */
package bb.gui.ware.inventory;

import bb.common.Constant;
import bb.common.PartInWipForIDListResult;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.ware.WareHouseUtil;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Search pane of the parts in work in process by work order, part and vendor (or
 * department).
 */
public class InventoryHomePageSearchWIPByIDPane extends HomePageMultiRowSearchPane {

    public InventoryHomePageSearchWIPByIDPane() {
        // The order sets the indexes: work order 0, part 1, type 2, vendor 3. The vendor field is
        // an address picker limited to the vendor address type.
        super(new String[] { WareHouseUtil.getString("InventoryHomePageSearchWIPByIDPane.WO"),
                WareHouseUtil.getString("InventoryHomePageSearchWIPByIDPane.Part"),
                WareHouseUtil.getString("InventoryHomePageSearchWIPByIDPane.Type"),
                WareHouseUtil.getString("InventoryHomePageSearchWIPByIDPane.VendorID") },
                new JComponent[] { new JTextField(),
                        new PartNumberBrowsePane(),
                        new PartTypeWithAllComboBox(),
                        new AddressBrowserPickPane(Constant.CVAddressType.VENDOR) },
                WareHouseUtil.getString("InventoryHomePageSearchWIPByIDPane.SearchWIP"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        AbstractListUI ui = new AbstractListUI() {
            // The work order field is a plain text field, and its value is cast to String.
            private String getWONumber() {
                return (String) getValue(0);
            }

            private String getPartNumber() {
                return (String) getValue(1);
            }

            private String getPartType() {
                return (String) getValue(2);
            }

            // The address picker's value is cast to String and sent as the vendor id, so the
            // picker must yield a String or null here.
            private String getVendorId() {
                return (String) getValue(3);
            }

            protected Class getVOClass() {
                return PartInWipForIDListResult.class;
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // The page bounds are passed to the server unchanged.
                return WarehouseServerActionManager.getInstance().findPartInWipForIDListResultsByVendorID(getWONumber(), getPartNumber(), getPartType(), getVendorId(), firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                // Takes the same four filters as the page query, so the total covers the same
                // rows.
                return WarehouseServerActionManager.getInstance().getPartInWipForIDListResultsCountByVendorID(getWONumber(), getPartNumber(), getPartType(), getVendorId());
            }

            public String getHeaderTitle() {
                return WareHouseUtil.getString("InventoryHomePageSearchWIPByIDPane.WIPByID");
            }
        };
        ui.setTitle(WareHouseUtil.getString("InventoryHomePageSearchWIPByIDPane.WIPByID"));
        return ui;
    }
}
