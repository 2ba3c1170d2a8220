/*
 * Dialog pane that chooses which receiver's warehouse copy to print, in which language, and
 * whether comments and private notes go with it. The number is prefilled from the receiver shown
 * in the parent window, and checkInputAndGetData turns the typed number into the data that the
 * warehouse generator reads through getReceiver when generate starts. The two yes/no boxes are
 * registered as print options and read directly by that generator.
 */
package bb.gui.ware.receiving;

import bb.common.ReceiverVO;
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
 * Print settings of the warehouse copy of a receiver (no prices): which receiver (the one shown, or another typed in), the language
 * and whether its comments and private notes are printed.
 */
public class ReceiverUIPrintWarehouseSettingPane extends PrintSettingPane {
    JTextField txtReceiverNumber = new JTextField();
    LanguageComboBox txtLanguage = new LanguageComboBox();
    YesNoComboBox txtPrintComments = new YesNoComboBox();
    YesNoComboBox txtPrintPrivateNotes = new YesNoComboBox(false);
    /**
     * The receiver window that opened this pane; its vo is null when no receiver is shown.
     */
    ReceiverUI parent;

    public ReceiverUIPrintWarehouseSettingPane(ReceiverUI parent) {
        super(true);
        this.parent = parent;
        setLayout(new TableLayout());
        add(new JLabel(WareHouseUtil.getString("ReceiverUIPrintWarehouseSettingPane.ReceiverNumber")));
        add(txtReceiverNumber);
        add(new JLabel(WareHouseUtil.getString("ReceiverUIPrintWarehouseSettingPane.Language")));
        add(txtLanguage);
        add(new JLabel(WareHouseUtil.getString("ReceiverUIPrintWarehouseSettingPane.PrintComments")));
        add(txtPrintComments);
        add(new JLabel(WareHouseUtil.getString("ReceiverUIPrintWarehouseSettingPane.PrintPrivateNotes")));
        add(txtPrintPrivateNotes);
        // The language starts at the client's locale and the number at the shown receiver, so
        // printing the open receiver needs no typing.
        txtLanguage.setSelectedLocal(ClientContext.getLocale());
        if (parent.vo != null) {
            txtReceiverNumber.setText(parent.vo.getReceiverNumber());
        }
        addPrintOption(PRINT_COMMENTS, txtPrintComments);
        addPrintOption(PRINT_PRIVATENOTES, txtPrintPrivateNotes);
    }

    /**
     * Read straight from the field, so the file name is the typed text and not the number of the
     * receiver found.
     */
    public String getPrintFileName() {
        return txtReceiverNumber.getText();
    }

    /**
     * The receiver shown when its number is the one typed, else the one read from the server; a
     * number that names none is refused.
     */
    public boolean checkInputAndGetData() throws Exception {
        // Trimming first means surrounding spaces neither stop a match with the shown receiver nor
        // reach the server lookup.
        ClientUtil.trimWindowTextFields(this);
        String number = txtReceiverNumber.getText();
        // Example: with "R100" on screen, typing "r100" reuses the shown receiver with no server
        // call, while "R101" is fetched from the server, upper-cased.
        if (parent.vo != null && parent.vo.getReceiverNumber().equalsIgnoreCase(number)) {
            data = parent.vo;
        } else {
            data = WarehouseServerActionManager.getInstance().getReceiverById(number.toUpperCase());
        }
        if (data == null) {
            CommonUI.showMessage(this, WareHouseUtil.getString("ReceiverActionManager.NoReceiverFound", number));
            return false;
        }
        return true;
    }

    /**
     * Set only by checkInputAndGetData; the generator reads it only after that call returned true.
     */
    ReceiverVO getReceiver() {
        return (ReceiverVO) data;
    }

    public Locale getSelectedLocale() {
        return txtLanguage.getSelectedLocale();
    }

    public String getPrintDialogTitle() {
        return WareHouseUtil.getString("ReceiverUIPrintWarehouseSettingPane.PrintWarehouse");
    }
}
