/*
 * Searches work order items by date range and other filters. Ten labels are paired by position
 * with ten inputs, and the result list reads each input back by that position through getValue. So
 * the array order fixes the meaning of indexes 0 to 9, which the query, the count and the header
 * all use. queryFromServer and getTotalCount pass the same arguments, so the count matches the
 * pages.
 */
package bb.gui.wo.workorder;

import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.GeneralStatusComboBox;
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
 * Home page search of the work order items whose due date, start date or work order date (as
 * chosen) falls in a range, narrowed by part, vendor, status, project, originator and related
 * document.
 */
public class WorkOrderHomePageByDateSearchPane extends HomePageMultiRowSearchPane {

    /**
     * The date types the work order item query knows: the due (delivery) date, the start date and
     * the date the work order was entered.
     */
    private static final String[] DATE_TYPES = new String[] { "DUEDATE", "STARTDATE", "WO DATE" };

    public WorkOrderHomePageByDateSearchPane() {
        // Index map: 0 is the date type, 1 the from date (which starts at the first day of the
        // month), 2 the to date, 3 the part number, 4 the part type, 5 the vendor or department
        // id, 6 the status, 7 the project, 8 the originator and 9 the related document. Reordering
        // either array means changing every getString and getValue index below.
        super(new String[] {
                WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.DateType"),
                GeneralUtil.getString("General.FromDateSemicolon"),
                GeneralUtil.getString("General.ToDateSemicolon"),
                WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.PartNumber"),
                WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.PartType"),
                ClientUtil.getAddressDescriptionID(true),
                WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.Status"),
                WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.Project"),
                WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.Originator"),
                WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.RelatedDoc") },
                new JComponent[] {
                        new JComboBox(DATE_TYPES),
                        new JDatePicker(ClientUtil.getMonthFirstDay()),
                        new JDatePicker(),
                        new PartNumberBrowsePane(),
                        new PartTypeWithAllComboBox(),
                        new AddressBrowserPickPane(new String[] { Constant.CVAddressType.VENDOR, Constant.CVAddressType.DEPARTMENT }),
                        new GeneralStatusComboBox(new String[] { "ALL", "OPEN", "CLOSED", "CANCELLED" }),
                        new JTextField(),
                        new JTextField(),
                        new JTextField() },
                WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.SearchWObyDate"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        WorkOrderItemListUI ui = new WorkOrderItemListUI(false) {
            // Turns a null input into "" and trims any other value's text, so an empty field
            // always reaches the server as an empty string.
            private String getString(int index) {
                Object value = getValue(index);
                return value == null ? "" : value.toString().trim();
            }

            private String getDateType() {
                return getString(0);
            }

            private Date getFrom() {
                // The value is cast straight to Date, so a value of any other type would throw
                // ClassCastException.
                return (Date) getValue(1);
            }

            private Date getTo() {
                return (Date) getValue(2);
            }

            private String[] getStatus() {
                // The one chosen status, including "ALL", is sent as a one-element array.
                return new String[] { getString(6) };
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // The part number and the vendor or department id are upper-cased, while the
                // project, originator and related document are sent as trimmed. The last four
                // arguments are fixed at three empty strings and false.
                return WorkOrderServerActionManager.getInstance().findWorkOrderItemListResultsByDate(getDateType(),
                        getFrom(), getTo(), getString(3).toUpperCase(), getString(4), getString(5).toUpperCase(),
                        getStatus(), getString(7), getString(8), getString(9), "", "", "", false, firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                // These must stay the same arguments as in queryFromServer, or the total count
                // will not match the pages listed.
                return WorkOrderServerActionManager.getInstance().getWorkOrderItemListResultsCountByDate(getDateType(),
                        getFrom(), getTo(), getString(3).toUpperCase(), getString(4), getString(5).toUpperCase(),
                        getStatus(), getString(7), getString(8), getString(9), "", "", "", false);
            }

            public String getHeaderTitle() {
                // The header shows the raw date type code, such as "DUEDATE", and both dates in
                // local format.
                return WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.WOItemsByDate", new Object[] {
                        getDateType(), ClientUtil.getDateLocalString(getFrom()), ClientUtil.getDateLocalString(getTo()) });
            }
        };
        ui.setTitle(WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.Title"));
        return ui;
    }
}
