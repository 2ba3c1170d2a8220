/*
 * Home page search pane whose nine input components are matched by index to the nine labels. The
 * anonymous list UI reads them back by the same indexes through getValue. queryFromServer fetches
 * one page of WOItemPartDetailNotIssue rows, using the first index and maximum length that the
 * list passes. getTotalCount sends the same filters without paging, so the two calls must be kept
 * in step. Rows are handled by a WorkOrderActionManager.
 */
package bb.gui.wo.workorder;

import bb.common.WOItemPartDetailNotIssue;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.base.PartFromComboBox;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.wo.WorkOrderUtil;

import java.util.Collection;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Home page search of the parts to issue to open work order items, by part: the work order (with
 * its sub work orders), part, project and the items' due or start dates. A row opens its work
 * order.
 */
public class ShippingHomeSearchWOIssueByPartPane extends HomePageMultiRowSearchPane {

    public ShippingHomeSearchWOIssueByPartPane() {
        // Order matters: 0 work order, 1 part number, 2 part type, 3 part from, 4 project, 5 date
        // type (DUEDATE or STARTDATE), 6 and 7 from and to dates, 8 the sub work order check box.
        super(new String[] {
                WorkOrderUtil.getString("WorkOrderIssueHomePageLookupSearchPane.WO"),
                WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.PartNumber"),
                WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.PartType"),
                WorkOrderUtil.getString("ShippingHomeSearchWOIssueByPartPane.PartFrom"),
                WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.Project"),
                WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.DateType"),
                GeneralUtil.getString("General.FromDateSemicolon"),
                GeneralUtil.getString("General.ToDateSemicolon"),
                WorkOrderUtil.getString("ShippingHomeSearchWOIssueByPartPane.IncludeSubWOParts") },
                new JComponent[] {
                        new JTextField(),
                        new PartNumberBrowsePane(),
                        new PartTypeWithAllComboBox(),
                        new PartFromComboBox(),
                        new JTextField(),
                        new JComboBox(new String[] { "DUEDATE", "STARTDATE" }),
                        new JDatePicker(),
                        new JDatePicker(),
                        new JCheckBox() },
                WorkOrderUtil.getString("ShippingHomeSearchWOIssueByPartPane.SearchWOIssueByPart"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        AbstractListUI ui = new AbstractListUI(false) {
            // Trimmed text of an input; a null value gives an empty string, so the server never
            // gets null for these filters.
            private String getString(int index) {
                Object value = getValue(index);
                return value == null ? "" : value.toString().trim();
            }

            /**
             * Whether parts issued for sub work orders (first reference document a work order)
             * are listed too.
             */
            private boolean isRefDoc() {
                // Only a value equal to Boolean.TRUE counts; null or any other value means false.
                return Boolean.TRUE.equals(getValue(8));
            }

            protected Class getVOClass() {
                return WOItemPartDetailNotIssue.class;
            }

            protected AbstractActionManager createActionManager() {
                return new WorkOrderActionManager(this);
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // Work order and part number are upper-cased, while part type, part from, project
                // and date type are only trimmed. The dates are cast straight from the pickers and
                // may be null.
                return WorkOrderServerActionManager.getInstance().findPartInWorkOrderPartDetail(
                        getString(0).toUpperCase(), getString(1).toUpperCase(), getString(2), getString(3),
                        getString(4), isRefDoc(), getString(5), (Date) getValue(6), (Date) getValue(7), firstIndex,
                        maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                // Same filters as queryFromServer, in the same order, so the count matches the
                // pages.
                return WorkOrderServerActionManager.getInstance().getPartInWorkOrderPartDetailCount(
                        getString(0).toUpperCase(), getString(1).toUpperCase(), getString(2), getString(3),
                        getString(4), isRefDoc(), getString(5), (Date) getValue(6), (Date) getValue(7));
            }

            public String getHeaderTitle() {
                return WorkOrderUtil.getString("ShippingHomeSearchWOIssueByPartPane.WOIssueByPart");
            }
        };
        ui.setTitle(WorkOrderUtil.getString("ShippingHomeSearchWOIssueByPartPane.WOIssueByPart"));
        return ui;
    }
}
