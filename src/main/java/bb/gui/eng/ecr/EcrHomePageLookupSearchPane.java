/*
 * Opens one ECR by its number. The constructor pre-fills the text field with the company's ECR
 * prefix, so the user only types the rest. A search on empty input, or on a number the server
 * doesn't know, shows a message and returns null, so nothing opens.
 */
package bb.gui.eng.ecr;

import bb.common.CompanyVO;
import bb.common.EngineeringChangeRequestVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

/**
 * Home page pane that opens the engineering change request of the number typed; the field starts
 * with the company's ECR prefix.
 */
public class EcrHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane {

    public EcrHomePageLookupSearchPane() {
        super(EngineeringUtil.getString("EcrHomePageLookupSearchPane.SearchButton"), true);
        // A failed settings call is shown but does not stop the pane from being built. The field
        // then stays empty.
        try {
            CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
            // The prefix is written only when both the settings and the prefix are non-null.
            if (vo != null && vo.getEngineeringChangeRequestPrefix() != null) {
                getTextField().setText(vo.getEngineeringChangeRequestPrefix());
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
    }

    protected ClientUI getSearchResultUI(String input) throws ServerActionException {
        if (input.length() == 0) {
            CommonUI.showInputRequied(this, EngineeringUtil.getString("UWEcrGeneralPane.ECR"));
            return null;
        }
        // The server reply is the only existence check; null means no request has that number.
        EngineeringChangeRequestVO vo = EngServerActionManager.getInstance().getECRequest(input);
        if (vo == null) {
            CommonUI.showMessage(this, EngineeringUtil.getString("EcrHomePageLookupSearchPane.NotExist", input));
            return null;
        }
        // Unlike the other home page searches, a match opens a single-request EcrUI, not a list.
        EcrUI ui = new EcrUI();
        ui.setVO(vo);
        return ui;
    }
}
