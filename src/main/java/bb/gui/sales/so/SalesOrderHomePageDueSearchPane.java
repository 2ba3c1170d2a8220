/*
 * Builds a home page search pane for open sales order items that are due, filtered by a date type
 * (ship date or original ship date) and a from/to date range, and turns a search into a paged list
 * UI. The list UI's server queries, item count and header title all read the same three inputs by
 * index, so the order of the labels and components given to the super constructor fixes which
 * value is which. The result UI also answers a quick search by address id with past due items and
 * their money total. It carries two link buttons that open a due-by-customers list and a past due
 * shortage list in new tabs.
 */
package bb.gui.sales.so;

import bb.common.Money;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.DateTypeComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;

public class SalesOrderHomePageDueSearchPane extends HomePageMultiRowSearchPane{
    
    /**
     * Passes null, so no date is preset on the to-date picker.
     */
    public SalesOrderHomePageDueSearchPane(){
        this(null);
    }
    /**
     * Index 0 is the date type combo, 1 the from-date picker seeded with
     * ClientUtil.getMonthFirstDay(), and 2 the to-date picker; a non-null date is preset only on
     * the to-date picker.
     */
    public SalesOrderHomePageDueSearchPane(Date date){
        super(new String[]{SalesUtil.getString("SalesOrderHomePageReportPane.DateType"),SalesUtil.getString("SalesOrderHomePageDueSearchPane.FromDate"),
        SalesUtil.getString("SalesOrderHomePageDueSearchPane.ToDate")}, 
        new JComponent[]{new DateTypeComboBox(new String[]{"SHIP DATE","ORIGINAL SHIP DATE"}), new JDatePicker(ClientUtil.getMonthFirstDay()),
        new JDatePicker()}, SalesUtil.getString("SalesOrderHomePageDueSearchPane.Super"));
        if(date != null){
            JDatePicker picker =  (JDatePicker)getInputComponent(2);
            picker.setSelectedDate(date);
        }
    }

    /**
     * Each call builds a new list UI whose getters read values 0 to 2 on every call rather than
     * caching them, so the queries and the header use whatever those values hold at that time.
     */
    public ClientUI getSearchResultUI() throws ServerActionException {
        SalesOrderOpenDueListUI ui = new SalesOrderOpenDueListUI(){
            
            private String getDateType(){
                return (String)getValue(0);
            }
            
            private Date getFromDate(){
                return (Date)getValue(1);
            }
            
            private Date getToDate(){
                return (Date)getValue(2);
            }
            
           // The same date type and range as getTotalCount are passed, so the paging count and the
           // fetched pages cover the same items.
           public Collection queryFromServer(int firstindex, int length) throws ServerActionException {
               return SalesServerActionManager.getInstance().findDueSoItemsByDateType(getDateType(),getFromDate(), getToDate(), firstindex, length);
           }
           
            public int getTotalCount() throws ServerActionException {
                return SalesServerActionManager.getInstance().getDueSoItemsCountByDateType(getDateType(),getFromDate(), getToDate());
            }
            
            // Quick search ignores the date inputs: code is taken as an address id, and all past
            // due items for it are listed.
            public Collection getDataOnQuickSearch(final String code, int first, int MaxLength)throws ServerActionException{
                return SalesServerActionManager.getInstance().findAllPastDueSoItemsByAddressId(code, first, MaxLength);
            }
            
            public int getCountOnQuickSearch(final String code)throws ServerActionException{
                return SalesServerActionManager.getInstance().getAllPastDueSoItemsCountByAddressId(code);
            }     
            
            // The money total is the past due total of the quick search address id, the same
            // items the quick search lists. On a server error the exception is shown and an empty
            // title is returned.
            public String getQuickSearchTitle(String code){
                try {
                    
                    Money money = SalesServerActionManager.getInstance().getAllDueSalesOrdersTotalMoneyValue(code);
                    String title = SalesUtil.getString("SalesOrderHomePageDueByCustomerIDSearchPane.HeaderTitle",new Object[]{code});
                    String sMoney ="";
                    if (money != null){
                        sMoney = ClientUtil.getNumberStringWithTwoDigits(money.getValue()) + "  " + money.getCurrency();
                        title += " \n"+sMoney;
                    }
                    // The window title gets the money string too; when the total is null, it gets
                    // only the base title and a trailing space.
                    setTitle(SalesUtil.getString("SalesOrderHomePageDueSearchPane.Title")+" " +sMoney);
                    return title;
                }
                catch (ServerActionException e) {
                    ClientUtil.showException(this, e);
                }
                
                return ""; 
            }

            public String getHeaderTitle() {
                
                String headerTitle = "";
                try {
                    
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    // The date type text is looked up by key with its spaces removed, so "SHIP
                    // DATE" reads the key "DateTypeComboBox.SHIPDATE"; null inputs give empty
                    // strings.
                    String datetype  = getDateType() != null ? GeneralUtil.getString("DateTypeComboBox."+ getDateType().replace(" ","")): "";
                    String fromdate  = getFromDate() != null ? format.format(getFromDate()) : "";
                    String todate    = getToDate() != null ? format.format(getToDate()) : "";
                    headerTitle      = SalesUtil.getString("SalesOrderHomePageDueSearchPane.HeaderTitle",new String[]{datetype, fromdate, todate});

                    // The total is fetched after the text is built, so if this call fails the
                    // exception is shown and the header is still returned without the money line.
                    Money money = SalesServerActionManager.getInstance().getDueSalesOrdersTotalMoneyValueByDate(getDateType(),getFromDate(), getToDate());
                    if (money != null)
                        headerTitle += " \n"+ ClientUtil.getNumberStringWithTwoDigits(money.getValue())+"  "+money.getCurrency(); 
                }
                catch (ServerActionException e) {
                    ClientUtil.showException(this, e);
                }
                return headerTitle;
            }
        };
        
        
        
        // Opens a separate customer-grouped due list in its own tab; it does not use this pane's
        // inputs.
        ui.addLinkButton(SalesUtil.getString("SalesOrderHomePageDueSearchPane.SODuebyCustomers"), new ActionListener(){
            public void actionPerformed(ActionEvent e) {
               SalesOrderDueByCustomersListUI ui = new SalesOrderDueByCustomersListUI();
               AbstractMainUI.getInstance().showTab(ui);
            }
        });
        
        ui.addLinkButton(SalesUtil.getString("SalesOrderHomePageDueSearchPane.Shortage"), new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                
                // The instance initializer runs after the superclass constructor and removes the
                // quick search pane, since this list does not override the quick search queries.
                SalesOrderOpenDueListUI ui = new SalesOrderOpenDueListUI() {

                    {
                        getOperationPane().deleteQuickSearchPane();

                    }
                    @Override
                    public Collection queryFromServer(int first, int MaxLength) throws ServerActionException {
                        // The four empty strings leave the shortage filters blank; fetch and count
                        // pass the same values, so the paging total matches the rows.
                        return SalesServerActionManager.getInstance().findDueShortageSalesOrderItems("", "", "", "", first, MaxLength);
                    }

                    @Override
                    public int getTotalCount() throws ServerActionException {
                        return SalesServerActionManager.getInstance().getDueShortageSalesOrderItemsCount("", "", "", "");
                    }

                };
                // Title and header use the same text because this list has no search inputs to
                // describe.
                ui.setTitle(SalesUtil.getString("SalesOrderHomePageDueSearchPane.SalesOrdersPastDueShortage"));
                ui.setHeaderTitle(SalesUtil.getString("SalesOrderHomePageDueSearchPane.SalesOrdersPastDueShortage"));
               AbstractMainUI.getInstance().showTab(ui);
            }
        });
                
        return ui;
    }
}
