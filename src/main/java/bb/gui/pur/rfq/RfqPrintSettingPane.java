/*
 * Builds the print-options dialog for a request for quote and loads the quote that gets printed.
 * The constructor fills in the RFQ number from the parent screen's current quote and the language
 * from the client's locale. It then registers each option control under a key through
 * addPrintOption. Before printing, checkInputAndGetData looks the typed number up on the server
 * and stores the result in the inherited data field. The printed file is named after that number.
 */
package bb.gui.pur.rfq;

import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.GeneralUtil;
import bb.gui.base.LanguageComboBox;
import bb.gui.print.PrintSettingPane;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.PrintMFGComboBox;
import bb.gui.swing.TableLayout;
import bb.gui.swing.YesNoComboBox;

import java.awt.FlowLayout;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class RfqPrintSettingPane extends PrintSettingPane {

    TableLayout layout = new TableLayout();
    JLabel lbRFQNumber = new JLabel();
    JLabel lbLanguage = new JLabel();
    JLabel lbPrintMFG = new JLabel();
    /**
     * Starts out checked. It must be declared before txtPrintMFG, because field initializers run
     * in order and that combo box receives this checkbox when it is built.
     */
    JCheckBox txtPrintMPN = new JCheckBox("", true);
    JLabel lbPrintIncotermDescription = new JLabel();
    JLabel lbAcknowledgmentRequired = new JLabel();
    JLabel lbCertificateRequired = new JLabel();
    JLabel lbPrintComments = new JLabel();
    JLabel lbPrintPrivateNotes = new JLabel();
    JPanel mfgPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    JTextField txtRFQNumber = new JTextField();
    LanguageComboBox txtLanguage = new LanguageComboBox();
    /**
     * The manufacturer combo gets the MPN checkbox, so the two can act together as one
     * manufacturer/MPN option.
     */
    PrintMFGComboBox txtPrintMFG = new PrintMFGComboBox(false, txtPrintMPN);
    YesNoComboBox txtPrintIncotermDescription = new YesNoComboBox(false);
    YesNoComboBox txtAcknowledgmentRequired = new YesNoComboBox(false);
    YesNoComboBox txtCertificateRequired = new YesNoComboBox(false);
    YesNoComboBox txtPrintComments = new YesNoComboBox(false);
    YesNoComboBox txtPrintPrivateNotes = new YesNoComboBox(false);
    YesNoComboBox txtPrintUOM = new YesNoComboBox(false);
    RfqUI parent;
    YesNoComboBox txtPrintCancelledItem = new YesNoComboBox(false);

    /**
     * The parent and its vo must be non-null, because the constructor reads the quote number from
     * them.
     */
    public RfqPrintSettingPane(RfqUI parent) {
        super(true);
        this.parent = parent;
        init();
        // Only the default value. The user may type another number, and that number is the one
        // looked up at print time.
        txtRFQNumber.setText(parent.vo.getRequestForQuoteNumber());
        txtLanguage.setSelectedLocal(ClientContext.getLocale());
        // Each control is registered under a fixed key, such as PRINT_MPN. These keys name the
        // options for the shared print base class, so renaming one changes which option it
        // controls.
        addPrintOption("PRINT_MPN", txtPrintMPN);
        addPrintOption("PRINT_MFG", txtPrintMFG);
        addPrintOption("PRINT_INCOTERMDESCRIPTION", txtPrintIncotermDescription);
        addPrintOption("PRINT_ACKNOWLEDGMENT", txtAcknowledgmentRequired);
        addPrintOption("PRINT_CERTIFICATE", txtCertificateRequired);
        addPrintOption("PRINT_COMMENTS", txtPrintComments);
        addPrintOption("PRINT_PRIVATENOTES", txtPrintPrivateNotes);
        addPrintOption("PRINT_UOM", txtPrintUOM);
        addPrintOption("PRINT_CANCELLED_ITEM", txtPrintCancelledItem);


    }

    @Override
    protected String getID() {
        return "RFQ";
    }

    /**
     * Sets the label texts, then adds components in label-then-control pairs; the order of the add
     * calls sets their place in the table layout.
     */
    private void init() {
        this.setLayout(layout);

        lbRFQNumber.setText(PurchasingUtil.getString("RfqPrintSettingPane.RFQNumber"));
        lbLanguage.setText(PurchasingUtil.getString("RfqPrintSettingPane.Language"));
        lbPrintMFG.setText(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.PrintMFR"));
        txtPrintMPN.setText(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.AndMPN"));
        lbPrintIncotermDescription.setText(PurchasingUtil.getString("RfqPrintSettingPane.PrintIncotermDescription"));
        lbAcknowledgmentRequired.setText(PurchasingUtil.getString("RfqPrintSettingPane.AcknowledgmentRequired"));
        lbCertificateRequired.setText(PurchasingUtil.getString("RfqPrintSettingPane.CertificateofConformanceRequired"));
        lbPrintComments.setText(PurchasingUtil.getString("RfqPrintSettingPane.PrintComments"));
        lbPrintPrivateNotes.setText(PurchasingUtil.getString("RfqPrintSettingPane.PrintPrivateNotes"));


        this.add(lbRFQNumber);
        this.add(txtRFQNumber);
        this.add(lbLanguage);
        this.add(txtLanguage);
        // The manufacturer label and the MPN checkbox share one panel, so together they fill the
        // label slot paired with txtPrintMFG.
        this.add(mfgPane);
        mfgPane.add(lbPrintMFG);
        mfgPane.add(txtPrintMPN);

        this.add(txtPrintMFG);
        this.add(lbPrintIncotermDescription);
        this.add(txtPrintIncotermDescription);
        this.add(lbAcknowledgmentRequired);
        this.add(txtAcknowledgmentRequired);
        this.add(lbCertificateRequired);
        this.add(txtCertificateRequired);
        this.add(lbPrintComments);
        this.add(txtPrintComments);
        this.add(lbPrintPrivateNotes);
        this.add(txtPrintPrivateNotes);
        // The UOM and cancelled-item labels are created inline and not kept in fields, because
        // nothing changes their text later.
        this.add(new JLabel(PurchasingUtil.getString("RfqPrintSettingPane.PrintUOM")));
        this.add(txtPrintUOM);
        this.add(new JLabel(GeneralUtil.getString("PrintSettingPane.PrintCancelledItem")));
        this.add(txtPrintCancelledItem);
    }

    @Override
    public String getPrintFileName() {
        return txtRFQNumber.getText();
    }

    /**
     * Returns true only when an RFQ with the entered number exists. Server errors from the lookup
     * are passed on to the caller.
     */
    @Override
    public boolean checkInputAndGetData() throws Exception {
        // Trims the text fields first, so surrounding spaces in the typed number do not defeat the
        // lookup; " R100 " is searched as "R100".
        ClientUtil.trimWindowTextFields(this);
        // The lookup result is stored in the inherited data field even when it is null, so a
        // failed lookup replaces any quote loaded earlier.
        data = PurchasingServerActionManager.getInstance().getRequestForQuoteByRfqNumber(txtRFQNumber.getText());
        if (data != null) {
            return true;
        }
        // The message includes the number that was searched, and returning false keeps the dialog
        // from going on to print.
        CommonUI.showMessage(this, PurchasingUtil.getString("RfqPrintSettingPane.RFQdoesnotexist", txtRFQNumber.getText()));
        return false;
    }

    /**
     * Returns the chosen print language, which starts as the client's own locale.
     */
    @Override
    public Locale getSelectedLocale() {
        return txtLanguage.getSelectedLocale();
    }

    @Override
    public String getPrintDialogTitle() {
        return PurchasingUtil.getString("RfqPrintSettingPane.RequestForQuotePrint");
    }
}
