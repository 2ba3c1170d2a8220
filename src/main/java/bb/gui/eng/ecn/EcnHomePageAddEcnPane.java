/*
 * Gives the home page a new EcnAddPane, built with false, each time an add starts. It also
 * supplies the add window title and the button text from the engineering string resources.
 */
package bb.gui.eng.ecn;

import bb.gui.base.AddActionPane;
import bb.gui.eng.EngineeringUtil;
import bb.gui.swing.homepage.HomePageAddPane;

/**
 * Home page entry that opens the window for a new engineering change notice.
 */
public class EcnHomePageAddEcnPane extends HomePageAddPane {

    /**
     * Creating the pane on each call keeps input from an earlier add from showing again.
     */
    public AddActionPane getAddActionPane() {
        return new EcnAddPane(false);
    }

    public String getAddUiTitle() {
        return EngineeringUtil.getString("EcnHomePage.AddNewECNTitle");
    }

    public String getButtonText() {
        return EngineeringUtil.getString("EcnActionManager.AddNewECN");
    }
}
