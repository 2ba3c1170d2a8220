/*
 * Connects an employee list to the card windows. AbstractListUI asks it for the add, edit and
 * detail views, and createCardUI picks the window from the card's status. Adding and editing are
 * allowed only when the list is a TemporaryListUI, and editing opens UpdateTemporaryUI. The static
 * methods call the server directly, report failures to the user and never throw.
 */
package bb.gui.hr;

import bb.common.Constant;
import bb.common.EmployeeCardVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.server.HRServerActionManager;

import java.awt.Component;

/**
 * The actions of the lists of employee and temporary worker cards: a row opens the card
 * (TemporaryUI for a temporary worker, EmployeeUI for the others); temporary worker cards are added
 * from their list. Its static methods open a card by id from anywhere.
 */
public class EmployeeActionManager extends AbstractActionManager {

    public EmployeeActionManager(AbstractListUI listUI) {
        super(listUI);
    }

    protected ClientUI getAddUI() {
        // Builds a fresh dialog with a new TemporaryAddPane on every request.
        return AddUI.createAddDialog(new TemporaryAddPane(), HumanResourceUtil.getString("TemporaryUI.AddTemporaryCard"));
    }

    protected boolean isAddable() {
        // Only temporary worker lists can add; on other lists the cards are view only.
        return getListUI() instanceof TemporaryListUI;
    }

    protected boolean isUpdateable() {
        return getListUI() instanceof TemporaryListUI;
    }

    protected ClientUI getEditUI(Object vo) {
        return new UpdateTemporaryUI((EmployeeCardVO) vo);
    }

    protected ClientUI getDetailUI(Object vo) throws ServerActionException {
        return createCardUI((EmployeeCardVO) vo);
    }

    private static ClientUI createCardUI(EmployeeCardVO vo) {
        // The constant is on the left, so a null status goes to EmployeeUI instead of throwing.
        // The compare ignores case, so the temporary status in any case opens TemporaryUI.
        if (Constant.EmployeeStatus.TEMPORARYWORKER.equalsIgnoreCase(vo.getStatus())) {
            TemporaryUI ui = new TemporaryUI();
            ui.setVO(vo);
            return ui;
        }
        EmployeeUI ui = new EmployeeUI();
        ui.setVO(vo);
        return ui;
    }

    /**
     * Opens the card of the employee (or temporary worker) with the id; tells the user when there
     * is none.
     */
    public static void showEmployeeCard(Component parent, String id) {
        // A null or blank id does nothing and shows no message.
        if (id == null || id.trim().length() == 0) {
            return;
        }
        try {
            // The id is trimmed both for the lookup and in the not-found message.
            EmployeeCardVO vo = HRServerActionManager.getInstance().getEmployeeCardById(id.trim());
            if (vo == null) {
                CommonUI.showMessage(parent, HumanResourceUtil.getString("EmployeeHomePageLookupSearchPane.NotExist", id.trim()));
                return;
            }
            // The card opens as a tab of the main window, not as a separate dialog.
            AbstractMainUI.getInstance().showTab(createCardUI(vo));
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
        }
    }

    /**
     * Whether an employee card has the id; false (after telling the user) when it cannot be read.
     */
    public static boolean isEmployeeExist(String id) {
        // A blank id is reported as absent without asking the server.
        if (id == null || id.trim().length() == 0) {
            return false;
        }
        try {
            return HRServerActionManager.getInstance().isEmployeeExistent(id.trim());
        } catch (ServerActionException e) {
            // Uses the showException overload without a parent, since no component is passed in.
            ClientUtil.showException(e);
            return false;
        }
    }
}
