/*
 * Holds twelve input rows and builds a list UI that pulls issued-part rows page by page, their
 * count, and a one-row totals panel, all from WarehouseServerActionManager. Rows are read by
 * index: 0 and 1 are the dates, 2 to 10 the text filters and 11 the on-hand checkbox. The second
 * constructor first builds the empty pane and then writes the chosen rows through setValueAt, so a
 * search started from it uses those values.
 */
package bb.gui.ware.inventory;

import bb.common.PartIssueTotalResult;
import bb.common.PartIssuedListResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.base.ListUIInfoPane;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.AbstractListUIInfoPane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.ware.WareHouseUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Search pane of the parts issued to work orders between two dates, by vendor, work order and
 * item, related document, picker, part, issue number and project; the totals of quantity and
 * cost go with the list. Other windows open it already filled in (an issue just made, a work
 * order item's issues) and press its search button.
 */
public class InventoryHomePagePartsIssuedPane extends HomePageMultiRowSearchPane {

    /**
     * The from-date picker starts at ClientUtil.getMonthFirstDay(), and every index used below
     * depends on the order of these two arrays.
     */
    public InventoryHomePagePartsIssuedPane() {
        super(new String[] { GeneralUtil.getString("General.FromDateSemicolon"), GeneralUtil.getString("General.ToDateSemicolon"),
                WareHouseUtil.getString("InventoryHomePagePartsIssuedPane.VendorID"), WareHouseUtil.getString("InventoryHomePagePartsIssuedPane.WO"),
                WareHouseUtil.getString("InventoryHomePagePartsIssuedPane.WOItem"), WareHouseUtil.getString("InventoryHomePagePartsIssuedPane.RelatedDoc"),
                WareHouseUtil.getString("InventoryHomePagePartsIssuedPane.Picker"), WareHouseUtil.getString("InventoryHomePagePartsIssuedPane.Part"),
                WareHouseUtil.getString("InventoryHomePagePartsIssuedPane.Type"), WareHouseUtil.getString("InventoryHomePagePartsIssuedPane.IssueNumber"),
                WareHouseUtil.getString("InventoryHomePagePartsIssuedPane.Project"),
                WareHouseUtil.getString("InventoryHomePagePartsIssuedPane.ListCurrentOnhand") },
                new JComponent[] { new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker(), new AddressBrowserPickPane(), new JTextField(),
                        new JTextField(), new JTextField(), new JTextField(), new PartNumberBrowsePane(), new PartTypeWithAllComboBox(),
                        new JTextField(), new JTextField(), new JCheckBox() },
                WareHouseUtil.getString("InventoryHomePagePartsIssuedPane.SearchPartsIssued"));
    }

    /**
     * The pane filled in; null leaves a field as it is (a date field empty).
     *
     * @param orderNumber the number of the issue
     * @param picker who picked the parts
     */
    public InventoryHomePagePartsIssuedPane(String orderNumber, String woNumber, String woItemNumber, Date fromDate, Date toDate,
            String picker) {
        // this() must run first so the components exist before setValueAt writes into them; rows
        // 2, 5, 7, 8, 10 and 11 keep their defaults.
        this();
        setValueAt(0, fromDate);
        setValueAt(1, toDate);
        setValueAt(3, woNumber);
        setValueAt(4, woItemNumber);
        setValueAt(6, picker);
        setValueAt(9, orderNumber);
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        AbstractListUI ui = new AbstractListUI() {
            private Date getFromDate() {
                return (Date) getValue(0);
            }

            private Date getToDate() {
                return (Date) getValue(1);
            }

            private String getText(int index) {
                // Casts whatever the row at that index holds, so it assumes that component yields
                // a String or null.
                return (String) getValue(index);
            }

            private boolean isListCurrentOnhand() {
                // A null or non-Boolean value reads as false.
                return Boolean.TRUE.equals(getValue(11));
            }

            protected Class getVOClass() {
                return PartIssuedListResult.class;
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // Passes rows 2 to 10 in order as vendor, work order, work order item, related
                // document, picker, part, type, issue number and project. Then come the on-hand
                // flag, an empty string array and the page bounds.
                return WarehouseServerActionManager.getInstance().findPartIssuedByDate(getFromDate(), getToDate(), getText(2), getText(3), getText(4),
                        getText(5), getText(6), getText(7), getText(8), getText(9), getText(10), isListCurrentOnhand(), new String[0], firstIndex,
                        length);
            }

            public int getTotalCount() throws ServerActionException {
                // Takes the same nine text filters and empty array as queryFromServer but not the
                // on-hand flag, so that checkbox does not change the total.
                return WarehouseServerActionManager.getInstance().getPartIssuedCountByDate(getFromDate(), getToDate(), getText(2), getText(3),
                        getText(4), getText(5), getText(6), getText(7), getText(8), getText(9), getText(10), new String[0]);
            }

            protected boolean hasInfoPane() {
                return true;
            }

            public ListUIInfoPane getInfoPane() {
                // Labels and property keys are paired by position, with the quantity label on
                // totalQuantity and the cost label on totalCost@c; adding a column needs an entry
                // in both arrays.
                return new AbstractListUIInfoPane(new String[] { WareHouseUtil.getString("InventoryHomePagePartsIssuedPane.TotalQty"),
                        WareHouseUtil.getString("PartsIssuedListUIInfoPane.TotalAvgCost") }, new String[] { "totalQuantity", "totalCost@c" }, false);
            }

            public Object getInfoPaneData() throws ServerActionException {
                // Fetches one total over the same filters as getTotalCount, regardless of which
                // page is shown.
                PartIssueTotalResult total = WarehouseServerActionManager.getInstance().getPartIssueTotalResult(getFromDate(), getToDate(),
                        getText(2), getText(3), getText(4), getText(5), getText(6), getText(7), getText(8), getText(9), getText(10), new String[0]);
                ArrayList<PartIssueTotalResult> list = new ArrayList<PartIssueTotalResult>();
                // A null total gives an empty list rather than a list holding null.
                if (total != null) {
                    list.add(total);
                }
                return list;
            }

            public String getHeaderTitle() {
                // The work order, from date and to date are appended only when
                // ClientUtil.isNullObject rejects them. With work order W1 and both dates empty,
                // the header is the PartsIssued text, a space, the WO label, a space and W1.
                String title = WareHouseUtil.getString("InventoryHomePagePartsIssuedPane.PartsIssued");
                if (!ClientUtil.isNullObject(getText(3))) {
                    title += " " + WareHouseUtil.getString("InventoryHomePagePartsIssuedPane.WO") + " " + getText(3);
                }
                if (!ClientUtil.isNullObject(getFromDate())) {
                    title += " " + GeneralUtil.getString("General.FromDateSemicolon") + " " + ClientUtil.getDateLocalString(getFromDate());
                }
                if (!ClientUtil.isNullObject(getToDate())) {
                    title += " " + GeneralUtil.getString("General.ToDateSemicolon") + " " + ClientUtil.getDateLocalString(getToDate());
                }
                return title;
            }
        };
        // The window title stays the plain PartsIssued text; only getHeaderTitle adds the filters.
        ui.setTitle(WareHouseUtil.getString("InventoryHomePagePartsIssuedPane.PartsIssued"));
        return ui;
    }
}
