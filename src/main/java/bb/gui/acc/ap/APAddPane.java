/*
 * Form for entering an accounts payable record without a receiver, covering vendor, invoice,
 * amount, debit account, tax rate and AP GL date. init lays out label and field pairs, fills the
 * batch and debit account from the company accounting settings, and adds a summary row only when
 * the China-account setting is on. add() validates the input in a fixed order, stopping at the
 * first failure. It then fills an AddPayableWithoutReceiverAgent, sends it to the server and keeps
 * the reply in result. getFollowingUI passes that reply to APActionManager.showAPayble.
 */
package bb.gui.acc.ap;

import bb.common.AccountingSettingsVO;
import bb.common.AddPayableWithoutReceiverAgent;
import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.acc.AccountingUtil;
import bb.gui.acc.gl.GLActionManager;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.company.CompanySettingConst;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.hr.EmployeeActionManager;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.AddressAndEmployeeBrowserPickPane;
import bb.gui.swing.CompanyUnitAccountPickPane;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.NumberTextField;
import bb.gui.swing.TableLayout;
import bb.gui.swing.textfield.BB2InPutTextFactory;

import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class APAddPane extends AddActionPane {
    TableLayout tablelayout = new TableLayout();

    JLabel jLabel1 = new JLabel();

    JTextField txtBatch = new JTextField();

    JLabel lbVendorID = new JLabel();

    /**
     * The picker is limited to the vendor address type; add() also accepts an employee ID typed
     * here.
     */
    AddressAndEmployeeBrowserPickPane txtVendorID = new AddressAndEmployeeBrowserPickPane(
            false, new String[] { Constant.CVAddressType.VENDOR });

    JLabel jLabel3 = new JLabel();

    JTextField txtVendorInvoice = new JTextField();

    JLabel jLabel4 = new JLabel();

    JDatePicker txtVendorInvoiceDate = new JDatePicker();

    JLabel jLabel5 = new JLabel();

    /**
     * Built by the factory as a non-empty number field; add() still checks it as a decimal before
     * submitting.
     */
    JTextField txtVendorAmount = BB2InPutTextFactory.getInPutNotEmptyAndNumberTextField();

    JLabel jLabel6 = new JLabel();

    JTextField txtDescription = new JTextField();

    JLabel lbDebitAccount = new JLabel();

    CompanyUnitAccountPickPane txtChartOfAccount = new CompanyUnitAccountPickPane();

    JLabel lbTax = new JLabel(AccountingUtil.getString("APAddPane.TaxRate"));

    NumberTextField txtTax = new NumberTextField();

    /**
     * Holds the server reply from add(); while it is null, getFollowingUI shows nothing.
     */
    String result = null;
    
    /**
     * Shown only under the China-account setting, but add() always sends its text as the GL
     * summary, which is empty when the row is hidden.
     */
    JTextField txtSummary = new JTextField();
    
    JLabel lbAPGLDate = new JLabel(AccountingUtil.getString("APAddPane.APGLDate"));

    JDatePicker txtAPGLDate = new JDatePicker();

    public APAddPane() {
        init();
    }

    /**
     * Component initialization
     */
    private void init(){
        //中国账
    	boolean useChinaAccount = CompanySettingsUtil.setChinaAccountSummary();
        // The accounting settings supply the default batch and the default debit account (the PO
        // debit account).
        AccountingSettingsVO vo = CompanySettingConst.getAccountingSettings();
        String apBatch = vo.getApBatch();
        String gaAP = vo.getPoDebitAccount();

        jLabel1.setText(AccountingUtil.getString("APAddPane.Batch"));
        this.setLayout(tablelayout);
        lbVendorID.setText(AccountingUtil.getString("APAddPane.VendorID"));
        jLabel3.setText(AccountingUtil.getString("APAddPane.VendorInvoice"));
        jLabel4.setText(AccountingUtil.getString("APAddPane.VendorInvoiceDate"));
        jLabel5.setText(AccountingUtil.getString("APAddPane.VendorAmount"));
        jLabel6.setText(AccountingUtil.getString("APAddPane.Description"));
        lbDebitAccount.setText(AccountingUtil.getString("APAddPane.DebitAccount"));
        txtBatch.setText(apBatch);
        // These required markers match the fields that add() rejects when empty: vendor, amount,
        // debit account and AP GL date.
        ClientUtil.setRequisiteLabel(lbVendorID);
        ClientUtil.setRequisiteLabel(jLabel5);
        ClientUtil.setRequisiteLabel(lbDebitAccount);
        ClientUtil.setRequisiteLabel(lbAPGLDate);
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
        this.add(lbDebitAccount, null);
        // The default debit account is set before the picker is added, so the form opens
        // prefilled.
        txtChartOfAccount.setChartOfAccount(gaAP);
        this.add(txtChartOfAccount, null);
        this.add(lbTax, null);
        this.add(txtTax, null);
        // The optional summary row is inserted just before the AP GL date row, because components
        // are placed in the order they are added.
        if(useChinaAccount){
        	this.add(new JLabel(AccountingUtil.getString("AddGLAutoApprovePane.Description")), null);
        	this.add(txtSummary, null);
        }
        this.add(lbAPGLDate, null);
        this.add(txtAPGLDate, null);

        // The tax rate starts at zero; add() reads it with getTextNumberZero.
        txtTax.setText("0.0000");
        txtVendorAmount.setHorizontalAlignment(JTextField.LEFT);
        txtTax.setHorizontalAlignment(JTextField.LEFT);

    }

    public boolean add() throws Exception {
        // Trims all text fields first, so whitespace-only input fails the empty checks, and the
        // values read below are already trimmed.
        ClientUtil.trimWindowTextFields(this);
        String debitAccount = txtChartOfAccount.getChartOfAccount();
        String vendorId = txtVendorID.getText();
        String vendorAmount = txtVendorAmount.getText();
        // Checks run in this order: vendor present, debit account present, amount numeric, GL date
        // chosen, vendor exists, account exists, invoice not a duplicate.
        if (ClientUtil.isNullString(AccountingUtil.getString("APAddPane.VendorID"), txtVendorID.getTextField(), this)) {
            return false;
        }

        if (ClientUtil.isNullString(AccountingUtil.getString("APAddPane.DebitAccount"),
                txtChartOfAccount.getTextField(), this)) {
            return false;
        }

        if (!ClientUtil.isDoubleDigit(AccountingUtil.getString("APAddPane.VendorAmount"), txtVendorAmount, this, true)) {
            return false;
        }

        if (txtAPGLDate.getDate() == null){
            CommonUI.showMessage(this, AccountingUtil.getString("APRDetailUIGeneralPane.APGLDateRequired"));
            return false;
        }

        // The ID passes if it is either a known vendor address or an existing employee; it is
        // rejected only when it is neither.
        if (!CVAddressActionManager.isAddressExistent(vendorId, Constant.CVAddressType.VENDOR)
                && !EmployeeActionManager.isEmployeeExist(vendorId)) { 
            CommonUI.showMessage(this, AccountingUtil.getString("APAddPane.Customer2ID ") + vendorId
                    + AccountingUtil.getString("APAddPane.doesnexist"));
            txtVendorID.requestFocus();
            return false;
        }

        if (!GLActionManager.isAccountsExist(debitAccount)) {
            CommonUI.showMessage(this, AccountingUtil.getString("APAddPane.debitAccount") + debitAccount
                    + AccountingUtil.getString("APAddPane.doesnexist"));
            return false;
        }

        // The duplicate check gets this pane as its dialog parent; a false result aborts the add.
        if (!APActionManager.checkDuplicateVendorInvoice(this, vendorId ,txtVendorInvoice.getText())) {
            return false;
        }

        AddPayableWithoutReceiverAgent agent = new AddPayableWithoutReceiverAgent();
        agent.setBatchNumber(txtBatch.getText());
        agent.setVendorId(txtVendorID.getText());
        agent.setInvoiceDate(txtVendorInvoiceDate.getSelectedDate());
        agent.setVendorInvoice(txtVendorInvoice.getText());
        agent.setDebitAccount(txtChartOfAccount.getChartOfAccount());
        agent.setCompanyUnitId(txtChartOfAccount.getCompanyUnitID());
        agent.setTaxRate(txtTax.getTextNumberZero());
        // The amount text is normalized by getStringNumber before it is parsed, so the value given
        // to BigDecimal comes from that helper rather than straight from the field.
        agent.setVendorAmount(new BigDecimal(ClientUtil.getStringNumber(vendorAmount)));
        agent.setDescription(txtDescription.getText());
        agent.setGlSummary(txtSummary.getText());
        agent.setAPGLDate(txtAPGLDate.getSelectedDate());
        String glStyle = CompanySettingServerActionManager.getInstance().getAccountingConfiguration().getGlStyle();
        // A null GL style counts as not CN style, so the AP GL date is also used as the
        // transaction date; under CN style no transaction date is set.
        if (glStyle == null || !glStyle.equals(Constant.GLStyle.CNSTYLE)) {
            agent.setTransactionDate(txtAPGLDate.getSelectedDate());
        }

        // Server exceptions propagate to the caller, leaving result unchanged; true is returned
        // only after the call succeeds.
        result = AccountingServerActionManager.getInstance().addPayableWithoutReceiver(agent);
        return true;

    }

    public ClientUI getFollowingUI() throws Exception {
        // Always returns null; showing the payable is a side effect of this call.
        if (result != null) {
            APActionManager.showAPayble(this, result);
        }
        return null;
    }

    /**
     * Resolved once when the class is loaded, using whatever language AccountingUtil gives at that
     * point.
     */
    public static final String ADD_TITLE = AccountingUtil.getString("APAddPane.2AddAP");
}
