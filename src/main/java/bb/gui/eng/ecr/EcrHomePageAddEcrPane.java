/*
 * Home page hook that builds a new EcrAddPane for every request and supplies the window title and
 * the button label from the engineering resource strings.
 */
package bb.gui.eng.ecr;

import bb.gui.base.AddActionPane;
import bb.gui.eng.EngineeringUtil;
import bb.gui.swing.homepage.HomePageAddPane;

/**
 * Home page entry that opens the window for a new engineering change request.
 */
public class EcrHomePageAddEcrPane extends HomePageAddPane {

    public AddActionPane getAddActionPane() {
        return new EcrAddPane();
    }

    public String getAddUiTitle() {
        return EngineeringUtil.getString("EcrHomePage.AddNewECRTitle");
    }

    public String getButtonText() {
        return EngineeringUtil.getString("EcrActionManager.AddNewECR");
    }
}
