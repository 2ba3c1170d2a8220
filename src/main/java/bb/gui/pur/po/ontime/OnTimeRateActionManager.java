/*
 * Draws a chart of the last twelve months of on-time delivery rates for a vendor's purchase
 * orders, a vendor's work orders or a customer's sales orders. Each public method asks its own
 * server manager for a date-keyed map of rates. It then passes the map, the address id and a title
 * to showChart, which builds a bar chart and opens it as a tab in the main window. When a server
 * call fails, the exception is shown over the parent component and no chart opens.
 */
package bb.gui.pur.po.ontime;

import bb.common.BB2Util;
import bb.common.OntimeDeliveryRateResult;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.FontStyle;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.server.SalesServerActionManager;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import twaver.Element;
import twaver.Node;
import twaver.TDataBox;
import twaver.chart.BarChart;

/**
 * Opens the charts of the on time delivery rates of the last 12 months: of a vendor's purchase
 * orders, of a department's work orders, or of a customer's sales orders.
 */
public class OnTimeRateActionManager {

    /**
     * Only the static methods are meant to be used, so no instances are created.
     */
    private OnTimeRateActionManager() {
    }

    /**
     * The rates of a vendor's purchase order items; the date type says whether the receiving date
     * or the arrival date counts.
     */
    public static void showPOOnTimeRateChart(Component parent, String vendorId, String dateType, int overDueDays,
            int advanceDays) {
        try {
            // The vendor title comes from the purchase order pane, so purchase and work order
            // charts share one title format.
            showChart(parent, vendorId, PurchaseOrderHomePageDeliveryRatePane.getVendorTitle(vendorId),
                    PurchasingServerActionManager.getInstance().getLast12MonthOntimeDeliveryRate(vendorId, dateType,
                            overDueDays, advanceDays));
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
        }
    }

    /**
     * The rates of the work order items of a vendor (or department).
     */
    public static void showWOOnTimeRateChart(Component parent, String vendorId, int overDueDays, int advanceDays) {
        try {
            // No date type is passed, so the server call alone decides which date counts for work
            // orders.
            showChart(parent, vendorId, PurchaseOrderHomePageDeliveryRatePane.getVendorTitle(vendorId),
                    WorkOrderServerActionManager.getInstance().getLast12MonthOntimeDeliveryRate(vendorId, overDueDays,
                            advanceDays));
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
        }
    }

    /**
     * The rates of a customer's sales order items, narrowed by salesman, part and incoterm.
     */
    public static void showSOOnTimeRateChart(Component parent, String customerId, String dateType, int overDueDays,
            int advanceDays, String salesman, String partNumber, String partType, String incoterm) {
        try {
            showChart(parent, customerId, PurchasingUtil.getString("PurchaseOrderOnTimeRateUI.CustomerTitle", customerId),
                    SalesServerActionManager.getInstance().getLast12MonthOntimeDeliveryRate(customerId, dateType,
                            overDueDays, advanceDays, salesman, partNumber, partType, incoterm));
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
        }
    }

    /**
     * One bar per month (oldest first) with the month's rate in percent.
     */
    private static void showChart(Component parent, String addressId, String title,
            LinkedHashMap<Date, OntimeDeliveryRateResult> rates) {
        // A null or empty map shows the no-data message and opens no tab.
        if (rates == null || rates.isEmpty()) {
            CommonUI.showNoData(parent);
            return;
        }
        TDataBox box = new TDataBox();
        BarChart chart = new BarChart(box);
        chart.setTitle(title);
        chart.setYAxisVisible(true);
        chart.setYScaleTextVisible(true);
        chart.setXAxisVisible(true);
        chart.setXScaleTextVisible(true);
        // The Y axis is fixed from 0 to 100 with a line every 10, which gives eleven scale values
        // for any rate data.
        chart.setLowerLimit(0);
        chart.setUpperLimit(100);
        chart.setYScaleValueGap(10);
        chart.setValueTextVisible(true);
        chart.setValueTextColor(Color.black);
        chart.setValueTextFont(FontStyle.getInstance().getEnglishHighlightFont());
        chart.setBackgroundVisible(false);
        chart.setAntialias(true);
        chart.setYAxisText("%");

        // A single series holds all the bars; each month adds one value to it and one label to the
        // X axis.
        Element element = new Node();
        element.setName(PurchasingUtil.getString("PurchaseOrderOnTimeRateUI.OnTimeDeliveryRate"));
        element.putChartColor(Color.blue.darker());
        box.addElement(element);
        // Months are drawn in the map's iteration order; for a LinkedHashMap this is the order the
        // server inserted them.
        for (Iterator<Map.Entry<Date, OntimeDeliveryRateResult>> it = rates.entrySet().iterator(); it.hasNext();) {
            Map.Entry<Date, OntimeDeliveryRateResult> entry = it.next();
            chart.addXScaleText(BB2Util.getMonthDayLocalString(entry.getKey()));
            OntimeDeliveryRateResult rate = entry.getValue();
            // A month with no result or no rate is drawn as a zero bar rather than left out, so
            // every label keeps a bar.
            element.addChartValue(rate == null || rate.getOnTimeDeliveryRate() == null ? 0
                    : rate.getOnTimeDeliveryRate().doubleValue());
        }

        // The chart gets its own client window with help and close buttons and opens as a tab of
        // the main window, not as a dialog.
        ClientUI ui = new ClientUI();
        ui.setTitle(title);
        JPanel mainPane = new JPanel(new BorderLayout());
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        mainPane.add(chart, BorderLayout.CENTER);
        ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|close");
        ui.add(mainPane, BorderLayout.CENTER);
        ui.add(buttonPane, BorderLayout.SOUTH);
        ClientUtil.setupWindow(ui);
        AbstractMainUI.getInstance().showTab(ui);
    }
}
