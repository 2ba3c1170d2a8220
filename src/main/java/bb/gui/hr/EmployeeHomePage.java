/*
 * Puts the employee search panes into the two groups of the first tab and sets the title; the page
 * layout itself comes from BaseHomePage.
 */
package bb.gui.hr;

import bb.gui.base.BaseHomePage;
import bb.gui.swing.homepage.HomePageGroupPane;

/**
 * The employee home page: looks up an employee's card by ID, lists employees by ID, name,
 * department and status, and searches the employees' training records.
 */
public class EmployeeHomePage extends BaseHomePage {
    public EmployeeHomePage() {
        // Group panes 0 and 1 of tab 0 are used below, so the layout this builds must have both of
        // them.
        super(2);
        HomePageGroupPane group = getTabPane(0).getGroupPane(0);
        group.addSearchPane(new EmployeeHomePageLookupSearchPane());
        // This entry has no pane, only the training text, and sits between the lookup pane and the
        // training search that follows it.
        group.addSearchPane(null, HumanResourceUtil.getString("EmployeeHomePage.EmployeeTraining"));
        group.addSearchPane(new EmployeeHomePageTrainingSearchPane());

        group = getTabPane(0).getGroupPane(1);
        group.addSearchPane(new EmployeeHomePageByStatusSearchPane());
        setTitle(HumanResourceUtil.getString("EmployeeHomePage.Title"));
    }
}
