/*
 * Builds a sales dashboard panel showing sales order and invoice figures for this week, this
 * month, last month, the fiscal year and a 12-month average, plus open, past-due and on-hold order
 * figures. The constructor lays every field out on one TableLayoutEx grid, wraps money fields in
 * PermissionPanel.getPricePanel, and wires the buttons. Some buttons open search-result tabs;
 * others start detail threads that query ManageServerActionManager and show on-time views or
 * monthly charts. retrieveVO fetches a SalesInfoCenterResult from the server, and setVO writes
 * each of its figures into its field. The company currency is read once per instance and reused in
 * labels and in setVO.
 */
package bb.gui.manage;

import bb.common.BB2Util;
import bb.common.FiscalYearSettingsVO;
import bb.common.InfoByMonthChartResult;
import bb.common.OnTimeAgent;
import bb.common.SalesInfoCenterResult;
import bb.common.SalesOnTimeResult;
import bb.common.SalesOrderOnTimeResult;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.acc.ar.ARHomePageByDateSearchPane;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.sales.SalesUtil;
import bb.gui.sales.so.SalesMonthlyButtonPane;
import bb.gui.sales.so.SalesOnTimeUI;
import bb.gui.sales.so.SalesOrderHomePageByDateAndHoldSearchPane;
import bb.gui.sales.so.SalesOrderHomePageDueSearchPane;
import bb.gui.sales.so.SalesOrderHomePageOpenSearchPane;
import bb.gui.sales.so.SalesOrderOnTimeUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.ManageServerActionManager;
import bb.gui.swing.AbstractDetailThread;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.BrowserButton;
import bb.gui.swing.DetailThread;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.PermissionPanel;
import bb.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * <p>Title: SalesInfoCenterPane </p>
 * <p>Description: This panel includes all the summary information of sales order and invoice.</p>
 */
public class SalesInfoCenterPane extends JPanel implements DetailUI{

	
	/**
	 * Last result passed to setVO; it stays null until the first call.
	 */
	SalesInfoCenterResult vo = null;
	// -2.0 is the preferred size, -1.0 fills the remaining space
	double[] rows = {-2.0,-2.0,-2.0,-2.0,-2.0,-2.0,-2.0,-2.0,-2.0,-2.0,-2.0,-2.0,-2.0,-2.0,-2.0,-2.0,-2.0};
	/**
	 * Column 0 holds the row captions at preferred width. Columns 1 to 5 split the remaining width
	 * equally and hold this week, this month, last month, fiscal year and 12-month average, in
	 * that order, for both the sales order and invoice sections.
	 */
	double[] columns = {-2.0,
			-1.0,-1.0,-1.0,-1.0, -1.0
			
	};
	/**
	 * Shared grid for centerPane; its gaps are set at the start of the constructor. Cell
	 * constraints below are "column,row" or "col1,row1,col2,row2" for a span.
	 */
	TableLayoutEx layout = new TableLayoutEx(columns, rows);
	
	JLabel lbTitleSO = new JLabel("", JLabel.CENTER);
	JLabel lbTitleInvoice = new JLabel("", JLabel.CENTER);
	JLabel lbTitleOtherThing = new JLabel("", JLabel.CENTER);
	JLabel lbSo12MonthAvg = new JLabel();
	JLabel lbSoFiscalYear = new JLabel();
	JLabel lbSoLastMonth = new JLabel();
	JLabel lbSoThisMonth = new JLabel();
	JLabel lbNewSoEnteredRMB = new JLabel();
	/**
	 * Unlike the other captions, this one gets its text here from the ManagementUtil bundle rather
	 * than from SalesUtil in the constructor.
	 */
	JLabel lbSOPastDue = new JLabel(ManagementUtil.getString("SalesInfoCenterPane.SOPastDuefromoriginalpromisedate"));
	JTextField txtSOPastDue = new DisplayTextField(4);
	BB2UIButton btnAllOpenSoRMB = new BB2UIButton();
	JTextField txtFiscalYearSalesOrderAccount = new DisplayTextField();
	BrowserButton btnFiscalYearSalesOrderAccount = new BrowserButton();
	/**
	 * This is a SalesMonthlyButtonPane built with 12, not a plain text field. setVO still calls
	 * setText on it, and it goes into cell 5,2 without an extra browser button.
	 */
	SalesMonthlyButtonPane txtEachMonthSalesOrderAvgAccount = new SalesMonthlyButtonPane(12);
	JTextField txtLastMonthSalesOrderAccount = new DisplayTextField(4);
	JTextField txtCurrencyMonthSalesOrderAccount = new DisplayTextField(4);
	JLabel lbNumberNewSoEntered = new JLabel();
	JTextField txtEachMonthSalesOrderAvgCount = new DisplayTextField(4);
	JTextField txtLastMonthSalesOrderCount = new DisplayTextField(4);
	JTextField txtCurrentMonthSalesOrderCount = new DisplayTextField(4);
	JLabel lbNumberLineItemsEntered = new JLabel();
	JTextField txtEachMonthSalesItemAvgCount = new DisplayTextField(4);
	JTextField txtFiscalYearSalesItemCount = new DisplayTextField(4);
	JTextField txtLastMonthSalesItemCount = new DisplayTextField(4);
	JTextField txtCurrentMonthSalesItemCount = new DisplayTextField(4);
	JTextField txtOpenSalesAccount = new DisplayTextField(4);
	JLabel lbPastdueByRmB = new JLabel();
	JTextField txtPastDueSalesAccount = new DisplayTextField(4);
	BB2UIButton btnSoPastDue = new BB2UIButton();
	JLabel lbSoWithPartOnHold = new JLabel();
	JTextField txtPastDueSalesCount = new DisplayTextField(4);
	JTextField txtSalesCountWithPartOnHold = new DisplayTextField(4);
	JLabel lbInvoiced = new JLabel();
	JLabel lbGrossMarginBy = new JLabel();
	JTextField txtEachMonthInvoiceAvgAccount = new DisplayTextField(4);
	JTextField txtFiscalYearInvoiceAccount = new DisplayTextField(4);
	JTextField txtLastMonthInvoiceAccount = new DisplayTextField(4);
	JTextField txtCurrentMonthInvoicedAccount = new DisplayTextField(4);
	JTextField txtEachMonthInvoiceAvgGrossMargin = new DisplayTextField(4);
	JTextField txtFiscalYearInvoiceGrossMargin = new DisplayTextField(4);
	JTextField txtLastMonthInvoiceGrossMargin = new DisplayTextField(4);
	JTextField txtCurrentMonthInvoiceGrossMargin = new DisplayTextField(4);
	JLabel lbInvoice12MonthAvg = new JLabel();
	JLabel lbInvoiceFiscalYear = new JLabel();
	JLabel lbInvoiceLastMonth = new JLabel();
	JLabel lbInvoiceThisMonth = new JLabel();
	JTextField txtFiscalYearSalesOrderCount = new DisplayTextField(4);
	JButton btnSoOnTime = new JButton();
	JButton btnNewSoOnTime = new JButton();
	BrowserButton btnSale12MonthAvg = new BrowserButton();
	JLabel lbSoLastYear = new JLabel();
	JTextField txtLastFiscalYearInvoiceAccount = new DisplayTextField(4);
	JTextField txtLastFiscalYearSalesAccount = new DisplayTextField(4);
	JLabel lbInvoicedLastYear = new JLabel();
	JLabel lbSales12MonthAvg = new JLabel(SalesUtil.getString("SalesInfoCenterPane.Sales12MonthAvg"));
	JTextField txtSale12MonthAvg = new DisplayTextField(4);
	JPanel sale12MonthAvg = new JPanel();
	JPanel fiscalYearInvoiceAccount = new JPanel();
	JPanel eachMonthInvoiceAvgAccount = new JPanel();
	
	BrowserButton btnEachMonthInvoiceAvgAccount = new BrowserButton();
	BrowserButton btnFiscalYearInvoiceAccount = new BrowserButton();
	
	/**
	 * Evaluated once when the panel is created. Captions and the three currency-prefixed totals in
	 * setVO all use this value, so a later change of company currency only shows in a new pane.
	 */
	String currency = CompanySettingServerActionManager.getInstance().getCompanyCurrency(); 
	
	/**
	 * Holds the whole grid; the constructor adds it to this panel's BorderLayout centre.
	 */
	JPanel centerPane = new JPanel(layout);
	JLabel lbSoThisWeek = new JLabel();
	JLabel lbInvoiceThisWeek = new JLabel();
	JTextField txtCurrentWeekSalesOrderAccount = new DisplayTextField(4);
	JTextField txtCurrentWeekSalesOrderCount = new DisplayTextField(4);
	JTextField txtCurrentWeekSalesItemCount = new DisplayTextField(4);
	JTextField txtCurrentWeekInvoicedAccount = new DisplayTextField(4);
	JTextField txtCurrentWeekInvoiceGrossMargin = new DisplayTextField(4);
	JPanel currentWeekSalesOrderAccountPane = new JPanel();
	BrowserButton btnCurrentWeekSalesOrderAccount = new BrowserButton();
	JPanel currentWeekInvoicedAccountPane = new JPanel();
	BrowserButton btnCurrentWeekInvoicedAccount = new BrowserButton();
	JPanel currencyMonthSalesOrderAccountPane = new JPanel();
	BrowserButton btnCurrencyMonthSalesOrderAccount = new BrowserButton();
	JPanel currentMonthInvoicedAccountPane = new JPanel();
	BrowserButton btnCurrentMonthInvoicedAccount = new BrowserButton();
	JPanel lastMonthSalesOrderAccountPane = new JPanel();
	BrowserButton btnLastMonthSalesOrderAccount = new BrowserButton();
	JPanel lastMonthInvoiceAccountPane = new JPanel();
	BrowserButton btnLastMonthInvoiceAccount = new BrowserButton();
	
	public SalesInfoCenterPane() {
		// Gaps between grid cells: 5 vertically, 10 horizontally.
		layout.setVGap(5);
		layout.setHGap(10);
		this.setLayout(new BorderLayout());
		// Builds an open-orders search pane only to get its result UI, then shows that UI as a new
		// main tab. Server errors are printed and reported to the user against this panel.
		btnAllOpenSoRMB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					ClientUI ui = (new SalesOrderHomePageOpenSearchPane()).getSearchResultUI();
					AbstractMainUI.getInstance().showTab(ui);
				} catch (ServerActionException e) {
					e.printStackTrace();
					CommonUI.showException(SalesInfoCenterPane.this, e);
				}
			}});
		
		btnSoPastDue.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					// The cutoff passed to the due-date search is the start of today, so a click
					// at any hour gives the same date bound.
					SalesOrderHomePageDueSearchPane searchPane = new SalesOrderHomePageDueSearchPane(BB2Util.getDateWithMinTime(new Date()));
					
					ClientUI ui = searchPane.getSearchResultUI();
					AbstractMainUI.getInstance().showTab(ui);
				} catch (ServerActionException e) {
					e.printStackTrace();
					CommonUI.showException(SalesInfoCenterPane.this, e);
				}
			}});
		
		btnSoOnTime.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// The tab is shown before the query runs. The thread then either fills it or
				// removes it again.
				final SalesOrderOnTimeUI poOnTimeUI = new SalesOrderOnTimeUI();
				AbstractMainUI.getInstance().showTab(poOnTimeUI);
				AbstractDetailThread detailThread = new AbstractDetailThread(SalesInfoCenterPane.this){
					
					public void actionPerformed(Object vo) throws Exception{
						// A null result means there is nothing to show. The user sees a no-data
						// message and the already-opened tab is disposed.
						if(vo == null) {
							CommonUI.showNoData(poOnTimeUI);
							poOnTimeUI.dispose();
						}else {
							poOnTimeUI.setVO((SalesOrderOnTimeResult) vo);
						}
					}

					// Supplies the data that actionPerformed receives. It takes no arguments, so
					// the on-time result is never filtered from this panel.
					@Override
					public Object queryFromServer() throws ServerActionException {
						return ManageServerActionManager.getInstance().getSalesOrderOnTimeResult();
					}
				};
				detailThread.execute();
			}});
	
		btnNewSoOnTime.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Same pattern as the button above: show the tab first, then fill it or dispose it
				// depending on whether the query returns data.
				final SalesOnTimeUI soOnTimeUI = new SalesOnTimeUI();
				AbstractMainUI.getInstance().showTab(soOnTimeUI);
				AbstractDetailThread detailThread = new AbstractDetailThread(SalesInfoCenterPane.this){
					
					public void actionPerformed(Object vo) throws Exception{
						if(vo == null) {
							CommonUI.showNoData(soOnTimeUI);
							soOnTimeUI.dispose();
						}else {
							soOnTimeUI.setVO((SalesOnTimeResult) vo);
						}
					}

					@Override
					public Object queryFromServer() throws ServerActionException {
						// A default OnTimeAgent is passed with no settings changed here, so the
						// server call gets whatever defaults the agent carries.
						OnTimeAgent agent = new OnTimeAgent();
						return ManageServerActionManager.getInstance().getSalesOnTimeResult(agent);
					}
				};
				detailThread.execute();
			}});
		

		btnSale12MonthAvg.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// An anonymous list UI that pages through server results. getTotalCount gives the
				// row count, and queryFromServer loads the window starting at firstIndex for
				// length rows.
				SalesOrder12MonthMarginResultsListUI ui = new SalesOrder12MonthMarginResultsListUI(){
					{
						// The instance initializer runs after the superclass constructor, so the
						// operation pane already exists when its quick-search part is removed.
						this.getOperationPane().deleteQuickSearchPane();
					}
					public int getTotalCount() throws ServerActionException {
						return ManageServerActionManager.getInstance().getSalesOrder12MonthMarginResultsCount();
					}
					public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
						return ManageServerActionManager.getInstance().findSalesOrder12MonthMarginResults(firstIndex,length);
					}
				};
				// The same key is used for both the window title and the header title.
				ui.setTitle(ManagementUtil.getString("SalesOrder12MonthMarginResultsListUI.SalesbyMargin12MonthAvg"));
				ui.setHeaderTitle(ManagementUtil.getString("SalesOrder12MonthMarginResultsListUI.SalesbyMargin12MonthAvg"));
				AbstractMainUI.getInstance().showTab(ui);
			}
		});
		
		lbTitleSO .setText(SalesUtil.getString("SalesInfoCenterPane.SalesOrder"));
		lbTitleInvoice.setText(SalesUtil.getString("SalesInfoCenterPane.Invoice"));
		lbTitleOtherThing.setText(SalesUtil.getString("SalesInfoCenterPane.OtherThings"));
		

		lbSo12MonthAvg.setHorizontalAlignment(JLabel.CENTER);
		lbSo12MonthAvg.setText(SalesUtil.getString("SalesInfoCenterPane.12MonthAvg"));
		lbSoFiscalYear.setHorizontalAlignment(JLabel.CENTER);
		lbSoFiscalYear.setText(SalesUtil.getString("SalesInfoCenterPane.FiscalYear"));
		lbSoLastMonth.setHorizontalAlignment(JLabel.CENTER);
		lbSoLastMonth.setText(SalesUtil.getString("SalesInfoCenterPane.LastMonth"));
		lbSoThisMonth.setHorizontalAlignment(JLabel.CENTER);
		lbSoThisMonth.setText(SalesUtil.getString("SalesInfoCenterPane.ThisMonth"));
		lbSoThisWeek.setHorizontalAlignment(JLabel.CENTER);
		lbSoThisWeek.setText(SalesUtil.getString("SalesInfoCenterPane.ThisWeeK"));
		
		lbNewSoEnteredRMB.setHorizontalAlignment(JLabel.RIGHT);
		// The currency code is passed as an argument to the message so it can appear in the
		// caption; the same is done for the other amount captions below.
		lbNewSoEnteredRMB.setText(SalesUtil.getString("SalesInfoCenterPane.NewSalesOrdersEnteredbyRMB",currency));
		lbNumberNewSoEntered.setHorizontalAlignment(JLabel.RIGHT);
		lbNumberNewSoEntered.setText(SalesUtil.getString("SalesInfoCenterPane.NumberofNewSalesOrdersEntered"));
		lbNumberLineItemsEntered.setHorizontalAlignment(JLabel.RIGHT);
		lbNumberLineItemsEntered.setText(SalesUtil.getString("SalesInfoCenterPane.NumberofLineItemsEntered"));
		btnAllOpenSoRMB.setHorizontalAlignment(JLabel.RIGHT);
		btnAllOpenSoRMB.setText(SalesUtil.getString("SalesInfoCenterPane.AllOpenSOsbyRMB",currency));
		lbPastdueByRmB.setHorizontalAlignment(JLabel.RIGHT);
		lbPastdueByRmB.setText(SalesUtil.getString("SalesInfoCenterPane.SOsPastDuebyRMB",currency));
		btnSoPastDue.setHorizontalAlignment(JLabel.RIGHT);
		btnSoPastDue.setText(SalesUtil.getString("SalesInfoCenterPane.SOpastDue"));
		
		lbSoWithPartOnHold.setHorizontalAlignment(JLabel.RIGHT);
		lbSoWithPartOnHold.setText(SalesUtil.getString("SalesInfoCenterPane.SOswithpartsonHOLD"));
		lbInvoiced.setHorizontalAlignment(JLabel.RIGHT);
		lbInvoiced.setText(SalesUtil.getString("SalesInfoCenterPane.Invoiced"));
		lbGrossMarginBy.setHorizontalAlignment(JLabel.RIGHT);
		lbGrossMarginBy.setText(SalesUtil.getString("SalesInfoCenterPane.GrossMarginby"));
		lbInvoice12MonthAvg.setHorizontalAlignment(JLabel.CENTER);
		lbInvoice12MonthAvg.setText(SalesUtil.getString("SalesInfoCenterPane.12MonthAvg"));
		lbInvoiceFiscalYear.setHorizontalAlignment(JLabel.CENTER);
		lbInvoiceFiscalYear.setText(SalesUtil.getString("SalesInfoCenterPane.FiscalYear"));
		lbInvoiceLastMonth.setHorizontalAlignment(JLabel.CENTER);
		lbInvoiceLastMonth.setText(SalesUtil.getString("SalesInfoCenterPane.LastMonth"));
		lbInvoiceThisMonth.setHorizontalAlignment(JLabel.CENTER);
		lbInvoiceThisMonth.setText(SalesUtil.getString("SalesInfoCenterPane.ThisMonth"));
		
		btnSoOnTime.setText(SalesUtil.getString("SalesInfoCenterPane.SOsOnTime"));
		btnNewSoOnTime.setText(SalesUtil.getString("SalesInfoCenterPane.NewSOsOnTime"));
		lbSoLastYear.setHorizontalAlignment(JLabel.CENTER);
		lbSoLastYear.setText(SalesUtil.getString("SalesInfoCenterPane.SalesOrdersLastFisalYear"));
		lbSales12MonthAvg.setHorizontalAlignment(JLabel.CENTER);
		lbInvoicedLastYear.setHorizontalAlignment(JLabel.CENTER);
		lbInvoicedLastYear.setText(SalesUtil.getString("SalesInfoCenterPane.InvoicedLastFiscalYear"));
		lbInvoiceThisWeek.setHorizontalAlignment(JLabel.CENTER);
		lbInvoiceThisWeek.setText(SalesUtil.getString("SalesInfoCenterPane.ThisWeeK"));

		// Cleared here; setVO later overwrites it with the currency-prefixed figure.
		txtLastFiscalYearInvoiceAccount.setText("");


		// The section title spans columns 1 to 4 of row 0. Row 1 then carries the five period
		// headings over columns 1 to 5.
		centerPane.add(lbTitleSO,"1,0,4,0");
		centerPane.add(lbSoThisWeek,"1,1");
		centerPane.add(lbSoThisMonth,"2,1");
		centerPane.add(lbSoLastMonth,"3,1");
		centerPane.add(lbSoFiscalYear,"4,1");
		centerPane.add(lbSo12MonthAvg,"5,1");
		centerPane.add(lbNewSoEnteredRMB,"0,2");
		
		// Each clickable amount is a text field in the centre with a BrowserButton to its east.
		// The button opens a search for the same period (see the listeners at the end of the
		// constructor).
		currentWeekSalesOrderAccountPane.setLayout(new BorderLayout());
		currentWeekSalesOrderAccountPane.add(txtCurrentWeekSalesOrderAccount,BorderLayout.CENTER);
		currentWeekSalesOrderAccountPane.add(btnCurrentWeekSalesOrderAccount,BorderLayout.EAST);
		// Money values are always added through getPricePanel, while plain counts such as rows 3
		// and 4 are added directly.
		centerPane.add(PermissionPanel.getPricePanel(currentWeekSalesOrderAccountPane),"1,2");
		
		currencyMonthSalesOrderAccountPane.setLayout(new BorderLayout());
		currencyMonthSalesOrderAccountPane.add(txtCurrencyMonthSalesOrderAccount,BorderLayout.CENTER);
		currencyMonthSalesOrderAccountPane.add(btnCurrencyMonthSalesOrderAccount,BorderLayout.EAST);
		centerPane.add(PermissionPanel.getPricePanel(currencyMonthSalesOrderAccountPane),"2,2");
		
		lastMonthSalesOrderAccountPane.setLayout(new BorderLayout());
		lastMonthSalesOrderAccountPane.add(txtLastMonthSalesOrderAccount,BorderLayout.CENTER);
		lastMonthSalesOrderAccountPane.add(btnLastMonthSalesOrderAccount,BorderLayout.EAST);
		centerPane.add(PermissionPanel.getPricePanel(lastMonthSalesOrderAccountPane),"3,2");
		
		// The first add has no constraint, so BorderLayout places the text field in CENTER.
		JPanel fiscalPane = new JPanel(new BorderLayout());
		fiscalPane.add(txtFiscalYearSalesOrderAccount);
		fiscalPane.add(btnFiscalYearSalesOrderAccount,BorderLayout.EAST);
		centerPane.add(PermissionPanel.getPricePanel(fiscalPane),"4,2");
		
		
		centerPane.add(PermissionPanel.getPricePanel(txtEachMonthSalesOrderAvgAccount),"5,2");
		
		// Rows 3 and 4 hold order counts and line-item counts for the same five periods as row 2.
		centerPane.add(lbNumberNewSoEntered,"0,3");
		centerPane.add(txtCurrentWeekSalesOrderCount,"1,3");
		centerPane.add(txtCurrentMonthSalesOrderCount,"2,3");
		centerPane.add(txtLastMonthSalesOrderCount,"3,3");
		centerPane.add(txtFiscalYearSalesOrderCount,"4,3");
		centerPane.add(txtEachMonthSalesOrderAvgCount,"5,3");
		centerPane.add(lbNumberLineItemsEntered,"0,4");
		centerPane.add(txtCurrentWeekSalesItemCount,"1,4");
		centerPane.add(txtCurrentMonthSalesItemCount,"2,4");
		centerPane.add(txtLastMonthSalesItemCount,"3,4");
		centerPane.add(txtFiscalYearSalesItemCount,"4,4");
		centerPane.add(txtEachMonthSalesItemAvgCount,"5,4");
		// Rows 5 to 9 hold single values in column 1 only: open amount, past-due amount, past-due
		// count, past due from original promise date, and on-hold count.
		centerPane.add(btnAllOpenSoRMB,"0,5");
		centerPane.add(PermissionPanel.getPricePanel(txtOpenSalesAccount),"1,5");
		centerPane.add(lbPastdueByRmB,"0,6");
		centerPane.add(PermissionPanel.getPricePanel(txtPastDueSalesAccount),"1,6");
		centerPane.add(btnSoPastDue,"0,7");
		centerPane.add(txtPastDueSalesCount,"1,7");
		
		centerPane.add(lbSOPastDue,"0,8");
		centerPane.add(PermissionPanel.getPricePanel(txtSOPastDue),"1,8");
		
		centerPane.add(lbSoWithPartOnHold,"0,9");
		centerPane.add(txtSalesCountWithPartOnHold,"1,9");
		// The invoice section repeats the sales layout from row 10: title, period headings,
		// invoiced amounts in row 12 and gross margin in row 13.
		centerPane.add(lbTitleInvoice,"1,10,4,10");
		centerPane.add(lbInvoiceThisWeek,"1,11");
		centerPane.add(lbInvoiceThisMonth,"2,11");
		centerPane.add(lbInvoiceLastMonth,"3,11");
		centerPane.add(lbInvoiceFiscalYear,"4,11");
		centerPane.add(lbInvoice12MonthAvg,"5,11");
		centerPane.add(lbInvoiced,"0,12");
		currentWeekInvoicedAccountPane.setLayout(new BorderLayout());
		currentWeekInvoicedAccountPane.add(txtCurrentWeekInvoicedAccount,BorderLayout.CENTER);
		currentWeekInvoicedAccountPane.add(btnCurrentWeekInvoicedAccount,BorderLayout.EAST);
		centerPane.add(PermissionPanel.getPricePanel(currentWeekInvoicedAccountPane),"1,12");
		
		currentMonthInvoicedAccountPane.setLayout(new BorderLayout());
		currentMonthInvoicedAccountPane.add(txtCurrentMonthInvoicedAccount,BorderLayout.CENTER);
		currentMonthInvoicedAccountPane.add(btnCurrentMonthInvoicedAccount,BorderLayout.EAST);
		centerPane.add(PermissionPanel.getPricePanel(currentMonthInvoicedAccountPane),"2,12");
		
		lastMonthInvoiceAccountPane.setLayout(new BorderLayout());
		lastMonthInvoiceAccountPane.add(txtLastMonthInvoiceAccount,BorderLayout.CENTER);
		lastMonthInvoiceAccountPane.add(btnLastMonthInvoiceAccount,BorderLayout.EAST);
		centerPane.add(PermissionPanel.getPricePanel(lastMonthInvoiceAccountPane),"3,12");
		
		fiscalYearInvoiceAccount.setLayout(new BorderLayout());
		fiscalYearInvoiceAccount.add(txtFiscalYearInvoiceAccount,BorderLayout.CENTER);
		fiscalYearInvoiceAccount.add(btnFiscalYearInvoiceAccount,BorderLayout.EAST);
		centerPane.add(PermissionPanel.getPricePanel(fiscalYearInvoiceAccount),"4,12");
		
		eachMonthInvoiceAvgAccount.setLayout(new BorderLayout());
		eachMonthInvoiceAvgAccount.add(txtEachMonthInvoiceAvgAccount,BorderLayout.CENTER);
		eachMonthInvoiceAvgAccount.add(btnEachMonthInvoiceAvgAccount,BorderLayout.EAST);
		centerPane.add(PermissionPanel.getPricePanel(eachMonthInvoiceAvgAccount),"5,12");
		
		centerPane.add(lbGrossMarginBy,"0,13");
		// Gross margin cells are filled by setVO with a trailing percent sign and are wrapped as
		// price panels like the amounts.
		centerPane.add(PermissionPanel.getPricePanel(txtCurrentWeekInvoiceGrossMargin),"1,13");
		centerPane.add(PermissionPanel.getPricePanel(txtCurrentMonthInvoiceGrossMargin),"2,13");
		centerPane.add(PermissionPanel.getPricePanel(txtLastMonthInvoiceGrossMargin),"3,13");
		centerPane.add(PermissionPanel.getPricePanel(txtFiscalYearInvoiceGrossMargin),"4,13");
		centerPane.add(PermissionPanel.getPricePanel(txtEachMonthInvoiceAvgGrossMargin),"5,13");
		// Row 14 is the title of the miscellaneous section; rows 15 and 16 each hold a nested
		// five-column panel spanning the whole grid width.
		centerPane.add(lbTitleOtherThing,"1,14,4,14");

		// Five equal columns in a single row. Captions go in columns 2 to 4 so they sit above the
		// matching values in otherPane; columns 0 and 1 stay empty above the two on-time buttons.
		JPanel otherlbPane = new JPanel(new TableLayoutEx(new double[]{-1.0,
				-1.0, -1.0, -1.0, 
				-1.0},new double[]{-1.0},5,0
				));
		
		centerPane.add(otherlbPane,"0,15,5,15");
		
		otherlbPane.add(lbSales12MonthAvg,"2,0");
		otherlbPane.add(lbInvoicedLastYear,"3,0");
		otherlbPane.add(lbSoLastYear,"4,0");
		JPanel otherPane = new JPanel(new TableLayoutEx(new double[]{-1.0,
				-1.0, -1.0, -1.0, 
				-1.0},new double[]{-1.0},5,0
				));
		
		centerPane.add(otherPane,"0,16,5,16");
		// The new-orders on-time button takes column 0 and the orders on-time button column 1; the
		// three captioned values follow in columns 2 to 4.
		otherPane.add(btnSoOnTime,"1,0");
		otherPane.add(btnNewSoOnTime,"0,0");
		sale12MonthAvg.setLayout(new BorderLayout());
		sale12MonthAvg.add(txtSale12MonthAvg,BorderLayout.CENTER);
		sale12MonthAvg.add(btnSale12MonthAvg,BorderLayout.EAST);
		otherPane.add(PermissionPanel.getPricePanel(sale12MonthAvg),"2,0");
		otherPane.add(PermissionPanel.getPricePanel(txtLastFiscalYearInvoiceAccount),"3,0");
		otherPane.add(PermissionPanel.getPricePanel(txtLastFiscalYearSalesAccount),"4,0");
		
	
		
		// Added without a constraint, so the grid fills the BorderLayout centre of this panel.
		this.add(centerPane);
		
		btnFiscalYearSalesOrderAccount.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// The query passes null as the fiscal year, while the invoice chart below passes
				// the current fiscal year explicitly.
				DetailThread thread = new DetailThread(SalesInfoCenterPane.this,new SalesInfoFiscalYearUI()){
					public Object queryFromServer() throws ServerActionException {
						InfoByMonthChartResult result =  ManageServerActionManager.getInstance().getSalesInfoByFiscalYear(null);
						// Both a null result and an empty month map give null, which the detail
						// thread treats as no data.
						if(result==null||result.getInfoByMonthMap().isEmpty()) return null;
						return new MonthandInfoByMonthChartResult("",result);
					}
				};
				
				thread.execute();
			}
		});
		
		btnFiscalYearInvoiceAccount.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				final InvoiceInfoFiscalYearUI charUI = new InvoiceInfoFiscalYearUI();
				DetailThread thread = new DetailThread(SalesInfoCenterPane.this,charUI){
					public Object queryFromServer() throws ServerActionException {
						AccountingServerActionManager manager = AccountingServerActionManager.getInstance();
						// The current fiscal year settings are used twice: their year picks the
						// invoice data, and the object itself is attached to the chart result so
						// the chart can use its settings.
						FiscalYearSettingsVO fy = manager.getCurrentFiscalYearSettings();
						InfoByMonthChartResult result =  ManageServerActionManager.getInstance().getInvoicesInfoByFiscalYear(fy.getFy());
						if(result==null||result.getInfoByMonthMap().isEmpty()) return null;
						MonthandInfoByMonthChartResult chartResult = new MonthandInfoByMonthChartResult("",result);
						chartResult.setFy(fy);
						return chartResult;
					}
				};
				
				thread.execute();
			}
		});
		
		btnEachMonthInvoiceAvgAccount.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// The chart subclass fixes its title and per-item title text, and retrieveVO
				// always loads invoice data for the last 12 months, ignoring the key.
				final ScaleChartUI charUI = new ScaleChartUI(){
					String getCharTitle() {
						return ManagementUtil.getString("SalesInfoCenterPane.InvoicesForMonth");
					}
					String getCharItemTitle(String item) {
						return ManagementUtil.getString("SalesInfoCenterPane.MonthlyInvoicesin",item);
					}

					public Object retrieveVO(Object key) throws ServerActionException {
						try{
							InfoByMonthChartResult result =  ManageServerActionManager.getInstance().getInvoicesInfoByMonth(12);
							if(result==null||result.getInfoByMonthMap().isEmpty()) return null;
							return new MonthandInfoByMonthChartResult("",result);
						}catch(NumberFormatException ex){
							throw new ServerActionException(SalesUtil.getString("SalesInfoCenterPane.FiscalYearWrong"));
						}
					}

				};
				// The refresh button is hidden and disabled, so the chart is loaded only through
				// the thread below.
				charUI.windowButtonPane.getRefreshButton().setVisible(false);
				charUI.windowButtonPane.getRefreshButton().setEnabled(false);
				charUI.setTitle(ManagementUtil.getString("SalesInfoCenterPane.InvoicesForMonth"));
				// The thread delegates to the chart's own retrieveVO, so the initial load and any
				// other retrieveVO call use the same query and the same empty-result check.
				DetailThread thread = new DetailThread(SalesInfoCenterPane.this,charUI){
					public Object queryFromServer() throws ServerActionException {
						return charUI.retrieveVO(null);
					}
				};
				
				thread.execute();
			}
		});
		
		
		
		// This week's range runs from the start of the week's first day to the end of today, not
		// to the end of the week.
		btnCurrentWeekSalesOrderAccount.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				showSalesOrderSearchUI(BB2Util.getDateWithMinTime(BB2Util.getCurrentWeekFirstDate()),BB2Util.getDateWithMaxTime(new Date()));
			}
		});
		btnCurrentWeekInvoicedAccount.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				showInvoiceSearchUI(BB2Util.getDateWithMinTime(BB2Util.getCurrentWeekFirstDate()),BB2Util.getDateWithMaxTime(new Date()));
			}
		});
		// The month range likewise runs from the first day of this month to the end of today.
		btnCurrencyMonthSalesOrderAccount.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				showSalesOrderSearchUI(BB2Util.getDateWithMinTime(BB2Util.getCurrentMonthStartDate()),BB2Util.getDateWithMaxTime(new Date()));
			}
		});
		btnCurrentMonthInvoicedAccount.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				showInvoiceSearchUI(BB2Util.getDateWithMinTime(BB2Util.getCurrentMonthStartDate()),BB2Util.getDateWithMaxTime(new Date()));
			}
		});
		btnLastMonthSalesOrderAccount.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// Calendar.add moves back one month and clamps the day when needed. For example,
				// on March 31 it gives February 28 (29 in a leap year); in January it gives
				// December of the previous year. The bounds then run from the first day of that
				// month at minimum time to its last day at maximum time.
				Calendar calendar = Calendar.getInstance();
				calendar.add(Calendar.MONTH, -1);
				showSalesOrderSearchUI(BB2Util.getMonthFirstDateMinTime(calendar.getTime()),BB2Util.getMonthLastDateMaxTime(calendar.getTime()));
			}
		});
		btnLastMonthInvoiceAccount.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				Calendar calendar = Calendar.getInstance();
				calendar.add(Calendar.MONTH, -1);
				showInvoiceSearchUI(BB2Util.getMonthFirstDateMinTime(calendar.getTime()),BB2Util.getMonthLastDateMaxTime(calendar.getTime()));
			}
		});
	}
		
	/**
	 * The search pane is built here but never added to this panel. doClick fires its search
	 * button's listeners at once, and those listeners are left to show the results.
	 */
	private void showSalesOrderSearchUI(Date from, Date to){
		SalesOrderHomePageByDateAndHoldSearchPane searchPane = new SalesOrderHomePageByDateAndHoldSearchPane(
				"SO DATE" , from, to, "ALL", true, null, null) ;
		searchPane.getSearchButton().doClick();
	}
	/**
	 * The invoice version does the same with an accounts-receivable date search over the same
	 * range.
	 */
	private void showInvoiceSearchUI(Date from, Date to){
		ARHomePageByDateSearchPane searchPane = new ARHomePageByDateSearchPane(null, 
				 from, to, "ALL", true, true,  null, true,true, null) ;
		searchPane.getSearchButton().doClick();
	}
	
	/**
	 * vo must not be null because every line dereferences it. Amounts are formatted with two
	 * decimal places and counts with getNumberString. Margins get a trailing "%" appended, and the
	 * three values in the miscellaneous row get the currency code and a space in front.
	 */
	public void setVO(SalesInfoCenterResult vo){
		this.vo = vo;
		// Week figures: order amount, invoiced amount, margin, line-item count and order count.
		txtCurrentWeekSalesOrderAccount.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getCurrentWeekSalesOrderAccount()));
		txtCurrentWeekInvoicedAccount.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getCurrentWeekInvoicedAccount()));
		txtCurrentWeekInvoiceGrossMargin.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getCurrentWeekInvoiceGrossMargin()) + "%");
		txtCurrentWeekSalesItemCount.setText(ClientUtil.getNumberString(vo.getCurrentWeekSalesItemCount()));
		txtCurrentWeekSalesOrderCount.setText(ClientUtil.getNumberString(vo.getCurrentWeekSalesOrderCount()));

		txtCurrencyMonthSalesOrderAccount.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getCurrentMonthSalesOrderAccount()));
		txtCurrentMonthInvoicedAccount.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getCurrentMonthInvoicedAccount()));
		txtCurrentMonthInvoiceGrossMargin.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getCurrentMonthInvoiceGrossMargin()) + "%");
		txtCurrentMonthSalesItemCount.setText(ClientUtil.getNumberString(vo.getCurrentMonthSalesItemCount()));
		txtCurrentMonthSalesOrderCount.setText(ClientUtil.getNumberString(vo.getCurrentMonthSalesOrderCount()));

		// The 12-month-average column is filled from the each-month-average getters.
		txtEachMonthInvoiceAvgAccount.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getEachMonthInvoiceAvgAccount()));
		txtEachMonthInvoiceAvgGrossMargin.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getEachMonthInvoiceAvgGrossMargin())+ "%");
		txtEachMonthSalesItemAvgCount.setText(ClientUtil.getNumberString(vo.getEachMonthSalesItemAvgCount()));
		txtEachMonthSalesOrderAvgAccount.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getEachMonthSalesOrderAvgAccount()));
		txtEachMonthSalesOrderAvgCount.setText(ClientUtil.getNumberString(vo.getEachMonthSalesOrderAvgCount()));
		
		txtFiscalYearInvoiceAccount.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getFiscalYearInvoiceAccount()));
		txtFiscalYearInvoiceGrossMargin.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getFiscalYearInvoiceGrossMargin())+ "%");
		txtFiscalYearSalesItemCount.setText(ClientUtil.getNumberString(vo.getFiscalYearSalesItemCount()));
		txtFiscalYearSalesOrderAccount.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getFiscalYearSalesOrderAccount()));
		txtFiscalYearSalesOrderCount.setText(ClientUtil.getNumberString(vo.getFiscalYearSalesOrderCount()));
		
		// Only these three fields carry the currency prefix; the grid amounts rely on their
		// captions, which already include the currency.
		txtLastFiscalYearInvoiceAccount.setText(currency + " " + ClientUtil.getNumberStringWithTwoDigits(vo.getLastFiscalYearInvoiceAccount()));
		txtLastFiscalYearSalesAccount.setText(currency + " " + ClientUtil.getNumberStringWithTwoDigits(vo.getLastFiscalYearSalesAccount()));
		
		txtSale12MonthAvg.setText(currency + " " +ClientUtil.getNumberStringWithTwoDigits(vo.getLastTwevMonthsTotalSalesGrossMargin()));
		
		txtLastMonthInvoiceAccount.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getLastMonthInvoiceAccount()));
		txtLastMonthInvoiceGrossMargin.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getLastMonthInvoiceGrossMargin()) + "%");
		txtLastMonthSalesItemCount.setText(ClientUtil.getNumberString(vo.getLastMonthSalesItemCount()));
		txtLastMonthSalesOrderAccount.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getLastMonthSalesOrderAccount()));
		txtLastMonthSalesOrderCount.setText(ClientUtil.getNumberString(vo.getLastMonthSalesOrderCount()));
		
		txtOpenSalesAccount.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getOpenSalesAccount()));
		txtPastDueSalesAccount.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getPastDueSalesAccount()));
		txtPastDueSalesCount.setText(ClientUtil.getNumberString(vo.getPastDueSalesCount()));
		
		// This fills the past-due-from-original-promise-date cell in row 8, separately from the
		// plain past-due amount in row 6.
		txtSOPastDue.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getDueOriginalPromiseSalesAccount()));
		
		txtSalesCountWithPartOnHold.setText(ClientUtil.getNumberString(vo.getSalesCountWithPartOnHold()));
		
	}

	/**
	 * No lookup screen is supported, so every lookup ID returns null.
	 */
	public Object getLookUpPK(String lookUpScreenID) {
		return null;
	}

	/**
	 * The key is ignored; every call fetches the complete dashboard result from the server in one
	 * request.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		return ManageServerActionManager.getInstance().getSalesInfoCenterResult();
	}

}
