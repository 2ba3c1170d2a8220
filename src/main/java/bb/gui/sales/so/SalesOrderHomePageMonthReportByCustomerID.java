/*
 * Builds a home page search for monthly sales order amounts per customer. The user picks a month
 * range, an order status, a customer and a product code, and gets a list with one column per month
 * in the range plus a total column. getSearchResultUI checks the range before building the list,
 * and the list reads the five inputs by index for its count, page and sum queries. Because the
 * month columns depend on the range, the main table and the totals pane are both built from
 * initTableColumns, and checkInput rebuilds them before each query. The totals pane shows the
 * server-side sum over all matching rows as one highlighted row.
 */
package bb.gui.sales.so;

import bb.common.MonthSoOrArByCustomerResult;
import bb.common.YearMonthManager;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.base.DefaultListUITotalInfoPane;
import bb.gui.base.GeneralUtil;
import bb.gui.base.ListUIInfoPane;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.MonthSpinner;
import bb.gui.swing.NumberwithTwoRenderer;
import bb.gui.swing.PagingNavigatorPane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.swing.renderer.CVAddressRenderer;

import java.awt.Color;
import java.awt.Component;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.table.TableCellRenderer;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class SalesOrderHomePageMonthReportByCustomerID extends HomePageMultiRowSearchPane{
    
    /**
     * Input indexes are 0 from month, 1 to month, 2 status (with ALL as a choice), 3 customer
     * picker and 4 product code; the list UI's getters rely on this order.
     */
    public SalesOrderHomePageMonthReportByCustomerID() {
        super(new String[]{SalesUtil.getString("SalesOrderHomePageMonthReportByCustomerID.MonthFrom"),
        SalesUtil.getString("SalesOrderHomePageMonthReportByCustomerID.To"),SalesUtil.getString("SalesOrderHomePageMonthReportByCustomerID.SOStatus"),
        SalesUtil.getString("SalesOrderHomePageMonthReportByCustomerID.CustomerID"), SalesUtil.getString("SalesOrderHomePageMonthReportByCustomerID.ProductCode")}, 
        new JComponent[]{new MonthSpinner(), new MonthSpinner(), new GeneralStatusComboBox(new String[]{"OPEN","NOT REVIEWED","CLOSED","CANCELLED","ALL"}),new AddressBrowserPickPane(),new JTextField()}, 
        SalesUtil.getString("SalesOrderHomePageMonthReportByCustomerID.SearchCustomerMonthStatReport"));
    }

    /**
     * Returns null without building a list when either month is empty or the to month is before
     * the from month, after showing a message and focusing the spinner to correct. Equal months
     * pass, since before() is false for the same date, and give a one-month range.
     */
    public ClientUI getSearchResultUI() throws ServerActionException {
        MonthSpinner dateFrom =  (MonthSpinner)getInputComponent(0);
        MonthSpinner dateTo   =  (MonthSpinner)getInputComponent(1);
        Date fromDate         =  dateFrom.getDate();
        Date toDate           =  dateTo.getDate();
        
        if (fromDate == null) {
            ClientUtil.showMessage(this, SalesUtil.getString("SalesOrderHomePageMonthReportByCustomerID.FromMonthCannotbeempty") );
            ((JSpinner.DateEditor)dateFrom.getEditor()).getTextField().requestFocus();
            return null;
        }
        if (toDate == null) {
            ClientUtil.showMessage(this,  SalesUtil.getString("SalesOrderHomePageMonthReportByCustomerID.ToMonthCannotbeempty") );
            ((JSpinner.DateEditor)dateTo.getEditor()).getTextField().requestFocus();
            return null;
        }
        if (toDate.before(fromDate)) {
            ClientUtil.showMessage(this, SalesUtil.getString("SalesOrderHomePageMonthReportByCustomerID.ToMonthCannotbeearlierthanFrom") );
            ((JSpinner.DateEditor)dateTo.getEditor()).getTextField().requestFocus();
            return null;
        }
   
        SOMonthStatListUI ui = new SOMonthStatListUI(){
            
            // Holds the rows last fetched by getCurrentPageTotal.
            private Collection datas = null;
            private Date getFromDate(){
                return (Date)getValue(0);
            }
            
            private Date getToDate(){
                return (Date)getValue(1);
            }

            private String getSoStatus(){
                return (String)getValue(2);
            }
            
            private String getCustomerId(){
                return (String)getValue(3);
            }
            
            private String getProductCode(){
                return (String)getValue(4);
            }
            
            // Extra filters go to the server in a map; only the product code is sent, under the
            // key PRODUCTCODE, holding whatever value 4 holds.
            private Map getMoreParameters(){
                Map map =  new HashMap();
                map.put("PRODUCTCODE",getValue(4));
                return map;
            }

            
            // Builds the table with the month columns for the validated range; checkInput redoes
            // this for each search.
            protected TTable createTable() {
                HyperElementTable table = new HyperElementTable();
                initTable(table, getFromDate(),  getToDate());
                return table;
 
            }
                        
            // The month columns depend on the range, so the table columns and the totals pane are
            // rebuilt on every search; the new pane takes the old one's place.
            public boolean checkInput() throws ServerActionException{
                HyperElementTable table =(HyperElementTable)getTable();
                initTable(table, getFromDate(),  getToDate());
                replaceInfoPane(initInfoPane(getFromDate(),  getToDate()));

                // The status and product code are also stored on the list through its setters,
                // apart from the server filters.
                setStatus(getSoStatus());
                setProductCode(getProductCode());

                return true;
            }            
            

            // Count, page fetch and sum pass identical filters, so the paging total and the totals
            // row cover the same rows.
            public int getTotalCount() throws ServerActionException {
                return SalesServerActionManager.getInstance().getMonthSOByCustomerCount(getFromDate(), getToDate(), 
                                                                                               getSoStatus(), getCustomerId(), getMoreParameters());
            }

            public Collection queryFromServer(int first, int MaxLength) throws ServerActionException {
                return SalesServerActionManager.getInstance().findMonthSOByCustomer(getFromDate(), getToDate(), 
                                                                                           getSoStatus(), getCustomerId(),getMoreParameters(), first, MaxLength);
            }

           // Wraps the server's month-to-amount sums in a result object so the totals pane can
           // show them as one row, labelled Total in the customer id column with a blank name.
           public Object getInfoPaneData() throws  ServerActionException {
                  Map map = SalesServerActionManager.getInstance().getMonthSOByCustomerSum(getFromDate(), getToDate(), 
                                                                                                 getSoStatus(), getCustomerId(),getMoreParameters());

                    MonthSoOrArByCustomerResult result = new MonthSoOrArByCustomerResult();
                    result.setCustomerId(SalesUtil.getString("SalesOrderHomePageMonthReportByCustomerID.Total"));
                    result.setCustomerName("");
                    result.setMonthAmountMap(map);
                    return result;
            }
            
            // Sums only the current page. It refetches that page with first = current page times
            // page length (current page 2 with length 20 gives first 40 and max 20) and adds the
            // amounts per month key across rows. A key not yet in the running map starts at zero,
            // so months present in only some rows still total. The result row is labelled as the
            // page total.
            private MonthSoOrArByCustomerResult getCurrentPageTotal() throws ServerActionException{
               PagingNavigatorPane pagingPane = getPagingPane();
               int first                      = pagingPane.getCurrentPage() * pagingPane.getPageLength();
               int MaxLength                  = pagingPane.getPageLength();
               datas =  SalesServerActionManager.getInstance().findMonthSOByCustomer(getFromDate(), getToDate(), 
                                                                                            getSoStatus(), getCustomerId(),getMoreParameters(), first, MaxLength);

               Iterator it = datas.iterator();
               Map<String, BigDecimal> map = new HashMap();
               while(it.hasNext()){
                  MonthSoOrArByCustomerResult data = (MonthSoOrArByCustomerResult)it.next();
                  Map<String, BigDecimal>  dataMap = data.getMonthAmountMap(); 
                  Iterator mapKeyIt =   dataMap.keySet().iterator();
                  while(mapKeyIt.hasNext()){
                     String key = (String)mapKeyIt.next();
                     BigDecimal money = dataMap.get(key);
                     BigDecimal total = map.get(key);
                     if(total==null){
                        total = BigDecimal.ZERO;
                     }
                     total = total.add(money);
                     map.put(key, total);
                  }
               }

               MonthSoOrArByCustomerResult result = new MonthSoOrArByCustomerResult(); 
                   result.setCustomerId(GeneralUtil.getString("General.PageTotalColon"));
                   result.setCustomerName("");
                   result.setMonthAmountMap(map);
                   return result;
            }

 
            // Uses the fromDate and toDate validated in getSearchResultUI, captured when the list
            // was built, not the current input values; checkInput swaps in a pane for the range at
            // search time.
            public ListUIInfoPane getInfoPane() {
                return initInfoPane(fromDate, toDate);
            }

            // The totals pane gets its own table with the same columns as the main list, so the
            // sum row lines up under the month columns.
            private ListUIInfoPane initInfoPane(Date monthFrom, Date monthTo) {
                return new DefaultListUITotalInfoPane(this){
                
                    protected HyperElementTable createTable() {
                        HyperElementTable table = new HyperElementTable(){
                            public java.awt.Component prepareRenderer(TableCellRenderer renderer, int row, int col) {
                                Component render = super.prepareRenderer(renderer, row, col);
                                if (render == null){
                                    return null;
                                }
                                // Every cell except the name column is drawn with a green
                                // background.
                                if (col !=1)
                                        render.setBackground(Color.green);
                                return render;
                            }
                                                        
                            public Object getValueAt(int row, int col) {
                                // The name column is always blank in the totals row.
                                if (col == 1) return "";
                                return  super.getValueAt(row, col);
                            }

                            // Month amounts get a plain two-decimal renderer and the customer id
                            // cell a centered renderer, in place of the main list's month and
                            // address renderers; other columns keep theirs.
                            public TableCellRenderer getCellRenderer(int row, int column) {
                                 TableCellRenderer renderer = super.getCellRenderer(row, column);
                                if (renderer instanceof SOMonthStatAmountRenderer){
                                    return new NumberwithTwoRenderer();
                                }
                                else if (renderer instanceof CVAddressRenderer){
                                    return new CenteredRenderer();
                                }
                                else {
                                     return renderer;
                                }
                            }
                            
                          };
                                  table.registerElementClassAttributes(BB2Node.class, initTableColumns(monthFrom, monthTo)); 
                                  table.initExtendColumn();
                         return table;
                    }
                    
   
                    // A single result is shown as the only row, and a collection replaces all
                    // rows; any other value leaves the table as it was.
                    protected void setVO(Object value, HyperElementTable table) {
                        if (value instanceof MonthSoOrArByCustomerResult) {
                            table.getDataBox().clear();
                            table.addElement(value);
                        }
                        else if (value instanceof Collection){
                            table.getDataBox().clear();
                            table.installTableData(value);
                        }
                    }
                    
                    // Counts columns the way initTableColumns builds them: two customer columns,
                    // then one per month, then the total. So when both months are set, the last
                    // entry is the total column's index. With three months, i goes 1, 4, 5 and the
                    // list is 0, 0, 5.
                    protected ArrayList<Integer> getNoNeedRendererColumns(){
                        ArrayList<Integer> list = new ArrayList<Integer>();
                        list.add(0);
                        int i = 0;
                        list.add(i++);
                        if (monthFrom !=null && monthTo != null){
                            Set<String> months =  YearMonthManager.getYearMonths(monthFrom, monthTo);
                            Iterator<String> it =  months.iterator();
                            while(it.hasNext()){
                                String month = it.next();
                                i++;
                            }
                        }
                        i++;
                        list.add(i);
                        return list;
                        
                    }


                };

            }

            // Column order is customer id, name, one column per month from
            // YearMonthManager.getYearMonths for the range, then total. If either date is null,
            // only the two customer columns are made. Month and total properties name
            // monthAmountMap with the month string or total after the @.
            private ArrayList<ElementAttribute> initTableColumns(Date monthFrom, Date monthTo){
                String prefix = "bb2.";
                ArrayList<ElementAttribute> att = new ArrayList();
                att.add(HyperElementTable.createClientProperty(prefix+"customerId", StringUtil.removeLastColon(SalesUtil.getString("SalesOrderHomePageMonthReportByCustomerID.CustomerID")), false, new CVAddressRenderer()));
                att.add(HyperElementTable.createClientProperty(prefix+"customerName", SalesUtil.getString("SalesOrderHomePageMonthReportByCustomerID.Name"), false));
                if (monthFrom != null && monthTo != null){
                    Set<String> months =  YearMonthManager.getYearMonths(monthFrom, monthTo);
                    Iterator<String> it =  months.iterator();
                    while(it.hasNext()){
                        String month = it.next();
                         att.add(createMonthColumn(month));
                    }
                    att.add(createTotalColumn());
                }
                return att;
            }

                          
            // Re-registering the columns and resetting the model lets the same table be reused
            // when the range changes; setEditable is turned on after the columns exist.
            private void initTable(HyperElementTable table,Date monthFrom, Date monthTo){
                ArrayList<ElementAttribute> att = initTableColumns(monthFrom, monthTo);
                table.registerElementClassAttributes(BB2Node.class, att); 
                table.getTableModel().reset();
                table.initExtendColumn();
                table.setEditable(true);
            }



            // Under a Chinese locale, the month shows the configured year and month markers after
            // the year and month numbers; otherwise it shows a four-digit year, a dash and a
            // two-digit month.
            private  ElementAttribute createMonthColumn(String month) {
                String YEAR_MARKER  = CompanySettingsUtil.getString("AbstractBarChart.YEAR");
                String MONTH_MARKER = CompanySettingsUtil.getString("AbstractBarChart.MONTH");
                String prefix = "bb2.";
                Date date     = YearMonthManager.getMonthFirstDate(month);
                String monthDisplayName = "";
                if (ClientContext.isChineseLocale()){
                    monthDisplayName  = new SimpleDateFormat("yyyy"+YEAR_MARKER+"MM"+MONTH_MARKER).format(date);
                }
                else {
                    monthDisplayName = new SimpleDateFormat("yyyy-MM").format(date);
                }
                ElementAttribute attr =  HyperElementTable.createClientProperty(prefix + "monthAmountMap@" + month, monthDisplayName, false, new SOMonthStatAmountRenderer());
                attr.setExtraWidthAssignable(false);
                return attr;
            }
            
            
            // The total column has no amount renderer, unlike the month columns, so the
            // month-amount renderer swap in the totals pane does not touch it.
            public ElementAttribute createTotalColumn() {
                String prefix = "bb2.";
                ElementAttribute attr =  HyperElementTable.createClientProperty(prefix + "monthAmountMap@total", AccountingUtil.getString("ARInvoiceItemBYPartAndDateListUI.SubTotal"), false);
                attr.setExtraWidthAssignable(false);
                return attr;
            }
            
            
        };
        
      return ui;
    }

}
