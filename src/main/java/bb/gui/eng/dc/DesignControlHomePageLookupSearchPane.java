/*
 * Home page search box that opens a design control by its number. The typed text is sent to the
 * server. Empty text or an unknown number shows a message and returns no window; otherwise the
 * record found is shown in a new DesignControlUI.
 */
package bb.gui.eng.dc;

import bb.common.DesignControlVO;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

/**
 * Home page pane that opens the design control of the number typed.
 */
public class DesignControlHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane {

    public DesignControlHomePageLookupSearchPane() {
        super(EngineeringUtil.getString("DesignControlHomePage.Lookup"), true);
    }

    protected ClientUI getSearchResultUI(String input) throws ServerActionException {
        // The input is checked only for being empty; the server decides whether the number exists.
        if (input.length() == 0) {
            CommonUI.showInputRequied(this, EngineeringUtil.getString("DesignControlUI.DesignControl"));
            return null;
        }
        DesignControlVO vo = EngServerActionManager.getInstance().getDCByDcNumber(input);
        if (vo == null) {
            CommonUI.showMessage(this, EngineeringUtil.getString("DesignControlHomePage.NotExist", input));
            return null;
        }
        DesignControlUI ui = new DesignControlUI();
        ui.setVO(vo);
        return ui;
    }
}
