/*
 * Collects the choices for printing an on-loan shipper and, once confirmed, resolves the shipper
 * record that the printout is built from. The constructor lays out label/field pairs and prefills
 * the number from the record the detail window shows. It also registers the four yes/no boxes
 * under the inherited print option keys. checkInputAndGetData must run before the record is used:
 * it sets the inherited data field to the shown record or to one read from the server, or it shows
 * a message and returns false when nothing matches. The typed number also becomes the print file
 * name, and the language box supplies the locale.
 */
package bb.gui.ware.shipping;

import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.LanguageComboBox;
import bb.gui.print.PrintSettingPane;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.TableLayout;
import bb.gui.swing.YesNoComboBox;
import bb.gui.ware.WareHouseUtil;

import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Print settings of an on-loan shipper: which shipper (the one shown, or another typed in), the
 * language, whether comments and private notes are printed and whether an acknowledgment and a
 * certificate of conformance are asked for.
 */
public class OnloanShipperPrintSettingPane extends PrintSettingPane {
    /**
     * Shipper number to print; prefilled from the detail window, then read again by
     * checkInputAndGetData and getPrintFileName.
     */
    JTextField txtNumber = new JTextField();
    LanguageComboBox txtLanguage = new LanguageComboBox();
    YesNoComboBox txtPrintComments = new YesNoComboBox();
    YesNoComboBox txtPrintPrivateNotes = new YesNoComboBox(false);
    YesNoComboBox txtAcknowledgmentRequired = new YesNoComboBox(false);
    YesNoComboBox txtCertificateRequired = new YesNoComboBox(false);
    /**
     * Detail window this pane belongs to; its vo is the record it currently shows and may be null.
     */
    OnLoanShipperDetailUI parent;

    public OnloanShipperPrintSettingPane(OnLoanShipperDetailUI parent) {
        super(true);
        this.parent = parent;
        setLayout(new TableLayout());
        add(new JLabel(WareHouseUtil.getString("OnloanShipperPrintSettingPane.ShipperNumber")));
        add(txtNumber);
        add(new JLabel(WareHouseUtil.getString("OnloanShipperPrintSettingPane.Language")));
        add(txtLanguage);
        add(new JLabel(WareHouseUtil.getString("OnloanShipperPrintSettingPane.PrintComments")));
        add(txtPrintComments);
        add(new JLabel(WareHouseUtil.getString("OnloanShipperPrintSettingPane.PrintPrivateNotes")));
        add(txtPrintPrivateNotes);
        add(new JLabel(WareHouseUtil.getString("OnloanShipperPrintSettingPane.AcknowledgmentRequired")));
        add(txtAcknowledgmentRequired);
        add(new JLabel(WareHouseUtil.getString("OnloanShipperPrintSettingPane.CertificateRequired")));
        add(txtCertificateRequired);
        // The language starts at the client's current locale, so the printout uses the session
        // language unless the user changes it.
        txtLanguage.setSelectedLocal(ClientContext.getLocale());
        // With no record shown, the number field stays empty and the user has to type one.
        if (parent.vo != null) {
            txtNumber.setText(parent.vo.getLnShipperNumber());
        }
        // Each box is registered under the inherited option key it answers to.
        addPrintOption(PRINT_COMMENTS, txtPrintComments);
        addPrintOption(PRINT_PRIVATENOTES, txtPrintPrivateNotes);
        addPrintOption(PRINT_ACKNOWLEDGMENT, txtAcknowledgmentRequired);
        addPrintOption(PRINT_CERTIFICATE, txtCertificateRequired);
    }

    /**
     * The typed shipper number doubles as the file name, so an empty field gives an empty name.
     */
    public String getPrintFileName() {
        return txtNumber.getText();
    }

    /**
     * The record shown when its number is the one typed, else the one read from the server; a
     * number that names none is refused.
     */
    public boolean checkInputAndGetData() throws Exception {
        // Trimming first lets a number typed with surrounding spaces still match the shown record
        // and the server lookup.
        ClientUtil.trimWindowTextFields(this);
        // The comparison with the shown record ignores case anyway, so typing ls-100 while LS-100
        // is shown reuses that record without a server call.
        String number = txtNumber.getText().toUpperCase();
        if (parent.vo != null && number.equalsIgnoreCase(parent.vo.getLnShipperNumber())) {
            data = parent.vo;
        } else {
            // Any other number, including an empty one, goes to the server lookup in its
            // upper-cased form.
            data = WarehouseServerActionManager.getInstance().getOnloanShipperById(number);
        }
        // A null here means the server found no match; the message names the number as it was
        // looked up.
        if (data == null) {
            CommonUI.showMessage(this, WareHouseUtil.getString("OnloanShipperPrintSettingPane.ShipperDoesNotExist", number));
            return false;
        }
        return true;
    }

    public Locale getSelectedLocale() {
        return txtLanguage.getSelectedLocale();
    }

    public String getPrintDialogTitle() {
        return WareHouseUtil.getString("OnloanShipperPrintSettingPane.OnloanShipperPrint");
    }
}
