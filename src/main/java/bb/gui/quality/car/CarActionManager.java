package bb.gui.quality.car;

import bb.common.CorrectiveActionRequestVO;
import bb.common.PartPK;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.eng.part.PartActionManager;
import bb.gui.quality.QualityUtil;
import bb.gui.server.QualityServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.UpdateFinishAction;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * Configures action managers for CAR data set.
 */
public class CarActionManager extends AbstractActionManager{
    /**action that can show Part info based on current selection*/
    private ActionListener partAction = null;
    /**action that can show vendor info based on current selection*/
    private ActionListener vendorAction = null;
    /**
     * Creates a new CarActionManager object.
     * @param ui listUI
     */
    public CarActionManager(CarListUI ui){
        super(ui);
        // The lambda-style listener reads the table selection at click time rather than at
        // construction.
        partAction = new ActionListener(){
            /*
             * This action will view details of currently selected Car's Part
             * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
             */
            public void actionPerformed(ActionEvent e){
                // With zero or several rows selected the action does nothing, so no part dialog
                // opens for an ambiguous selection.
                if (getListUI().getTable().getSelectedRowCount() == 1){
                    Vector currentRow = (Vector) getListUI().getTable().
                        getTableModel().getSelectedRows().get(0);
                    // The row's last column holds the CorrectiveActionRequestVO; the cast depends
                    // on the table model keeping the VO in that final slot.
                    Object o = currentRow.get(currentRow.size() - 1);
                   CorrectiveActionRequestVO info = (CorrectiveActionRequestVO) o;
                    // The part is looked up by number and type together, so both must be set on
                    // the VO for the lookup to match.
                    PartActionManager.showPart(ui, new PartPK(info.getPartNumber(),info.getPartType()));
                }                
            }
        };
        vendorAction = new ActionListener(){
            /*
             * This action will view details of currently selected Car's vendor
             * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
             */
            public void actionPerformed(ActionEvent e){
                // As with the part action, only a single selected row triggers the lookup.
                if (getListUI().getTable().getSelectedRowCount() == 1){
                    Vector currentRow = (Vector) getListUI().getTable().
                        getTableModel().getSelectedRows().get(0);
                    Object o = currentRow.get(currentRow.size() - 1);
                   CorrectiveActionRequestVO info = (CorrectiveActionRequestVO) o;
                    // The department id of the CAR is passed as the customer or vendor key.
                    CVAddressActionManager
						.showCustomerVendorAddress(ui, info.getDepartmentId(),false);
                }                
            }
        };
    }
    /**
     * getter
     * @return Returns the partAction.
     */
    public ActionListener getPartAction(){
        return partAction;
    }
    /**
     * getter for vendorAction
     * @return Returns the vendorAction.
     */
    public ActionListener getVendorAction(){
        return vendorAction;
    }
    /*
     * By using this method we can get the specific Add UI for Car (non-Javadoc)
     * @see bb.gui.base.AbstractActionManager#getAddUI()
     */
    protected ClientUI getAddUI(){
        return AddUI.createAddDialog(new CarAddPane(), QualityUtil.getString("CarActionManager.AddNewCAR")); 
    }
    /*
     * This method is used for ListUI delete Car
     * (non-Javadoc)
     * @see bb.gui.base.AbstractActionManager#deleteVO(java.lang.Object)
     */
    public void deleteVO(Object o) throws ServerActionException{
        QualityServerActionManager.getInstance().deleteCar(
            (CorrectiveActionRequestVO) o);
    }

    /*
     * This method is used for ListUI select Car
     * (non-Javadoc)
     * @see bb.gui.base.AbstractActionManager#getDetailUI(java.lang.Object)
     */
    protected ClientUI getDetailUI(Object o){
    	// The list row may hold only summary fields, so the full record is reloaded by CAR number
    	// before the detail view is built.
    	CorrectiveActionRequestVO infoVO = (CorrectiveActionRequestVO) o;
        try{
            CorrectiveActionRequestVO vo =QualityServerActionManager.getInstance().findCarByPk(
            		infoVO.getCarNumber());
            CarUI ui = new CarUI();
            ui.setVO(vo);
            return ui;
        }catch (Exception ex){
            // A failed lookup is reported to the user and null is returned instead of a detail
            // view.
            ClientUtil.showException(ex);
            return null;
        }
    }
        
    /*
     * This method is used for ListUI update Car
     * (non-Javadoc)
     * @see bb.gui.base.AbstractActionManager#getEditUI(java.lang.Object)
     */
    protected ClientUI getEditUI(Object vo){
        CorrectiveActionRequestVO car = (CorrectiveActionRequestVO) vo;
        // The edit wizard always reloads the CAR from the server by number, not from the list row
        // passed in.
        return createUpdateUI(getListUI(), car.getCarNumber());
    }
    /**
     * This method is used for ListUI select Car
     * @param parentComp
     * @param carNumber
     */
    public static void showCar(Component parentComp, String carNumber){
        try{
            CorrectiveActionRequestVO vo = QualityServerActionManager.getInstance()
                .findCarByPk(carNumber);
            // A CAR that no longer exists on the server shows a no-data message instead of opening
            // an empty tab.
            if (vo == null){
                CommonUI.showNoData(parentComp);
            }else{
            	CarUI ui = new CarUI();
                ui.setVO(vo);
                AbstractMainUI.getInstance().showTab(ui);
            }
        }catch (ServerActionException e){
            e.printStackTrace();
            CommonUI.showException(parentComp, e);
        }
    }
    /**
     * createUpdateUI
     * @param parent
     * @param carNumber
     * @return createUpdateUI
     */
    public static ClientUI createUpdateUI(Component parent, String carNumber){
        try{
            CorrectiveActionRequestVO vo = QualityServerActionManager.getInstance()
                .findCarByPk(carNumber);
            Vector<UpdateStep> steps = new Vector<UpdateStep>();
            // A missing CAR yields null, and the caller gets no wizard.
            if (vo == null)
                return null;
            // The wizard pages appear in the order added: general, condition, root cause, proposed
            // action, close-out. All five edit the same VO instance that is later submitted.
            steps.add(new UWCarGeneralPane(vo));
            steps.add(new UWCarConditionPane(vo));
            steps.add(new UWCarRootCausePane(vo));
            steps.add(new UWCarProposedActionPane(vo));
            steps.add(new UWCarCloseOutPane(vo));
            
            UpdateFinishAction finishAction
            = new AbstractFinishAction(vo, parent){
				// Sends the VO as edited by the wizard steps; the server's return value becomes
				// the result of the finish action.
				public Object submitToServer() throws ServerActionException {
                    return QualityServerActionManager.getInstance().updateCar(
                            (CorrectiveActionRequestVO) this.vo);
				}
				public ClientUI getDetailUI() {
					// Supplies an empty CarUI; filling it with the saved record is left to the
					// finish action.
					return new CarUI();
				}
			};
            return UpdateUIFactory.createUpdateUI(
            		QualityUtil.getString("CarActionManager.UpdateCAR0",carNumber),steps,finishAction);
        }catch (ServerActionException se){
            se.printStackTrace();
            CommonUI.showException(parent, se);
            return null;
        }
    }
}
