/*
 * Builds a home-page search form for accounts-receivable invoice items and turns it into a paged
 * result list. The form filters by date range, part, product code, customer, region, salesman,
 * territory, status, margin bounds, account and bill-and-hold. The constructors fill its nineteen
 * inputs from optional arguments. getSearchResultUI checks the two margin fields before creating
 * an anonymous ARInvoiceItemListUI. That list reads each filter back by its position in the form
 * and sends the same filter set to three server calls: a row count, a page of rows and
 * per-currency totals, which also feed the spreadsheet export, alongside a printed header title
 * built from the filters.
 */
package bb.gui.acc.ar;

import bb.common.AccountingTotalMoneyResult;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.base.PartFromComboBox;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.print.PrintJobSwingWorker;
import bb.gui.print.PrintPageEvents;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.CompanyUnitAccountPickPane;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.SalesmanPickerPane;
import bb.gui.swing.StatusTextField;
import bb.gui.swing.YesNoComboBox;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import jxl.write.WritableSheet;

public class ARHomePageByDateSearchPane extends HomePageMultiRowSearchPane
{
	/**
	 * Passed to the server as the customer match flag. It starts true, and the main constructor
	 * clears it whenever includeCR or showMargin is given. So the four-argument constructor, which
	 * passes both, ends with false, while the no-argument one keeps true.
	 */
	boolean customerLike = true;

	/**
	 * Passed unchanged to each server query as the part-number match flag.
	 */
	boolean partNumberlike = true;
	
	
	/**
	 * Handed to ARInvoiceItemListUI when the result list is created.
	 */
	private boolean needChart = false;


   
	public ARHomePageByDateSearchPane()
	{
		// Leaves every filter at its widget default except partNumberlike, which is true, and
		// needChart, which is false.
		this(null ,  null ,  null ,  null ,  null ,  null ,  null ,   true , false ,null);
	}

	
	public ARHomePageByDateSearchPane(Date fromdate,  Date todate ,   BB2Part  part , boolean partNumberlike )
	{
		// Presets status to ALL and both yes/no choices to true, which also makes customerLike
		// false.
		this(null ,  fromdate ,  todate ,  "ALL",  Boolean.valueOf(true) ,  Boolean.valueOf(true)   ,  part , partNumberlike , false ,null);
	}
	
	public ARHomePageByDateSearchPane(String customerID,  Date fromdate,  Date todate ,  String status ,  Boolean includeCR , 
			Boolean showMargin ,  BB2Part  part , boolean partNumberlike , boolean needChart ,String productCode )
	{
		// The nineteen labels and nineteen components are paired by position, and that position is
		// the index used by every later getInputComponent and getValue call, so inserting or
		// reordering an entry shifts all of them: 0 date type, 1 and 2 dates, 3 to 6 part and
		// product filters, 7 customer, 8 to 11 region and sales fields, 12 show margin, 13 include
		// credit memos, 14 status, 15 and 16 margin bounds, 17 account pick, 18 bill-and-hold.
		super(new String[]{AccountingUtil.getString("ARHomePageByDateSearchPane.DateType"),
				GeneralUtil.getString("General.FromDateSemicolon"), 
				GeneralUtil.getString("General.ToDateSemicolon"), 
				AccountingUtil.getString("ARHomePageByDateSearchPane.PartNumber"), 
				AccountingUtil.getString("ARHomePageByDateSearchPane.PartType"),
				AccountingUtil.getString("ARHomePageARItemByPartAndDateSearchPane.PartFrom"),
				AccountingUtil.getString("ARHomePageByDateSearchPane.ProductCode"),
				AccountingUtil.getString("ARHomePageByDateSearchPane.CustomerID"),  
				AccountingUtil.getString("ARHomePageByDateSearchPane.CustomerCountry"),  
				AccountingUtil.getString("ARHomePageByDateSearchPane.CustomerState"),
				AccountingUtil.getString( "ARHomePageARItemByPartAndDateSearchPane.SalesMan" ), 
				AccountingUtil.getString("ARHomePageByDateSearchPane.Territory"),  
				AccountingUtil.getString("ARHomePageByDateSearchPane.ShowMargin"),
				AccountingUtil.getString("ARHomePageByDateSearchPane.IncludeCM"), 
				AccountingUtil.getString("ARHomePageByDateSearchPane.Status"), 
				AccountingUtil.getString("ARHomePageByDateSearchPane.MarginLessThan"),
				AccountingUtil.getString("ARHomePageByDateSearchPane.MarginHigherThan"),  
				AccountingUtil.getString("APHomePageByDateSearchPane.ACCT"),
				AccountingUtil.getString("ARHomePageByDateSearchPane.BillAndHold"),
				},
				new JComponent[] {new InvoiceDateTypeComboBox(), new JDatePicker(ClientUtil.getMonthFirstDay()), 
				new JDatePicker(), new PartNumberBrowsePane(), new PartTypeWithAllComboBox(), new PartFromComboBox(),  new JTextField(),
				new AddressBrowserPickPane(),   new JTextField(), new JTextField(), new SalesmanPickerPane(), 
				new JTextField(),
				new YesNoComboBox(), new YesNoComboBox(),
				new GeneralStatusComboBox(new String[]{"OPEN","CLOSED","CANCELLED","ALL"}),
				new JTextField() , new JTextField() 
				, new CompanyUnitAccountPickPane(),new JCheckBox()
				},
				AccountingUtil.getString("ARHomePageByDateSearchPane.2SearchbyDate"));
				
		if (customerID != null)
			((AddressBrowserPickPane)getInputComponent(7)).setText(customerID);
		
		((JDatePicker)getInputComponent(1)).setSelectedDate(fromdate);
		((JDatePicker)getInputComponent(2)).setSelectedDate(todate);
		
		if(status!=null){
			((GeneralStatusComboBox)getInputComponent(14)).setSelectedItem(status);
		}
		
		if (includeCR != null) {
			((YesNoComboBox)getInputComponent(13)).setValue(includeCR);
			customerLike = false;
		}
		
		if (showMargin != null) {
			((YesNoComboBox)getInputComponent(12)).setValue(showMargin);
			customerLike = false;
		}
		
		// A given part fills its number, type and origin together.
		if (part != null) {
			((PartNumberBrowsePane)getInputComponent(3)).setValue(part.getPartNumber());
			((PartTypeWithAllComboBox)getInputComponent(4)).setSelectedItem(part.getPartType());
			((PartFromComboBox)getInputComponent(5)).setSelectedItem(part.getPartFrom());
		}
		// Skipped for both a null and an empty product code.
		if(!BB2Util.isEmptyString(productCode))
		{
			((JTextField)getInputComponent(6)).setText(productCode );
		}

		
		this.partNumberlike = partNumberlike;
		this.needChart = needChart;
	}

	public ClientUI getSearchResultUI() throws ServerActionException
	{
		// Checks the live form fields before any server work; if either margin bound is rejected,
		// no list is opened and null is returned.
		if (!checkMagin(
				(JTextField)getInputComponent(15) 
				, (JTextField)getInputComponent(16)
				, this)) 
		{
			return null;
		}
		
		ARInvoiceItemListUI ui = new ARInvoiceItemListUI(needChart)
		{ 
			{
				// Runs as the instance initializer, so the quick-search strip is removed before
				// the list is shown.
				getOperationPane().deleteQuickSearchPane();	
			}
			
			


			private String getDateType() { return (String)getValue(0); }
			private Date getFromDate() { return (Date)getValue(1); }
			private Date getToDate() {return (Date)getValue(2);  }
			private String getPartNumber() { return (String)getValue(3); }
			private String getPartType() {return (String)getValue(4); }
			private String getPartFrom() {return (String)getValue(5); }
			private String getProductCode(){return (String)getValue(6);};
			private String getCustomerID() { return (String)getValue(7);}
			private Map getMoreParemeters(){
				
				// A fresh map is built on each call with the keys country, state, salesMan and
				// territory; a blank field still gets its key, holding whatever value the form
				// returned.
				HashMap map = new HashMap();
				String country=(String)getValue(8);
				map.put("country", country);
				
				String state=(String)getValue(9);
				map.put("state", state);
				
				String salesMan=(String)getValue(10);
				map.put("salesMan", salesMan);
				
				String territory=(String)getValue(11);
				map.put("territory", territory);
				return map;
				
				
				
				}
			
			
			
			private boolean getIncludeCm() 
			{ 
				// An unset value counts as excluding credit memos.
				Boolean b = (Boolean)getValue(13);
				return b == null ? false : b.booleanValue();
			}

			private String getStatus() 
			{ 
				return (String)getValue(14);
			}
			
			private BigDecimal getMarginLessThan() throws ServerActionException
			{
				String s = (String)getValue(15);
				
				// Blank or null input means no bound and yields null; otherwise the text goes
				// through ClientUtil.getStringNumber before parsing. For example, "  " gives null.
				if (s != null && !"".equals(s.trim()))
				{
					s = ClientUtil.getStringNumber(s);
					
					return new BigDecimal(s);
				}
				else
					return null;
			}
			
			private BigDecimal getMarginHigherThan() throws ServerActionException
			{
				String s = (String)getValue(16);
				
				// Same rule as the lower bound, read from index 16.
				if (s != null && !"".equals(s.trim()))
				{
					s = ClientUtil.getStringNumber(s);
					
					return new BigDecimal(s);
				}
				else
					return null;
			}

			
			private String getAccountNumber()
			{
				// The account picker's value is a two-element array, with the company unit at 0
				// and the account number at 1.
				String[] as = (String[])getValue(17);
				
				return as[1];
			}
			
			private String getCompanyUnit()
			{
				String[] as = (String[])getValue(17);
				
				return as[0];
			}
			private boolean getBillandHold()
			{
				return  (Boolean) (getValue(18));
			}
			
			public boolean checkInput() throws ServerActionException
			{
				// The parent check runs first; the method's result is decided by the margin check
				// on the cached copies of fields 15 and 16.
				super.checkInput();
				
				JTextField txtMarginLessThan = (JTextField)getCacheComponent(15);
				JTextField txtMarginHigherThan = (JTextField)getCacheComponent(16);
				
				return checkMagin(txtMarginLessThan, txtMarginHigherThan, this);
			}
			
			public int getTotalCount() throws ServerActionException
			{
				// The count, the page query and the totals call take the filters in the same
				// order; keep the three in step so the count matches the rows returned.
				return AccountingServerActionManager.getInstance().getInvoiceByDateCount(getPartNumber(),
						partNumberlike,
						getPartType(),
						getPartFrom(),
						getProductCode(),
						getCustomerID(),
						customerLike,
						"",
						getStatus(), 
						getDateType(),
						getAccountNumber(),
						getCompanyUnit(),
						getIncludeCm(),
						getFromDate(),						
						getToDate(),
						
						getMarginLessThan(),
						getMarginHigherThan(),
						getBillandHold(),
						getMoreParemeters());
			}
			
			public Collection queryFromServer(int firstRow, int maxRowCount) 
			throws ServerActionException
			{
				// firstRow and maxRowCount select the page; every other argument mirrors
				// getTotalCount.
				return AccountingServerActionManager.getInstance().findInvoiceByDate(getPartNumber(),
						partNumberlike,
						getPartType(),
						getPartFrom(),
						getProductCode(),
						getCustomerID(),
						customerLike,
						"",
						getStatus(), 
						getDateType(),
						getAccountNumber(),
						getCompanyUnit(),
						getIncludeCm(),
						getFromDate(),						
						getToDate(),
						getMarginLessThan(),
						getMarginHigherThan(),
						getBillandHold(),
						getMoreParemeters(),
						firstRow, maxRowCount);
			}
			
			// Unlike count and list, the totals call takes a leading empty string (no invoice
			// number).
			public Object getInfoPaneData() throws ServerActionException
			{
				return AccountingServerActionManager.getInstance()
				   .findARTotalMoneyByDate("", getPartNumber(),
						partNumberlike, getPartType(),
						getPartFrom(),
						getProductCode(),
						getCustomerID(),
						customerLike,
						"",
						getStatus(),
						getDateType(),
						getAccountNumber(), 
						getCompanyUnit(), 
						getIncludeCm(),
						getFromDate(),
						getToDate(),
						getMarginLessThan(), 
						getMarginHigherThan(),
						getBillandHold(),
						getMoreParemeters());
			}
			
			public boolean isShowMar() 
			{
				// When the cached value is null, the value is read from the yes/no box on the
				// enclosing search pane.
				Boolean b = (Boolean)getValue(12);
				if(b == null)
					return ((YesNoComboBox)ARHomePageByDateSearchPane.this.getInputComponent(12)).getValue();
				else
					return b;
			}

			public int getTopMargin()
			{
				return 150;
			}

			public PrintPageEvents getPageEvent() throws Exception
			{
				return new ARInvoiceByDateTotalsPageEvent(this, null, true);
			}
			
			public int printTotalXLS(int row, WritableSheet sheet, Object data, PrintJobSwingWorker printJob)
			throws Exception
			{
				Collection totalMoney = (Collection)data;

				// Total cells start at column 5 in every row, header and data alike.
				int j = 5;
					
				// One row is left blank before the header. Example: called with row 10 and two
				// currency results, the header goes on row 11, the totals on rows 12 and 13, and
				// 14 is returned as the next free row.
				row = row + 1;
				printJob.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("ARAgingInvoiceByIdListUI.Currency")), row, j++, sheet);
				printJob.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.UnitTotal")), row, j++, sheet);
				printJob.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.TotalDiscount")), row, j++, sheet); 
				printJob.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.TotalNet")), row, j++, sheet); 
				printJob.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.TotalTax")), row, j++, sheet);
				printJob.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.GrandTotal")), row, j++, sheet);
				
				row = row + 1;

				Iterator it = totalMoney.iterator();
				AccountingTotalMoneyResult vo = null;
				while(it.hasNext())
				{
					j = 5;					
					// data must be a collection of AccountingTotalMoneyResult, and each element
					// writes one row.
					vo = (AccountingTotalMoneyResult)it.next();
					
					printJob.addXLSCell(StringUtil.removeLastColon(vo.getCurrency()), row, j++, sheet);
					printJob.addXLSCell(vo.getUnitTotal(), row, j++, sheet);
					printJob.addXLSCell(vo.getDiscountTotal(), row, j++, sheet);
					printJob.addXLSCell(vo.getTotalNet(), row, j++, sheet);
					printJob.addXLSCell(vo.getTotalTax(), row, j++, sheet);
					// Only the grand total is formatted to a two-decimal string; the other amounts
					// are written as returned.
					printJob.addXLSCell(StringUtil.removeLastColon(ClientUtil.getNumberStringWithTwoDigits(vo.getGrandTotal())), row, j++, sheet);
		
					row = row + 1; 
				}
				
				return row;
			}
			
			
			public String getHeaderTitle()
			{
				// Each non-null filter appends its label and value in turn. For example, a from
				// date and a status alone give the title, the from label with the local date, then
				// the status label with the status display text.
				String title = AccountingUtil.getString("ARHomePageByDateSearchPane.HeaderTitle");
				
				if (!ClientUtil.isNullObject(getFromDate()))
					title = title + " " +AccountingUtil.getString("ARHomePageByDateSearchPane.From") + " " + ClientUtil.getDateLocalString(getFromDate());
				if (!ClientUtil.isNullObject(getToDate()))
					title = title + " " +AccountingUtil.getString("ARHomePageByDateSearchPane.To") + " " +ClientUtil.getDateLocalString(getToDate());
				if (!ClientUtil.isNullObject(getPartNumber()))
					title = title + " " +AccountingUtil.getString("ARHomePageByDateSearchPane.PartNumber") + " " + getPartNumber();
				if (!ClientUtil.isNullObject(getPartType()))
					title = title + " " +AccountingUtil.getString("ARHomePageByDateSearchPane.PartType") + " " + getPartType();
				if (!ClientUtil.isNullObject(getCustomerID()))
					title = title + " " +AccountingUtil.getString("ARHomePageByDateSearchPane.CustomerID") + " " + getCustomerID();
				if (!ClientUtil.isNullObject(getStatus()))
					title = title + " " +AccountingUtil.getString("ARHomePageByDateSearchPane.Status") + " " + StatusTextField.getShowingText(getStatus());

		
				return title;
			}
		};	
		
		// Add and Edit are disabled on the returned list.
		ui.getOperationPane().getAddButton().setEnabled(false);
		ui.getOperationPane().getEditButton().setEnabled(false);
		
		return ui;
	}

	/**
	 * 查看检查单据毛利率是否输入是数字
	 */
	final boolean checkMagin(JTextField txtMarginLessThan, JTextField txtMarginHigherThan, Component parent)
	{
		// Each bound passes when blank or when ClientUtil.isDoubleDigit accepts it, given the
		// field's label and the parent component. Because of the &&, the upper bound is not
		// checked once the lower one fails.
		return ("".equals(txtMarginLessThan.getText().trim())  || ClientUtil.isDoubleDigit(AccountingUtil.getString("ARHomePageByDateSearchPane.MarginLessThan") ,txtMarginLessThan, parent ))
		&& ("".equals(txtMarginHigherThan.getText().trim()) || ClientUtil.isDoubleDigit(AccountingUtil.getString("ARHomePageByDateSearchPane.MarginHigherThan"),txtMarginHigherThan, parent ));
	}
}
