/*
 * Shows a month-by-month backlog chart of sales orders for a date range the user picks, with
 * purchase-order backlog optionally added. The from and to pickers in the button pane feed
 * retrieveVO, which checks the month offset, fetches the chart data and returns it together with
 * the range in a FiscalYearSettingsVO. setVO then writes that range back into the pickers. When
 * purchasing is shown, purchase series are copied into the sales result under keys starting with
 * PURCHASING_PREFIX, and getLegandName and getKeyName use that prefix to choose purchasing or
 * sales labels. The checkbox state is a static field, so every instance shares it.
 */
package bb.gui.manage;

import bb.common.BB2Util;
import bb.common.FiscalYearSettingsVO;
import bb.common.InfoByMonthChartResult;
import bb.common.InfoByMonthResult;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.sales.SalesUtil;
import bb.gui.server.ManageServerActionManager;
import bb.gui.swing.JDatePicker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

public class SalesBacklogInfoByMonthUI extends InfoByMonthChartUI{
	public static final String PURCHASING_PREFIX = "PURCHASING_";
	/**
	 * Static, so toggling the checkbox on one screen changes what isShowPurchasing returns on all
	 * instances and the checkbox's starting state on new ones.
	 */
	private static boolean showPurchasing = false;
	
	private JDatePicker fromDate = new JDatePicker();
	private JDatePicker toDate = new JDatePicker();
	
	/**
	 * Starts from the static flag, so a newly opened screen shows the last choice made.
	 */
	protected JCheckBox cbShowPurchasing = new JCheckBox( ManagementUtil.getString( "SalesBacklogInfoByMonthUI.ShowPurchasing" ), showPurchasing );
	
	public SalesBacklogInfoByMonthUI(){
		super(false);
		Calendar calendar = Calendar.getInstance();
		
		// The from date starts one year before now; the to date is not set here.
		calendar.add( Calendar.YEAR, -1);
		fromDate.setSelectedDate( calendar.getTime() );
		
		getButtonPane().getLeftButtonPane().add( new JLabel( "  " + SalesUtil.getString("SalesBacklogInfoByMonthUI.From") ));
		getButtonPane().getLeftButtonPane().add( fromDate );
		getButtonPane().getLeftButtonPane().add( new JLabel( "  " + SalesUtil.getString("SalesBacklogInfoByMonthUI.To") ));
		getButtonPane().getLeftButtonPane().add( toDate );
		getButtonPane().getLeftButtonPane().add( new JLabel( "  " ) );
		getButtonPane().getLeftButtonPane().add( cbShowPurchasing );
		
		cbShowPurchasing.addActionListener( new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				// The flag is stored before the refresh click, so the reload through
				// getInfoByMonthChartResult already reads the new value.
				showPurchasing = cbShowPurchasing.isSelected();
				getButtonPane().getRefreshButton().doClick();
				
			}
			
		});
	}
	
	@Override
	public void setVO(MonthandInfoByMonthChartResult res) {
		super.setVO(res);
		// Without a complete range in the result, only the from date is reset to one year ago and
		// the to date keeps whatever it held.
		if( res == null || res.getFy() == null || res.getFy().getStartDate() == null || res.getFy().getEndDate() == null ){
			Calendar calendar = Calendar.getInstance();
			calendar.add( Calendar.YEAR, -1);
			fromDate.setSelectedDate( calendar.getTime() );
			
		}else{
			fromDate.setSelectedDate( res.getFy().getStartDate() );
			toDate.setSelectedDate( res.getFy().getEndDate() );
		}

		
	}
	
	

	@Override
	public Object retrieveVO(Object key) throws ServerActionException {
		int count = BB2Util.getMonthOffset( getFromDate(), getToDate() );
		// A negative offset is rejected: a message is shown, refresh is re-enabled so the user can
		// retry, and null is returned instead of data.
		if( count < 0 ){
			CommonUI.showMessage( this, SalesUtil.getString("SalesBacklogInfoByMonthUI.DateFormatError") );
			getButtonPane().getRefreshButton().setEnabled( true );
			return null;
		}
		InfoByMonthChartResult data = getInfoByMonthChartResult( count );
		
		
		// The month count is carried as text in the result.
		MonthandInfoByMonthChartResult res = new MonthandInfoByMonthChartResult( (count) + "", data);
		// The picked range travels back in this VO so setVO can restore both pickers after the
		// refresh.
		FiscalYearSettingsVO fy = new FiscalYearSettingsVO();
		fy.setStartDate( getFromDate() );
		fy.setEndDate( getToDate() );
		res.setFy( fy );
		return res;
	}

	private Date getFromDate(){
		return fromDate.getSelectedDate();
	}
	private Date getToDate(){
		return toDate.getSelectedDate();
	}
	
	@Override
	public InfoByMonthChartResult getInfoByMonthChartResult(int mountCount)	throws ServerActionException {
		mountCount ++;
		InfoByMonthChartResult soChartResult = ManageServerActionManager.getInstance().getSalesOrderBacklogInfoByMonth(getFromDate(), getToDate());
		
		if( isShowPurchasing() ){
			InfoByMonthChartResult poChartResult = ManageServerActionManager.getInstance().getPurchaseOrderBacklogInfoByMonth(getFromDate(), getToDate());
			if( poChartResult != null && poChartResult.getInfoByMonthMap() != null ){
				// purchase order series are merged into the sales result under prefixed keys
				for( String key : poChartResult.getInfoByMonthMap().keySet() ){
					// For example, a purchase key "USD" becomes "PURCHASING_USD", so it cannot
					// overwrite the sales series under "USD".
					String poDataKey = PURCHASING_PREFIX + key;
					@SuppressWarnings("unchecked")
					HashMap<Date, InfoByMonthResult> data = poChartResult.getInfoByMonthMap().get( key );
					soChartResult.getInfoByMonthMap().put( poDataKey , data );
					// The total goes under the same prefixed key, keeping the totals map aligned
					// with the monthly map.
					soChartResult.getInfoTotalMap().put( poDataKey, poChartResult.getInfoTotalMap().get( key ) );
					soChartResult.getInfoByMonthMap().put( PURCHASING_PREFIX + key , data );
				}
			}
		}
		
		
		return soChartResult;
	}

	@Override
	public String getLegandName(String currency) {
		// For example, "PURCHASING_USD" is stripped to "USD" and gets the purchasing legend text;
		// any other key gets the plain currency legend.
		if( currency.startsWith(PURCHASING_PREFIX)){
			currency = currency.replaceAll(PURCHASING_PREFIX, "");
			return ManagementUtil.getString( "SalesInfoByMonthUI.CurrencyPurchasing", currency );
		}
		return ManagementUtil.getString( "SalesInfoByMonthUI.Currency", currency );
	}

	@Override
	public String getTitle(int mountCount) {
		return ManagementUtil.getString("SalesBacklogInfoByMonthUI.BacklogSalesOrder");
	}
	
	@Override
	protected String getKeyName(String key) {
		// Same prefix rule as getLegandName, but for key labels: prefixed keys get the purchasing
		// text and all other keys get the sales text.
		if( key.startsWith(PURCHASING_PREFIX) ){
			key = key.replaceAll(PURCHASING_PREFIX, "");
			return ManagementUtil.getString( "SalesInfoByMonthUI.CurrencyKeyPurchasing", key );
		}
		
		return ManagementUtil.getString( "SalesInfoByMonthUI.CurrencyKeySales", key );
	}

	public boolean isShowPurchasing(){
		return showPurchasing;
	}

}
