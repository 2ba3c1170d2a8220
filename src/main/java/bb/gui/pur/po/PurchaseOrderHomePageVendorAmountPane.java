/*
 * Reports purchase amounts per vendor for a date range and opens a vendor's items from a row. The
 * list is a plain AbstractListUI of VendorTotalAmountInPO rows, and its inputs are read by
 * position from the five search components. Its action manager offers no add or update and turns a
 * row's detail into a second list built by getVendorItemsUI. That list gets the row's vendor ID
 * together with the dates, date type and status read when the row is opened.
 */
package bb.gui.pur.po;

import bb.common.Constant;
import bb.common.VendorTotalAmountInPO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.DateTypeComboBox;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;

/**
 * Home page report of the purchase amounts per vendor (in the base currency) in a date range of the
 * date type chosen; a row lists the vendor's purchase order items of that range.
 */
public class PurchaseOrderHomePageVendorAmountPane extends HomePageMultiRowSearchPane {

    public PurchaseOrderHomePageVendorAmountPane() {
        // Labels and components are paired by position: 0 vendor, 1 date type, 2 and 3 the range,
        // 4 status. The getters below rely on this order.
        super(new String[] { ClientUtil.getAddressDescriptionID(true, true),
                PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.DateType"),
                GeneralUtil.getString("General.FromDateSemicolon"), GeneralUtil.getString("General.ToDateSemicolon"),
                PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.Status") },
                new JComponent[] { new AddressBrowserPickPane(true, false, Constant.CVAddressType.VENDOR),
                        new DateTypeComboBox(new String[] { "PO DATE", "SHIP DATE", "ARRIVAL DATE" }),
                        new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker(),
                        new GeneralStatusComboBox(new String[] { "ALL", "OPEN", "CLOSED" }) },
                PurchasingUtil.getString("PurchaseOrderHomePageVendorAmountPane.VendorPurchaseAmount"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        AbstractListUI ui = new AbstractListUI(false) {
            private String getVendorId() {
                Object value = getValue(0);
                // Only the vendor ID is cleaned: null becomes "", and the text is trimmed and
                // uppercased, so " v7 " gives "V7". The other inputs go to the server as the
                // components give them.
                return value == null ? "" : value.toString().trim().toUpperCase();
            }

            private String getDateType() {
                return (String) getValue(1);
            }

            private Date getFromDate() {
                return (Date) getValue(2);
            }

            private Date getToDate() {
                return (Date) getValue(3);
            }

            private String getStatus() {
                // Unlike the work order search, status "ALL" is passed to the server as it is.
                return (String) getValue(4);
            }

            // VendorTotalAmountInPO is also the row type that getDetailUI checks for.
            protected Class getVOClass() {
                return VendorTotalAmountInPO.class;
            }

            protected AbstractActionManager createActionManager() {
                return new AbstractActionManager(this) {
                    // With no add UI and add and update turned off, the list offers no way to
                    // create or edit rows.
                    protected ClientUI getAddUI() {
                        return null;
                    }

                    protected boolean isAddable() {
                        return false;
                    }

                    protected boolean isUpdateable() {
                        return false;
                    }

                    protected ClientUI getDetailUI(Object o) throws ServerActionException {
                        // Any other selected object opens nothing.
                        if (!(o instanceof VendorTotalAmountInPO)) {
                            return null;
                        }
                        // Uses the vendor ID of the clicked row, not the search field, so a blank
                        // vendor search still opens one vendor's items. The dates, date type and
                        // status are read at the moment the row is opened.
                        return getVendorItemsUI(((VendorTotalAmountInPO) o).getVendorId(), getFromDate(), getToDate(),
                                getDateType(), getStatus());
                    }
                };
            }

            // The server takes the date type before the status.
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().findVendorPurchaseOrderByDate(getVendorId(),
                        getFromDate(), getToDate(), getDateType(), getStatus(), firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                // Takes the same arguments in the same order as the query, so the total matches
                // the pages.
                return PurchasingServerActionManager.getInstance().getVendorPurchaseOrderByDateCount(getVendorId(),
                        getFromDate(), getToDate(), getDateType(), getStatus());
            }

            public String getHeaderTitle() {
                return PurchasingUtil.getString("PurchaseOrderHomePageVendorAmountPane.VendorPurchaseAmount");
            }
        };
        ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomePageVendorAmountPane.VendorPurchaseAmount"));
        return ui;
    }

    /**
     * The purchase order items of one vendor in the range.
     */
    private static ClientUI getVendorItemsUI(final String vendorId, final Date from, final Date to,
            final String dateType, final String status) {
        // The parameters are final and captured by the anonymous list. The list therefore stays
        // fixed to the values given when it was opened, and later edits to the search inputs do
        // not change it.
        PurchaseOrderItemListUI ui = new PurchaseOrderItemListUI(false, false) {
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().findVendorPurchaseOrderItemsByDate(vendorId, from, to,
                        dateType, status, firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getVendorPurchaseOrderItemCountByDate(vendorId, from,
                        to, dateType, status);
            }
        };
        // The tab shows the bare vendor ID, while the header uses the resource text with the ID
        // filled in.
        ui.setTitle(vendorId);
        ui.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderHomePageVendorAmountPane.POItemsOfVendor", vendorId));
        return ui;
    }
}
