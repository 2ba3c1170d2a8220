/*
 * Collects the print options for a sales order pick list and fetches the order to print. The
 * constructor builds the labelled form in init, preloads the order number from the parent window's
 * order and the language from the client locale, and registers each option control under its key.
 * When the user confirms, checkInputAndGetData stores the order in the inherited data field. It
 * reuses the parent's order when the typed number matches and asks the server otherwise.
 * getPrintFileName and getSelectedLocale read the same form fields afterwards.
 */
package bb.gui.ware.picklist;

import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.LanguageComboBox;
import bb.gui.print.PrintSettingPane;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.PrintCompletedItemsComboBox;
import bb.gui.swing.PrintMFGComboBox;
import bb.gui.swing.TableLayout;
import bb.gui.swing.YesNoComboBox;
import bb.gui.ware.WareHouseUtil;

import java.awt.FlowLayout;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Print options of a sales order's pick list: which order (the one shown, or another typed in),
 * the language, and what the items and the order show.
 */
public class PickListForSOPrintSettingPane extends PrintSettingPane {
    /**
     * Number of the order to print; it also serves as the print file name.
     */
    JTextField txtSONumber = new JTextField();
    LanguageComboBox txtLanguage = new LanguageComboBox();
    /**
     * Checked by default; its label text is set in init.
     */
    JCheckBox txtPrintMPN = new JCheckBox("", true);
    /**
     * Gets the MPN check box so the manufacturer choice and the MPN flag act together.
     */
    PrintMFGComboBox txtPrintMFG = new PrintMFGComboBox(false, txtPrintMPN);
    YesNoComboBox txtPrintIncotermDescription = new YesNoComboBox(false);
    YesNoComboBox txtPrintTransitTime = new YesNoComboBox(false);
    PrintCompletedItemsComboBox txtPrintCompletedItems = new PrintCompletedItemsComboBox();
    YesNoComboBox txtAcknowledgmentRequired = new YesNoComboBox(false);
    YesNoComboBox txtCertificateRequired = new YesNoComboBox(false);
    YesNoComboBox txtPrintComments = new YesNoComboBox();
    YesNoComboBox txtPrintPrivateNotes = new YesNoComboBox(false);

    /**
     * The window that opened this pane; its vo is read at construction and again in
     * checkInputAndGetData.
     */
    PickListForSOUI parent;

    public PickListForSOPrintSettingPane(PickListForSOUI parent) {
        super(true);
        this.parent = parent;
        init();
        // Without an order in the parent, the number field starts empty.
        if (parent.vo != null) {
            txtSONumber.setText(parent.vo.getSalesOrderNumber());
        }
        txtLanguage.setSelectedLocal(ClientContext.getLocale());
        // Registered under keys inherited from PrintSettingPane. The order number and language are
        // not registered; they are read through getPrintFileName and getSelectedLocale instead.
        addPrintOption(PRINT_MPN, txtPrintMPN);
        addPrintOption(PRINT_MFG, txtPrintMFG);
        addPrintOption(PRINT_INCOTERMDESCRIPTION, txtPrintIncotermDescription);
        addPrintOption(PRINT_TRANSITTIME, txtPrintTransitTime);
        addPrintOption(PRINT_COMPLETEDITEMS, txtPrintCompletedItems);
        addPrintOption(PRINT_ACKNOWLEDGMENT, txtAcknowledgmentRequired);
        addPrintOption(PRINT_CERTIFICATE, txtCertificateRequired);
        addPrintOption(PRINT_COMMENTS, txtPrintComments);
        addPrintOption(PRINT_PRIVATENOTES, txtPrintPrivateNotes);
    }

    /**
     * Fixed identifier returned to PrintSettingPane; each settings pane in this package returns
     * its own.
     */
    protected String getID() {
        return "SOPICKLIST";
    }

    /**
     * Label/control pairs for the TableLayout; the manufacturer label and the MPN box share a cell.
     */
    private void init() {
        setLayout(new TableLayout());
        add(new JLabel(SalesUtil.getString("SalesOrderUI.SONumber")));
        add(txtSONumber);
        add(new JLabel(SalesUtil.getString("SalesOrderUI.Language")));
        add(txtLanguage);
        // Zero gaps keep the manufacturer label and the MPN check box side by side in one cell, so
        // the label and control pairs of the layout stay aligned.
        JPanel mfgPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        mfgPane.add(new JLabel(SalesUtil.getString("SalesOrderUI.PrintMFR")));
        txtPrintMPN.setText(SalesUtil.getString("SalesOrderUI.AndMPN"));
        mfgPane.add(txtPrintMPN);
        add(mfgPane);
        add(txtPrintMFG);
        add(new JLabel(SalesUtil.getString("SalesOrderUI.PrintIncotermDescription")));
        add(txtPrintIncotermDescription);
        add(new JLabel(SalesUtil.getString("SalesOrderUI.PrintTransitTime")));
        add(txtPrintTransitTime);
        add(new JLabel(SalesUtil.getString("SalesOrderUI.PrintCompletedItems")));
        add(txtPrintCompletedItems);
        add(new JLabel(SalesUtil.getString("SalesOrderUI.AcknowledgmentRequired")));
        add(txtAcknowledgmentRequired);
        add(new JLabel(SalesUtil.getString("SalesOrderUI.CertificateofConformanceRequired")));
        add(txtCertificateRequired);
        add(new JLabel(SalesUtil.getString("SalesOrderUI.PrintComments")));
        add(txtPrintComments);
        add(new JLabel(SalesUtil.getString("SalesOrderUI.PrintPrivateNotes")));
        add(txtPrintPrivateNotes);
    }

    /**
     * The order shown when its number is the one typed, else the one read from the server; a
     * number that names none is refused.
     */
    public boolean checkInputAndGetData() throws Exception {
        // Text fields are trimmed first, so a number typed with surrounding spaces still matches.
        ClientUtil.trimWindowTextFields(this);
        String number = txtSONumber.getText();
        // A case-insensitive match against the shown order avoids a server call; for example,
        // typing so1001 while SO1001 is shown reuses the shown order.
        if (parent.vo != null && parent.vo.getSalesOrderNumber().equalsIgnoreCase(number)) {
            data = parent.vo;
        } else {
            // The typed number is upper-cased before the server lookup.
            data = SalesServerActionManager.getInstance().getSalesOrderById(number.toUpperCase());
        }
        // An unknown number leaves data null; the message includes the typed number and the method
        // returns false.
        if (data == null) {
            CommonUI.showMessage(this, SalesUtil.getString("SalesOrderPrintSettingPane.sodoesnotexist", number));
            return false;
        }
        return true;
    }

    /**
     * The typed order number, trimmed if checkInputAndGetData has already run.
     */
    public String getPrintFileName() {
        return txtSONumber.getText();
    }

    public Locale getSelectedLocale() {
        return txtLanguage.getSelectedLocale();
    }

    public String getPrintDialogTitle() {
        return WareHouseUtil.getString("PickListForSOPrintSettingPane.PickListForSOPrint");
    }
}
