/*
 * Builds a home-page search of credit-memo totals per customer and month. Four inputs are checked
 * for presence and order: start month, end month, status (OPEN, CLOSED or ALL) and customer. The
 * result is an anonymous ARMonthStatListUI that reads the same inputs by index through getValue.
 * It asks AccountingServerActionManager for the row count, a page of rows and the per-month sum,
 * all with the same filters. The chosen month range sets the table's columns, so the table is laid
 * out again before each query.
 */
package bb.gui.acc.cm;

import bb.common.MonthSoOrArByCustomerResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.acc.ar.ARMonthStatListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.ListUIInfoPane;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.MonthSpinner;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JSpinner;

import twaver.table.TTable;

/**
 * Credit memos per customer and month over a month range, by status and customer.
 */
public class CMHomePageMonthReportByCustomer extends HomePageMultiRowSearchPane
{

  public CMHomePageMonthReportByCustomer()
  {
    // The order of labels and components fixes the indexes 0 to 3 that getInputComponent and
    // getValue read below, so adding or moving a field means changing those indexes too.
    super(
      new String[]
      {
          AccountingUtil.getString(
          "ARhomePageMonthReportByCustomerID.MonthFrom"),
          AccountingUtil.getString(
          "ARhomePageMonthReportByCustomerID.To"),
          AccountingUtil.getString(
          "ARhomePageMonthReportByCustomerID.ARStatus"),
          AccountingUtil.getString(
          "ARhomePageMonthReportByCustomerID.CustomerID")
			} ,
				new JComponent[] {
					new MonthSpinner(), 
					new MonthSpinner(),
					new GeneralStatusComboBox(new String[]{"OPEN","CLOSED","ALL"}),
					new AddressBrowserPickPane()
				}, 
            AccountingUtil.getString(
            "CMHomePageMonthReportByCustomer.SearchCustomerMonthCMReport"));
    
  }

  /**
   * Refuses to search when either month is empty or the end month is before the start month,
   * moving focus to the offending field and returning null.
   */
  public ClientUI getSearchResultUI() throws ServerActionException
  {
    // The casts rely on indexes 0 and 1 being the two MonthSpinner components from the
    // constructor.
    MonthSpinner dateFrom = (MonthSpinner)getInputComponent(0);
    MonthSpinner dateTo = (MonthSpinner)getInputComponent(1);

    Date fromDate = dateFrom.getDate();
    Date toDate = dateTo.getDate();

    if (fromDate == null)
    {
    	ClientUtil.showMessage(this, AccountingUtil.getString("ARhomePageMonthReportByCustomerID.FromMonthCannotbeempty"));
    	((JSpinner.DateEditor)dateFrom.getEditor()).getTextField().requestFocus();
      return null;
    }
    
    if (toDate == null)
    {
    	ClientUtil.showMessage(this, AccountingUtil.getString("ARhomePageMonthReportByCustomerID.ToMonthCannotbeempty"));
    	((JSpinner.DateEditor)dateTo.getEditor()).getTextField().requestFocus();
      return null;	
    }
    
    // before is strict, so the same date in both spinners passes and gives a one-month range.
    if (toDate.before(fromDate))
    {
    	ClientUtil.showMessage(this, AccountingUtil.getString("ARhomePageMonthReportByCustomerID.ToMonthCannotbeearlierthanFrom"));
    	((JSpinner.DateEditor)dateTo.getEditor()).getTextField().requestFocus();
      return null;
    }
    
    // Month columns depend on the chosen range, so the table and info pane are rebuilt from the
    // dates each time input is checked.
    ARMonthStatListUI ui = new ARMonthStatListUI()
    {
      // Each getter reads one search input by the constructor's index; the casts expect a Date at
      // 0 and 1 and a String at 2 and 3.
      private Date getFromDate()
      {
        return (Date)getValue(0);
      }

      private Date getToDate()
      {
        return (Date)getValue(1);
      }

      private String getArStatus()
      {
        return (String)getValue(2);
      }

      private String getCustomerId()
      {
        return (String)getValue(3);
      }

      // No extra filters: a new empty map goes to both the page query and the sum query.
      private Map getMoreParameters()
      {
        return new HashMap();
      }

      protected TTable createTable()
      {
        // The columns are first laid out here for the range the table is created with; checkInput
        // lays them out again on the same table.
        HyperElementTable table = new HyperElementTable();
        initTable(table, this.getFromDate(), this.getToDate());
        return table;
      }

      // A new info pane is built for the current month range and takes the old one's place;
      // the status is then pushed to the UI for later use.
      public boolean checkInput() throws ServerActionException
      {
        // The cast holds because createTable builds a HyperElementTable.
        HyperElementTable table = (HyperElementTable)getTable();
        initTable(table, this.getFromDate(), this.getToDate());

        replaceInfoPane(initInfoPane(this.getFromDate(), this.getToDate()));
        
        setStatus(getArStatus());
        
        // Always true, because the dates were validated before this UI was built.
        return true;
      }

      public int getTotalCount() throws ServerActionException
      {
        // The count and the page query pass the same four filters, so the paging total matches the
        // rows returned; fromIndex and maxLength pick one page.
        return AccountingServerActionManager.getInstance().
            getMonthCMByCustomerCount(
            getFromDate(), getToDate(), getArStatus(), getCustomerId());
      }

      public Collection queryFromServer(int fromIndex, int maxLength) throws ServerActionException
      {
        return AccountingServerActionManager.getInstance().
            findMonthCMByCustomer(getFromDate(), getToDate(),
                                  getArStatus(), getCustomerId(),
                                  getMoreParameters(),
                                  fromIndex, maxLength);
      }

      // Uses the dates read when the search started, not the cached values.
      public ListUIInfoPane getInfoPane()
      {
        // fromDate and toDate are the enclosing method's effectively final locals, captured by
        // this anonymous class.
        return initInfoPane(fromDate, toDate);
      }

      // The sum comes back as a map of amounts per month; it is wrapped in a result row labelled
      // as the total with an empty customer name so it shows like a customer row.
      public String getType()
      {
        return "CM";
      }

      public String getHeaderTitle()
      {
        return AccountingUtil.getString("CMHomePageMonthReportByCustomer.CustomerCMStatReport");
      }

      public Object getInfoPaneData() throws ServerActionException
      {
        Map<String, BigDecimal> map = AccountingServerActionManager.getInstance()
            .getMonthCMByCustomerSum(getFromDate(), getToDate(),
                                     getArStatus(),
                                     getCustomerId(),
                                     getMoreParameters());

        MonthSoOrArByCustomerResult vo = new MonthSoOrArByCustomerResult();
        vo.setCustomerId(AccountingUtil.getString("ARhomePageMonthReportByCustomerID.Total"));
        vo.setCustomerName("");
        // The map is stored as the server returned it, with no copy or check.
        vo.setMonthAmountMap(map);

        return vo;
      }
    };

    return ui;
  }

}
