/*
 * Builds the list for a home page on-time delivery report on work order items. With the summary
 * flag set and no id entered, the list holds one rate row per vendor; choosing a row opens a
 * second pane, built without the summary flag, that gets the same criteria and that row's id and
 * runs its search. Otherwise the list holds the work order items of the entered id for the date
 * range, with an info pane on top carrying the rate for the same criteria, and the last-12-months
 * chart button is shown. Every getListUI call sets the chart button's visibility again.
 */
package bb.gui.pur.po.ontime;

import bb.common.OntimeDeliveryRateResult;
import bb.common.WorkOrderItemListResult;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ListUIInfoPane;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.JDatePicker;

import java.awt.Component;
import java.util.Collection;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import twaver.table.TTable;

/**
 * Home page report of the on time delivery rates of work orders by vendor or department: without
 * an id one rate row per vendor, whose id lists its work order items; with an id its work order
 * items under its rate.
 */
public class WorkOrderOrderHomePageDeliveryRatePane extends AbstractDeliveryRateHomePagePane {

    /**
     * Work order items are measured by their ship date.
     */
    private static final String[] DATE_TYPES = new String[] { "SHIP DATE" };

    /**
     * When false, getListUI always builds the item list, even with a blank id; showDetail makes
     * such panes.
     */
    boolean total = true;

    public WorkOrderOrderHomePageDeliveryRatePane() {
        this(true);
    }

    public WorkOrderOrderHomePageDeliveryRatePane(boolean total) {
        super(true, true, PurchasingUtil.getString("WorkOrderOrderHomePageDeliveryRatePane.WorkOrderDeliveryRate"),
                DATE_TYPES, false, false);
        this.total = total;
    }

    protected AbstractListUI getListUI() {
        // Input 1 is the address pick pane, as showDetail's cast also shows; its text is trimmed,
        // so an id of only blanks counts as empty.
        String id = ((AddressBrowserPickPane) getInputComponent(1)).getText().trim();
        if (total && id.length() == 0) {
            // last12MonthsChartAction does nothing without an address id, so the chart button is
            // hidden for the per-vendor list.
            btnLast12MonthsChart.setVisible(false);
            return new OntimeDeliveryRateListUI() {
                // Count and page queries pass the same id, dates and day counts, so the total
                // agrees with the rows the pages return.
                public int getTotalCount() throws ServerActionException {
                    return WorkOrderServerActionManager.getInstance().getVendorOnTimeDeliveryRateCountByVendorId(
                            getAddressId(), getFrom(), getTo(), getDelayDays().intValue(), getBeforeDays().intValue());
                }

                public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                    return WorkOrderServerActionManager.getInstance().findVendorOnTimeDeliveryRateByVendorId(
                            getAddressId(), getFrom(), getTo(), getDelayDays().intValue(), getBeforeDays().intValue(),
                            firstIndex, maxLength);
                }

                public String getHeaderTitle() {
                    return PurchaseOrderHomePageDeliveryRatePane.getVendorTitle(getAddressId());
                }

                protected TTable createTable() {
                    return new OntimeDeliveryRateTable() {
                        // Copies this list's criteria into inputs 0 to 5 of a new item pane: date
                        // type, the clicked row's id, from, to, delay days and before days. It
                        // then clicks that pane's search button so the items are queried at once.
                        protected void showDetail(String id) {
                            WorkOrderOrderHomePageDeliveryRatePane pane = new WorkOrderOrderHomePageDeliveryRatePane(false);
                            ((JComboBox) pane.getInputComponent(0)).setSelectedItem(getDateType());
                            ((AddressBrowserPickPane) pane.getInputComponent(1)).setText(id);
                            ((JDatePicker) pane.getInputComponent(2)).setSelectedDate(getFrom());
                            ((JDatePicker) pane.getInputComponent(3)).setSelectedDate(getTo());
                            ((JTextField) pane.getInputComponent(4)).setText(getDelayDays().toString());
                            ((JTextField) pane.getInputComponent(5)).setText(getBeforeDays().toString());
                            pane.getSearchButton().doClick();
                        }
                    };
                }
            };
        }
        // Shown again on every item list because an earlier per-vendor list may have hidden it.
        btnLast12MonthsChart.setVisible(true);
        return new AbstractListUI(false) {
            private String getAddressId() {
                Object value = getValue(1);
                // Null becomes empty; otherwise the value is trimmed and upper-cased, so " v100 "
                // is queried as "V100".
                return value == null ? "" : value.toString().trim().toUpperCase();
            }

            private Date getFrom() {
                return (Date) getValue(2);
            }

            private Date getTo() {
                return (Date) getValue(3);
            }

            private int getDelayDays() {
                // Values 4 and 5 must be integer text: "3" gives 3, while "" or "3.5" makes
                // Integer.parseInt throw NumberFormatException.
                return Integer.parseInt((String) getValue(4));
            }

            private int getBeforeDays() {
                return Integer.parseInt((String) getValue(5));
            }

            protected Class getVOClass() {
                return WorkOrderItemListResult.class;
            }

            public boolean checkInput() throws ServerActionException {
                // Checks the cached id, delay-days and before-days components. Only when they pass
                // are the normalized id and the two day counts stored in data, so a failed check
                // leaves data as it was.
                boolean result = WorkOrderOrderHomePageDeliveryRatePane.this.checkData(
                        (AddressBrowserPickPane) getCacheComponent(1), (JTextField) getCacheComponent(4),
                        (JTextField) getCacheComponent(5));
                if (result) {
                    data.setAddressID(getAddressId());
                    data.setOverDueDays(getDelayDays());
                    data.setAdvanceDays(getBeforeDays());
                }
                return result;
            }

            public String getHeaderTitle() {
                return PurchaseOrderHomePageDeliveryRatePane.getVendorTitle(getAddressId());
            }

            public ListUIInfoPane getInfoPane() {
                return new AbstractDeliveryRateListUIInfoPane(true, WorkOrderOrderHomePageDeliveryRatePane.this);
            }

            protected boolean hasInfoPane() {
                return true;
            }

            // The info pane's rate is read for the same id, dates and day counts as the list, and
            // is returned together with the id in an OnTimeRateUIData.
            public Object getInfoPaneData() throws ServerActionException {
                OnTimeRateUIData result = new OnTimeRateUIData();
                OntimeDeliveryRateResult vo = WorkOrderServerActionManager.getInstance().getVendorOnTimeDeliveryRate(
                        getAddressId(), getFrom(), getTo(), getDelayDays(), getBeforeDays());
                result.setAddressID(getAddressId());
                result.setVo(vo);
                return result;
            }

            public int getTopMargin() {
                return 150;
            }

            // Item rows depend only on the id and the date range; the delay and before days affect
            // just the rate in the info pane.
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return WorkOrderServerActionManager.getInstance().findWorkOrderItemByVendorId(getAddressId(), getFrom(),
                        getTo(), firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return WorkOrderServerActionManager.getInstance().getWorkOrderItemByVendorIdCount(getAddressId(),
                        getFrom(), getTo());
            }
        };
    }

    protected void last12MonthsChartAction(Component parent, String addressID, String dateType, int overDueDays,
            int advanceDays, String salesman, String partNumber, String partType, String incoterm) {
        // Only the address id and the two day counts reach the chart. A null or empty id opens
        // nothing, and the date type, salesman, part, part type and incoterm arguments are not
        // used.
        if (addressID != null && addressID.length() > 0) {
            OnTimeRateActionManager.showWOOnTimeRateChart(parent, addressID, overDueDays, advanceDays);
        }
    }
}
