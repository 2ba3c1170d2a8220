/*
 * Charts sales per month for the last N months. N comes from the retrieve key, or from the
 * inherited monthCount field when there is no key. retrieveVO fetches the data from the server and
 * wraps it with N as text. A key that is not a number is reported as a ServerActionException with
 * a localized message.
 */
package bb.gui.manage;

import bb.common.InfoByMonthChartResult;
import bb.gui.ServerActionException;
import bb.gui.server.ManageServerActionManager;

public class SalesInfoByMonthUI extends InfoByMonthChartUI{
	
	@Override
	public InfoByMonthChartResult getInfoByMonthChartResult(int mountCount)	throws ServerActionException {
		return ManageServerActionManager.getInstance().getSalesInfoByMonth(mountCount, false);
	}

	@Override
	public Object retrieveVO(Object key) throws ServerActionException {
		try {
			int monthCount = this.monthCount;
			if( key != null ){
				monthCount = Integer.parseInt( key.toString() );
			}
			
			InfoByMonthChartResult result = getInfoByMonthChartResult( monthCount );
			// A null result, or one with no monthly entries, gives null rather than an empty
			// chart.
			if( result == null || result.getInfoByMonthMap().isEmpty() ){
				return null;
			}
			return new MonthandInfoByMonthChartResult( monthCount + "", result, false );

		}catch( NumberFormatException ex ){
			throw new ServerActionException( ManagementUtil.getString("ManagementHomePageMonthlySalesChartPane.ValidNumber"));
		}
	}
	@Override
	public void setVO(MonthandInfoByMonthChartResult res) {
		super.setVO(res);
	}

	@Override
	public String getTitle(int mountCount) {
		return ManagementUtil.getString("SalesInfoByMonthUI.VO_Title", (monthCount)+"");
	}
	
	@Override
	public String getLegandName(String currecy) {
		return ManagementUtil.getString( "SalesInfoByMonthUI.Currency", currecy );
	}
}
