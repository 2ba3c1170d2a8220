/*
 * Connects the receiver list screen to server-side receiver operations and to the wizards that
 * edit a receiver or turn it into a payable. Instance members serve the list: deleting, opening a
 * detail view, opening the update wizard, and jumping from the one selected row to its purchase
 * order, RMA or vendor address. Static methods fetch a ReceiverVO by number through
 * WarehouseServerActionManager, build a Vector of UpdateStep panes plus a finish action that
 * submits and then refetches, and show the result as a tab through AbstractMainUI. Server errors
 * are shown to the user or printed, and the caller gets null or nothing.
 */
package bb.gui.ware.receiving;

import bb.common.BB2Util;
import bb.common.MakeAccountPayableAgent;
import bb.common.ReceiverInfoVO;
import bb.common.ReceiverVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.acc.ap.APDetailUI;
import bb.gui.acc.apr.APRDetailUI;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.pur.po.PurchaseOrderActionManager;
import bb.gui.sales.rma.RmaActionManager;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.UpdateFinishAction;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateUIFactory;
import bb.gui.ware.WareHouseUtil;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;
import java.util.Vector;

public class ReceiverActionManager extends AbstractActionManager
{
	public ReceiverActionManager(AbstractListUI listUI)
	{
		super(listUI);
		
		// Acts only when exactly one row is selected. A document number starting with "p" in
		// either case opens the purchase order viewer, and any other number is treated as an RMA.
		// For example, "PO1234" opens a purchase order and "R55" opens an RMA.
		poAction = new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				AbstractListUI listUI = getListUI();
				if (listUI.getTable().getSelectedRowCount() == 1)
				{
					Vector curRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);
					// The last cell of each row holds the row's value object, not a displayed
					// column.
					Object o = curRow.get(curRow.size() - 1);
					
					String poNumber = ((ReceiverInfoVO)o).getPurchaseOrderNumber();
					if (poNumber.toLowerCase().startsWith("p"))
						PurchaseOrderActionManager.showPurchaseOrder(getListUI(), poNumber);
					else
						RmaActionManager.showRma(getListUI(), poNumber);
				}
			}};
			
		vendorAction = new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				AbstractListUI listUI = getListUI();
				if (listUI.getTable().getSelectedRowCount() == 1)
				{
					Vector curRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);
					Object o = curRow.get(curRow.size() - 1);
					try
					{
						// Looks up getVendorId by reflection so that any row object with that
						// method works. getDeclaredMethod finds only methods declared on the
						// object's own class, not inherited ones.
						Method m = o.getClass().getDeclaredMethod("getVendorId");
						CVAddressActionManager.showCustomerVendorAddress(listUI, (String)m.invoke(o), false);
					}
					catch(Exception e2)
					{
						// rows without a vendor id are silently ignored
					}
				}
			}};
	}
	
	private ActionListener poAction = null;
	private ActionListener vendorAction = null;

	@Override
	protected void deleteVO(Object o) throws ServerActionException
	{
		ReceiverInfoVO info = (ReceiverInfoVO)o;
		WarehouseServerActionManager.getInstance().deleteReceiver(info.getReceiverNumber());
	}
	
    /**
     * Returns null both when the server has no receiver with that number and when the fetch
     * throws. The exception is only printed and is not shown to the user.
     */
    public ClientUI getDetailUI(Object o)
    {
    	ReceiverInfoVO info = (ReceiverInfoVO)o;
    	ReceiverVO vo = null;
		try
		{
			vo = WarehouseServerActionManager.getInstance().getReceiverById(info.getReceiverNumber());
			if (vo == null)
				return null;
			
			ReceiverUI ui = new ReceiverUI();
			ui.setVO(vo);
			
			return ui;
		}
		catch (ServerActionException ex)
		{
			ex.printStackTrace();
			return null;
		}
    }

	/**
	 * Receivers cannot be created from this list, so this returns null and isAddable returns
	 * false.
	 */
	public ClientUI getAddUI()
	{
		return null;
	}

	@Override
	public boolean isAddable()
	{
		return false;
	}
	
	@Override
	protected ClientUI getEditUI(Object o)
	{
    	// Delegates to createUpdateUI, which opens the wizard tab itself. It returns null after a
    	// "not found" message or when the user declines the payable warning.
    	ReceiverInfoVO info = (ReceiverInfoVO)o;
		return createUpdateUI(getListUI(), info.getReceiverNumber());
	}
	
	public ActionListener getPOAction()
	{
		return poAction;
	}

	public ActionListener getVendorAction()
	{
		return vendorAction;
	}
	
    public static ClientUI createReceiver(Component comp, String receiverNumber)
    {
    	if (receiverNumber == null || receiverNumber.isEmpty())
    		return null;
    	
    	// Surrounding whitespace is removed before lookup, so " R100 " is fetched as "R100".
    	String rn = receiverNumber.trim();
    	try
    	{    		
    		ReceiverVO vo = WarehouseServerActionManager.getInstance().getReceiverById(rn);
    		if (vo == null)
    		{
    			CommonUI.showMessage(comp, WareHouseUtil.getString("ReceiverActionManager.NoReceiverFound", rn));
    			return null;
    		}
    		
    		ReceiverUI ui = new ReceiverUI();
    		ui.setVO(vo);
    		return ui;
    	}
    	catch (ServerActionException e)
    	{
    		ClientUtil.showException(comp, e);
    		return null;
    	}
    }
    
    /**
     * A receiver that already carries a payable number needs the user's confirmation before it can
     * be updated. A number starting with "APR" gets the request-specific warning, and any other
     * non-empty number gets the general one. Returns true when there is no payable number or when
     * the user answers yes.
     */
    public static boolean checkReceiverUpdateAble(Component parent,ReceiverVO vo)
	{
    	if (BB2Util.isNotEmptyString(vo.getAccountPayableNumber()))
    	{
    		boolean option = true;
    		if (vo.getAccountPayableNumber().startsWith("APR"))
    		{
    			option = CommonUI.showYesNoConfirm(parent,WareHouseUtil.getString("ReceiverActionManager.AlreadyMakeAPcountinueRequest"));
    		}
    		else
    		{
    			option = CommonUI.showYesNoConfirm(parent,WareHouseUtil.getString("ReceiverActionManager.AlreadyMakeAPcountinue"));
    		}
    		if (!option)
				return false;
    	}
    	return true;
	}
    
    public static ClientUI createUpdateUI(final Component parent, final String rn)
    {
    	try
    	{
    		ReceiverVO vo = WarehouseServerActionManager.getInstance().getReceiverById(rn);
    		if (vo == null)
    		{
    			CommonUI.showMessage(parent, WareHouseUtil.getString("ReceiverActionManager.NoReceiverFound", rn));
    			return null;
    		}
    		
    		if(!checkReceiverUpdateAble(parent, vo))
    			return null;
    		
		    // The steps appear in the order they are added: overview, general, items, description.
		    // The item pane is handed the other three panes, so those panes are built first and
		    // shared rather than recreated.
		    Vector<UpdateStep> steps = new Vector<UpdateStep>();
		    
		    UWReceiverOverviewPane overviewPane = new UWReceiverOverviewPane(vo);
		    UWReceiverGeneralPane generalPane = new UWReceiverGeneralPane(vo);
		    UWReceiverDescriptionPane desPane = new UWReceiverDescriptionPane(vo);
		    
		    steps.add(overviewPane);
		    steps.add(generalPane);
		    steps.add(new UWReceiverItemPane(vo, overviewPane, generalPane, desPane));
		    steps.add(desPane);
		    	
		    UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent)
		        {
    				public Object submitToServer() throws ServerActionException
    				{
    					// Saves the edits and then fetches the receiver again by the same number,
    					// so the detail view shown afterwards reflects what the server stored.
    					WarehouseServerActionManager.getInstance().updateReceiver((ReceiverVO) vo);
    					
    					return WarehouseServerActionManager.getInstance().getReceiverById(rn);
    				}
    				
    				public ClientUI getDetailUI()
    				{
    					return new ReceiverUI();
    				}
		        };
		        
		    ClientUI ui = UpdateUIFactory.createUpdateUI(
	    			WareHouseUtil.getString("ReceiverActionManager.Wizard", rn), steps, finishAction);
	    	AbstractMainUI.getInstance().showTab(ui);
	    	return ui;
    	}
    	catch (ServerActionException se)
    	{
    		ClientUtil.showException(parent, se);
    		return null;
    	}
    }
    
    /**
     * Defaults to an ordinary payable tied to the receiver.
     */
    public static void showMakePayableUI(final Component parent, final String rn)
    {
    	showMakePayableUI(parent, rn, false, false);
    }
    
    /**
     * If createPA is true, an estimated payable is made regardless of createAPR. Otherwise
     * createAPR makes a payable request, and with neither flag set an ordinary payable is made.
     * The same flags choose the detail UI and the tab title. One MakeAccountPayableAgent is shared
     * by all four panes to collect their input, and it is the object handed to the finish action.
     */
    public static void showMakePayableUI(final Component parent, final String rn, final boolean createPA, final boolean createAPR)
    {
    	try
    	{
    		ReceiverVO vo = WarehouseServerActionManager.getInstance().getReceiverById(rn);
    		final MakeAccountPayableAgent agent = new MakeAccountPayableAgent();
    		
		    Vector<UpdateStep> steps = new Vector<UpdateStep>();
		    UWMakePayableOverviewPane overPane = new UWMakePayableOverviewPane(vo,agent,createPA,createAPR);
		    steps.add(overPane);
		    steps.add(new UWMakePayableGeneralPane(vo,agent, createPA,createAPR));
		    steps.add(new UWMakePayableItemPane(vo, agent,overPane));
		    steps.add(new UWMakePayableDescriptionPane(vo,agent));
		        
		    UpdateFinishAction finishAction = new AbstractFinishAction(agent , parent)
		    {
		    	public Object submitToServer() throws ServerActionException
		    	{	
		    		// Each branch creates the document on the server, then loads it by the number
		    		// the server returned, so the detail view gets the stored record.
		    		if(createPA)
		    		{
		    			String epNumber=AccountingServerActionManager.getInstance().addEstimatedPayableWithReceiverItems((MakeAccountPayableAgent) vo);
		    			return AccountingServerActionManager.getInstance().findEPByPk(epNumber);
		    		}
		    		else if (createAPR)
		    		{
		    			String aprNumber=AccountingServerActionManager.getInstance().addPayableRequestWithoutReceiver((MakeAccountPayableAgent) vo);
		    			return AccountingServerActionManager.getInstance().findAPRByPk(aprNumber);
		    		}
		    		else
		    		{
		    			String apNumber=AccountingServerActionManager.getInstance().addPayableWithReceiver((MakeAccountPayableAgent) vo);
		    			return AccountingServerActionManager.getInstance().findAPByPk(apNumber);
		    		}
		    	}
					
		    	public ClientUI getDetailUI()
		    	{
		    		// Request wizards get APRDetailUI. Estimated payables get APDetailUI(true),
		    		// and ordinary payables get the no-argument APDetailUI.
		    		if(createAPR)
		    		{
		    			return new APRDetailUI();
		    		}
		    		else
		    		{
		    			APDetailUI ui=null;
		    			if(createPA)
		    				ui=new APDetailUI(true);
		    			else
		    				ui=new APDetailUI();
			    		
			    		return ui;
		    		}
		    		
		    	}
		    };
		        
		    String title;
		    if(createPA)
		    	title=WareHouseUtil.getString("ReceiverActionManager.MakePAfor");
		    else if(createAPR)
		    	title=WareHouseUtil.getString("ReceiverActionManager.MakeAPRfor");
		    else
		    	title=WareHouseUtil.getString("ReceiverActionManager.MakeAPfor");
		    	title+=" "+rn;
		    ClientUI ui = UpdateUIFactory.createUpdateUI(title,steps, finishAction);
		    AbstractMainUI.getInstance().showTab(ui);
    	}
    	catch (ServerActionException se)
    	{
    		ClientUtil.showException(parent, se);
    	}
    }
}
