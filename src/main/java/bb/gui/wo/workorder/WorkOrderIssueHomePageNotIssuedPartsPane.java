/*
 * Collects four filters and returns an anonymous AbstractListUI of WOItemPartDetailNotIssue rows.
 * The filters are a work order text, an address picked among vendor and department types, and a
 * from/to date range whose start defaults to the first day of the month. Both the page query and
 * the count read the filters by index 0 to 3 through getValue. So the order of the labels and
 * components in the constructor fixes what each index means. Rows use WorkOrderActionManager, like
 * the other work order lists.
 */
package bb.gui.wo.workorder;

import bb.common.Constant;
import bb.common.WOItemPartDetailNotIssue;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.wo.WorkOrderUtil;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Home page search of the parts that open work order items need and have not had issued yet, by
 * work order, vendor and the items' dates.
 */
public class WorkOrderIssueHomePageNotIssuedPartsPane extends HomePageMultiRowSearchPane {

    public WorkOrderIssueHomePageNotIssuedPartsPane() {
        // The label and component arrays are parallel. Index 0 is the work order field, 1 the
        // address picker, 2 the from date starting at ClientUtil.getMonthFirstDay(), and 3 the to
        // date with the picker's own default.
        super(new String[] {
                WorkOrderUtil.getString("WorkOrderIssueHomePageLookupSearchPane.WO"),
                ClientUtil.getAddressDescriptionID(true),
                GeneralUtil.getString("General.FromDateSemicolon"),
                GeneralUtil.getString("General.ToDateSemicolon") },
                new JComponent[] {
                        new JTextField(),
                        new AddressBrowserPickPane(new String[] { Constant.CVAddressType.VENDOR, Constant.CVAddressType.DEPARTMENT }),
                        new JDatePicker(ClientUtil.getMonthFirstDay()),
                        new JDatePicker() },
                WorkOrderUtil.getString("WorkOrderIssueHomePageNotIssuedPartsPane.SearchNotIssuedParts"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        AbstractListUI ui = new AbstractListUI(false) {
            // Turns a filter value into trimmed upper-case text, and null into "". For example, "
            // w12 " becomes "W12".
            private String getString(int index) {
                Object value = getValue(index);
                return value == null ? "" : value.toString().trim().toUpperCase();
            }

            protected Class getVOClass() {
                return WOItemPartDetailNotIssue.class;
            }

            protected AbstractActionManager createActionManager() {
                return new WorkOrderActionManager(this);
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // Indexes 2 and 3 are cast straight to Date. Moving a non-date component to those
                // positions in the constructor would fail here with a ClassCastException.
                return WorkOrderServerActionManager.getInstance().findWorkOrderItemPartDetailNotIssues(getString(0),
                        getString(1), (Date) getValue(2), (Date) getValue(3), firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                // The same four arguments as queryFromServer, so the total matches the pages
                // shown.
                return WorkOrderServerActionManager.getInstance().getWorkOrderItemPartDetailNotIssuesCount(getString(0),
                        getString(1), (Date) getValue(2), (Date) getValue(3));
            }

            public String getHeaderTitle() {
                return WorkOrderUtil.getString("WorkOrderIssueHomePageNotIssuedPartsPane.NotIssuedParts");
            }
        };
        ui.setTitle(WorkOrderUtil.getString("WorkOrderIssueHomePageNotIssuedPartsPane.NotIssuedParts"));
        return ui;
    }
}
