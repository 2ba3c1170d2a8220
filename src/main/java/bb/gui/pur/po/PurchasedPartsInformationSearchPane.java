/*
 * Hands the superclass seven labels and seven matching input components in the same order. The
 * result window reads the inputs back by position through getValue, so 0–6 are the from date, to
 * date, part source, part number, part type, vendor and product code. Reordering either array
 * means changing those indexes too. getSearchResultUI returns an InventoryListListUI whose paged
 * query and total count both call the server with the same filters.
 */
package bb.gui.pur.po;

import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.base.PartFromComboBox;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.ware.warehouse.InventoryListListUI;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Home page report of the parts received from purchasing in a date range, with their inventory:
 * by part source, part number, part type, vendor and product code.
 */
public class PurchasedPartsInformationSearchPane extends HomePageMultiRowSearchPane {

    public PurchasedPartsInformationSearchPane() {
        super(new String[] { GeneralUtil.getString("General.FromDateSemicolon"),
                GeneralUtil.getString("General.ToDateSemicolon"),
                PurchasingUtil.getString("PurchasedPartsInformationSearchPane.PartFrom"),
                PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.PartNumber"),
                PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.PartType"),
                PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.VendorID"),
                PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.ProductCode") },
                new JComponent[] { new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker(),
                        new PartFromComboBox(), new PartNumberBrowsePane(), new PartTypeWithAllComboBox(),
                        new AddressBrowserPickPane(true, false, Constant.CVAddressType.VENDOR), new JTextField() },
                PurchasingUtil.getString("PurchasedPartsInformationSearchPane.SearchPurchasedParts"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        InventoryListListUI ui = new InventoryListListUI(false) {
            private Date getDate(int index) {
                // The cast relies on the date pickers giving a Date or null.
                return (Date) getValue(index);
            }

            private String get(int index) {
                Object value = getValue(index);
                // A null input becomes "" and anything else is trimmed, so the
                // get(5).toUpperCase() calls below never see null.
                return value == null ? "" : value.toString().trim();
            }

            // "ALL" part types take no part type.
            private String getPartType() {
                return "ALL".equals(get(4)) ? "" : get(4);
            }

            // The server takes the dates, the part source, number and type, the vendor and the
            // product code, in that order.
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // Returns one page of rows, starting at firstIndex with at most maxLength rows.
                // The vendor is upper-cased before it is sent.
                return PurchasingServerActionManager.getInstance().findPurchasedPartInfor(getDate(0), getDate(1),
                        get(2), get(3), getPartType(), get(5).toUpperCase(), get(6), firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                // Must pass exactly the same filters as queryFromServer so the count matches the
                // pages; with a different filter, paging would cover the wrong number of rows.
                return PurchasingServerActionManager.getInstance().getPurchasedPartInfor(getDate(0), getDate(1), get(2),
                        get(3), getPartType(), get(5).toUpperCase(), get(6));
            }

            public String getHeaderTitle() {
                return PurchasingUtil.getString("PurchasedPartsInformationSearchPane.PurchasedParts");
            }
        };
        // The window title and the header title come from the same resource key.
        ui.setTitle(PurchasingUtil.getString("PurchasedPartsInformationSearchPane.PurchasedParts"));
        return ui;
    }
}
