/*
 * Home-page search box that takes a sales order number, prefilled with the year-based "S" prefix.
 * On search it checks that the order exists and that its status allows a prepayment, then opens
 * the prepayment window through SalesOrderActionManager. Every path returns null, so the result is
 * either a message or the window opened here.
 */
package bb.gui.acc.arprepay;

import bb.common.SalesOrderVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.ClientUI;
import bb.gui.sales.so.SalesOrderActionManager;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class ARPrepayHomepageLookupSOWithPrepayWithoutPayable extends HomePageSingleTextFieldSearchPane
{

    public ARPrepayHomepageLookupSOWithPrepayWithoutPayable()
    {
        super(AccountingUtil.getString("ARHomepageLookupSOWithPrepayWithoutPayable.MakeARPrepayforSO"), true);
        getTextField().setText(ClientUtil.getSearchPrefixWithYear("S"));
    }
    
    protected ClientUI getSearchResultUI(String value) throws ServerActionException
    {
    	// Input that is null or still equals the bare prefix, ignoring case, counts as no number
    	// entered.
    	if (value == null || value.equalsIgnoreCase(ClientUtil.getSearchPrefixWithYear("S")))
        {
            CommonUI.showMessage(this, AccountingUtil.getString("ARHomepageLookupSOWithPrepayWithoutPayable.PleaseInputSalesOrderNumber"));
            return null;
        }
        else
        {
        	SalesOrderVO vo = SalesServerActionManager.getInstance().getSalesOrderById(value);
        	if (vo==null)
        	{
        		CommonUI.showMessage(this, AccountingUtil.getString("ARHomepageLookupSOWithPrepayWithoutPayable.SalesOrderdoesnotexist"));
                return null;
        	}
        	
        	//If the Sales order is NOT REVIEW OR CANCEL 
        	//In this case we can not let the user make prepay
        	if ("NOT REVIEWED".equalsIgnoreCase(vo.getStatus()) ||
        			"CANCELLED".equalsIgnoreCase(vo.getStatus()))
        	{
        		CommonUI.showMessage(this, AccountingUtil.getString("ARHomepageLookupSOWithPrepayWithoutPayable.SalesOrderStatusShouldbeOpenorClose"));
        		return null;
        	}
        	
        	// Closed orders are blocked only when they already carry a non-blank ARP number; a
        	// closed order without one, and any status not listed here, goes on to the prepayment
        	// window.
        	if ("CLOSED".equalsIgnoreCase(vo.getStatus()) && vo.getArpNumber()!= null && !"".equals(vo.getArpNumber().trim()))
        	{
        		CommonUI.showMessage(this, AccountingUtil.getString("ARHomepageLookupSOWithPrepayWithoutPayable.SalesOrderSHaveArp", this.getTextField().getText()));
                return null;
        	}
        	// The window is opened directly here, which is why null is returned afterwards.
        	SalesOrderActionManager.showMakePayableWithSOPrepayUI(this,value);
            return null;       

        }
    }

}
