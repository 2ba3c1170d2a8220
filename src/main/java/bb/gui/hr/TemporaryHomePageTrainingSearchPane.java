/*
 * Searches training records for temporary workers, with a TemporaryIDBrowsePane for the ID and a
 * TemporaryComboBox for the record type. Results appear in the same EmployeeTrainingListUI that
 * the employee training pane uses. Query and count both pass true as the third argument, where the
 * employee version passes false. The list reads inputs 0 and 1 each time it queries or counts.
 */
package bb.gui.hr;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.TemporaryComboBox;
import bb.gui.server.HRServerActionManager;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;

/**
 * temporary home page training search pane.
 */
public class TemporaryHomePageTrainingSearchPane extends HomePageMultiRowSearchPane {

    public TemporaryHomePageTrainingSearchPane() {
       super(new String[]{HumanResourceUtil.getString("TemporaryAddPane.TemporaryID"), HumanResourceUtil.getString("EmployeeHomePageTraningSearchPane.RecordType")},
                new JComponent[]{new TemporaryIDBrowsePane(), new TemporaryComboBox()},
                HumanResourceUtil.getString("EmployeeHomePageTraningByIdSearchPane.SearchRecords"));

    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        String title=HumanResourceUtil.getString("EmployeeHomePageTraningByIdSearchPane.AllTrainingRecords");
        EmployeeTrainingListUI ui = new EmployeeTrainingListUI() {
            {
                // This runs while the list is built and removes its quick-search pane, so only
                // this form's two inputs filter the records.
                getOperationPane().deleteQuickSearchPane();
            }

            private String getEmployeeID() {
                return (String)getValue(0);
            }

            private String getRecordType(){
              return (String)getValue(1);
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // The paging arguments pass straight through, and getTotalCount uses the same ID,
                // type and flag so the page count stays consistent.
                return HRServerActionManager.getInstance().findEmployeeRecords( getEmployeeID(),getRecordType(),true,firstIndex,maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return HRServerActionManager.getInstance().getEmployeeRecordsCount(getEmployeeID(),getRecordType(),true);
            }

            public String getQuickSearchTitle(String searchText) {
                // searchText is ignored, so the quick-search title is always the all-records
                // caption.
                return  HumanResourceUtil.getString("EmployeeHomePageTraningByIdSearchPane.AllTrainingRecords");
            }
        };
        // One caption serves as both the window title and the report header.
        ui.setTitle(title);
        ui.setHeaderTitle(title);

        return ui;
    }
}
