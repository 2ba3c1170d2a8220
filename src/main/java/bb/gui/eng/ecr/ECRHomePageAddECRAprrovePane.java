/*
 * Home page hook that builds a new ECRApproveAddPane each time it is asked and takes the window
 * title from the engineering resource strings.
 */
package bb.gui.eng.ecr;

import bb.gui.base.AddActionPane;
import bb.gui.eng.EngineeringUtil;
import bb.gui.swing.homepage.HomePageAddPane;

/**
 * Home page entry that opens the window making an employee an ECR reviewer.
 */
public class ECRHomePageAddECRAprrovePane extends HomePageAddPane {

    public AddActionPane getAddActionPane() {
        return new ECRApproveAddPane();
    }

    public String getAddUiTitle() {
        return EngineeringUtil.getString("ECRApprovalActionManager.AddNewECRApproval");
    }

    protected boolean isPack() {
        return true;
    }
}
