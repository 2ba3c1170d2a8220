/*
 * Gives the home page add button a new ECNApproveAddPane on each call, plus its window title.
 * isPack returns true, and its effect is decided by HomePageAddPane.
 */
package bb.gui.eng.ecn;

import bb.gui.base.AddActionPane;
import bb.gui.eng.EngineeringUtil;
import bb.gui.swing.homepage.HomePageAddPane;

/**
 * Home page entry that opens the window making an employee an ECN reviewer.
 */
public class ECNHomePageAddECNAprrovePane extends HomePageAddPane {

    /**
     * A new pane on each call, so no earlier entry carries over into the next add.
     */
    public AddActionPane getAddActionPane() {
        return new ECNApproveAddPane();
    }

    public String getAddUiTitle() {
        return EngineeringUtil.getString("ECNApprovalActionManager.AddNewECNApproval");
    }

    protected boolean isPack() {
        return true;
    }
}
