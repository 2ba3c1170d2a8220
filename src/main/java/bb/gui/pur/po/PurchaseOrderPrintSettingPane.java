/*
 * Collects the print options for one purchase order. Both constructors build the labelled grid in
 * init, fill in the order number and the client locale, and then register each control under its
 * option key. Printing goes through checkInputAndGetData. It reloads the order by the typed number
 * from the manufacturing or purchasing server into data, and fails with a message when no order
 * exists. The typed number also becomes the print file name, and getID returns "PO" for both
 * constructors.
 */
package bb.gui.pur.po;

import bb.common.PurchaseOrderVO;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.GeneralUtil;
import bb.gui.base.LanguageComboBox;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.print.PrintSettingPane;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.ManServerActionManager;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.DateTypeComboBox;
import bb.gui.swing.GeneralComboBox;
import bb.gui.swing.PrintCompletedItemsComboBox;
import bb.gui.swing.PrintMFGComboBox;
import bb.gui.swing.PrintOverallComboBox;
import bb.gui.swing.TableLayout;
import bb.gui.swing.YesNoComboBox;

import java.awt.FlowLayout;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Print options for one purchase order. The order is loaded again by the number typed in, not
 * taken from the open form.
 */
public class PurchaseOrderPrintSettingPane extends PrintSettingPane {

    /**
     * The layout is set on the pane in init, so every add call there lands in this layout in call
     * order.
     */
    TableLayout layout = new TableLayout();

    JTextField txtPONumber = new JTextField();

    LanguageComboBox txtLanguage = new LanguageComboBox();

    /**
     * The MPN check box is passed to the MFG combo box, which is built from it, so it comes first.
     */
    JCheckBox txtPrintMPN = new JCheckBox("", true);

    JPanel mfgPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

    PrintMFGComboBox txtPrintMFG = new PrintMFGComboBox(false, txtPrintMPN);

    YesNoComboBox txtPrintCO = new YesNoComboBox(true);

    /**
     * Which date the item rows print: the delivery date or the arrival date.
     */
    DateTypeComboBox txtPrintDateType = new DateTypeComboBox(new String[] { "DELIVERY DATE", "ARRIVAL DATE" });

    YesNoComboBox txtPrintTransitTime = new YesNoComboBox(false);

    YesNoComboBox cbPrintPurchaseUnitAndQty = new YesNoComboBox(false);

    PrintOverallComboBox txtOverall = new PrintOverallComboBox();

    YesNoComboBox txtPrintPriceWithTax = new YesNoComboBox(false);

    PrintCompletedItemsComboBox txtPrintCompletedItems = new PrintCompletedItemsComboBox();

    YesNoComboBox txtPrintCancelledItem = new YesNoComboBox(false);

    YesNoComboBox txtPrintRefDoc2 = new YesNoComboBox(false);

    YesNoComboBox txtPrintIncotermDescription = new YesNoComboBox(false);

    YesNoComboBox txtPrintAddressAccountInfo = new YesNoComboBox(false);

    YesNoComboBox txtDebitAccount = new YesNoComboBox(false);

    YesNoComboBox txtAcknowledgmentRequired = new YesNoComboBox(false);

    YesNoComboBox txtCertificateRequired = new YesNoComboBox(false);

    YesNoComboBox txtPrintComments = new YesNoComboBox();

    YesNoComboBox txtPrintPrivateNotes = new YesNoComboBox(false);

    YesNoComboBox txtPrintBoilerplate = new YesNoComboBox();

    /**
     * The terms and conditions: none, their summary under the items, or all of them after the
     * order.
     */
    GeneralComboBox txtPrintTerms = new GeneralComboBox(new String[] { "NO", "SUMMARY", "ALL" }) {
        // The label key is the prefix plus the option code. For example, "SUMMARY" looks up
        // "PurchaseOrderPrintSettingPane.PrintTermsSUMMARY".
        protected String getLabel(String code) {
            return PurchasingUtil.getString("PurchaseOrderPrintSettingPane.PrintTerms" + code);
        }
    };

    YesNoComboBox txtPrintTraceable = new YesNoComboBox(false);

    /**
     * Set only by the PurchaseOrderUI constructor; it stays null when the pane is built from a VO.
     */
    PurchaseOrderUI parent = null;

    /**
     * parent must hold its order, which gives the number shown at first.
     */
    public PurchaseOrderPrintSettingPane(PurchaseOrderUI parent) {
        super(true);
        this.parent = parent;
        init();
        // parent.getVO() must not be null here, or this line throws NullPointerException.
        txtPONumber.setText(parent.getVO().getPurchaseOrderNumber());
        txtLanguage.setSelectedLocal(ClientContext.getLocale());
        addPrintOptions();
    }

    /**
     * Settings for printing the order given without a detail window (lists of orders): the saved
     * settings of the single order print apply.
     */
    PurchaseOrderPrintSettingPane(PurchaseOrderVO vo) {
        super(true);
        init();
        txtPONumber.setText(vo.getPurchaseOrderNumber());
        // data starts as the given order, but checkInputAndGetData replaces it with a fresh load
        // by the typed number.
        data = vo;
        txtLanguage.setSelectedLocal(ClientContext.getLocale());
        addPrintOptions();
    }

    /**
     * Registers the options under the names the saved settings and the print side use.
     */
    private void addPrintOptions() {
        // The keys mix base-class constants and string literals. Renaming a literal such as
        // "PRINT_DATE_TYPE" changes the name the option is stored and printed under.
        addPrintOption(PRINT_CO, txtPrintCO);
        addPrintOption(PRINT_MPN, txtPrintMPN);
        addPrintOption(PRINT_MFG, txtPrintMFG);
        addPrintOption("PRINT_DATE_TYPE", txtPrintDateType);
        addPrintOption(PRINT_TRANSITTIME, txtPrintTransitTime);
        addPrintOption(PRINT_PURHCASE_UOM_QTY, cbPrintPurchaseUnitAndQty);
        addPrintOption(PRINT_OVERALL, txtOverall);
        // The price-with-tax control is registered even when init left it off the screen because
        // the company setting is off.
        addPrintOption(PRINT_PRICEWITHTAX, txtPrintPriceWithTax);
        addPrintOption(PRINT_COMPLETEDITEMS, txtPrintCompletedItems);
        addPrintOption("PRINT_CANCELLED_ITEM", txtPrintCancelledItem);
        addPrintOption("PRINT_REFDOC2", txtPrintRefDoc2);
        addPrintOption(PRINT_INCOTERMDESCRIPTION, txtPrintIncotermDescription);
        addPrintOption("PRINT_ADDRESS_ACCOUNT_INFO", txtPrintAddressAccountInfo);
        addPrintOption("PRINT_DEBIT_ACCOUNT", txtDebitAccount);
        addPrintOption(PRINT_ACKNOWLEDGMENT, txtAcknowledgmentRequired);
        addPrintOption(PRINT_CERTIFICATE, txtCertificateRequired);
        addPrintOption(PRINT_COMMENTS, txtPrintComments);
        addPrintOption(PRINT_PRIVATENOTES, txtPrintPrivateNotes);
        addPrintOption(PRINT_BOILERPLATE, txtPrintBoilerplate);
        addPrintOption(PRINT_TERMS, txtPrintTerms);
        addPrintOption(PRINT_TRACEABLE, txtPrintTraceable);
    }

    protected String getID() {
        // Both constructors return the same "PO" identifier.
        return "PO";
    }

    private void init() {
        setLayout(layout);
        // The check box is created with empty text, so its label is set here.
        txtPrintMPN.setText(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.AndMPN"));

        add(new JLabel(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.PONumber")));
        add(txtPONumber);
        add(new JLabel(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.Language")));
        add(txtLanguage);
        add(new JLabel(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.PrintChangeOrder")));
        add(txtPrintCO);
        // The MFG label and MPN check box share one cell so the label/control pairs stay aligned.
        mfgPane.add(new JLabel(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.PrintMFR")));
        mfgPane.add(txtPrintMPN);
        add(mfgPane);
        add(txtPrintMFG);
        add(new JLabel(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.PrintDate")));
        add(txtPrintDateType);
        add(new JLabel(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.PrintTransitTime")));
        add(txtPrintTransitTime);
        add(new JLabel(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.PrintPurchaseUnitAndQty")));
        add(cbPrintPurchaseUnitAndQty);
        add(new JLabel(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.OverallLineitemDISCOUNTS")));
        add(txtOverall);
        // The price with tax can only be printed where the company keeps PO costs with tax.
        if (CompanySettingsUtil.isUseIncludeTaxCostforPO()) {
            add(new JLabel(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.PrintPriceWithTax")));
            add(txtPrintPriceWithTax);
        }
        add(new JLabel(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.PrintCompletedItems")));
        add(txtPrintCompletedItems);
        // This label comes from the shared GeneralUtil strings, not the purchasing ones.
        add(new JLabel(GeneralUtil.getString("PrintSettingPane.PrintCancelledItem")));
        add(txtPrintCancelledItem);
        add(new JLabel(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.PrintRefDoc2")));
        add(txtPrintRefDoc2);
        add(new JLabel(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.PrintIncotermDescription")));
        add(txtPrintIncotermDescription);
        add(new JLabel(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.PrintAddressAccountInfo")));
        add(txtPrintAddressAccountInfo);
        add(new JLabel(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.PrintDebitAccount")));
        add(txtDebitAccount);
        add(new JLabel(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.AcknowledgmentRequired")));
        add(txtAcknowledgmentRequired);
        add(new JLabel(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.CertificateofConformanceRequired")));
        add(txtCertificateRequired);
        add(new JLabel(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.PrintComments")));
        add(txtPrintComments);
        add(new JLabel(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.PrintPrivateNotes")));
        add(txtPrintPrivateNotes);
        add(new JLabel(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.PrintBoilerplate")));
        add(txtPrintBoilerplate);
        add(new JLabel(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.PrintTerms")));
        add(txtPrintTerms);
        add(new JLabel(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.PrintTraceable")));
        add(txtPrintTraceable);
    }

    public boolean checkInputAndGetData() throws Exception {
        // Fields are trimmed first so stray spaces in the order number do not make the lookup fail.
        ClientUtil.trimWindowTextFields(this);
        // The number is read after trimming. Empty text is still sent as a lookup and then fails
        // with the message below.
        String poNumber = txtPONumber.getText();
        // Manufacturing order numbers go to ManServerActionManager and all others to
        // PurchasingServerActionManager, the same split the item list actions use.
        if (PurchasingUtil.isMfgPurchase(poNumber)) {
            data = ManServerActionManager.getInstance().getPurchaseOrderByPoNumber(poNumber);
        } else {
            data = PurchasingServerActionManager.getInstance().getPurchaseOrderByPoNumber(poNumber);
        }
        // On success the loaded order stays in data for printing.
        if (data != null) {
            return true;
        }
        // On failure data is left null and the message names the number that was looked up.
        CommonUI.showMessage(this, PurchasingUtil.getString("PurchaseOrderPrintSettingPane.podoesnotexist", poNumber));
        return false;
    }

    public String getPrintFileName() {
        // The file name is the order number field's text, for example "P100".
        return txtPONumber.getText();
    }

    public Locale getSelectedLocale() {
        // The language box starts at the client locale and decides the locale of the printout.
        return txtLanguage.getSelectedLocale();
    }

    public String getPrintDialogTitle() {
        return PurchasingUtil.getString("PurchaseOrderPrintSettingPane.PurchaseOrderPrint");
    }
}
