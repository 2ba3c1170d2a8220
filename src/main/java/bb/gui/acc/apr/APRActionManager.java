/*
 * Action manager for accounts payable requests behind the APR list screen. It supplies the add
 * dialog and the detail view, plus static helpers that other screens can call to update or display
 * a request by its number. Each path reads the request again from the accounting server by APR
 * number before showing it. Server errors are shown to the user, and null is returned in place of
 * a screen.
 */
package bb.gui.acc.apr;

import bb.common.AccountsPayableRequestVO;
import bb.common.BB2Util;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.UpdateFinishAction;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

public class APRActionManager extends AbstractActionManager {
    
    public APRActionManager(APRListUI aprMainUI) {
        super(aprMainUI);
    }
    
    /**
     * Asks for confirmation when an AP has already been made from the request.
     */
    public static boolean checkAPRUpdateAble(Component parent, AccountsPayableRequestVO vo) {
        // A request counts as already made into an AP when its AP number is non-empty, and only
        // then is the user asked. Answering no blocks the update, and requests with no AP number
        // pass without a prompt.
        if (BB2Util.isNotEmptyString(vo.getApNumber())) {
            boolean option = CommonUI.showYesNoConfirm(
                    parent, AccountingUtil.getString("APRActionManager.AlreadyMakeAPcountinue"));
            if (! option) {
                return false;
            }        
        }
        
        return true;
    }
    
    public static ClientUI createUpdateUI(final Component parent, final String aprNumber) {
        try {
            AccountsPayableRequestVO vo = AccountingServerActionManager.getInstance().findAPRByPk(aprNumber);

            if (! checkAPRUpdateAble(parent, vo)) {
                return null;
            }

            // All four panes wrap the same value object, so edits made on any step land in the vo
            // that the finish action submits. The steps appear in the order they are added below.
            Vector<UpdateStep> steps = new Vector<UpdateStep>();

            UWAPROverviewPane overviewPane = new UWAPROverviewPane(vo);
            UWAPRGeneralPane generalPane = new UWAPRGeneralPane(vo);
            UWAPRItemPane itemPane = new UWAPRItemPane(vo);
            UWAPRDescriptionPane descriptionPane = new UWAPRDescriptionPane(vo);

            // The overview pane receives the general and item panes as its callback objects.
            overviewPane.setCallbackObject(generalPane, itemPane);

            steps.add(overviewPane);
            steps.add(generalPane);
            steps.add(itemPane);
            steps.add(descriptionPane);

            // After the update, the request is fetched again by its number, so the finish result
            // reflects what the server stored. A new APRDetailUI serves as the detail screen.
            UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
                public Object submitToServer() throws ServerActionException {
                    AccountingServerActionManager.getInstance().updateAPR((AccountsPayableRequestVO) this.vo);
                    return AccountingServerActionManager.getInstance().findAPRByPk(aprNumber);
                }
                
                public ClientUI getDetailUI() {
                    return new APRDetailUI();
                }
            };

            String title = AccountingUtil.getString("APRActionManager.UpdateAPRMessage", aprNumber);
            return UpdateUIFactory.createUpdateUI(title, steps, finishAction);
        } catch (ServerActionException se) {
            se.printStackTrace();
            CommonUI.showException(parent, se);
            return null;
        }
    }

    protected ClientUI getAddUI() {
        return AddUI.createAddDialog(new APRAddPane(),
                AccountingUtil.getString("APActionManager.2AddPayableWithoutPurchaseOrderReceiver"));
    }

    /**
     * @param infoVo this vo expects to be instance of AccountsPayableRequestVO
     */
    protected ClientUI getDetailUI(Object infoVo) throws ServerActionException {
        try {
            // vo this is the value object to show detail. Theoretically it shall be type of AccountsPayableRequestVO.
            AccountsPayableRequestVO vo = AccountingServerActionManager.getInstance().findAPRByPk(((AccountsPayableRequestVO)infoVo).getAprNumber());

            APRDetailUI ui = new APRDetailUI();
            ui.setVO(vo);

            return ui;
        } catch (ServerActionException ex) {
            ClientUtil.showException(ex);
            return null;
        }
    }

    public static void showAPaybleRequest(Component parent, String aprNumber) {
        // The number passes through StringUtil.removeVOID before the lookup, and that same value
        // appears in the not-found message.
        aprNumber = StringUtil.removeVOID(aprNumber);
        try {
            AccountsPayableRequestVO vo = AccountingServerActionManager.getInstance().findAPRByPk(aprNumber);

            if (vo == null) {
                CommonUI.showMessage(parent, AccountingUtil.getString("APActionManager.APNotfound", aprNumber));
                return;
            }

            APRDetailUI ui = new APRDetailUI();
            ui.setVO(vo);

            AbstractMainUI.getInstance().showTab(ui);
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
    }
}
