/*
 * Shows a vendor on-time delivery report on the home page in one of two forms, chosen again on
 * each search. In total mode with an empty vendor input, one rate row per vendor is listed, and
 * clicking an id opens a new item-mode pane with the same inputs and runs its search. Otherwise
 * the vendor's purchase order items are listed under an info pane with the vendor's rate. Inputs
 * are read by index: 0 is the date type, 1 the vendor, 2 and 3 the date range, 4 and 5 the days
 * delayed and advanced, and 6 the checkbox. The accepted search goes into the shared data object
 * that the chart button reads.
 */
package bb.gui.pur.po.ontime;

import bb.common.OntimeDeliveryRateResult;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ListUIInfoPane;
import bb.gui.pur.PurchasingUtil;
import bb.gui.pur.po.PurchaseOrderItemListUI;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.JDatePicker;

import java.awt.Component;
import java.util.Collection;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import twaver.table.TTable;

/**
 * Home page report of the on time delivery rates of vendors: without a vendor one rate row per
 * vendor, whose id lists that vendor's items; with a vendor its purchase order items under its
 * rate. An item counts as on time when it arrived no more than the days delayed after, and no more
 * than the days advanced before, its arrival date.
 */
public class PurchaseOrderHomePageDeliveryRatePane extends AbstractDeliveryRateHomePagePane {

    /**
     * The arrival date is the one purchase order items are measured by.
     */
    private static final String[] DATE_TYPES = new String[] { "ARRIVAL DATE" };

    /**
     * True for the home page report; detail panes opened from a vendor row pass false, so they
     * always list items and never the rate list.
     */
    boolean total = true;

    public PurchaseOrderHomePageDeliveryRatePane() {
        this(true);
    }

    public PurchaseOrderHomePageDeliveryRatePane(boolean total) {
        super(true, false, PurchasingUtil.getString("PurchaseOrderHomePageDeliveryRatePane.VendorSearch"), DATE_TYPES,
                true, false);
        this.total = total;
    }

    /**
     * The title of the rates of a vendor.
     */
    static String getVendorTitle(String vendorId) {
        // A null vendor id gives a title with an empty id instead of the text "null".
        return PurchasingUtil.getString("PurchaseOrderOnTimeRateUI.VendorTitle", vendorId == null ? "" : vendorId);
    }

    protected AbstractListUI getListUI() {
        // The chart needs a single vendor, so its button is hidden while the rate list for all
        // vendors is shown.
        if (total && (getInputText(1).length() == 0)) {
            btnLast12MonthsChart.setVisible(false);
            return new OntimeDeliveryRateListUI() {
                // Input 6 counts only when the checkbox is ticked; any other value means false.
                private boolean isIncludeInSit() {
                    return Boolean.TRUE.equals(getValue(6));
                }

                public int getTotalCount() throws ServerActionException {
                    return PurchasingServerActionManager.getInstance().getVendorOnTimeDeliveryRateCountByVendorId(
                            getAddressId(), getFrom(), getTo(), getDateType(), getDelayDays().intValue(),
                            getBeforeDays().intValue(), isIncludeInSit());
                }

                public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                    return PurchasingServerActionManager.getInstance().findVendorOnTimeDeliveryRateByVendorId(
                            getAddressId(), getFrom(), getTo(), getDateType(), getDelayDays().intValue(),
                            getBeforeDays().intValue(), isIncludeInSit(), firstIndex, maxLength);
                }

                public String getHeaderTitle() {
                    return getVendorTitle(getAddressId());
                }

                protected TTable createTable() {
                    return new OntimeDeliveryRateTable() {
                        // Lists the clicked vendor's items with the current search values.
                        protected void showDetail(String id) {
                            // Inputs are copied by the same indices that this pane reads, and the
                            // click runs the new pane's search at once. Because total is false,
                            // that pane lists the clicked vendor's items.
                            PurchaseOrderHomePageDeliveryRatePane pane = new PurchaseOrderHomePageDeliveryRatePane(false);
                            ((JComboBox) pane.getInputComponent(0)).setSelectedItem(getDateType());
                            ((AddressBrowserPickPane) pane.getInputComponent(1)).setText(id);
                            ((JDatePicker) pane.getInputComponent(2)).setSelectedDate(getFrom());
                            ((JDatePicker) pane.getInputComponent(3)).setSelectedDate(getTo());
                            ((JTextField) pane.getInputComponent(4)).setText(getDelayDays().toString());
                            ((JTextField) pane.getInputComponent(5)).setText(getBeforeDays().toString());
                            ((JCheckBox) pane.getInputComponent(6)).setSelected(isIncludeInSit());
                            pane.getSearchButton().doClick();
                        }
                    };
                }
            };
        }
        btnLast12MonthsChart.setVisible(true);
        return new PurchaseOrderItemListUI(false, false) {
            private String getDateType() {
                return (String) getValue(0);
            }

            private String getAddressId() {
                Object value = getValue(1);
                // A missing vendor becomes "" and an entered one is trimmed and upper-cased, so "
                // ab " is searched as "AB".
                return value == null ? "" : value.toString().trim().toUpperCase();
            }

            private Date getFrom() {
                return (Date) getValue(2);
            }

            private Date getTo() {
                return (Date) getValue(3);
            }

            private int getDelayDays() {
                // Both day fields are parsed from raw text, so text that is not a number throws
                // here; checkInput passes fields 4 and 5 to checkData first.
                return Integer.parseInt((String) getValue(4));
            }

            private int getBeforeDays() {
                return Integer.parseInt((String) getValue(5));
            }

            private boolean isIncludeInSit() {
                return Boolean.TRUE.equals(getValue(6));
            }

            public boolean checkInput() throws ServerActionException {
                boolean result = PurchaseOrderHomePageDeliveryRatePane.this.checkData(
                        (AddressBrowserPickPane) getCacheComponent(1), (JTextField) getCacheComponent(4),
                        (JTextField) getCacheComponent(5));
                if (result) {
                    // The accepted search is stored in the shared data, so the info pane's chart
                    // button uses exactly these values. The sales order filters are left unset.
                    data.setAddressID(getAddressId());
                    data.setDateType(getDateType());
                    data.setOverDueDays(getDelayDays());
                    data.setAdvanceDays(getBeforeDays());
                }
                return result;
            }

            public String getHeaderTitle() {
                return getVendorTitle(getAddressId());
            }

            public ListUIInfoPane getInfoPane() {
                return new AbstractDeliveryRateListUIInfoPane(true, PurchaseOrderHomePageDeliveryRatePane.this);
            }

            protected boolean hasInfoPane() {
                return true;
            }

            public Object getInfoPaneData() throws ServerActionException {
                // A new object is built for each display, holding only the id, date type and
                // result. The days stay null, and the chart reads its search from the pane data
                // set in checkInput instead.
                OnTimeRateUIData result = new OnTimeRateUIData();
                OntimeDeliveryRateResult vo = PurchasingServerActionManager.getInstance().getVendorOnTimeDeliveryRate(
                        getAddressId(), getFrom(), getTo(), getDateType(), getDelayDays(), getBeforeDays(),
                        isIncludeInSit());
                result.setAddressID(getAddressId());
                result.setDateType(getDateType());
                result.setVo(vo);
                return result;
            }

            public int getTopMargin() {
                return 150;
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // Items are found by vendor and date range only; the date type, the days and the
                // checkbox affect only the rate shown in the info pane.
                return PurchasingServerActionManager.getInstance().findVendorPurchaseOrderItems(getAddressId(), getFrom(),
                        getTo(), "", firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getVendorPurchaseOrderItemCount(getAddressId(),
                        getFrom(), getTo(), "");
            }
        };
    }

    /**
     * The text of an input of this pane (a text field or the address picker).
     */
    private String getInputText(int index) {
        // Only the address picker and text fields have text; any other component counts as empty,
        // which in total mode gives the rate list.
        java.awt.Component c = getInputComponent(index);
        if (c instanceof AddressBrowserPickPane) {
            return ((AddressBrowserPickPane) c).getText().trim();
        }
        if (c instanceof JTextField) {
            return ((JTextField) c).getText().trim();
        }
        return "";
    }

    protected void last12MonthsChartAction(Component parent, String addressID, String dateType, int overDueDays,
            int advanceDays, String salesman, String partNumber, String partType, String incoterm) {
        // An empty or missing vendor id opens no chart, and only the vendor, date type and days
        // are used.
        if (addressID != null && addressID.length() > 0) {
            OnTimeRateActionManager.showPOOnTimeRateChart(parent, addressID, dateType, overDueDays, advanceDays);
        }
    }
}
