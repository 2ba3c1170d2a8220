/*
 * Collects the choices for printing a return-to-vendor shipper and resolves the record the
 * printout uses. The constructor lays out four label/field pairs and prefills the number when the
 * detail window shows a record. It also registers the comments and private-notes boxes as print
 * options. checkInputAndGetData sets the inherited data field, which RTVShipperPrintGenerator
 * later casts to RtvShipperVO, so it must succeed before a generator is made.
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
 * Print settings of a return to vendor shipper: which shipper (the one shown, or another typed
 * in), the language and whether its comments and private notes are printed.
 */
public class RTVShipperPrintSettingPane extends PrintSettingPane {
    /**
     * Shipper number to print; also serves as the print file name.
     */
    JTextField txtNumber = new JTextField();
    LanguageComboBox txtLanguage = new LanguageComboBox();
    /**
     * RTVShipperPrintGenerator reads this box and the private-notes box directly, so changing
     * their names or types affects that class too.
     */
    YesNoComboBox txtPrintComments = new YesNoComboBox();
    YesNoComboBox txtPrintPrivateNotes = new YesNoComboBox(false);
    /**
     * Detail window this pane belongs to; its vo may be null when nothing is shown.
     */
    RTVShipperDetailUI parent;

    public RTVShipperPrintSettingPane(RTVShipperDetailUI parent) {
        super(true);
        this.parent = parent;
        setLayout(new TableLayout());
        add(new JLabel(WareHouseUtil.getString("RTVShipperPrintSettingPane.ShipperNumber")));
        add(txtNumber);
        add(new JLabel(WareHouseUtil.getString("RTVShipperPrintSettingPane.Language")));
        add(txtLanguage);
        add(new JLabel(WareHouseUtil.getString("RTVShipperPrintSettingPane.PrintComments")));
        add(txtPrintComments);
        add(new JLabel(WareHouseUtil.getString("RTVShipperPrintSettingPane.PrintPrivateNotes")));
        add(txtPrintPrivateNotes);
        // Starts at the client's current locale.
        txtLanguage.setSelectedLocal(ClientContext.getLocale());
        // With no record shown, the number field stays empty for the user to fill in.
        if (parent.vo != null) {
            txtNumber.setText(parent.vo.getRtvShipperNumber());
        }
        addPrintOption(PRINT_COMMENTS, txtPrintComments);
        addPrintOption(PRINT_PRIVATENOTES, txtPrintPrivateNotes);
    }

    public String getPrintFileName() {
        return txtNumber.getText();
    }

    /**
     * The record shown when its number is the one typed, else the one read from the server; a
     * number that names none is refused.
     */
    public boolean checkInputAndGetData() throws Exception {
        ClientUtil.trimWindowTextFields(this);
        // The field is trimmed above, so surrounding spaces never reach the comparison or the
        // lookup.
        String number = txtNumber.getText().toUpperCase();
        // Matching ignores case, so a number typed in lower case still reuses the shown record
        // instead of calling the server.
        if (parent.vo != null && number.equalsIgnoreCase(parent.vo.getRtvShipperNumber())) {
            data = parent.vo;
        } else {
            // Any other number, including an empty one, is looked up on the server in its
            // upper-cased form.
            data = WarehouseServerActionManager.getInstance().getRtvShipperById(number);
        }
        // A null means no shipper has that number; the message names the number as it was looked
        // up, and the dialog is not accepted.
        if (data == null) {
            CommonUI.showMessage(this, WareHouseUtil.getString("RTVShipperPrintSettingPane.ShipperDoesNotExist", number));
            return false;
        }
        return true;
    }

    public Locale getSelectedLocale() {
        return txtLanguage.getSelectedLocale();
    }

    public String getPrintDialogTitle() {
        return WareHouseUtil.getString("RTVShipperPrintSettingPane.RTVShipperPrint");
    }
}
