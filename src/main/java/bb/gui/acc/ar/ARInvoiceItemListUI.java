/*
 * Base list screen for invoice items. It binds rows to InvoiceItemListResult, actions to
 * ARInvoiceItemActionManager, and the footer to a totals pane that has a sub-net column.
 * createTable records the two margin columns, and checkInput later shows or hides them from query
 * value 12. With needChart set, a button opens a per-day invoice chart for the date range held in
 * query values 1 and 2.
 */
package bb.gui.acc.ar;

import bb.common.BB2Util;
import bb.common.InfoByMonthChartResult;
import bb.common.InvoiceItemListResult;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BaseListTable;
import bb.gui.base.ListUIInfoPane;
import bb.gui.base.ListUIOperationButton;
import bb.gui.manage.DaysandInfoByWeekChartResult;
import bb.gui.manage.InvoiceInfoByWeekChartUI;
import bb.gui.manage.ManagementUtil;
import bb.gui.print.PrintConstant;
import bb.gui.print.PrintPageEvents;
import bb.gui.server.ManageServerActionManager;
import bb.gui.swing.DetailThread;

import com.lowagie.text.Font;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JButton;

import twaver.table.TTable;
import twaver.table.TTableColumn;

/**
 * ARInvoice部分的list ui
 * 
 * List UI for invoice items
 */
public abstract class ARInvoiceItemListUI extends AbstractListUI{
	/**
	 * Added to the operation pane only by the needChart constructor.
	 */
	JButton btnInvoicesInfoChart = new ListUIOperationButton(IconStore.BROWSE_ICON,ManagementUtil.getString("SalesOrderItemListUI.InvoiceAccountingStatements"));
	/**
	 * Set by the first createTable call and toggled by checkInput.
	 */
	TTableColumn marginColumn;
	TTableColumn  marginPercentColumn;
	public ARInvoiceItemListUI() {
		super();
	}
	
	public ARInvoiceItemListUI(boolean needChart) {
		super();
		if(needChart){
			getOperationPane().add(btnInvoicesInfoChart);
			btnInvoicesInfoChart.addActionListener(new ActionListener() {
				
				@Override
				public void actionPerformed(ActionEvent e) {
					InvoiceInfoByWeekChartUI charUI = new InvoiceInfoByWeekChartUI() {
						public String getCharTitle() {
							return ManagementUtil.getString("SalesInfoCenterPane.InvoicesForDay");
						}

						public String getCharItemTitle(String item) {
							return ManagementUtil.getString("SalesInfoCenterPane.DayInvoicesin",
									item);
						}

						@Override
						public Object retrieveVO(Object key)
								throws ServerActionException {
							// Without both dates no request is sent and null is returned.
							if(!ARInvoiceItemListUI.this.checkDate())return null;
							// The day count is interval(from, to) + 1, so both ends are counted:
							// if interval gives 6, seven days ending at the to date are requested.
							InfoByMonthChartResult result = ManageServerActionManager
									.getInstance().getInvoicesInfoByDays(BB2Util
									.interval(ARInvoiceItemListUI.this.getFromDate(), ARInvoiceItemListUI.this.getToDate()) + 1,ARInvoiceItemListUI.this.getToDate(),false);

							// A missing result or an empty map returns null rather than an empty
							// chart.
							if (result == null || result.getInfoByMonthMap().isEmpty()) {
								return null;
							}
							// The same day count, as a string, goes into the chart result next to
							// the server data.
							return new DaysandInfoByWeekChartResult(Integer.valueOf(
									BB2Util.interval(ARInvoiceItemListUI.this.getFromDate(),
											ARInvoiceItemListUI.this.getToDate()) + 1).toString(), result);
						}

					};
					charUI.setTitle(ManagementUtil.getString("SalesInfoCenterPane.InvoicesForDay"));
					new DetailThread(ARInvoiceItemListUI.this, charUI) {
						@Override
						public Object queryFromServer()
								throws ServerActionException {
							// retrieveVO does not use its key, so null is passed.
							return charUI.retrieveVO(null);
						}
					}.execute();
				}
			});
		}
	}

	protected AbstractActionManager createActionManager() {
		return new ARInvoiceItemActionManager(this);
	}
	
	protected Class getVOClass() {
		return InvoiceItemListResult.class;
	}
	
	public boolean checkInput() throws ServerActionException {
		// Value 12 switches the margin columns and null counts as false; createTable must already
		// have run, since it sets the column fields.
		Boolean result = (Boolean)getValue(12);
		boolean visible = result == null ? false :result.booleanValue();
		
		marginPercentColumn.setVisible(visible);
		marginColumn.setVisible(visible);
		return true;
	}
	
	protected TTable createTable() { 
		BaseListTable table = (BaseListTable) super.createTable();
		TTableColumn  marPercentColumn = table.getColumnByName(AccountingUtil
				.getString("InvoiceItemListResult.MarginPercent"));
		TTableColumn marColumn = table.getColumnByName(AccountingUtil
				.getString("InvoiceItemListResult.Margin"));
		// Only the first table's columns are kept, so checkInput always acts on the columns found
		// by the first call.
		if(this.marginPercentColumn == null){
			this.marginPercentColumn = marPercentColumn;
		}
		if(this.marginColumn == null){
			this.marginColumn = marColumn;
		}
		// isShowMar returns false here, so the margins start hidden unless a subclass overrides
		// it.
		marPercentColumn.setVisible(isShowMar());
		marColumn.setVisible(isShowMar());
		return table;
	}
	
	protected boolean hasInfoPane() {
		return true;
	}
	
	public ListUIInfoPane getInfoPane() {
		// Creates a new pane on each call, with sub-net but no freight: six columns per currency
		// row.
		return new ARInvoiceByDateListUIInfoPane(true);
	}

	public boolean isShowMar(){
		return false;
	}

	public Font getValueFont() {
		return PrintConstant.VALUE_FONT_8;
	}

	public Font getColunmFont() {
		return PrintConstant.TITLE_FONT_8;
	}
	
	public PrintPageEvents getPageEvent() throws Exception {
		return new PrintPageEvents(getTitle(),false);
	}

	private Date getFromDate() {
		// Query values 1 and 2 hold the from and to dates; any non-Date value there fails the
		// cast.
		return (Date) getValue(1);
	}

	private Date getToDate() {
		return (Date) getValue(2);
	}
	
	private boolean checkDate(){
		if (getFromDate() == null || getToDate() == null) {
			return false;
		}
		return true;
	}
}
