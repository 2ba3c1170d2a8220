/*
 * Builds the sales code search from four text inputs and returns a paged list whose query and
 * count read those inputs each time they run. The list's action manager opens the add dialog and
 * routes both detail and edit to editSalesCode. It refreshes the list only when that dialog saved,
 * and deletes a row by its sales code id. editSalesCode reopens its dialog until the rate is empty
 * or numeric or the user cancels. It then writes the fields into the given VO and sends that VO to
 * the server.
 */
package bb.gui.sales.salescode;

import bb.common.SalesCodeVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayout;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Home page search of the sales codes by id, name, customer address and employee; the list adds,
 * updates (in a dialog) and deletes them. Input i of the pane is value i of the list.
 */
public class SalesCodeHomePageSearchPane extends HomePageMultiRowSearchPane {

    /**
     * The four labels and fields must stay in this order, because text(i) in the result list reads
     * input i by position; reordering one array silently swaps search criteria.
     */
    public SalesCodeHomePageSearchPane() {
        super(new String[] { SalesUtil.getString("SalesCodeAddPane.SalesCodeID"), SalesUtil.getString("SalesCodeAddPane.SalesCodeName"),
                SalesUtil.getString("SalesCodeAddPane.AddressID"), SalesUtil.getString("SalesCodeAddPane.EmployeeID") },
                new JComponent[] { new JTextField(), new JTextField(), new JTextField(), new JTextField() },
                SalesUtil.getString("SalesCodeHomePageSearchPane.2SearchSalesCode"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        return new AbstractListUI(false) {
            // A null input becomes an empty string, so the server calls never get null criteria
            // from the inputs; values are trimmed.
            private String text(int index) {
                return getValue(index) == null ? "" : getValue(index).toString().trim();
            }

            protected Class getVOClass() {
                return SalesCodeVO.class;
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // Id, address and employee are upper-cased but the name is sent as typed, and the
                // fifth criterion is always null; getTotalCount must pass the same arguments or
                // the page count will not match the rows.
                return SalesServerActionManager.getInstance().findSalesCodeById(text(0).toUpperCase(), text(1), text(2).toUpperCase(),
                        text(3).toUpperCase(), null, firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                // Same criteria as queryFromServer, so the total agrees with the rows being paged.
                return SalesServerActionManager.getInstance().getSalesCodeCountById(text(0).toUpperCase(), text(1),
                        text(2).toUpperCase(), text(3).toUpperCase(), null);
            }

            public String getHeaderTitle() {
                return SalesUtil.getString("SalesOrderHomePage.SalesCode");
            }

            protected AbstractActionManager createActionManager() {
                return new AbstractActionManager(this) {
                    protected ClientUI getAddUI() {
                        return AddUI.createAddDialog(new SalesCodeAddPane(), SalesUtil.getString("SalesCodeActionManager.AddNewSalesCode"));
                    }

                    // Opening a row and editing it are the same action: both show the update
                    // dialog.
                    protected ClientUI getDetailUI(Object vo) {
                        return getEditUI(vo);
                    }

                    protected ClientUI getEditUI(Object vo) {
                        // The dialog is modal and saves by itself, so null is returned and no
                        // further window opens; the list is reloaded only after a successful save.
                        if (editSalesCode(getListUI(), (SalesCodeVO) vo)) {
                            getListUI().refresh();
                        }
                        return null;
                    }

                    protected boolean isDeletable() {
                        return true;
                    }

                    protected void deleteVO(Object vo) throws ServerActionException {
                        SalesServerActionManager.getInstance().deleteSalesCode(((SalesCodeVO) vo).getSalesCodeId());
                    }
                };
            }
        };
    }

    /**
     * Updates the sales code's name, commission rate and comments in a dialog; true when saved.
     */
    static boolean editSalesCode(Component parent, SalesCodeVO vo) {
        // Id, address and employee sit in display fields and are never read back, so the dialog
        // cannot change them.
        JTextField txtId = new DisplayTextField();
        txtId.setText(vo.getSalesCodeId());
        JTextField txtAddress = new DisplayTextField();
        txtAddress.setText(vo.getAddressId());
        JTextField txtEmployee = new DisplayTextField();
        txtEmployee.setText(vo.getEmployeeId());
        JTextField txtName = new JTextField(vo.getSalesCodeName());
        // A null rate shows as an empty field; otherwise it is formatted by getNumberString, which
        // getStringNumber below turns back into a number.
        JTextField txtRate = new JTextField(vo.getCommissionRate() == null ? "" : ClientUtil.getNumberString(vo.getCommissionRate()));
        JTextField txtComments = new JTextField(vo.getComments());
        JPanel pane = new JPanel(new TableLayout());
        pane.add(new JLabel(SalesUtil.getString("SalesCodeAddPane.SalesCodeID")));
        pane.add(txtId);
        pane.add(new JLabel(SalesUtil.getString("SalesCodeAddPane.SalesCodeName")));
        pane.add(txtName);
        pane.add(new JLabel(SalesUtil.getString("SalesCodeAddPane.AddressID")));
        pane.add(txtAddress);
        pane.add(new JLabel(SalesUtil.getString("SalesCodeAddPane.EmployeeID")));
        pane.add(txtEmployee);
        pane.add(new JLabel(SalesUtil.getString("SalesCodeAddPane.CommissionRate")));
        pane.add(txtRate);
        pane.add(new JLabel(SalesUtil.getString("SalesCodeAddPane.Comments")));
        pane.add(txtComments);
        // The loop shows the same pane again after a bad rate, so what was typed is kept.
        while (true) {
            int option = JOptionPane.showConfirmDialog(parent, pane, SalesUtil.getString("SalesCodeHomePageSearchPane.UpdateSalesCode"),
                    JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
            // Cancel, closing the window or any answer but OK returns false and leaves the VO
            // unchanged.
            if (option != JOptionPane.OK_OPTION) {
                return false;
            }
            String rate = txtRate.getText().trim();
            // An empty rate is allowed and saved as null; a non-empty rate that fails
            // isDoubleDigit sends the user back to the dialog.
            if (rate.length() > 0 && !ClientUtil.isDoubleDigit(SalesUtil.getString("SalesCodeAddPane.CommissionRate"), txtRate, parent)) {
                continue;
            }
            // The VO is changed before the server call, so after a failed update the caller's VO
            // still holds the edited values even though false is returned.
            vo.setSalesCodeName(txtName.getText().trim());
            vo.setCommissionRate(rate.length() == 0 ? null : new BigDecimal(ClientUtil.getStringNumber(rate)));
            vo.setComments(txtComments.getText().trim());
            try {
                SalesServerActionManager.getInstance().updateSalesCode(vo);
                return true;
            } catch (ServerActionException e) {
                // A server failure is shown and ends the dialog instead of reopening it.
                ClientUtil.showException(parent, e);
                return false;
            }
        }
    }
}
