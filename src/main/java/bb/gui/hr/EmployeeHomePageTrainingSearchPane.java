/*
 * Offers a two-input form, an employee ID and a record type from an HRDocTypeComboBox, and shows
 * matching employee records in a paged training list. The anonymous list reads inputs 0 and 1
 * whenever it queries or counts. Both calls pass false as the third argument, where the
 * temporary-worker training pane passes true. The list gets one fixed caption as both window title
 * and header.
 */
package bb.gui.hr;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.HRDocTypeComboBox;
import bb.gui.server.HRServerActionManager;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;

/**
 * Employee home page training search pane.
 * All visible strings in this class and subclass should be i18n'ized.
 */
public class EmployeeHomePageTrainingSearchPane extends HomePageMultiRowSearchPane {

    public EmployeeHomePageTrainingSearchPane() {
        super(new String[]{HumanResourceUtil.getString("EmployeeHomePageByStatusSearchPane.EmployeeID"), HumanResourceUtil.getString("EmployeeHomePageTraningSearchPane.RecordType")},
                new JComponent[]{new EmployeeIDBrowsePane(), new HRDocTypeComboBox()},
                HumanResourceUtil.getString("EmployeeHomePageTraningByIdSearchPane.SearchRecords"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        String title=HumanResourceUtil.getString("EmployeeHomePageTraningByIdSearchPane.AllTrainingRecords");
        EmployeeTrainingListUI ui = new EmployeeTrainingListUI() {
            {
                // This runs at construction and drops the list's own quick-search pane, leaving
                // this form's inputs as the only filter.
                getOperationPane().deleteQuickSearchPane();
            }

            private String getEmployeeID() {
                return (String)getValue(0);
            }

            private String getRecordType(){
              return (String)getValue(1);
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // firstIndex and maxLength page the results, and getTotalCount uses the same ID,
                // type and flag so the page count matches.
                return HRServerActionManager.getInstance().findEmployeeRecords( getEmployeeID(),getRecordType(),false,firstIndex,maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return HRServerActionManager.getInstance().getEmployeeRecordsCount(getEmployeeID(),getRecordType(),false);
            }

            // searchText is ignored, so the quick-search title is always the all-records caption.
            public String getQuickSearchTitle(String searchText) {
                return  HumanResourceUtil.getString("EmployeeHomePageTraningByIdSearchPane.AllTrainingRecords");
            }
        };
        // The same caption is used for the window title and the report header.
        ui.setTitle(title);
        ui.setHeaderTitle(title);

        return ui;
    }
}
