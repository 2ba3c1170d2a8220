/*
 * Looks up a single employee card by the number typed into an ID picker and opens it in an
 * EmployeeUI. getSearchResultUI returns null, after telling the user why, when the number matches
 * no card or the server call fails.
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
 * Employee home lookup search pane.
 *
 *
 * All visible strings in this class and subclass should be i18n'ized.
 */
public class EmployeeHomePageLookupSearchPane extends HomePageSingleRowSearchPane {

    public EmployeeHomePageLookupSearchPane() {
        super(HumanResourceUtil.getString("EmployeeHomePageLookupSearchPane.EmployeeNumber"), new EmployeeIDBrowsePane(), HumanResourceUtil.getString("EmployeeHomePageLookupSearchPane.2LookupEmployee"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // The text is trimmed so that surrounding spaces do not affect the lookup, and the same
        // trimmed value fills the not-found message.
        String input = ((EmployeeIDBrowsePane) getComponent()).getText().trim();
        EmployeeCardVO vo = null;
        try {
            vo = HRServerActionManager.getInstance().getEmployeeCardById(input, false);
            // No card for the ID is reported in a message dialog rather than as an error, and the
            // caller gets null instead of a UI.
            if (vo == null) {
                String key = "EmployeeHomePageLookupSearchPane.NotExist";
                String msg = HumanResourceUtil.getString(key, input);
                CommonUI.showMessage(this, msg);
                return null;
            }
            EmployeeUI ui = new EmployeeUI();
            ui.setVO(vo);
            return ui;
        } catch (ServerActionException ex) {
            // A server failure is shown to the user and swallowed here, so the method falls
            // through to return null instead of propagating it.
            ClientUtil.showException(ex);
        }
        return null;
    }
}
