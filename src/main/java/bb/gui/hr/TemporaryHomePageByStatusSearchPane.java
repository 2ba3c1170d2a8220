/*
 * Builds a search form for temporary workers' cards, with inputs for ID, last name, department, a
 * temporary-worker box and a terminated box. getSearchResultUI returns a paged list that turns
 * those inputs into server criteria. It passes listIn false and true as the sixth argument, where
 * the employee by-status pane passes false. The header shows a fixed report caption with no
 * criteria.
 */
package bb.gui.hr;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.DepartmentComboBox;
import bb.gui.server.HRServerActionManager;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Temporary home page by status search pane.
 * All visible strings in this class and subclass should be i18n'ized.
 */
public class TemporaryHomePageByStatusSearchPane extends HomePageMultiRowSearchPane {

    public TemporaryHomePageByStatusSearchPane() {
        // Inputs are, by index, 0 ID picker, 1 last name, 2 department, 3 temporary worker
        // (checked) and 4 terminated (unchecked). The fifth label is blank, so the second box has
        // no caption beside it.
        super(new String[]{HumanResourceUtil.getString("TemporaryAddPane.TemporaryID"), HumanResourceUtil.getString("EmployeeHomePageByStatusSearchPane.LastName"), HumanResourceUtil.getString("EmployeeHomePageByStatusSearchPane.Department"), HumanResourceUtil.getString("EmployeeHomePageByStatusSearchPane.Status"), " "},
                new JComponent[]{new TemporaryIDBrowsePane(), new JTextField(), new DepartmentComboBox(), new JCheckBox(HumanResourceUtil.getString("EmployeeStatusComboBox.TEMPORARYWORKER"), null, true), new JCheckBox(HumanResourceUtil.getString("EmployeeStatusComboBox.TERMINATED"), null, false)},
                HumanResourceUtil.getString("EmployeeHomePageByStatusSearchPane.2SearchTemporary"));
        // The two check boxes are made non-opaque so the form background shows behind them.
        getInputComponent(3).setOpaque(false);
        getInputComponent(4).setOpaque(false);
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        TemporaryListUI ui = new TemporaryListUI() {
            {
                getOperationPane().deleteQuickSearchPane();
            }

            private String getEmployeeID() {
                return (String) getValue(0);
            }

            private String getLastName() {
                return (String) getValue(1);
            }

            private String getDepartment() {
                return (String) getValue(2);
            }

            // The status codes are literal strings, not taken from EmployeeStatusComboBox.STATUS.
            // With both boxes checked the result is {"TEMPORARY WORKER", "TERMINATED"}, and with
            // neither it is an empty array.
            private String[] getStatus() {
                Vector<String> status = new Vector<String>();
                if ((Boolean) getValue(3)) {
                    status.add("TEMPORARY WORKER");
                }
                if ((Boolean) getValue(4)) {
                    status.add("TERMINATED");
                }
                return status.toArray(new String[0]);
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // The sixth argument is true here; the employee by-status pane passes false in
                // this position.
                return HRServerActionManager.getInstance().findEmployeeCards(getEmployeeID(), getLastName(), getDepartment(), getStatus(), false, true, firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return HRServerActionManager.getInstance().getEmployeeCount(getEmployeeID(), getLastName(), getDepartment(), getStatus(), false, true);
            }

            // The header is the fixed report caption, with none of the chosen criteria appended.
            public String getHeaderTitle() {
                return HumanResourceUtil.getString("TemporaryHomePageByStatusSearchPane.TemporaryReport");
            }

        };
        return ui;
    }
}
