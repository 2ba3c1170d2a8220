/*
 * Home page add entry that builds a new WorkOrderAddPane on each request and takes its title from
 * the resource bundle.
 */
package bb.gui.wo.workorder;

import bb.gui.base.AddActionPane;
import bb.gui.swing.homepage.HomePageAddPane;
import bb.gui.wo.WorkOrderUtil;

/**
 * Home page entry that opens the dialog for adding a work order.
 */
public class WorkOrderHomePageAddWOPane extends HomePageAddPane {

    public AddActionPane getAddActionPane() {
        return new WorkOrderAddPane();
    }

    public String getAddUiTitle() {
        return WorkOrderUtil.getString("WorkOrderUI.2AddWorkOrder");
    }
}
