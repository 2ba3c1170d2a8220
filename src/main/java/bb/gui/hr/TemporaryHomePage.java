/*
 * Builds the temporary-worker home page by filling two group panes of the first tab with search
 * panes, text-only entries and a label pane, in call order. One variable is reused for each new
 * pane before it is added. The lookup and by-ID panes share one MulHomePage entry, while the other
 * panes are added individually. The page title comes from the employee home page translation key.
 */
package bb.gui.hr;

import bb.gui.base.BaseHomePage;
import bb.gui.swing.MulHomePage;
import bb.gui.swing.homepage.HomePageGroupPane;
import bb.gui.ware.label.LabelHomePageMakeTemporaryEmployeeLabels;

import javax.swing.JPanel;

public class TemporaryHomePage extends BaseHomePage {
    public TemporaryHomePage() {
        // Only tab pane 0 is used below, with its group panes 0 and 1.
        super(2);
        HomePageGroupPane group = getTabPane(0).getGroupPane(0);
        group.addSearchPane(new TemporaryHomePageAddTemporaryPane());
        group.addSearchPane(null, HumanResourceUtil.getString("TemporaryHomePage.TemporaryIDCard"));
        // The lookup and by-employee-ID panes go into one MulHomePage, which is then added to the
        // group as a single entry.
        MulHomePage eamMulHomePage = new MulHomePage();
        JPanel employSearchPane = new TemporaryHomePageLookupSearchPane();
        eamMulHomePage.add(employSearchPane);
        employSearchPane = new TemporaryHomePageByEmployeeIDSearchPane();
        eamMulHomePage.add(employSearchPane);
        group.addSearchPane(eamMulHomePage);
        employSearchPane = new TemporaryHomePageByLastNameSearchPane();
        group.addSearchPane(employSearchPane);
        group.addSearchPane(null, HumanResourceUtil.getString("EmployeeHomePage.EmployeeTraining"));
        employSearchPane = new TemporaryHomePageTrainingSearchPane();
        group.addSearchPane(employSearchPane);
        group.addSearchPane(new LabelHomePageMakeTemporaryEmployeeLabels());

        // From here on, the panes go into the second group of the same tab.
        group = getTabPane(0).getGroupPane(1);
		group.addSearchPane(null, HumanResourceUtil.getString("TemporaryHomePage.TemporaryIDCard"));
        employSearchPane = new TemporaryHomePageByDepartmentSearchPane();
        group.addSearchPane(employSearchPane);
        employSearchPane = new TemporaryHomePageByStatusSearchPane();
        group.addSearchPane(employSearchPane);
        setTitle(HumanResourceUtil.getString("EmployeeHomePage.Title"));
    }
}
