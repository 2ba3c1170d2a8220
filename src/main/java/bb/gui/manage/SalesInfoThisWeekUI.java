/*
 * Charts sales for the last N days ending at the current date, reusing the monthly chart result
 * type. retrieveVO takes N from the key, or from the inherited daysCount when there is no key, and
 * fetches the data through getInfoByDaysChartResult. It returns null when nothing comes back. A
 * key that is not a number becomes a ServerActionException.
 */
package bb.gui.manage;

import bb.common.BB2Util;
import bb.common.InfoByMonthChartResult;
import bb.gui.ServerActionException;
import bb.gui.server.ManageServerActionManager;

import java.util.Date;

public class SalesInfoThisWeekUI extends InfoByWeekChartUI {
	
	@Override
	public void setVO(DaysandInfoByWeekChartResult res) {
		super.setVO(res);
		
	}

	@Override
	public Object retrieveVO(Object key) throws ServerActionException {
		try {
			// Despite its name, this local holds a day count, taken from daysCount unless a key
			// overrides it.
			int monthCount = this.daysCount;
			if( key != null ){
				monthCount = Integer.parseInt( key.toString() );
			}
			
			InfoByMonthChartResult result = getInfoByDaysChartResult( monthCount );
			if( result == null || result.getInfoByMonthMap().isEmpty() ){
				return null;
			}
			return new DaysandInfoByWeekChartResult( monthCount + "", result, false );

		}catch( NumberFormatException ex ){
			throw new ServerActionException( ManagementUtil.getString("ManagementHomePageWeekSalesChartPane.ValidNumber"));
		}
	}

	@Override
	public InfoByMonthChartResult getInfoByDaysChartResult(int daysCount) throws ServerActionException {
		// The range end is today's date passed through getDateWithMaxTime.
		return ManageServerActionManager.getInstance().getSalesInfoByDays(daysCount, BB2Util.getDateWithMaxTime( new Date() ), false );
	}

	@Override
	public String getLegandName(String currency) {
		return ManagementUtil.getString( "SalesInfoByWeekUI.Currency", currency );
	}

	@Override
	public String getTitle(int mountCount) {
		return ManagementUtil.getString("SalesInfoByWeekUI.VO_Title", mountCount+"");
	}

}
