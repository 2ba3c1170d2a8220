/*
 * Collects the print settings of a transfer shipper and finds the shipper to print. The number
 * starts as the given shipper's and may be changed. checkInputAndGetData resolves it into the
 * inherited data field, reusing the given object when the number still matches and asking the
 * server otherwise. The two yes/no boxes are registered as print options for comments and private
 * notes.
 */
package bb.gui.ware.shipping.transfershipper;

import bb.common.TransferShipperVO;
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
 * Print settings of a transfer shipper: which shipper (the one given, or another typed in), the
 * language and whether its comments and private notes are printed.
 */
public class TransferShipperPrintSettingPane extends PrintSettingPane {
    JTextField txtNumber = new JTextField();
    LanguageComboBox txtLanguage = new LanguageComboBox();
    YesNoComboBox txtPrintComments = new YesNoComboBox();
    YesNoComboBox txtPrintPrivateNotes = new YesNoComboBox(false);
    private TransferShipperVO vo;

    public TransferShipperPrintSettingPane(TransferShipperVO vo) {
        super(true);
        this.vo = vo;
        setLayout(new TableLayout());
        add(new JLabel(WareHouseUtil.getString("TransferShipperPrintSettingPane.ShipperNumber")));
        add(txtNumber);
        add(new JLabel(WareHouseUtil.getString("TransferShipperPrintSettingPane.Language")));
        add(txtLanguage);
        add(new JLabel(WareHouseUtil.getString("TransferShipperPrintSettingPane.PrintComments")));
        add(txtPrintComments);
        add(new JLabel(WareHouseUtil.getString("TransferShipperPrintSettingPane.PrintPrivateNotes")));
        add(txtPrintPrivateNotes);
        // The language starts as the client's own locale.
        txtLanguage.setSelectedLocal(ClientContext.getLocale());
        if (vo != null) {
            txtNumber.setText(vo.getTransferShipperNumber());
        }
        addPrintOption(PRINT_COMMENTS, txtPrintComments);
        addPrintOption(PRINT_PRIVATENOTES, txtPrintPrivateNotes);
    }

    /**
     * The file name is the number as typed; it is trimmed only if checkInputAndGetData has already
     * run.
     */
    public String getPrintFileName() {
        return txtNumber.getText();
    }

    public boolean checkInputAndGetData() throws Exception {
        ClientUtil.trimWindowTextFields(this);
        // Upper-casing before the lookup means "ts100" typed for shipper TS100 matches it, so the
        // given object is reused and no server call is made.
        String number = txtNumber.getText().toUpperCase();
        if (vo != null && number.equalsIgnoreCase(vo.getTransferShipperNumber())) {
            data = vo;
        } else {
            data = WarehouseServerActionManager.getInstance().getTransferShipper(number);
        }
        // A number the server does not know leaves data null, shows the message with that number,
        // and keeps the dialog from going on.
        if (data == null) {
            CommonUI.showMessage(this, WareHouseUtil.getString("TransferShipperPrintSettingPane.ShipperDoesNotExist", number));
            return false;
        }
        return true;
    }

    public Locale getSelectedLocale() {
        return txtLanguage.getSelectedLocale();
    }

    public String getPrintDialogTitle() {
        return WareHouseUtil.getString("TransferShipperPrintSettingPane.TransferShipperPrint");
    }
}
