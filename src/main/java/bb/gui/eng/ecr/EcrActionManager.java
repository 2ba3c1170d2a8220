/*
 * Drives the list, detail, add and update screens for change requests, choosing between the
 * engineering and manufacturing server managers by the number's prefix, "ECR" or "MECR". The two
 * constructors accept either list type, and getAddUI picks the matching add pane by testing the
 * list's class. getDetailUI, showEcr and createUpdateUI all fetch the full request by number
 * before they build a screen. createUpdateUI hands one fetched request object to three update
 * steps and to a finish action, which submits that same object back to a server chosen again by
 * prefix.
 */
package bb.gui.eng.ecr;

import bb.common.EngineeringChangeRequestListResult;
import bb.common.EngineeringChangeRequestVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.man.mecr.MEcrAddPane;
import bb.gui.man.mecr.MEcrListUI;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.UpdateFinishAction;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

public class EcrActionManager extends AbstractActionManager {

    public EcrActionManager(EcrListUI ui) {
        super(ui);
    }

    public EcrActionManager(MEcrListUI ui) {
        super(ui);
    }

    protected ClientUI getAddUI() {
        if (getListUI() instanceof EcrListUI) {
            return AddUI.createAddDialog(new EcrAddPane(), EngineeringUtil.getString("EcrActionManager.AddNewECR"));
        } else if (getListUI() instanceof MEcrListUI) {
            return AddUI.createAddDialog(new MEcrAddPane(), EngineeringUtil.getString("MEcrHomePage.AddNewMECRTitle"));
        }

        return null;
    }

    protected ClientUI getDetailUI(Object object) throws ServerActionException {
        EngineeringChangeRequestListResult vo = (EngineeringChangeRequestListResult) object;
        String ecrNumber = vo.getEcrNumber();
        EngineeringChangeRequestVO ecr = null;
        // A number such as "ECR-10" goes to the engineering server and "MECR-4" goes to the
        // manufacturing one. "MECR" does not start with "ECR", so the two tests never both match.
        // A number with neither prefix leaves ecr null, and the screen is given null.
        if (ecrNumber.startsWith("ECR")) {
            ecr = EngServerActionManager.getInstance().getECRequest(ecrNumber);
        } else if (ecrNumber.startsWith("MECR")) {
            ecr = ManServerActionManager.getInstance().getMECRequest(ecrNumber);
        }
        
        EcrUI ui = new EcrUI();
        ui.setVO(ecr);
        return ui;
    }
    
    /**
     * Sets the engineering group on the given request object itself, sends that object to the
     * engineering server and returns the server's result. The argument must be an
     * EngineeringChangeRequestVO or the cast fails.
     */
    public static EngineeringChangeRequestVO updateEcrEngGroup(Object object, String engGroup) throws ServerActionException{
    	EngineeringChangeRequestVO vo = (EngineeringChangeRequestVO) object;
    	vo.setEngGroup(engGroup);
    	return EngServerActionManager.getInstance().updateECRequest(vo);
    }

    protected ClientUI getEditUI(Object vo) {
        EngineeringChangeRequestListResult ecr = (EngineeringChangeRequestListResult) vo;
        // Editing reloads the full request by number through createUpdateUI; only the number is
        // taken from the list row.
        return createUpdateUI(getListUI(),ecr.getEcrNumber());
    }

    protected void deleteVO(Object object) throws ServerActionException {
    }
    
	public static void showEcr(Component parent, String id) {

		EngineeringChangeRequestVO ecr = null;
		try {
			if (id.startsWith("ECR"))
				ecr = EngServerActionManager.getInstance().getECRequest(id);
			if (id.startsWith("MECR"))
				ecr = ManServerActionManager.getInstance().getMECRequest(id);
			// Null here covers both an unknown prefix and a lookup that found nothing; either case
			// shows the no-data message instead of opening a tab.
			if (ecr == null) {
				CommonUI.showNoData(parent);
			} else {
				EcrUI ui = new EcrUI();
				ui.setVO(ecr);
				AbstractMainUI.getInstance().showTab(ui);
			}
		} catch (ServerActionException ex) {
			ClientUtil.showException(parent, ex);
		}
	}

    public static ClientUI createUpdateUI(Component c,String ecrNumber) {
        try {
            EngineeringChangeRequestVO vo = null;
            // The lookup matches the prefix in any case, so "ecr-7" still loads from the
            // engineering server.
            if (ecrNumber.toUpperCase().startsWith("ECR")) {
                vo = EngServerActionManager.getInstance().getECRequest(ecrNumber);
            } else if (ecrNumber.toUpperCase().startsWith("MECR")) {
                vo = ManServerActionManager.getInstance().getMECRequest(ecrNumber);
            }

            // The steps run in this order: general, description, close-out. All three get the same
            // request object.
            Vector<UpdateStep> steps = new Vector<UpdateStep>();
            steps.addElement(new UWEcrGeneralPane(vo));
            steps.addElement(new UWEcrDescriptionPane(vo));
            steps.addElement(new UWEcrCloseOutPane(vo));

            final String UPDATE_TITLE = EngineeringUtil.getString("EcrActionManager.UpdateECR")
                    + " " + ecrNumber;

            UpdateFinishAction finishAction = new AbstractFinishAction(vo, c) {
                public Object submitToServer() throws Exception {
                	// Chooses the server by prefix again. A number with neither prefix submits
                	// nothing and returns null.
                	if(ecrNumber.startsWith("ECR")){
                		return EngServerActionManager.getInstance().updateECRequest(
                                (EngineeringChangeRequestVO) this.vo);
                	}else if(ecrNumber.startsWith("MECR")){
                		return ManServerActionManager.getInstance().
                    	updateManufacturerECRequest((EngineeringChangeRequestVO) this.vo);
                	}
                    
					return null;
                }

                public ClientUI getDetailUI() throws Exception {
                    return new EcrUI();
                }
            };

            return UpdateUIFactory.createUpdateUI(UPDATE_TITLE, steps, finishAction);
        } catch (ServerActionException ex) {
            ClientUtil.showException(c, ex);
            return null;
        }
    }
   
}
