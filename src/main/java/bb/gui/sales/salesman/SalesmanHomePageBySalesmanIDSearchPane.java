/*
 * Searches salesmen by the text typed, through SalesmanListUI. That abstract list supplies the row
 * type, header and the add, edit and delete actions, and leaves the four server queries to
 * subclasses; the last-name search uses the same list. editSalesman is the shared update dialog,
 * also opened after adding a salesman and by the lookup pane. On OK it copies the fields into the
 * given VO and sends that VO to the server.
 */
package bb.gui.sales.salesman;

import bb.common.SalesmanVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.TableLayout;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.awt.Component;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Home page search of the salesmen whose id starts with the text typed; the list adds, updates and
 * deletes salesmen.
 */
public class SalesmanHomePageBySalesmanIDSearchPane extends HomePageSingleTextFieldSearchPane {

    public SalesmanHomePageBySalesmanIDSearchPane() {
        super(SalesUtil.getString("SalesmanHomePageBySalesmanIDSearchPane.2SearchbySalesmanID"), false);
    }

    /**
     * The query and count use input, while the quick-search pair uses the list's search text; each
     * pair must pass the same criteria so counts match rows.
     */
    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        SalesmanListUI ui = new SalesmanListUI() {
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return SalesServerActionManager.getInstance().findSalesmanById(input, firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return SalesServerActionManager.getInstance().getSalesmanCountById(input);
            }

            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int maxLength) throws ServerActionException {
                return SalesServerActionManager.getInstance().findSalesmanById(searchText, firstIndex, maxLength);
            }

            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                return SalesServerActionManager.getInstance().getSalesmanCountById(searchText);
            }
        };
        // Fills the list's search box with the text typed on the home page.
        ui.getOperationPane().setSearchText(input);
        return ui;
    }

    /**
     * A list of salesmen (rows are SalesmanVO): add, update (in a dialog) and delete.
     */
    abstract static class SalesmanListUI extends AbstractListUI {

        /**
         * Package-private, so only classes of this package can subclass the list.
         */
        SalesmanListUI() {
            super();
        }

        protected Class getVOClass() {
            return SalesmanVO.class;
        }

        public String getHeaderTitle() {
            return SalesUtil.getString("SalesOrderHomePage.Salesman");
        }

        protected AbstractActionManager createActionManager() {
            return new AbstractActionManager(this) {
                protected ClientUI getAddUI() {
                    // After the add, SalesmanAddPane itself opens the update dialog on the new
                    // salesman.
                    return AddUI.createAddDialog(new SalesmanAddPane(), SalesUtil.getString("SalesmanActionManager.AddNewSalesman"));
                }

                // Opening a row shows the update dialog, the same as editing it.
                protected ClientUI getDetailUI(Object vo) {
                    return getEditUI(vo);
                }

                protected ClientUI getEditUI(Object vo) {
                    // The modal dialog saves by itself; the list reloads only on success, and null
                    // means no further window.
                    if (editSalesman(getListUI(), (SalesmanVO) vo)) {
                        getListUI().refresh();
                    }
                    return null;
                }

                protected boolean isDeletable() {
                    return true;
                }

                protected void deleteVO(Object vo) throws ServerActionException {
                    // The whole VO is passed to the server, unlike sales codes, which are deleted
                    // by id.
                    SalesServerActionManager.getInstance().deleteSalesman((SalesmanVO) vo);
                }
            };
        }
    }

    /**
     * Updates the salesman in a dialog; true when it was saved.
     */
    static boolean editSalesman(Component parent, SalesmanVO vo) {
        JTextField txtId = new DisplayTextField();
        // The numeric id is shown read-only and never read back.
        txtId.setText(String.valueOf(vo.getSalesmanId()));
        JTextField txtFirstName = new JTextField(vo.getFirstName());
        JTextField txtLastName = new JTextField(vo.getLastName());
        // Status can only be set to one of these two values.
        GeneralStatusComboBox cbStatus = new GeneralStatusComboBox(new String[] { "ACTIVE", "INACTIVE" });
        cbStatus.setSelectedItem(vo.getStatus());
        JTextField txtSecurityLevel = new JTextField(vo.getSecurityLevel());
        JTextField txtDepartment = new JTextField(vo.getDepartment());
        JPanel pane = new JPanel(new TableLayout());
        pane.add(new JLabel(SalesUtil.getString("SalesmanAddPane.SalesmanID")));
        pane.add(txtId);
        pane.add(new JLabel(SalesUtil.getString("SalesmanAddPane.FirstName")));
        pane.add(txtFirstName);
        pane.add(new JLabel(SalesUtil.getString("SalesmanAddPane.LastName")));
        pane.add(txtLastName);
        pane.add(new JLabel(SalesUtil.getString("SalesmanAddPane.Status")));
        pane.add(cbStatus);
        pane.add(new JLabel(SalesUtil.getString("SalesmanAddPane.SecurityLevel")));
        pane.add(txtSecurityLevel);
        pane.add(new JLabel(SalesUtil.getString("SalesmanAddPane.Department")));
        pane.add(txtDepartment);
        int option = JOptionPane.showConfirmDialog(parent, pane, SalesUtil.getString("SalesmanAddPane.UpdateSalesman"),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        // Any answer but OK returns false and leaves the VO unchanged.
        if (option != JOptionPane.OK_OPTION) {
            return false;
        }
        // The VO is changed before the server call, so after a failed update it still holds the
        // edits.
        vo.setFirstName(txtFirstName.getText().trim());
        vo.setLastName(txtLastName.getText().trim());
        // With nothing selected, the salesman's old status is kept.
        if (cbStatus.getSelectedItem() != null) {
            vo.setStatus(cbStatus.getSelectedItem().toString());
        }
        vo.setSecurityLevel(txtSecurityLevel.getText().trim());
        vo.setDepartment(txtDepartment.getText().trim());
        try {
            SalesServerActionManager.getInstance().updateSalesman(vo);
            return true;
        } catch (ServerActionException e) {
            // A server failure is shown and reported as not saved.
            ClientUtil.showException(parent, e);
            return false;
        }
    }
}
