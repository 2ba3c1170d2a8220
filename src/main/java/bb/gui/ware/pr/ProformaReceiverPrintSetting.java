/*
 * Print settings pane for a proforma receiver. The user picks a receiver number, prefilled from
 * the detail window, and a language, which defaults to the client locale. checkInputAndGetData
 * resolves the number to a receiver and stores it in the inherited data, from which getPfReceiver
 * serves the print generator. The typed number also names the output file.
 */
package bb.gui.ware.pr;

import bb.common.PfReceiverVO;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.LanguageComboBox;
import bb.gui.print.PrintSettingPane;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.TableLayout;
import bb.gui.ware.WareHouseUtil;

import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Print settings of a proforma receiver: which receiver (the one shown, or another typed in) and
 * the language.
 */
public class ProformaReceiverPrintSetting extends PrintSettingPane {
    JTextField txtPRNumber = new JTextField();
    LanguageComboBox txtLanguage = new LanguageComboBox();
    PRDetailUI parent;

    public ProformaReceiverPrintSetting(PRDetailUI parent) {
        super(true);
        this.parent = parent;
        setLayout(new TableLayout());
        add(new JLabel(WareHouseUtil.getString("ProformaReceiverPrintSetting.PRNumber")));
        add(txtPRNumber);
        add(new JLabel(WareHouseUtil.getString("ProformaReceiverPrintSetting.Language")));
        add(txtLanguage);
        txtLanguage.setSelectedLocal(ClientContext.getLocale());
        // When the detail window has no receiver yet, the number box starts empty.
        if (parent.getVO() != null) {
            txtPRNumber.setText(parent.getVO().getPfReceiverNumber());
        }
    }

    public String getPrintFileName() {
        return txtPRNumber.getText();
    }

    /**
     * The receiver shown when its number is the one typed, else the one read from the server; a
     * number that names none is refused.
     */
    public boolean checkInputAndGetData() throws Exception {
        // Trimmed before reading, so " pr12 " still matches the shown receiver.
        ClientUtil.trimWindowTextFields(this);
        String number = txtPRNumber.getText();
        PfReceiverVO shown = parent.getVO();
        // Example: with "PR12" shown, typing "pr12" reuses the shown object with no server call,
        // while typing "pr13" asks the server for "PR13".
        if (shown != null && shown.getPfReceiverNumber().equalsIgnoreCase(number)) {
            data = shown;
        } else {
            data = PurchasingServerActionManager.getInstance().getPfReceiver(number.toUpperCase());
        }
        // A number that matches no receiver leaves data null; the user is told and printing does
        // not go on.
        if (data == null) {
            CommonUI.showNoData(this);
            return false;
        }
        return true;
    }

    /**
     * Holds a receiver only after checkInputAndGetData has returned true.
     */
    PfReceiverVO getPfReceiver() {
        return (PfReceiverVO) data;
    }

    public Locale getSelectedLocale() {
        return txtLanguage.getSelectedLocale();
    }

    public String getPrintDialogTitle() {
        return WareHouseUtil.getString("ProformaReceiverPrintSetting.ProformaReceiverPrint");
    }
}
