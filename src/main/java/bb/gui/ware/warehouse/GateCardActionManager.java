/*
 * Connects the gate card list screen to add, detail, edit and delete. Each action other than add
 * first loads the full GateCardVO by its gate card number from the warehouse server. Edit and the
 * new-card flow both go through createUpdateUI, which builds a three-step update wizard. When the
 * wizard finishes, it saves the card and reloads it by the number the server returns. Server
 * errors are shown to the user and turned into a null UI.
 */
package bb.gui.ware.warehouse;

import bb.common.BB2Util;
import bb.common.GateCardResult;
import bb.common.GateCardVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.RegexUtil;
import bb.gui.swing.UpdateFinishAction;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateUIFactory;
import bb.gui.ware.WareHouseUtil;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.Vector;

public class GateCardActionManager extends AbstractActionManager{

    public GateCardActionManager(AbstractListUI ui) {
        super(ui);
    }
    
    @Override
    protected ClientUI getAddUI() {
        // Opens the gate card add pane in a dialog; that pane then leads into the update wizard.
        return AddUI.createAddDialog(new GateCardAddPane(),WareHouseUtil.getString("WareHouseHomePageAddGateCardPane.AddGateCardTitle"));
    }

    @Override
    protected ClientUI getDetailUI(Object vo) {
        String gcNumber ="";
        if(vo instanceof GateCardResult){
            gcNumber = ((GateCardResult) vo).getGateCardNumber();
        }
        try{
            GateCardVO gcVO = WarehouseServerActionManager.getInstance().getGateCardByGCNumber(gcNumber);
            GateCardUI ui = new GateCardUI();
            ui.setVO(gcVO);
            return ui;
        }catch(ServerActionException e){
            ClientUtil.showException(e);
        }
        return null;
    }

    @Override
    protected boolean isDeletable(){
        // The list reports that its rows cannot be deleted.
        return false;
    }
    @Override
    protected void deleteVO(Object vo) throws ServerActionException {
        // Anything other than a GateCardResult is ignored, with no refresh.
        if(vo == null || !(vo instanceof GateCardResult)){
            return;
        }
        GateCardResult result = (GateCardResult)vo;
        GateCardVO gateCardVO = null;
        gateCardVO = WarehouseServerActionManager.getInstance().getGateCardByGCNumber(result.getGateCardNumber());
        if(gateCardVO != null){
            WarehouseServerActionManager.getInstance().deleteGateCard(gateCardVO);
        }
        // The list is refreshed even when no card was found for the number.
        this.getListUI().refresh();
    }

    @Override
    protected ClientUI getEditUI(Object vo) throws ServerActionException {
        String gcNumber ="";
        if(vo instanceof GateCardResult){
            gcNumber = ((GateCardResult) vo).getGateCardNumber();
        }
        
        // Returns null without a server call when the row has no gate card number.
        if(BB2Util.isNotEmptyString(gcNumber)){
            return createUpdateUI(this.getListUI(),gcNumber);
        }
        return null;
    }
    
    /**
     * Opens the card as a new tab in the main window instead of returning a UI; errors are only
     * shown.
     */
    public static void showGateCardUI(Component parent,String gcNumber){
        try {
            GateCardVO gcVO = WarehouseServerActionManager.getInstance().getGateCardByGCNumber(gcNumber);
            GateCardUI ui = new GateCardUI();
            ui.setVO(gcVO);
            AbstractMainUI.getInstance().showTab(ui);
        } catch (ServerActionException ex) {
            ClientUtil.showException(ex);
        }
    }
    
    public static ClientUI createUpdateUI(Component parent,String gateCardNumber) {
        try{
            GateCardVO vo = WarehouseServerActionManager.getInstance().getGateCardByGCNumber(gateCardNumber);
            // A missing card shows a no-data message on the parent and returns null.
            if (vo == null) {
                CommonUI.showNoData(parent);
                return null;
            }
            
            // The wizard shows these steps in this order: overview, items, then work-order
            // description.
            Vector<UpdateStep> steps = new Vector<UpdateStep>();
            steps.add(new UWGateCardOverviewPane(vo));
            steps.add(new UWGateCardItemPane(vo));
            steps.add(new UWWorkOrderDescriptionPane(vo));
            
            UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {

                @Override
                public Object submitToServer() throws ServerActionException {
                    // The card is saved first, then fetched again with the number the server
                    // returns, so the detail view gets the stored state.
                    String gcNumber = WarehouseServerActionManager.getInstance().updateGateCard((GateCardVO)this.vo);
                    return WarehouseServerActionManager.getInstance().getGateCardByGCNumber(gcNumber);
                }

                @Override
                public ClientUI getDetailUI() throws Exception {
                    return new GateCardUI();
                }
            };
           
            // The window title is the localized update text followed by the gate card number.
            return UpdateUIFactory.createUpdateUI(WareHouseUtil.getString("RfqActionManager.UpdateGateCard")+" "+ gateCardNumber, steps, finishAction);
            
        }catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
            return null;
        }
    }

    /**
     * Adds two out quantities kept as text, e.g. "4" and "6" give "10", when an item merges with
     * an earlier one of the same part. When either is not a number, the first is kept as it is.
     */
    static String addOutQuantity(String outQuantity, String otherOutQuantity) {
        if (RegexUtil.isNumber(outQuantity) && RegexUtil.isNumber(otherOutQuantity)) {
            // Both values are trimmed before parsing; for example "4.50" and "1.50" give "6".
            return new BigDecimal(outQuantity.trim()).add(new BigDecimal(otherOutQuantity.trim())).stripTrailingZeros().toPlainString();
        }
        return outQuantity;
    }
}
