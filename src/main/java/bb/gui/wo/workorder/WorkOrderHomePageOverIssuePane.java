/*
 * Reports over-issued work order item parts through a ten-input home page search.
 * getSearchResultUI builds a list of WorkOrderOverIssueListResult rows. Its query and count read
 * every input on each call and pass the same arguments in the same order, so the total and the
 * pages always describe one filter. Text inputs are trimmed and some are uppercased, and the
 * date-type choice is reduced to a single flag.
 */
package bb.gui.wo.workorder;

import bb.common.Constant;
import bb.common.WorkOrderOverIssueListResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.wo.WorkOrderUtil;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Home page report of the parts issued to work order items beyond what their bill of materials
 * needs, by the items' due or start dates, vendor, work order, part, serial and lot.
 */
public class WorkOrderHomePageOverIssuePane extends HomePageMultiRowSearchPane {

    /**
     * Shared by the date-type combo box and isDueDateType, so the choice and the test always
     * compare the same string.
     */
    private static final String DUE_DATE = "DUEDATE";

    public WorkOrderHomePageOverIssuePane() {
        // The ten labels and the ten components must stay in the same order, because the indices 0
        // to 9 used by the list below follow it.
        super(new String[] {
                WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.DateType"),
                GeneralUtil.getString("General.FromDateSemicolon"),
                GeneralUtil.getString("General.ToDateSemicolon"),
                ClientUtil.getAddressDescriptionID(true),
                WorkOrderUtil.getString("WorkOrderIssueHomePageLookupSearchPane.WO"),
                WorkOrderUtil.getString("WorkOrderIssueHomePageLookupSearchPane.Item"),
                WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.PartNumber"),
                WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.PartType"),
                WorkOrderUtil.getString("WorkOrderHomePageOverIssuePane.Serial"),
                WorkOrderUtil.getString("WorkOrderHomePageOverIssuePane.Lot") },
                new JComponent[] {
                        new JComboBox(new String[] { DUE_DATE, "STARTDATE" }),
                        new JDatePicker(ClientUtil.getMonthFirstDay()),
                        new JDatePicker(),
                        new AddressBrowserPickPane(new String[] { Constant.CVAddressType.VENDOR, Constant.CVAddressType.DEPARTMENT }),
                        new JTextField(),
                        new JTextField(),
                        new PartNumberBrowsePane(),
                        new PartTypeWithAllComboBox(),
                        new JTextField(),
                        new JTextField() },
                WorkOrderUtil.getString("WorkOrderHomePageOverIssuePane.SearchOverIssue"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        AbstractListUI ui = new AbstractListUI(false) {
            private String getString(int index) {
                Object value = getValue(index);
                // Null becomes an empty string, so no text filter argument is ever null.
                return value == null ? "" : value.toString().trim();
            }

            private boolean isDueDateType() {
                // Only DUEDATE gives true; STARTDATE or an empty value gives false.
                return DUE_DATE.equals(getString(0));
            }

            protected Class getVOClass() {
                return WorkOrderOverIssueListResult.class;
            }

            protected AbstractActionManager createActionManager() {
                // Row actions go through the work order action manager bound to this list.
                return new WorkOrderActionManager(this);
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // Vendor (3), work order (4) and part number (6) are uppercased; item (5), part
                // type (7), serial (8) and lot (9) are only trimmed, so a serial typed " ab1 " is
                // sent as "ab1". Inputs 1 and 2 are cast to Date and passed as they are.
                return WorkOrderServerActionManager.getInstance().findOverIssueItemList(isDueDateType(),
                        (Date) getValue(1), (Date) getValue(2), getString(3).toUpperCase(), getString(4).toUpperCase(),
                        getString(5), getString(6).toUpperCase(), getString(7), getString(8), getString(9), firstIndex,
                        maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                // Must list the same arguments as queryFromServer, minus paging, or the count will
                // not match the rows shown.
                return WorkOrderServerActionManager.getInstance().getOverIssueItemListCount(isDueDateType(),
                        (Date) getValue(1), (Date) getValue(2), getString(3).toUpperCase(), getString(4).toUpperCase(),
                        getString(5), getString(6).toUpperCase(), getString(7), getString(8), getString(9));
            }

            public String getHeaderTitle() {
                return WorkOrderUtil.getString("WorkOrderHomePageOverIssuePane.OverIssuedParts");
            }
        };
        ui.setTitle(WorkOrderUtil.getString("WorkOrderHomePageOverIssuePane.OverIssuedParts"));
        return ui;
    }
}
