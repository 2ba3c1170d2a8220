/*
 * Builds a search form for employee cards filtered by ID, last name, department, four status check
 * boxes and an address book check box. When the search runs, getSearchResultUI returns a paged
 * employee list whose filter methods read the form's inputs by index. Both queryFromServer and
 * getTotalCount pass the same criteria, so the page rows and the total count agree. Input indexes
 * 0 to 7 are fixed by the constructor's arrays. The status getters depend on that layout, so
 * changing the order of components there means changing the indexes below too.
 */
package bb.gui.hr;

import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.DepartmentComboBox;
import bb.gui.server.HRServerActionManager;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Arrays;
import java.util.Collection;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Employee home page by status search pane.
 * All visible strings in this class and subclass should be i18n'ized.
 */
public class EmployeeHomePageByStatusSearchPane extends HomePageMultiRowSearchPane {

    /**
     * Labels and components pair by position. Index 0 is the ID picker, 1 is the last-name field,
     * 2 is the department combo and 3 to 6 are status boxes: full time, part time and on leave
     * start checked, terminated starts unchecked. Index 7 is the address book box, and the blank
     * labels put no caption beside the extra boxes.
     */
    public EmployeeHomePageByStatusSearchPane() {
        super(new String[]{HumanResourceUtil.getString("EmployeeHomePageByStatusSearchPane.EmployeeID"), HumanResourceUtil.getString("EmployeeHomePageByStatusSearchPane.LastName"), HumanResourceUtil.getString("EmployeeHomePageByStatusSearchPane.Department"), HumanResourceUtil.getString("EmployeeHomePageByStatusSearchPane.Status"), " ", " ", " ", " "},
                new JComponent[]{new EmployeeIDBrowsePane(), new JTextField(), new DepartmentComboBox(), new JCheckBox(HumanResourceUtil.getString("EmployeeStatusComboBox.FULLTIME"), null, true), new JCheckBox(HumanResourceUtil.getString("EmployeeStatusComboBox.PARTTIME"), null, true), new JCheckBox(HumanResourceUtil.getString("EmployeeStatusComboBox.ONLEAVE"), null, true), new JCheckBox(HumanResourceUtil.getString("EmployeeStatusComboBox.TERMINATED"), null, false), new JCheckBox(HumanResourceUtil.getString("EmployeeHomePageByStatusSearchPane.ListInCompanyAddressBook"))},
                HumanResourceUtil.getString("EmployeeHomePageByStatusSearchPane.2SearchEmployee"));
        // Non-opaque check boxes let the form's background paint through behind them, as a
        // standard Swing opaque flag does.
        getInputComponent(3).setOpaque(false);
        getInputComponent(4).setOpaque(false);
        getInputComponent(5).setOpaque(false);
        getInputComponent(6).setOpaque(false);
        getInputComponent(7).setOpaque(false);
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // The instance initializer runs while the list is built and removes its quick-search pane,
        // so only this form's criteria drive the query.
        EmployeeListUI ui = new EmployeeListUI() {
            {
                getOperationPane().deleteQuickSearchPane();
            }
            //employeeid, lastname, department, status, status, status, status

            private String  getEmployeeID(){
                return (String)getValue(0);
            }

            private String getLastName(){
                return (String)getValue(1);
            }

            private String getDepartment(){
                return (String)getValue(2);
            }

            private boolean getListIn() {
                // The address book check box is at input 7. A null value
                // counts as not listed.
                return getValue(7) == null ? false : ((Boolean)getValue(7)).booleanValue();
            }

            // Status index i comes from input i+3, and a checked box adds STATUS[i], so STATUS
            // must follow the box order. For example, with only full time (3) and on leave (5)
            // checked, the result is {STATUS[0], STATUS[2]}. A null or unchecked box is skipped,
            // and an empty array is returned if nothing is checked.
            private String[] getStatus(){
                Vector<String> status  = new Vector<String>();
                new EmployeeStatusComboBox();
                for (int i = 0; i < 4; i++){
                    if (getValue(i+3) != null &&  (Boolean)getValue(i+3)== true){
                        status.add(EmployeeStatusComboBox.STATUS[i]);
                    }
                }
                return status.toArray(new String[0]);
            }

            // getStatus returns a fresh array, so replacing its entries in place with the combo
            // box's display text is local to this call. A code missing from that map becomes a
            // null entry.
            private String [] getI18NStauts() {
                String[] tmp = getStatus();
                EmployeeStatusComboBox employeeStatusComboBox = new EmployeeStatusComboBox();
                for (int i = 0; i< tmp.length; i++){
                    tmp[i] = employeeStatusComboBox.getMap().get(tmp[i]);
                }
                return tmp;
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // The sixth argument is false here; the temporary-worker pane passes true in the
                // same place.
                return HRServerActionManager.getInstance().findEmployeeCards(getEmployeeID(), getLastName(), getDepartment(), getStatus(), getListIn(), false, firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return HRServerActionManager.getInstance().getEmployeeCount(getEmployeeID(), getLastName(), getDepartment(), getStatus(), getListIn(), false);
            }

            // The title starts with the report caption and appends a label and value for each
            // criterion that ClientUtil.isNullObject does not treat as empty. Statuses print in
            // list form, for example " Status [Full time, On leave]".
            public String getHeaderTitle() {
                String s = HumanResourceUtil.getString("EmployeeHomePageByStatusSearchPane.EmployeeReport");
                if (!ClientUtil.isNullObject(getEmployeeID()))s += (" " + HumanResourceUtil.getString("EmployeeHomePageByStatusSearchPane.EmployeeID") + " " + getEmployeeID());
                if (!ClientUtil.isNullObject(getLastName()))s += (" " +  HumanResourceUtil.getString("EmployeeHomePageByStatusSearchPane.LastName") + " " + getLastName());
                if (!ClientUtil.isNullObject(getDepartment()))s += (" " + HumanResourceUtil.getString("EmployeeHomePageByStatusSearchPane.Department") + " " + getDepartment());
                if (getStatus() != null && getStatus().length > 0){
                    s += (" " + HumanResourceUtil.getString("EmployeeHomePageByStatusSearchPane.Status") + " " + Arrays.asList(getI18NStauts()));
                }
                return s;
            }

        };
        return ui;
    }
}
