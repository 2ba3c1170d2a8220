/*
 * Home page add entry that builds a new WOApprovalAddPane on each request, takes its title from
 * the bundle key "WOApprovalUI.AddWOApproval" and returns true from isPack.
 */
package bb.gui.wo.workorder;

import bb.gui.base.AddActionPane;
import bb.gui.swing.homepage.HomePageAddPane;
import bb.gui.wo.WorkOrderUtil;
import bb.gui.wo.approval.WOApprovalAddPane;

/**
 * Home page entry that opens the dialog naming an employee who approves work orders.
 */
public class WorkOrderHomePageAddWOApprovePane extends HomePageAddPane {

    public AddActionPane getAddActionPane() {
        return new WOApprovalAddPane();
    }

    public String getAddUiTitle() {
        return WorkOrderUtil.getString("WOApprovalUI.AddWOApproval");
    }

    protected boolean isPack() {
        return true;
    }
}
