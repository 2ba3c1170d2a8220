/*
 * Builds the sales order print-settings form, which works in one of two modes. Single-order mode
 * is built from a SalesOrderUI: the SO number is prefilled from its vo, and every option control
 * is registered under a key through addPrintOption. List mode is built from a collection of SO
 * numbers: it hides the number field and registers no options. init lays out the label and control
 * pairs in a TableLayout for both modes. checkInputAndGetData fills the inherited data field with
 * either the collection or the order fetched by number, and returns false after showing a message
 * when there is nothing to print. The file name and the dialog title also depend on isPrintList.
 */
package bb.gui.sales.so;

import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.GeneralUtil;
import bb.gui.base.LanguageComboBox;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.print.PrintSettingPane;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.PrintCompletedItemsComboBox;
import bb.gui.swing.PrintMFGComboBox;
import bb.gui.swing.PrintOverallComboBox;
import bb.gui.swing.TableLayout;
import bb.gui.swing.YesNoComboBox;

import java.awt.FlowLayout;
import java.util.Collection;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SalesOrderPrintSettingPane extends PrintSettingPane {
    /**
     * init adds components in label then control pairs to this layout, so the order of add calls
     * sets the form's order.
     */
    TableLayout layout = new TableLayout();

    JLabel lbSONumber = new JLabel();

    JLabel lbLanguage = new JLabel();

    JLabel lbPrintMFG = new JLabel();

    /**
     * Starts checked; the same checkbox is passed to txtPrintMFG and placed beside the MFG label
     * in mfgPane.
     */
    JCheckBox txtPrintMPN = new JCheckBox("", true);

    JLabel lbPrintIncotermDescription = new JLabel();

    JLabel lbPrintTransitTime = new JLabel();

    JLabel lbOverall = new JLabel();

    JLabel lbPrintCompletedItems = new JLabel();

    JLabel lbAcknowledgmentRequired = new JLabel();

    JLabel lbCertificateRequired = new JLabel();

    JLabel lbPrintComments = new JLabel();

    JLabel lbPrintPrivateNotes = new JLabel();

    JLabel lbPrintBoilerplate = new JLabel();

    JLabel lbPrintTerms = new JLabel();

    JLabel lbPrintTraceable = new JLabel();

    /**
     * Holds the MFG label and the MPN checkbox together so they fill the single label slot next to
     * txtPrintMFG.
     */
    JPanel mfgPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

    JTextField txtSONumber = new JTextField();

    LanguageComboBox txtLanguage = new LanguageComboBox();

    /**
     * Receives the MPN checkbox at construction, tying the MFG choice to that shared control.
     */
    PrintMFGComboBox txtPrintMFG = new PrintMFGComboBox(false, txtPrintMPN);

    YesNoComboBox txtPrintIncotermDescription = new YesNoComboBox(
            false);

    YesNoComboBox txtPrintTransitTime = new YesNoComboBox(
            false);

    PrintOverallComboBox txtOverall = new PrintOverallComboBox();

    PrintCompletedItemsComboBox txtPrintCompletedItems = new PrintCompletedItemsComboBox();

    YesNoComboBox txtAcknowledgmentRequired = new YesNoComboBox(
            false);

    YesNoComboBox txtCertificateRequired = new YesNoComboBox(
            false);

    YesNoComboBox txtPrintComments = new YesNoComboBox();

    YesNoComboBox txtPrintPrivateNotes = new YesNoComboBox(
            false);

    YesNoComboBox txtPrintBoilerplate = new YesNoComboBox();

    YesNoComboBox txtPrintTerms = new YesNoComboBox(
            false);

    YesNoComboBox txtPrintTraceable = new YesNoComboBox(
            false);
    
    /**
     * This label text comes from the purchasing bundle, and it is the only label field built with
     * its text rather than set in init.
     */
    JLabel lbPrintCO = new JLabel(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.PrintChangeOrder"));
	YesNoComboBox txtPrintCO = new YesNoComboBox(true);
	YesNoComboBox txtPrintApprovalComment=new YesNoComboBox(true);
	YesNoComboBox txtPrintTotalDiscount=new YesNoComboBox(false);
    YesNoComboBox txtPrintHSCode=new YesNoComboBox(false);

    /**
     * Set only by the single-order constructor; in list mode it stays null.
     */
    SalesOrderUI parent;
    
    /**
     * Selects the mode; the list constructor sets it before init because init reads it to leave
     * out the SO number row.
     */
    boolean isPrintList = false;
    /**
     * Only list mode sets this; checkInputAndGetData hands it on as the print data.
     */
    Collection soNumbers;
    YesNoComboBox txtPrintCancelledItem=new YesNoComboBox(
    		false);
    /**
     * The fixed identifier this pane reports to the PrintSettingPane base class.
     */
    protected String getID()
   {
  	return "SO";
   }
    public SalesOrderPrintSettingPane(SalesOrderUI     parent) {
        // Only this constructor calls super(true); the list constructor relies on the implicit
        // no-argument superclass constructor.
        super(true);
        this.parent = parent;
        // init must run first so the controls are laid out before they are filled.
        init();
        // Prefills the number from the owning SalesOrderUI's vo; checkInputAndGetData later looks
        // the order up again by whatever text the field then holds.
        txtSONumber.setText(parent.vo.getSalesOrderNumber());
        txtLanguage.setSelectedLocal(ClientContext.getLocale());
        // Each option is registered under a string key; only this constructor does so, so
        // list-mode printing gets no option controls registered.
        addPrintOption("PRINT_CO", txtPrintCO);
        addPrintOption("PRINT_MPN", txtPrintMPN);
        addPrintOption("PRINT_MFG", txtPrintMFG);
        addPrintOption("PRINT_INCOTERMDESCRIPTION", txtPrintIncotermDescription);
        addPrintOption("PRINT_TRANSITTIME", txtPrintTransitTime);
        addPrintOption("PRINT_OVERALL", txtOverall);
        addPrintOption("PRINT_COMPLETEDITEMS", txtPrintCompletedItems);
        addPrintOption("PRINT_ACKNOWLEDGMENT", txtAcknowledgmentRequired);
        addPrintOption("PRINT_CERTIFICATE", txtCertificateRequired);
        addPrintOption("PRINT_COMMENTS", txtPrintComments);
        addPrintOption("PRINT_PRIVATENOTES", txtPrintPrivateNotes);
        addPrintOption("PRINT_BOILERPLATE", txtPrintBoilerplate);
        addPrintOption("PRINT_TERMS", txtPrintTerms);
        addPrintOption("PRINT_TRACEABLE", txtPrintTraceable);
        addPrintOption("PRINT_APPROVAL_COMMENT", txtPrintApprovalComment);
        addPrintOption("PRINT_TOTAL_DISCOUNT", txtPrintTotalDiscount);
        addPrintOption("PRINT_HS_CODE", txtPrintHSCode);
        addPrintOption("PRINT_CANCELLED_ITEM", txtPrintCancelledItem);
      }

    /**
     * List mode needs no parent form; the SO number row is omitted and no print options are
     * registered.
     */
    public SalesOrderPrintSettingPane(Collection soNumbers) {
        this.isPrintList = true;
        this.soNumbers = soNumbers;
        init();
        txtLanguage.setSelectedLocal(ClientContext.getLocale());
    }

    private void init() {
        setLayout(layout);
        lbSONumber.setText(SalesUtil.getString("SalesOrderUI.SONumber"));
        lbLanguage.setText(SalesUtil.getString("SalesOrderUI.Language"));
        lbPrintMFG.setText(SalesUtil.getString("SalesOrderUI.PrintMFR"));
        txtPrintMPN.setText(SalesUtil.getString("SalesOrderUI.AndMPN"));
        lbPrintIncotermDescription.setText(SalesUtil.getString(
                "SalesOrderUI.PrintIncotermDescription"));
        lbPrintTransitTime.setText(SalesUtil.getString(
                "SalesOrderUI.PrintTransitTime"));
        lbOverall.setText(SalesUtil.getString(
                "SalesOrderUI.OverallLineitemDISCOUNTS"));
        lbPrintCompletedItems.setText(SalesUtil.getString(
                "SalesOrderUI.PrintCompletedItems"));
        lbAcknowledgmentRequired.setText(SalesUtil.getString(
                "SalesOrderUI.AcknowledgmentRequired"));
        lbCertificateRequired.setText(SalesUtil.getString(
                "SalesOrderUI.CertificateofConformanceRequired"));
        lbPrintComments.setText(SalesUtil.getString(
                "SalesOrderUI.PrintComments"));
        lbPrintPrivateNotes.setText(SalesUtil.getString(
                "SalesOrderUI.PrintPrivateNotes"));
        lbPrintBoilerplate.setText(SalesUtil.getString(
                "SalesOrderUI.PrintBoilerplate"));
        lbPrintTraceable.setText(SalesUtil.getString(
                "SalesOrderUI.PrintTraceable"));
        lbPrintTerms.setText(SalesUtil.getString(
                "SalesOrderUI.PrintTerms"));        
        
        // The SO number row appears only in single-order mode, because list mode prints a given
        // collection.
        if (!isPrintList) {
            add(lbSONumber);
            add(txtSONumber);
        }

        add(lbLanguage);
        add(txtLanguage);
        add(lbPrintCO);
        add(txtPrintCO);
        
        // mfgPane takes the label slot in front of txtPrintMFG, keeping the label and control
        // pairing.
        add(mfgPane);
        mfgPane.add(lbPrintMFG);
        mfgPane.add(txtPrintMPN);
        add(txtPrintMFG);
        add(lbPrintIncotermDescription);
        add(txtPrintIncotermDescription);
        add(lbPrintTransitTime);
        add(txtPrintTransitTime);
        add(lbOverall);
        add(txtOverall);
        // The total-discount label is built inline, since no field holds it.
        add(new JLabel(SalesUtil.getString("SalesOrderPrintSettingPane.PrintTotalDiscount")));
        add(txtPrintTotalDiscount);
        add(lbPrintCompletedItems);
        add(txtPrintCompletedItems);
        add(lbAcknowledgmentRequired);
        add(txtAcknowledgmentRequired);
        add(lbCertificateRequired);
        add(txtCertificateRequired);
        add(lbPrintComments);
        add(txtPrintComments);
        add(lbPrintPrivateNotes);
        add(txtPrintPrivateNotes);
        add(lbPrintBoilerplate);
        add(txtPrintBoilerplate);
        add(lbPrintTerms);
        add(txtPrintTerms);
        add(lbPrintTraceable);
        add(txtPrintTraceable);
        add(new JLabel(SalesUtil.getString("SalesOrderPrintSettingPane.PrintApprovalComment")));
        add(txtPrintApprovalComment);
        // The HS code row appears only when the company setting showHSCode is on. Otherwise the
        // control is forced to false, so its registered option reads as no while it stays hidden.
        if(CompanySettingsUtil.getCompanySettingBooleanValue("showHSCode"))
        {
            add(new JLabel(SalesUtil.getString("SalesOrderPrintSettingPane.PrintHSCode")));
            add(txtPrintHSCode);
        }
        else
        {
            txtPrintHSCode.setValue(false);
        }
        // The cancelled-item label comes from GeneralUtil's shared bundle rather than SalesUtil.
        add(new JLabel(GeneralUtil.getString("PrintSettingPane.PrintCancelledItem")));
        add(txtPrintCancelledItem);
    }

    /**
     * Returns true only when there is something to print, and leaves the result in the inherited
     * data field.
     */
    public boolean checkInputAndGetData() throws Exception {
        if (isPrintList) {
            // data is set before the check, so on failure it still holds the collection, which may
            // be null or empty; an empty collection shows the select-first message.
            data = soNumbers;
            if (soNumbers != null && soNumbers.size() > 0) {
                return true;
            }
            CommonUI.showMessage(this, SalesUtil.getString(
                    "SalesOrderUI.PleaseselectsomeSOsfirst"));
            return false;
        }

        // Trims the text fields first so the lookup uses the number without surrounding
        // whitespace.
        ClientUtil.trimWindowTextFields(this);
        // A null result from the server means no such order, and the message then shows the number
        // as typed.
        data = SalesServerActionManager.getInstance().getSalesOrderById(
                txtSONumber.getText());
        if (data != null) {
            return true;
        } else {
            CommonUI.showMessage(this, SalesUtil.getString(
                    "SalesOrderPrintSettingPane.sodoesnotexist", txtSONumber.getText()));
            return false;
        }
    }

    /**
     * List mode always uses the fixed name; single mode uses the SO number field's current text.
     */
    public String getPrintFileName() {
        if (isPrintList) {
            return "My_SO_Print_List";
        } else {
            return txtSONumber.getText();
        }
    }

    /**
     * The combo starts at the client's locale in both modes, so this returns that locale unless
     * the user picks another language.
     */
    public Locale getSelectedLocale() {
        return txtLanguage.getSelectedLocale();
    }

    public String getPrintDialogTitle() {
        if (isPrintList) {
            return SalesUtil.getString("SalesOrderPrintSettingPane.SalesOrderPrintList");
        }
        return SalesUtil.getString("SalesOrderPrintSettingPane.SalesOrderPrint");
    }

}
