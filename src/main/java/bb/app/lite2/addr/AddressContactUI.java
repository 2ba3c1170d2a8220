/*
 * Modal dialog that edits the contact object behind the row last selected in the parent table
 * pane. The constructor builds the form in init, copies that row's object into the fields with
 * setVO, then packs and sets up the window. On OK, ok_actionPerformend checks the email and the
 * required name, writes the fields back into the same object, refreshes the row and disposes the
 * dialog. Both contact types share the name, phone, mobile, fax, email and comments fields, while
 * the title and the three mail checkboxes are read and written only for customer/vendor contacts.
 */
package bb.app.lite2.addr;

import bb.common.CustomerVendorContactVO;
import bb.common.ManufacturerContactVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.StringUtil;
import bb.gui.addr.AddressUtil;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class AddressContactUI extends JDialog
{

    BorderLayout borderLayout1 = new BorderLayout();
    JPanel mainPane = new JPanel();
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");

    JTabbedPane tabPane = new JTabbedPane();
    BorderLayout mainPaneLayout = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    /**
     * Children of jPanel1 are added in label-then-field order in init, so any new row must be
     * added as such a pair to keep labels beside their fields.
     */
    TableLayout borderLayout2 = new TableLayout(true);
    JLabel jLabel1 = new JLabel();
    JTextField txtName = new JTextField(30);
    JTextField txtPhone = new JTextField();
    JTextField txtPhoneM = new JTextField();
    JTextField txtFax = new JTextField();
    JPanel emailPane = new JPanel(new BorderLayout());
    JTextField txtEmail = new JTextField();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JLabel jLabel5 = new JLabel();
    JLabel jLabel6 = new JLabel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea txtComments = new JTextArea();
    JCheckBox txtSoEmail = new JCheckBox();
    JCheckBox txtPoEmail = new JCheckBox();
    JCheckBox txtAccEmail = new JCheckBox();
    JLabel jLabel7 = new JLabel();
    JTextField txtTitle = new JTextField();


    /**
     * Either a ManufacturerContactVO, a CustomerVendorContactVO or null; OK calls setters on this
     * same reference, so the table row's object is changed directly.
     */
    Object contract;
    /**
     * Supplies the selected row that is loaded and refreshed, and the type value stamped onto
     * customer/vendor contacts.
     */
    UWCVAddressContactTablePane parent;

    public AddressContactUI(UWCVAddressContactTablePane pane)
    {
        super(ClientUtil.getWindowForComponent(pane));
        setModal(true);
        parent = pane;
        init();
        // Fields are filled before pack so the packed size takes the loaded text into account.
        setVO(pane.table.getDataBox().getLastSelectedElement().getUserObject());
        pack();
        ClientUtil.setHighlightComponent(txtName);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        ClientUtil.setupWindow(this);
    }


    private void setVO(Object o)
    {
        contract = o;
        // With a null object the form stays empty, and OK later validates but saves nothing.
        if (contract == null)
            return;
        if (contract instanceof ManufacturerContactVO)
        {
            ManufacturerContactVO mfr = (ManufacturerContactVO) contract;
            txtComments.setText(mfr.getComments());
            txtEmail.setText(mfr.getEmail());
            txtFax.setText(mfr.getFax());
            txtName.setText(mfr.getName());
            txtPhone.setText(mfr.getPhone());
            txtPhoneM.setText(mfr.getMobile());
        }
        // A manufacturer contact skips this block, so the title field and the three checkboxes
        // stay at their defaults and are never saved for it.
        if (contract instanceof CustomerVendorContactVO)
        {
            CustomerVendorContactVO cv = (CustomerVendorContactVO) contract;
            txtComments.setText(cv.getComments());
            txtEmail.setText(cv.getEmail());
            txtFax.setText(cv.getFax());
            txtName.setText(cv.getName());
            txtPhone.setText(cv.getPhone());
            txtPhoneM.setText(cv.getMobile());
            txtSoEmail.setSelected(cv.isSoMail());
            txtPoEmail.setSelected(cv.isPoMail());
            txtAccEmail.setSelected(cv.isAccountingMail());
            txtTitle.setText(cv.getTitle());
        }
    }

    private void init()
    {
        this.setLayout(borderLayout1);
        mainPane.setLayout(mainPaneLayout);
        mainPaneLayout.setHgap(0);
        // Comments wrap at word boundaries with four visible rows; the scroll pane handles longer
        // text.
        txtComments.setLineWrap(true);
        txtComments.setWrapStyleWord(true);
        txtComments.setRows(4);
        mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
        this.setTitle( AddressUtil.getString("AddressContactUI.Title"));
        jPanel1.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        jPanel1.setLayout(borderLayout2);
        jLabel1.setText(AddressUtil.getString("AddressContactUI.Name"));
        jLabel2.setText(AddressUtil.getString("AddressContactUI.Email"));
        jLabel3.setText(AddressUtil.getString("AddressContactUI.Fax"));
        jLabel4.setText(AddressUtil.getString("AddressContactUI.Phone"));
        jLabel5.setText(AddressUtil.getString("AddressContactUI.PhoneM"));
        jLabel6.setText(AddressUtil.getString("AddressContactUI.Comments"));
        jLabel7.setText(AddressUtil.getString("AddCVAddressContactUI.PersonalTitle"));
        this.add(mainPane, BorderLayout.CENTER);
        mainPane.add(tabPane, BorderLayout.CENTER);
        tabPane.add(jPanel1, AddressUtil.getString("AddressContactUI.General"));
        jPanel1.add(jLabel1, null);
        jPanel1.add(txtName, null);
        jPanel1.add(jLabel7, null);
        jPanel1.add(txtTitle, null);
        jPanel1.add(jLabel4, null);
        jPanel1.add(txtPhone, null);
        jPanel1.add(jLabel5, null);
        jPanel1.add(txtPhoneM, null);
        jPanel1.add(jLabel3, null);
        jPanel1.add(txtFax, null);
        jPanel1.add(jLabel2, null);
        // The email field is placed inside emailPane rather than directly in the grid.
        jPanel1.add(emailPane, null);
        emailPane.add(txtEmail, BorderLayout.CENTER);

        // The SO, PO and accounting labels are created inline because nothing else refers to them.
        jPanel1.add(new JLabel(AddressUtil.getString("AddCVAddressContactUI.SO")), null);
        jPanel1.add(txtSoEmail, null);
        jPanel1.add(new JLabel(AddressUtil.getString("AddCVAddressContactUI.PO")), null);
        jPanel1.add(txtPoEmail, null);

        jPanel1.add(new JLabel(AddressUtil.getString("AddCVAddressContactUI.Acc")), null);
        jPanel1.add(txtAccEmail, null);
        jPanel1.add(jLabel6, null);
        jPanel1.add(jScrollPane1, null);
        jScrollPane1.getViewport().add(txtComments, null);
        this.add(windowButtonPane, BorderLayout.SOUTH);
        windowButtonPane.getOkButton().addActionListener(new ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent e)
            {
                ok_actionPerformend(e);
            }
        });
        // Marks the name label as required, matching the name check in ok_actionPerformend.
        ClientUtil.setRequisiteLabel(jLabel1);
    }

    void ok_actionPerformend(ActionEvent e)
    {
        // Email is optional: empty text skips the check, while non-empty invalid text shows a
        // message, refocuses the field and returns with the dialog still open and nothing written.
        if (txtEmail.getText() != null && !txtEmail.getText().equals("") && !StringUtil.isValidEmailAddress(txtEmail.getText()))
        {
            CommonUI.showMessage(this, AddressUtil.getString("AddressContactUI.InvalidEmailAddress"));
            txtEmail.requestFocus();
            return;
        }
        // The name label text, passed through removeLastColon, is handed to the null check along
        // with txtName and this dialog; a true result stops OK before anything is saved.
        if (ClientUtil.isNullString(StringUtil.removeLastColon(AddressUtil.getString("AddressContactUI.Name")), txtName, this))
            return;

        // A null object passes validation but is neither saved nor closed, because the method
        // returns before dispose.
        if (contract == null)
            return;
        if (contract instanceof ManufacturerContactVO)
        {
            ManufacturerContactVO mfr = (ManufacturerContactVO) contract;
            mfr.setComments(txtComments.getText());
            mfr.setEmail(txtEmail.getText());
            mfr.setFax(txtFax.getText());
            mfr.setName(txtName.getText());
            mfr.setPhone(txtPhone.getText());
            mfr.setMobile(txtPhoneM.getText());
        }
        if (contract instanceof CustomerVendorContactVO)
        {
            CustomerVendorContactVO cv = (CustomerVendorContactVO) contract;
            cv.setComments(txtComments.getText());
            cv.setEmail(txtEmail.getText());
            cv.setFax(txtFax.getText());
            cv.setName(txtName.getText());
            cv.setPhone(txtPhone.getText());
            cv.setMobile(txtPhoneM.getText());
            cv.setSoMail(txtSoEmail.isSelected());
            cv.setPoMail(txtPoEmail.isSelected());
            cv.setAccountingMail(txtAccEmail.isSelected());
            // The contact takes its type from the parent pane rather than from any field in this
            // form.
            cv.setType(parent.type);
            cv.setTitle(txtTitle.getText());
        }

        // The row is refreshed so the table shows the edited values, and only then is the dialog
        // disposed.
        parent.table.getDataBox().getLastSelectedElement().updateUI();
        dispose();
    }

}
