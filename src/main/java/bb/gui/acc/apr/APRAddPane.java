/*
 * Form for adding an accounts payable request without a purchase order receiver. init lays out
 * label and field pairs, prefilled with the company's AP batch and a zero tax rate, and adds a
 * summary row only when CompanySettingsUtil.setChinaAccountSummary returns true. add trims and
 * checks the input, fills an AddPayableRequestWithoutReceiverAgent, sends it to the accounting
 * server and keeps the returned number in result. getFollowingUI then opens that request, so it
 * depends on a successful add having run first.
 */
package bb.gui.acc.apr;

import bb.common.AccountingSettingsVO;
import bb.common.AddPayableRequestWithoutReceiverAgent;
import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.acc.AccountingUtil;
import bb.gui.acc.ap.APActionManager;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.company.CompanySettingConst;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.hr.EmployeeActionManager;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.AddressAndEmployeeBrowserPickPane;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.NumberTextField;
import bb.gui.swing.TableLayout;
import bb.gui.swing.textfield.BB2InPutTextFactory;

import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class APRAddPane extends AddActionPane {

    public APRAddPane() {
        init();
    }

    private void init() {
    	// The returned flag only decides whether the summary row is shown, because add sends the
    	// summary field's text either way.
    	boolean useChinaAccount=CompanySettingsUtil.setChinaAccountSummary();
        AccountingSettingsVO vo = CompanySettingConst.getAccountingSettings();
        String apBatch = vo.getApBatch();

        jLabel1.setText(AccountingUtil.getString("APAddPane.Batch"));
        this.setLayout(tablelayout);

        lbVendorID.setText(AccountingUtil.getString("APAddPane.VendorID"));
        jLabel3.setText(AccountingUtil.getString("APAddPane.VendorInvoice"));
        jLabel4.setText(AccountingUtil.getString("APAddPane.VendorInvoiceDate"));
        jLabel5.setText(AccountingUtil.getString("APAddPane.VendorAmount"));
        jLabel6.setText(AccountingUtil.getString("APAddPane.Description"));

        txtBatch.setText(apBatch);

        // Vendor ID and amount are marked as required, and add enforces both before anything is
        // sent.
        ClientUtil.setRequisiteLabel(lbVendorID);
        ClientUtil.setRequisiteLabel(jLabel5);
        this.add(jLabel1, null);
        this.add(txtBatch, null);
        this.add(lbVendorID, null);
        this.add(txtVendorID, null);
        this.add(jLabel3, null);
        this.add(txtVendorInvoice, null);
        this.add(jLabel4, null);
        this.add(txtVendorInvoiceDate, null);
        this.add(jLabel5, null);
        this.add(txtVendorAmount, null);
        this.add(jLabel6, null);
        this.add(txtDescription, null);
        this.add(lbTax, null);
        this.add(txtTax, null);
        
        if(useChinaAccount){
        	 this.add(new JLabel(AccountingUtil.getString("AddGLAutoApprovePane.Description")), null);
             this.add(txtSummary, null);
        }
       
        this.add(new JLabel(AccountingUtil.getString("APAddPane.APGLDate")), null);
        this.add(txtAPGLDate, null);
        // The tax rate starts at 0.0000, so an untouched field still holds a number.
        txtTax.setText("0.0000");
        txtVendorAmount.setHorizontalAlignment(JTextField.LEFT);
        txtTax.setHorizontalAlignment(JTextField.LEFT);
    }

    public boolean add() throws Exception {
        // Text fields are trimmed before any value is read, so the checks and the agent below see
        // trimmed text.
        ClientUtil.trimWindowTextFields(this);

        String vendorId = txtVendorID.getText();
        String vendorAmount = txtVendorAmount.getText();

        if (ClientUtil.isNullString(AccountingUtil.getString("APAddPane.VendorID"), txtVendorID.getTextField(), this)) {
            return false;
        }

        // The amount must pass this numeric check before it is parsed into a BigDecimal further
        // down.
        if (!ClientUtil.isDoubleDigit(AccountingUtil.getString("APAddPane.VendorAmount"), txtVendorAmount, this, true)) {
            return false;
        }

        // The ID is accepted if it names either a vendor address or an employee. Only when neither
        // exists is the user told, with focus returned to the ID field.
        if (!(CVAddressActionManager.isAddressExistent(vendorId, Constant.CVAddressType.VENDOR))  && !EmployeeActionManager.isEmployeeExist(vendorId)) {
            CommonUI.showMessage(this, AccountingUtil.getString("APAddPane.Customer2ID ") + vendorId + AccountingUtil.getString("APAddPane.doesnexist"));
            txtVendorID.requestFocus();
            return false;
        }

        // A false result from the duplicate vendor invoice check cancels the add before anything
        // reaches the server.
        if(!APActionManager.checkDuplicateVendorInvoice(this,vendorId,txtVendorInvoice.getText())){
            return false;
        }

        AddPayableRequestWithoutReceiverAgent agent = new AddPayableRequestWithoutReceiverAgent();
        agent.setBatchNumber(txtBatch.getText());
        agent.setVendorId(txtVendorID.getText());
        agent.setInvoiceDate(txtVendorInvoiceDate.getSelectedDate());
        agent.setVendorInvoice(txtVendorInvoice.getText());
        agent.setTaxRate(txtTax.getTextNumberZero());
        // The amount text passes through ClientUtil.getStringNumber before BigDecimal parsing, and
        // text that BigDecimal cannot parse throws NumberFormatException here.
        agent.setVendorAmount(new BigDecimal(ClientUtil.getStringNumber(vendorAmount)));
        agent.setDescription(txtDescription.getText());
        agent.setGlSummary(txtSummary.getText());
        agent.setAPGLDate(txtAPGLDate.getSelectedDate());

        // A null G/L style is treated like any non-Chinese style, and with the Chinese style no
        // transaction date is set on the agent here.
        String glStyle = CompanySettingServerActionManager.getInstance().getAccountingConfiguration().getGlStyle();
        // Unless the Chinese G/L style is used, the transaction date follows the AP's G/L date
        if (glStyle == null || !glStyle.equals(Constant.GLStyle.CNSTYLE)) {
            agent.setTransactionDate(txtAPGLDate.getSelectedDate());
        }

        // The string the server returns is kept in result for getFollowingUI, and returning true
        // reports success to whoever called add.
        result = AccountingServerActionManager.getInstance().addPayableRequestWithoutReceiver(agent);
        return true;
    }

    public ClientUI getFollowingUI() throws Exception {
        // If add never stored a number, nothing is opened. The method returns null either way,
        // since the request is displayed by APRActionManager.showAPaybleRequest.
        if (result != null) {
            APRActionManager.showAPaybleRequest(this, result);
        }

        return null;
    }


    TableLayout tablelayout = new TableLayout();
    JLabel jLabel1 = new JLabel();
    JTextField txtBatch = new JTextField();
    JLabel lbVendorID = new JLabel();
    AddressAndEmployeeBrowserPickPane txtVendorID = new AddressAndEmployeeBrowserPickPane(false, new String[]{ Constant.CVAddressType.VENDOR });
    JLabel jLabel3 = new JLabel();
    JTextField txtVendorInvoice = new JTextField();
    JLabel jLabel4 = new JLabel();
    JDatePicker txtVendorInvoiceDate = new JDatePicker();
    JLabel jLabel5 = new JLabel();
    JTextField txtVendorAmount = BB2InPutTextFactory.getInPutNotEmptyAndNumberTextField();
    JLabel jLabel6 = new JLabel();
    JTextField txtDescription = new JTextField();
    JLabel lbTax = new JLabel(AccountingUtil.getString("APAddPane.TaxRate"));
    NumberTextField txtTax = new NumberTextField();
    /**
     * Stays null until add gets a number back from the server.
     */
    String result = null;
    
    JTextField txtSummary=new JTextField();
    JDatePicker txtAPGLDate=new JDatePicker();

    /**
     * Title text for the add screen, looked up once when the class is initialized.
     */
    public final static String ADD_TITLE = AccountingUtil.getString("APAddPane.2AddAP");
}
