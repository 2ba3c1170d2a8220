/*
 * Provides a two-field home-page search on a work order number and an item number. Instead of
 * returning a result view, it fetches that item's picklist from the warehouse server and opens it
 * as a new tab in the main window. A second static helper does the same for a whole order's total
 * picklist. Both helpers treat a null server result as no data and report server errors against
 * the given parent component, so other screens can call them directly.
 */
package bb.gui.ware.picklist;

import bb.common.WoItemPickListResult;
import bb.common.WoTotalPickListResult;
import bb.common.WorkOrderItemPK;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.homepage.HomePageDoubleRowSearchPane;
import bb.gui.ware.WareHouseUtil;

import java.awt.Component;
import java.math.BigDecimal;

import javax.swing.JTextField;

public class PickListHomePageForWOPane
    extends HomePageDoubleRowSearchPane
{
    public PickListHomePageForWOPane()
    {
        // Field one holds the work order number and field two the item number; the "W" and "001"
        // defaults prefill them for the user to complete.
        super(WareHouseUtil.getString("PickListHomePageForWOPane.WO"),
              WareHouseUtil.getString("PickListHomePageForWOPane.Item"),
              new JTextField(),
              new JTextField(),
              WareHouseUtil.getString("PickListHomePage.PickListforWO"));
        ( (JTextField) getComponentTwo() ).setText("001");
        ( (JTextField) getComponentOne() ).setText("W");
    }

    // Opens the detail picklist tab directly, so no result UI is returned
    public ClientUI getSearchResultUI() throws ServerActionException
    {
        // Both inputs are trimmed, so whitespace-only entries count as empty in the checks below.
        String wonumber = ( (JTextField) getComponentOne()).getText().trim();
        String woItemnumber = ( (JTextField) getComponentTwo()).getText().trim();
        WorkOrderItemPK woItempk = new WorkOrderItemPK(wonumber, woItemnumber);

        // The order number is checked first, so when both fields are blank only the missing-order
        // message appears.
        if (wonumber.equalsIgnoreCase(""))
        {
            CommonUI.showMessage(this,
                                 WareHouseUtil.getString(
                "PickListHomePageForWOPane.MissingWONumber"));
            return null;
        }
        else if (woItemnumber.equalsIgnoreCase(""))
        {
            CommonUI.showMessage(this,
                                 WareHouseUtil.getString(
                "PickListHomePageForWOPane.MissingWOItemNumber"));
            return null;
        }
        showPicklistbyWOItemPK(woItempk,this);
        return null;
    }
    
    public static void showPicklistbyWOItemPK(WorkOrderItemPK woItempk,Component parent)
    {
         try
         {
            WoItemPickListResult vo = WarehouseServerActionManager.getInstance()
                .getWoItemPickListResult(woItempk, BigDecimal.ZERO);
            // A null result means the server found no picklist; only a non-null result opens a
            // tab.
            if (vo == null)
            {
                CommonUI.showNoData(parent);
            }
            else
            {
                PickListForWOUI resultUI = new PickListForWOUI();
                resultUI.setVO(vo);
                AbstractMainUI.getInstance().showTab(resultUI);
            }
        }
        catch (ServerActionException e)
        {
            // Server failures are shown to the user here rather than rethrown, so callers get no
            // signal that the lookup failed.
            ClientUtil.showException(parent,e);
        }
    }
    
    public static void showTotalPicklistbyWONumber(String wonumber,Component parent)
    {
        try
        {
        	// This request uses only the work order number, with no item number, and follows the
        	// same null and error handling as the item-level helper.
        	WoTotalPickListResult vo = WarehouseServerActionManager.getInstance()
                .getWoTotalPickListResult(wonumber, BigDecimal.ZERO,"");
            if (vo == null)
            {
                CommonUI.showNoData(parent);
            }
            else
            {
            	TotalPickListForWOUI resultUI = new TotalPickListForWOUI();
                resultUI.setVO(vo);
                AbstractMainUI.getInstance().showTab(resultUI);
            }
        }
        catch (ServerActionException e)
        {
            ClientUtil.showException(parent,e);
        }
    }

}
