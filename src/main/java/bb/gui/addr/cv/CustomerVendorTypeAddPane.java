/*
 * Add dialog for a one-letter customer or vendor type with optional comments. On add it validates
 * the input, rejects a code that already exists and creates the record through
 * AddressServerActionManager, using the separate-CV or the combined server calls according to the
 * company settings. It keeps the new record's id, and getFollowingUI then uses that id to open the
 * update wizard in CustomerVendorTypeActionManager.
 */
package bb.gui.addr.cv;

import bb.common.CompanyVO;
import bb.common.CustomerVendorTypeVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.StringUtil;
import bb.gui.addr.AddressUtil;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.server.AddressServerActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.TableLayout;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class CustomerVendorTypeAddPane extends AddActionPane {
    /**
     * Fixed at construction. It picks the customer or the vendor existence check and add call.
     */
    private boolean isCustomer;
    JLabel lbType = new JLabel(AddressUtil.getString("CustomerVendorTypeAddPane.Type"));
    JTextField txtType = new JTextField(10);
    JLabel lbComments = new JLabel(AddressUtil.getString("CustomerVendorTypeAddPane.Comments"));
    JTextArea txtComments = new JTextArea();
    /**
     * Set only after a successful server add; while it is null, getFollowingUI opens nothing.
     */
    private Integer id;

    public CustomerVendorTypeAddPane(boolean isCustomer) {
        this.isCustomer = isCustomer;
        setLayout(new TableLayout());
        add(lbType);
        add(txtType);
        add(lbComments);
        add(new JScrollPane(txtComments));
        txtComments.setRows(5);
        txtComments.setLineWrap(true);
        txtComments.setWrapStyleWord(false);
        // Marks the type field as required in the layout; add() enforces this.
        ClientUtil.setRequisiteLabel(lbType);
    }

    /**
     * Returns false and leaves id untouched when any check fails. The checks run in order:
     * required, exactly one ASCII letter, not a duplicate. Only then is the record created.
     */
    public boolean add() throws Exception {
        // Trimming first means the required and letter checks below see the trimmed text.
        ClientUtil.trimWindowTextFields(this);
        if (ClientUtil.isNullString(StringUtil.removeLastColon(AddressUtil.getString("CustomerVendorTypeAddPane.Type")), txtType, this)) {
            return false;
        }

        // The pattern must match the whole text: "a" passes, while "ab", "1" or "é" are rejected
        // and focus returns to the field.
        if(!txtType.getText().matches("[a-zA-Z]{1}")){
            CommonUI.showMessage(this, AddressUtil.getString("CustomerVendorTypeAddPane.TypemustbeaLetter"));
            txtType.requestFocus();
            return false;
        }

        CompanyVO companyVO = CompanySettingServerActionManager.getInstance().getCompanySettings();
        // The duplicate check always uses the upper-cased code, so "a" is reported as a duplicate
        // when "A" already exists. In separate mode, dedicated existence calls are used; otherwise
        // a lookup by type that returns non-null counts as a duplicate.
        if (companyVO.isSeparateCV()){
            if (isCustomer){
                if( AddressServerActionManager.getInstance().isCustomerTypeExist(txtType.getText().trim().toUpperCase()) ){
                    CommonUI.showMessage(this, AddressUtil.getString("CustomerVendorTypeAddPane.DuplicateType") + " "+txtType.getText());
                    return false;
                }
                // The add calls receive the field text as typed, not the upper-cased form used for
                // the check.
                id = AddressServerActionManager.getInstance().addCustomerTypeBySeparateCV(txtType.getText(), txtComments.getText());
            }else{
                if( AddressServerActionManager.getInstance().isVendorTypeExist(txtType.getText().trim().toUpperCase()) ){
                    CommonUI.showMessage(this, AddressUtil.getString("CustomerVendorTypeAddPane.DuplicateType") + " "+txtType.getText());
                    return false;
                }
                id = AddressServerActionManager.getInstance().addVendorTypeBySeparateCV(txtType.getText(), txtComments.getText());
            }
        }else{
            if (isCustomer) {
                CustomerVendorTypeVO o = AddressServerActionManager.getInstance().
                                            getCustomerTypeByType(txtType.getText().trim().toUpperCase());
                if(o != null){
                    CommonUI.showMessage(this, AddressUtil.getString("CustomerVendorTypeAddPane.DuplicateType") + " "+txtType.getText());
                    return false;
                }
                id = AddressServerActionManager.getInstance().addCustomerType(
                        txtType.getText(), txtComments.getText());
            } else {
                CustomerVendorTypeVO o = AddressServerActionManager.getInstance().
                                            getVendorTypeByType(txtType.getText().trim().toUpperCase());
                if(o != null){
                    CommonUI.showMessage(this, AddressUtil.getString("CustomerVendorTypeAddPane.DuplicateType") + " "+txtType.getText());
                    return false;
                }
                id = AddressServerActionManager.getInstance().addVendorType(
                        txtType.getText(), txtComments.getText());
            }
        }

        return true;
    }

    /**
     * Runs after a successful add and opens the update wizard for the record just created, with
     * this pane as the parent for error dialogs.
     */
    public ClientUI getFollowingUI() throws Exception {
        if (id != null) {
            return CustomerVendorTypeActionManager.showCustomerVendorTypeUpdateUI(this, id);
        }
        return null;
    }

}
