/*
 * Abstract list view for SalesOrderItemListResult rows. Subclasses supply the server queries, and
 * this class supplies the action manager, the value class and a table that strikes through
 * CANCELLED rows. When built with needChart, it adds a button that runs a DetailThread. The thread
 * reads the from and to dates from the list's value slots 1 and 2, asks the server for daily sales
 * info over that range, and opens a SalesInfoThisWeekUI with the result.
 */
package bb.gui.sales.so;

import bb.common.BB2Util;
import bb.common.InfoByMonthChartResult;
import bb.common.SalesOrderItemListResult;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BaseListTable;
import bb.gui.base.ListUIOperationButton;
import bb.gui.base.StrikethroughFilter;
import bb.gui.manage.DaysandInfoByWeekChartResult;
import bb.gui.manage.ManagementUtil;
import bb.gui.manage.SalesInfoThisWeekUI;
import bb.gui.server.ManageServerActionManager;
import bb.gui.swing.DetailThread;

import java.util.Date;

import javax.swing.JButton;

import twaver.table.TTable;

public abstract class SalesOrderItemListUI extends AbstractListUI
{
	
	/**
	 * The button is created for every instance, but it is added to the operation pane and given a
	 * listener only when needChart is true.
	 */
	JButton btnSalesInfoChart= new ListUIOperationButton(IconStore.BROWSE_ICON,
			ManagementUtil.getString("SalesOrderItemListUI.BookedSalesOrders"));
	/**
	 * The cast throws ClassCastException if value slot 1 holds anything other than a Date; a null
	 * slot returns null.
	 */
	private Date getFromDate()
    {
        return (Date) getValue(1);
    }
	private Date getToDate()
    {
        return (Date) getValue(2);
    }
	
	/**
	 * Both ends of the range are required; with either one missing the chart query makes no server
	 * call.
	 */
	private boolean checkDate(){
		if(getFromDate()==null||getToDate()==null){
			return false;
		}
		return true;
	}
	/**
	 * Calls super(false) directly, so there is no fast search and no chart button.
	 */
	public SalesOrderItemListUI()
	{
		super(false);
	}
	
	public SalesOrderItemListUI(boolean needFastSearch)
	{
		this(needFastSearch,false);
	}
	
	public SalesOrderItemListUI(boolean needFastSearch,boolean needChart)
	{
		super(needFastSearch);
		if(needChart){
			getOperationPane().add(btnSalesInfoChart);
			btnSalesInfoChart.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					DetailThread thread=new DetailThread(SalesOrderItemListUI.this,new SalesInfoThisWeekUI())
					{
						public Object queryFromServer() throws ServerActionException
						{
							// When a date is missing, or the server returns no month map or an
							// empty one, queryFromServer yields null instead of a chart result.
							if(!checkDate()){return null;}
							// The day count is inclusive, the BB2Util.interval result plus one: an
							// interval of 6 asks for 7 days ending at the to date. The false flag
							// is passed through to the server unchanged.
							InfoByMonthChartResult result=ManageServerActionManager.getInstance().getSalesInfoByDays(BB2Util.interval(getFromDate(),getToDate())+1,getToDate(),false);
							if(result==null||result.getInfoByMonthMap().isEmpty()){
								return null;
							}
							// The interval is recomputed here, and its text form, for example "7",
							// is passed with the result to the chart.
							return new DaysandInfoByWeekChartResult((BB2Util.interval(getFromDate(),getToDate())+1)+"",result);	
						}
					};
					thread.execute();

				}
			});
		}
	}

	protected AbstractActionManager createActionManager()
	{
		return new SalesOrderItemActionManager(this);
	}

	protected Class getVOClass()
	{
		return SalesOrderItemListResult.class;
	}
	protected TTable createTable()
	{
		BaseListTable table = (BaseListTable) super.createTable();
		StrikethroughFilter filter = new StrikethroughFilter()
		{
			public boolean needStrikethrough(Object data)
			{
				if( data instanceof SalesOrderItemListResult)
				{
					SalesOrderItemListResult ui = (SalesOrderItemListResult) data;
					// This is an exact, case-sensitive match against the status string CANCELLED;
					// rows of other types are never struck through.
					if(ui.getStatus().equals("CANCELLED"))
					{
						return true;
					}
				}
				return false;
			}
		};
		table.setStrikethroughFilter(filter);
		return table;
	}

}
