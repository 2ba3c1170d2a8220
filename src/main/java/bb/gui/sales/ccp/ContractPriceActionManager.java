/*
 * Reads a contract price from the server by its number and opens it either as a tab of the main
 * window or in a one-step update wizard. Both entry points read fresh data, show a no-data message
 * when the number is unknown, and report server errors to the user instead of throwing.
 */
package bb.gui.sales.ccp;

import bb.common.ContractPriceVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.UpdateFinishAction;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

/**
 * Opens a contract price: its detail window, and the update window of its header.
 */
public class ContractPriceActionManager
{
    /**
     * Only the static methods are used; no instance is made.
     */
    private ContractPriceActionManager()
    {
    }

    /**
     * The update window of the contract's header; finishing saves the contract and shows it as
     * stored. Null, with a message, when the contract cannot be read.
     */
    public static ClientUI createUpdateUI(Component parent, String contractNumber)
    {
        try
        {
            // Read fresh on every call, so the wizard starts from the stored contract rather than
            // from a copy a caller may hold.
            ContractPriceVO vo = SalesServerActionManager.getInstance().getContractPriceById(contractNumber);
            if (vo == null)
            {
                CommonUI.showNoData(parent);
                return null;
            }
            Vector<UpdateStep> steps = new Vector<UpdateStep>();
            // The header pane is the only step.
            steps.add(new UWContractPriceGeneralPane(vo));
            UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent)
            {
                protected Object submitToServer() throws ServerActionException
                {
                    // The update returns the contract number, which is read back, so the detail
                    // shown after finishing is the server's stored state rather than the edited
                    // object.
                    String number = SalesServerActionManager.getInstance().updateContractPrice((ContractPriceVO) this.vo);
                    return SalesServerActionManager.getInstance().getContractPriceById(number);
                }

                protected ClientUI getDetailUI() throws Exception
                {
                    return new ContractPriceUI();
                }
            };
            return UpdateUIFactory.createUpdateUI(SalesUtil.getString("ContractPriceActionManager.UpdateContractPrice",
                    contractNumber), steps, finishAction);
        }
        catch (ServerActionException e)
        {
            ClientUtil.showException(parent, e);
            // Callers get null both here and for an unknown contract, so they must check for null
            // before showing the window.
            return null;
        }
    }

    /**
     * Opens the contract as a tab of the main window; the user is told when there is no such
     * contract.
     */
    public static void showDetailUI(Component parent, String contractNumber)
    {
        try
        {
            ContractPriceVO vo = SalesServerActionManager.getInstance().getContractPriceById(contractNumber);
            if (vo == null)
            {
                CommonUI.showNoData(parent);
                return;
            }
            ContractPriceUI ui = new ContractPriceUI();
            // The contract is set before the tab is shown, so the tab opens already filled.
            ui.setVO(vo);
            AbstractMainUI.getInstance().showTab(ui);
        }
        catch (ServerActionException e)
        {
            ClientUtil.showException(parent, e);
        }
    }
}
