/*
 * Home page search for vendor group users, and the list window that it opens. The list reads its
 * filters from its own inputs, falling back to the values given to createUserListUI. It queries
 * the address server with them both for a page of rows and for the total count. Its actions add a
 * user through a dialog and delete users by user name; detail and update are switched off. A
 * reset-password button resets the one selected user and shows the new password.
 */
package bb.gui.pur.vg;

import bb.common.Constant;
import bb.common.VendorGroupUserVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.base.ListUIOperationButton;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.AddressServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Home page search for the vendor group users, by vendor and user name. From the list a user is
 * added or removed, or given a new password.
 */
public class HomePageVgUserSearchPane extends HomePageMultiRowSearchPane {

    public HomePageVgUserSearchPane() {
        // Labels and inputs are paired by position: the vendor picker comes first and the
        // user-name field second.
        super(new String[] { PurchasingUtil.getString("HomePageVgUserSearchPane.VendorID"),
                PurchasingUtil.getString("HomePageVgUserSearchPane.UserName") },
                new JComponent[] { new AddressBrowserPickPane(true, false, Constant.CVAddressType.VENDOR),
                        new JTextField() },
                PurchasingUtil.getString("HomePageVgUserSearchPane.SearchVGUser"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // Both fallbacks are null, so every filter comes from the list's inputs, and an unset
        // input becomes an empty string.
        return createUserListUI(null, null);
    }

    /**
     * The users of the vendor whose id starts with vendorId and whose name starts with userName;
     * null values are taken from the list's search inputs.
     */
    static AbstractListUI createUserListUI(final String vendorId, final String userName) {
        final AbstractListUI ui = new AbstractListUI(false) {
            // Returns the value at this index, trimmed. If that value is null, it returns the
            // given fallback, or an empty string when there is none. For example, " v01 " gives
            // "v01", which the queries then upper-case to "V01".
            private String get(int index, String given) {
                Object value = getValue(index);
                if (value == null) {
                    return given == null ? "" : given;
                }
                return value.toString().trim();
            }

            protected Class getVOClass() {
                return VendorGroupUserVO.class;
            }

            protected AbstractActionManager createActionManager() {
                return new AbstractActionManager(this) {
                    protected ClientUI getAddUI() {
                        return AddUI.createAddDialog(new VgHomePageAddUserPane.AddUserPane(),
                                PurchasingUtil.getString("VgHomePageAddUserPane.AddVGUser"));
                    }

                    protected boolean hasDetailUI() {
                        return false;
                    }

                    protected ClientUI getDetailUI(Object o) {
                        return null;
                    }

                    protected boolean isUpdateable() {
                        return false;
                    }

                    protected boolean isDeletable() {
                        return true;
                    }

                    // Rows that are not VendorGroupUserVO are skipped without a message. Deletion
                    // is keyed by user name only.
                    protected void deleteVO(Object o) throws ServerActionException {
                        if (o instanceof VendorGroupUserVO) {
                            AddressServerActionManager.getInstance().deleteVendorGroupUser(
                                    ((VendorGroupUserVO) o).getUserName());
                        }
                    }
                };
            }

            // The page query and the count use the same filters, with the vendor id upper-cased in
            // both, so both describe the same set of users.
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return AddressServerActionManager.getInstance().findVgUser(get(0, vendorId).toUpperCase(),
                        get(1, userName), firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return AddressServerActionManager.getInstance().getVgUserCount(get(0, vendorId).toUpperCase(),
                        get(1, userName));
            }

            public String getHeaderTitle() {
                return PurchasingUtil.getString("HomePageVgUserSearchPane.VGUsers");
            }
        };
        ListUIOperationButton btnResetPassword = new ListUIOperationButton(
                PurchasingUtil.getString("HomePageVgUserSearchPane.ResetPassword"));
        btnResetPassword.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Exactly one row must be selected; none, or several, show a message and reset
                // nothing.
                List selected = ui.getTable().getSelectedRowData();
                if (selected == null || selected.size() != 1) {
                    CommonUI.showMessage(ui, PurchasingUtil.getString("HomePageVgUserSearchPane.SelectOneUser"));
                    return;
                }
                List row = (List) selected.get(0);
                // The row's last cell is cast to the user object, and the user name is read from
                // it.
                VendorGroupUserVO vo = (VendorGroupUserVO) row.get(row.size() - 1);
                try {
                    // The server returns the new password, which is shown together with the user
                    // name. A failure shows the error instead.
                    String password = AddressServerActionManager.getInstance().resetVendorGroupPassword(vo.getUserName());
                    CommonUI.showMessage(ui, PurchasingUtil.getString("HomePageVgUserSearchPane.NewPassword",
                            new Object[] { vo.getUserName(), password }));
                } catch (ServerActionException ex) {
                    ClientUtil.showException(ui, ex);
                }
            }
        });
        ui.getOperationPane().addRelationButton(btnResetPassword);
        ui.setTitle(PurchasingUtil.getString("HomePageVgUserSearchPane.VGUsers"));
        return ui;
    }
}
