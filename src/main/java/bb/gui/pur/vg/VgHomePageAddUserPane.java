/*
 * Supplies a home page add entry whose dialog creates a vendor group user from a user name, a
 * vendor id and a password typed twice. The nested form checks its fields in order and stops at
 * the first failure; for the password checks it shows a message and moves focus to the field at
 * fault. When every check passes, it sends the new user to the address server. The following view
 * then lists the users of the same vendor, read again from the vendor field.
 */
package bb.gui.pur.vg;

import bb.common.Constant;
import bb.common.VendorGroupUserVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.AddressServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.homepage.HomePageAddPane;

import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import twaver.swing.LabelValueLayout;

/**
 * Home page entry that adds a vendor group user: a login of a vendor, who answers the messages
 * about its purchase orders and requests for quote.
 */
public class VgHomePageAddUserPane extends HomePageAddPane {

    /**
     * Returns a new form on each call, so field values never carry over from an earlier form.
     */
    public AddActionPane getAddActionPane() {
        return new AddUserPane();
    }

    public String getAddUiTitle() {
        return PurchasingUtil.getString("VgHomePageAddUserPane.AddVGUser");
    }

    /**
     * The form of the dialog: the user name, the vendor and the password.
     */
    static class AddUserPane extends AddActionPane {

        JLabel lbUserName = new JLabel(PurchasingUtil.getString("VgHomePageAddUserPane.UserName"));
        JTextField txtUserName = new JTextField(15);
        JLabel lbVendorID = new JLabel(PurchasingUtil.getString("VgHomePageAddUserPane.VendorID"));
        AddressBrowserPickPane txtVendorId = new AddressBrowserPickPane(true, false, Constant.CVAddressType.VENDOR);
        JLabel lbPassword = new JLabel(PurchasingUtil.getString("VgHomePageAddUserPane.Password"));
        JPasswordField txtPassword = new JPasswordField(15);
        JLabel lbConfirm = new JLabel(PurchasingUtil.getString("VgHomePageAddUserPane.ConfirmPassword"));
        JPasswordField txtConfirm = new JPasswordField(15);

        AddUserPane() {
            setLayout(new LabelValueLayout());
            add(lbUserName);
            add(txtUserName);
            add(lbVendorID);
            add(txtVendorId);
            add(lbPassword);
            add(txtPassword);
            add(lbConfirm);
            add(txtConfirm);
            ClientUtil.setRequisiteLabel(lbUserName);
            ClientUtil.setRequisiteLabel(lbVendorID);
            ClientUtil.setRequisiteLabel(lbPassword);
            ClientUtil.setupWindow(this);
        }

        /**
         * Returns true only when the server returns the created user. Any failed check returns
         * false before anything is sent.
         */
        public boolean add() throws Exception {
            ClientUtil.trimWindowTextFields(this);
            if (ClientUtil.isNullString(lbUserName.getText(), txtUserName, this)) {
                return false;
            }
            if (ClientUtil.isNullString(lbVendorID.getText(), txtVendorId.getTextField(), this)) {
                return false;
            }
            if (!CVAddressActionManager.isAddressExistent(this, txtVendorId.getTextField(),
                    Constant.CVAddressType.VENDOR)) {
                return false;
            }
            // The password is read from the field's characters. An empty password is refused with
            // its own message, even though the confirmation field is not marked as required.
            String password = new String(txtPassword.getPassword());
            if (password.length() == 0) {
                CommonUI.showMessage(this, PurchasingUtil.getString("VgHomePageAddUserPane.PasswordRequired"));
                txtPassword.requestFocus();
                return false;
            }
            // The confirmation must equal the password exactly, with case and spaces included, so
            // "abc" against "abc " is refused.
            if (!password.equals(new String(txtConfirm.getPassword()))) {
                CommonUI.showMessage(this, PurchasingUtil.getString("VgHomePageAddUserPane.PasswordsDoNotMatch"));
                txtConfirm.requestFocus();
                return false;
            }
            String userName = txtUserName.getText().trim();
            // The existence check takes only the name, so a user name already taken under any
            // vendor is refused.
            if (AddressServerActionManager.getInstance().isVendorGroupUserExistent(userName)) {
                CommonUI.showMessage(this, PurchasingUtil.getString("VgHomePageAddUserPane.UserExists", userName));
                txtUserName.requestFocus();
                return false;
            }
            VendorGroupUserVO vo = new VendorGroupUserVO();
            vo.setUserName(userName);
            // The vendor id is upper-cased before storing, the same way getFollowingUI upper-cases
            // it to find that vendor's users.
            vo.setVendorId(txtVendorId.getText().trim().toUpperCase());
            vo.setPassword(password);
            return AddressServerActionManager.getInstance().addVendorGroupUser(vo) != null;
        }

        /**
         * Opens the vendor's users.
         */
        public ClientUI getFollowingUI() throws Exception {
            // Lists the users of whatever vendor id is in the field, trimmed and upper-cased. The
            // second argument is passed as an empty string.
            return HomePageVgUserSearchPane.createUserListUI(txtVendorId.getText().trim().toUpperCase(), "");
        }
    }
}
