/*
 * Opens a single notice by the number entered, in an EcnUI. The constructor fills the field with
 * the company's engineering change prefix, so the user types only the rest. If reading company
 * settings fails, the error is shown and the pane is still built with an empty field. An empty
 * input or an unknown number shows a message and returns null instead of a window.
 */
package bb.gui.eng.ecn;

import bb.common.CompanyVO;
import bb.common.EngineeringChangeVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

/**
 * Home page pane that opens the engineering change notice of the number typed; the field starts
 * with the company's ECN prefix.
 */
public class EcnHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane {

    public EcnHomePageLookupSearchPane() {
        super(EngineeringUtil.getString("EcnHomePageLookupSearchPane.SearchButton"), true);
        // A settings error is shown rather than thrown, so building the home page does not stop
        // here.
        try {
            CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
            // The prefix is written only when both the settings and the prefix exist; otherwise
            // the field stays empty.
            if (vo != null && vo.getEngineeringChangePrefix() != null) {
                getTextField().setText(vo.getEngineeringChangePrefix());
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
    }

    protected ClientUI getSearchResultUI(String input) throws ServerActionException {
        // Checked before the server call, so an empty field never causes a lookup.
        if (input.length() == 0) {
            CommonUI.showInputRequied(this, EngineeringUtil.getString("EcnUIGeneralPane.ECN"));
            return null;
        }
        EngineeringChangeVO vo = EngServerActionManager.getInstance().getEngineeringChangeById(input);
        if (vo == null) {
            CommonUI.showMessage(this, EngineeringUtil.getString("EcnHomePageLookupSearchPane.NotExist", input));
            return null;
        }
        // setVO loads the notice found into the new window before it is returned.
        EcnUI ui = new EcnUI();
        ui.setVO(vo);
        return ui;
    }
}
