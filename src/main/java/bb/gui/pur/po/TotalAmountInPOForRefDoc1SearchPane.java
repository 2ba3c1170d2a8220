/*
 * Builds a home page search of purchase order totals grouped by the items' reference document and
 * returns the list that shows them. The five inputs (key text, status, date type, from date, to
 * date) are read back by position through getValue(0) to getValue(4). The list pages its rows from
 * the RefDoc1 methods of the purchasing server manager with those inputs and PREFIX. Opening a row
 * builds a list of the items behind that total, whose row class differs from the other total
 * reports.
 */
package bb.gui.pur.po;

import bb.common.TotalAmountInPOByRefDoc;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.DateTypeComboBox;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Home page report of the purchase order amounts totalled by reference document (of the items) (in the base currency): the
 * reference document (of the items) prefix, the status and a date range of the date type chosen. A row opens the items
 * behind its total.
 */
public class TotalAmountInPOForRefDoc1SearchPane extends HomePageMultiRowSearchPane {

    /**
     * Purchase order numbers start with this; manufacturing orders are not counted.
     */
    private static final String PREFIX = "P";

    public TotalAmountInPOForRefDoc1SearchPane() {
        // Three date types are offered here; the from date starts at ClientUtil.getMonthFirstDay()
        // and the to date starts empty.
        super(new String[] {
                PurchasingUtil.getString("TotalAmountInPOForRefDoc1SearchPane.RefDoc"),
                PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.Status"),
                PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.DateType"),
                GeneralUtil.getString("General.FromDateSemicolon"),
                GeneralUtil.getString("General.ToDateSemicolon") },
                new JComponent[] { new JTextField(),
                        new GeneralStatusComboBox(new String[] { "OPEN", "CLOSED", "ALL" }),
                        new DateTypeComboBox(new String[] { "PO DATE", "SHIP DATE", "ARRIVAL DATE" }),
                        new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker() },
                PurchasingUtil.getString("TotalAmountInPOForRefDoc1SearchPane.TotalAmountByRefDoc"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // The getters read the inputs at their positions in the arrays above.
        TotalAmountInPOListUI ui = new TotalAmountInPOListUI() {
            private String getKey() {
                // Null becomes an empty string and text is trimmed, so a blank field means no key
                // filter in the header.
                Object value = getValue(0);
                return value == null ? "" : value.toString().trim();
            }

            private String getStatus() {
                return (String) getValue(1);
            }

            private String getDateType() {
                return (String) getValue(2);
            }

            private Date getFromDate() {
                return (Date) getValue(3);
            }

            private Date getToDate() {
                return (Date) getValue(4);
            }

            // Rows are fetched one page at a time; getTotalCount must be given the same filters
            // for the page count to agree.
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().findTotalPOItemByRefDoc1(PREFIX, getKey(), getFromDate(),
                        getToDate(), getDateType(), getStatus(), firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getTotalPOItemByRefDoc1Count(PREFIX, getKey(), getFromDate(),
                        getToDate(), getDateType(), getStatus());
            }

            public String getHeaderTitle() {
                String title = PurchasingUtil.getString("TotalAmountInPOForRefDoc1SearchPane.TotalAmountInPOByRefDoc");
                // Each part is added only when set: a key of R1 and a to date give the base text,
                // R1, the to label and the date.
                if (getKey().length() > 0) {
                    title += " " + getKey();
                }
                if (getFromDate() != null) {
                    title += " " + GeneralUtil.getString("General.FromDateSemicolon") + " "
                            + ClientUtil.getDateLocalString(getFromDate());
                }
                if (getToDate() != null) {
                    title += " " + GeneralUtil.getString("General.ToDateSemicolon") + " "
                            + ClientUtil.getDateLocalString(getToDate());
                }
                return title;
            }

            protected ClientUI getItemListUI(final TotalAmountInPOByRefDoc row) throws ServerActionException {
                // The key is the row's own reference document, so the item list covers only that
                // total.
                final String key = row.getRefdoc();
                // Copied into finals so later paging of the item list keeps the filters of the
                // moment the row was opened.
                final String status = getStatus();
                final String dateType = getDateType();
                final Date from = getFromDate();
                final Date to = getToDate();
                PurchaseOrderItemListUI ui = new PurchaseOrderItemListUI(false, false) {
                    public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                        // Item calls put status, date type and dates ahead of the key, the reverse
                        // of the totals calls.
                        return PurchasingServerActionManager.getInstance().findPurchaseOrderItemsByRefDoc1(PREFIX, status, dateType,
                                from, to, key, firstIndex, maxLength);
                    }

                    public int getTotalCount() throws ServerActionException {
                        return PurchasingServerActionManager.getInstance().getPurchaseOrderItemCountByRefDoc1(PREFIX, status, dateType,
                                from, to, key);
                    }

                    // This item list declares POItemByRefDoc1ListResult as its row class, unlike
                    // the project and related-document item lists, which keep the inherited one.
                    protected Class getVOClass() {
                        return bb.common.POItemByRefDoc1ListResult.class;
                    }
                };
                ui.setTitle(key);
                ui.setHeaderTitle(PurchasingUtil.getString("TotalAmountInPOForRefDoc1SearchPane.POItemsOf", key));
                return ui;
            }
        };
        // Fixed list title; the filters in use show only in the header title.
        ui.setTitle(PurchasingUtil.getString("TotalAmountInPOForRefDoc1SearchPane.TotalAmountInPOByRefDoc"));
        return ui;
    }
}
