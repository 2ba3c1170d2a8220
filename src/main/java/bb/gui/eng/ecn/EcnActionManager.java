/*
 * Handles list actions for engineering change notices (numbers starting with "EC") and
 * manufacturer change notices (numbers starting with "MEC"). The number's prefix decides which
 * server manager loads the record. The type of the owning list UI decides which add pane opens.
 * Detail views wrap the loaded VO in an EcnUI, and updates go through a two-step wizard (overview,
 * then general) whose finish action sends the VO to the engineering server. Server errors are
 * mostly shown to the user, and the method then returns null.
 */
package bb.gui.eng.ecn;

import bb.common.EngineeringChangeListResult;
import bb.common.EngineeringChangeVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.man.mecn.MEcnListUI;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.UpdateFinishAction;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

public class EcnActionManager extends AbstractActionManager
{

	public EcnActionManager(EcnListUI ui)
	{
		super(ui);
	}
	
	public  EcnActionManager(MEcnListUI ui){
		super(ui);
	}

	/**
	 * An EcnListUI gets the ECN add pane and an MEcnListUI gets the manufacturer variant,
	 * EcnAddPane(true); any other list UI gets no add dialog.
	 */
	protected ClientUI getAddUI()
	{
	    if(getListUI() instanceof EcnListUI)
	        return AddUI.createAddDialog(new EcnAddPane(), EngineeringUtil.getString("EcnActionManager.AddNewECN"));
	    else if(getListUI() instanceof MEcnListUI)		
	        return AddUI.createAddDialog(new EcnAddPane(true), EngineeringUtil.getString("MEcnHomePage.AddNewMECNTitle"));
	    else
	        return null;
	}

	protected void deleteVO(Object o) throws ServerActionException
	{
	    //TODO When can user delete ECN?
	}

	protected ClientUI getDetailUI(Object o)
	{
		EngineeringChangeListResult vo = (EngineeringChangeListResult) o;
		String ecnNumber = vo.getEcnNumber();
		EngineeringChangeVO ecn = null;
		try
		{
		    // "EC..." numbers are fetched from the engineering server and "MEC..." numbers from
		    // the manufacturing one; any other prefix leaves ecn null.
		    if(ecnNumber.startsWith("EC")){
		        ecn = EngServerActionManager.getInstance().getEngineeringChangeById(ecnNumber);
		    }else if(ecnNumber.startsWith("MEC")){ 
		        ecn = ManServerActionManager.getInstance().getManufacturerEngineeringChangeById(ecnNumber);
		    }
			EcnUI ui = new EcnUI();
			ui.setVO(ecn);
			
			return ui;
		}
		catch (ServerActionException ex)
		{
			ClientUtil.showException(getListUI(), ex);
		}
		return null;
	}
	
	/**
	 * 送至Eng Group
	 */
	public static ClientUI updateEcnEngGroupUI(Object o, String engGroup)
    {
	    EngineeringChangeVO vo = (EngineeringChangeVO) o;
        try
        {
            vo.setEngGroup(engGroup);
            EngineeringChangeVO ecn = EngServerActionManager.getInstance().updateEngineeringChange(vo);
            EcnUI ui = new EcnUI();
            ui.setVO(ecn);
            
            return ui;
        }
        catch (ServerActionException ex)
        {
            return null;
        }
    }

	/**
	 * Editing reuses the update wizard from createUpdateUI, keyed by the change number of the list
	 * row.
	 */
	protected ClientUI getEditUI(Object vo)
	{
		EngineeringChangeListResult ecn = (EngineeringChangeListResult) vo;
        return createUpdateUI(getListUI(), ecn.getEcnNumber());
	}
    
    public static void showEngineeringChange(Component parent, String id)
    {
        EngineeringChangeVO ecn = null;
        try
        {
            if(id.startsWith("EC")){
                ecn = EngServerActionManager.getInstance().getEngineeringChangeById(id);
            }else if(id.startsWith("MEC")){
                ecn = ManServerActionManager.getInstance().getManufacturerEngineeringChangeById(id);
            }
            // A null result, whether from the server or from an unrecognised prefix, shows a
            // no-data message instead of opening a tab.
            if(ecn == null){
                CommonUI.showNoData(parent);
            }else{
            	EcnUI ui = new EcnUI();
    			ui.setVO(ecn);
                AbstractMainUI.getInstance().showTab(ui);
            }
        }
        catch (ServerActionException ex)
        { 
            ClientUtil.showException(parent, ex);
        }
    }
    
    /**
     * The wizard title is the localized UpdateECN or UpdateMECN text, followed by a space and the
     * change number.
     */
    public static ClientUI createUpdateUI(Component c, String ecnNumber)
    {
        String title = null;
        try
        {
            EngineeringChangeVO ecn = null;	
            if(ecnNumber.startsWith("EC")){
                title = EngineeringUtil.getString("EcnActionManager.UpdateECN");               
                ecn = EngServerActionManager.getInstance().getEngineeringChangeById(ecnNumber);
            }else if(ecnNumber.startsWith("MEC")){
                title = EngineeringUtil.getString("EcnActionManager.UpdateMECN");               
                ecn = ManServerActionManager.getInstance().getManufacturerEngineeringChangeById(ecnNumber);
            }
            // Copied into a final local so that the anonymous finish action can capture it.
            final EngineeringChangeVO vo = ecn; 
            Vector<UpdateStep> steps = new Vector<UpdateStep>();
            steps.add(new UWEcnOverviewPane(vo));
            steps.add(new UWEcnGeneralPane(vo));

            UpdateFinishAction finishAction = new AbstractFinishAction(vo, c)
            {
                public Object submitToServer() throws Exception
                {
                    return EngServerActionManager.getInstance().updateEngineeringChange((EngineeringChangeVO) vo);
                }

                public ClientUI getDetailUI() throws Exception
                {
                    return new EcnUI();
                }
            };

            return UpdateUIFactory.createUpdateUI(title + " " + ecnNumber, steps, finishAction);
        }
        catch (ServerActionException e)
        {
            ClientUtil.showException(c,e);
            return null;
        }
    }
}
