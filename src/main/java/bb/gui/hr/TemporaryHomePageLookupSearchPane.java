/*
 * Opens a single temporary worker's card by its id. The typed id is trimmed and looked up on the
 * server. A found card is shown in a new TemporaryUI. An unknown id gives a message that names it.
 * Server errors are caught and shown here, so the caller always gets either a UI or null, never a
 * ServerActionException from the lookup.
 */
package bb.gui.hr;

import bb.common.EmployeeCardVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.server.HRServerActionManager;
import bb.gui.swing.homepage.HomePageSingleRowSearchPane;

/**
 * Temporary home page pane that opens the card of the temporary worker whose id is typed.
 */
public class TemporaryHomePageLookupSearchPane extends HomePageSingleRowSearchPane {

    public TemporaryHomePageLookupSearchPane() {
        super(HumanResourceUtil.getString("TemporaryAddPane.TemporaryID"), new TemporaryIDBrowsePane(),
                HumanResourceUtil.getString("TemporaryHomePageLookupSearchPane.2LookupTemporary"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        String input = ((TemporaryIDBrowsePane) getComponent()).getText().trim();
        try {
            EmployeeCardVO vo = HRServerActionManager.getInstance().getEmployeeCardById(input, true);
            if (vo == null) {
                CommonUI.showMessage(this, HumanResourceUtil.getString("EmployeeHomePageLookupSearchPane.NotExist", input));
                // After the not-found message, null is returned instead of a UI.
                return null;
            }
            TemporaryUI ui = new TemporaryUI();
            ui.setVO(vo);
            return ui;
        } catch (ServerActionException ex) {
            // The exception is shown to the user, and control falls through to the final return
            // null.
            ClientUtil.showException(ex);
        }
        return null;
    }
}
