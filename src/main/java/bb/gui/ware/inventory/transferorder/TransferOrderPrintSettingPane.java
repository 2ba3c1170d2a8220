/*
 * Print settings for a transfer order. The constructor lays out the number, the language and three
 * yes/no options, fills in the number from the given order, and registers the options under the
 * PRINT_ constants. checkInputAndGetData then turns the typed number into the order held in data,
 * reusing the given order when the number is unchanged.
 */
package bb.gui.ware.inventory.transferorder;

import bb.common.TransferOrderVO;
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
 * Print settings of a transfer order: which order (the one given, or another typed in), the
 * language, and whether the closed items, comments and private notes are printed.
 */
public class TransferOrderPrintSettingPane extends PrintSettingPane {
    JTextField txtNumber = new JTextField();
    LanguageComboBox txtLanguage = new LanguageComboBox();
    YesNoComboBox txtPrintCompletedItems = new YesNoComboBox();
    YesNoComboBox txtPrintComments = new YesNoComboBox();
    /**
     * Private notes use a box built with false, unlike the other two options.
     */
    YesNoComboBox txtPrintPrivateNotes = new YesNoComboBox(false);
    private TransferOrderVO vo;

    public TransferOrderPrintSettingPane(TransferOrderVO vo) {
        super(true);
        this.vo = vo;
        setLayout(new TableLayout());
        add(new JLabel(WareHouseUtil.getString("TransferOrderPrintSettingPane.TransferOrderNumber")));
        add(txtNumber);
        add(new JLabel(WareHouseUtil.getString("TransferOrderPrintSettingPane.Language")));
        add(txtLanguage);
        add(new JLabel(WareHouseUtil.getString("TransferOrderPrintSettingPane.PrintCompletedItems")));
        add(txtPrintCompletedItems);
        add(new JLabel(WareHouseUtil.getString("TransferOrderPrintSettingPane.PrintComments")));
        add(txtPrintComments);
        add(new JLabel(WareHouseUtil.getString("TransferOrderPrintSettingPane.PrintPrivateNotes")));
        add(txtPrintPrivateNotes);
        // The language starts as the client's locale.
        txtLanguage.setSelectedLocal(ClientContext.getLocale());
        // With a null order the number field is left empty, and every lookup goes to the server.
        if (vo != null) {
            txtNumber.setText(vo.getTransferOrderNumber());
        }
        addPrintOption(PRINT_COMPLETEDITEMS, txtPrintCompletedItems);
        addPrintOption(PRINT_COMMENTS, txtPrintComments);
        addPrintOption(PRINT_PRIVATENOTES, txtPrintPrivateNotes);
    }

    public String getPrintFileName() {
        // The file name is the number field's text as it stands, not upper-cased.
        return txtNumber.getText();
    }

    public boolean checkInputAndGetData() throws Exception {
        ClientUtil.trimWindowTextFields(this);
        String number = txtNumber.getText().toUpperCase();
        // The comparison ignores case. With a given order TO1, the input " to1 " is trimmed,
        // upper-cased to TO1 and matched, so no server call is made.
        if (vo != null && number.equalsIgnoreCase(vo.getTransferOrderNumber())) {
            data = vo;
        } else {
            data = WarehouseServerActionManager.getInstance().getTransferOrderByPk(number);
        }
        // An unknown number shows a message naming it, and the method returns false.
        if (data == null) {
            CommonUI.showMessage(this, WareHouseUtil.getString("TransferOrderPrintSettingPane.TransferOrderDoesNotExist", number));
            return false;
        }
        return true;
    }

    public Locale getSelectedLocale() {
        return txtLanguage.getSelectedLocale();
    }

    public String getPrintDialogTitle() {
        return WareHouseUtil.getString("TransferOrderPrintSettingPane.TransferOrderPrint");
    }
}
