/*
 * Builds the home-page form for finding RMA items by date and opens a paged result list for it.
 * The constructor pairs twelve labels with twelve input components, one pair per row.
 * getSearchResultUI() returns an anonymous RmaItemListUI whose private accessors read each input
 * by position through getValue(index). These values feed both the paged item query and the
 * total-count query. Each position must stay in step with the arrays passed to the super
 * constructor.
 */
package bb.gui.sales.rma;

import bb.common.PartPK;
import bb.common.RMAItemListResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.CompanyUnitAccountPickPane;
import bb.gui.swing.DateTypeComboBox;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.SalesmanPickerPane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * <p>
 * Title: RmaHomePageByDateSearchPane
 * </p>
 * 
 * <p>
 * Description: Search pane for homepage find rma by date
 * </p>
 **/
public class RmaHomePageByDateSearchPane extends HomePageMultiRowSearchPane {

    public RmaHomePageByDateSearchPane() {
        // Label i belongs to component i, and the result UI reads component i with getValue(i).
        // Inserting or reordering a row means changing every index below.
        super(new String[] { SalesUtil.getString("RmaHomePageByDateSearchPane.Part"),
                SalesUtil.getString("RmaHomePageByDateSearchPane.PartType"),
                SalesUtil.getString("RmaHomePageByDateSearchPane.RMA"),
                SalesUtil.getString("RmaHomePageByDateSearchPane.RMAItem"),
                SalesUtil.getString("RmaHomePageByDateSearchPane.CustomerID"),
                SalesUtil.getString("RmaHomePageByDateSearchPane.Salesman"),
                SalesUtil.getString("RmaHomePageByDateSearchPane.NCR"),
                SalesUtil.getString("RmaHomePageByDateSearchPane.Status"),
                SalesUtil.getString("RmaHomePageByDateSearchPane.DateType"),
                GeneralUtil.getString("General.FromDateSemicolon"),
                GeneralUtil.getString("General.ToDateSemicolon"),
                SalesUtil.getString("SalesOrderHomePageByDateSearchPane.ACCT") }, new JComponent[] {
                new PartNumberBrowsePane(), new PartTypeWithAllComboBox(), new JTextField(),
                new JTextField(),
                new AddressBrowserPickPane(),new SalesmanPickerPane(),
                new JTextField(),
                new GeneralStatusComboBox(new String[] { "OPEN", "NOT APPROVED", "CLOSED", "ALL" }),
                new DateTypeComboBox(new String[] { "RMA DATE", "REQ DATE" }),
                new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker(),
                new CompanyUnitAccountPickPane() },
                SalesUtil.getString("RmaHomePageByDateSearchPane.SearchRMAbyDate"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        RmaItemListUI ui = new RmaItemListUI() {
            {
                // This instance initializer runs after the RmaItemListUI constructor and removes
                // the list's quick-search pane.
                getOperationPane().deleteQuickSearchPane();
            }

            private String getPartNumber() {
                // Each accessor casts the component's value to its expected type. A component
                // returning any other type throws ClassCastException during the query.
                return (String) getValue(0);
            }

            private String getPartType() {
                return (String) getValue(1);
            }

            private String getRmaNumber() {
                return (String) getValue(2);
            }

            private String getRmaItemNumber() {
                return (String) getValue(3);
            }

            private String getCustomerID() {
                return (String) getValue(4);
            }
            private String getSalesman() {
                return (String) getValue(5);
            }

            private String getNcr() {
                return (String) getValue(6);
            }

            private String getStatus() {
                return (String) getValue(7);
            }

            private boolean getDateType() {
                // A true result selects RMA date. Any other value, such as "REQ DATE", gives
                // false.
                return "RMA DATE".equals(getValue(8));
            }

            private Date getFromDate() {
                return (Date) getValue(9);
            }

            private Date getToDate() {
                return (Date) getValue(10);
            }
            //Company unit and account come from the account picker as {companyUnit, account}
            private String  getAccountNumber()
            {  return ((String[]) getValue(11))[1]; }
           
            private String getCompanyUnit()
            {  return ((String[]) getValue(11))[0]; }

            @Override
            protected Class getVOClass() {
                return RMAItemListResult.class;
            }

            @Override
            protected String getConfFileName() {
                // Names the configuration file for the result list, returned by getConfFileName().
                return "RmaByDate.xml";//String for config file name
            }

            @Override
            public Collection queryFromServer(int firstIndex, int maxLength)
                    throws ServerActionException {
                // A new PartPK is built from part number and type on every call. firstIndex and
                // maxLength pick the page of items the server returns.
                return SalesServerActionManager.getInstance().findRmaItemsByDate(
                        new PartPK(getPartNumber(), getPartType()), getRmaNumber(),getRmaItemNumber(),
                        getCustomerID(),getSalesman(), getNcr(), getStatus(),getAccountNumber(),getCompanyUnit(),
                        getDateType(), getFromDate(), getToDate(), firstIndex, maxLength);
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                // This takes the same filters in the same order as queryFromServer, minus paging,
                // so the count matches the pages shown.
                return SalesServerActionManager.getInstance().getRmaItemsCountByDate(
                        new PartPK(getPartNumber(), getPartType()), getRmaNumber(), getRmaItemNumber(),getCustomerID(),getSalesman(),
                        getNcr(), getStatus(),getAccountNumber(),getCompanyUnit(), getDateType(), getFromDate(), getToDate());
            }

            @Override
            public String getHeaderTitle() {
                // Header and title both use the same resource key.
                return SalesUtil.getString("RmaHomePageByDateSearchPane.RMAList");
            }

            @Override
            public String getTitle() {
                return SalesUtil.getString("RmaHomePageByDateSearchPane.RMAList");
            }

        };
        return ui;
    }

}
