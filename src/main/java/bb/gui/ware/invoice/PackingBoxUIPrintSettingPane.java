/*
 * Lets the user pick which proforma shipper packing box to print and how. The constructor fills
 * the two number fields from the owning PackingBoxUI's record, and the user may edit them.
 * checkInputAndGetData then resolves those fields into the inherited data field before printing.
 * The language, comment, weight and serial choices are exposed through getSelectedLocale and the
 * print options registered in init, and getPrintFileName builds the output name from the same two
 * fields.
 */
package bb.gui.ware.invoice;

import bb.common.PackingBoxPK;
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

public class PackingBoxUIPrintSettingPane extends PrintSettingPane {
    /**
     * Owning screen; its vo supplies the default box key and is reused as data while the user
     * leaves that key unchanged.
     */
    PackingBoxUI      parent;
    JLabel            lbPFNumber         = new JLabel(WareHouseUtil
                                                 .getString("PackingBoxUIPrintSettingPane.ProformaShipper"));
    JLabel            lbPBNumber         = new JLabel(WareHouseUtil
                                                 .getString("PackingBoxUIPrintSettingPane.PackingBox"));
    JLabel            lbLanguage         = new JLabel(WareHouseUtil
                                                 .getString("PackingBoxUIPrintSettingPane.Language"));
    JLabel            lbPrintPFComments  = new JLabel(WareHouseUtil
                                                 .getString("PackingBoxUIPrintSettingPane.PrintPFComments"));
    JLabel            lbWeight           = new JLabel(WareHouseUtil
                                                 .getString("PackingBoxUIPrintSettingPane.Weight"));
    JTextField        txtPFNumber        = new JTextField();
    JTextField        txtPBNumber        = new JTextField();
    LanguageComboBox  txtLanguage        = new LanguageComboBox();
    YesNoComboBox     txtPrintPFComments = new YesNoComboBox(false);
    YesNoComboBox     txtWeight          = new YesNoComboBox(true);
    YesNoComboBox     txtPrintSerial     = new YesNoComboBox(false);

    public PackingBoxUIPrintSettingPane(PackingBoxUI parent) {
        super(true);
        this.parent = parent;
        init();
        // Prefills the key of the box open in the parent, so printing it needs no typing; the
        // integer box number becomes text through + "".
        txtPFNumber.setText(parent.vo.getPk().getPfInvoiceNumber());
        txtPBNumber.setText(parent.vo.getPk().getPackingBoxNumber() + "");
    }

    private void init() {
        setLayout(new TableLayout());
        add(lbPFNumber);
        add(txtPFNumber);
        add(lbPBNumber);
        add(txtPBNumber);
        add(lbLanguage);
        add(txtLanguage);
        add(lbPrintPFComments);
        add(txtPrintPFComments);
        add(lbWeight);
        add(txtWeight);
        add(new JLabel(WareHouseUtil.getString("PackingBoxUIPrintSettingPane.Serial")));
        add(txtPrintSerial);
        // Registers the three yes/no combos under these keys in the inherited print options.
        addPrintOption("PRINT_COMMENTS", txtPrintPFComments);
        addPrintOption("PRINT_WEIGHT", txtWeight);
        addPrintOption("PRINT_SERIAL", txtPrintSerial);
    }

    /**
     * Reads the live fields, so edited values are used, e.g. PF number "P100" and box "3" give
     * "P100.3".
     */
    public String getPrintFileName() {
        return txtPFNumber.getText() + "." + txtPBNumber.getText();
    }

    public boolean checkInputAndGetData() throws Exception {
        // Trimming first stops stray spaces from defeating the comparison below or the integer
        // parse.
        ClientUtil.trimWindowTextFields(this);
        // When both fields still match the parent's key, ignoring case, that record is reused and
        // no server lookup is made.
        if (parent.vo.getPk().getPfInvoiceNumber().equalsIgnoreCase(txtPFNumber.getText())
                && (parent.vo.getPk().getPackingBoxNumber() + "").equalsIgnoreCase(txtPBNumber.getText())) {
            data = parent.vo;
            return true;
        }
        // Any other key is fetched from the server; a non-numeric box number makes new Integer
        // throw NumberFormatException, which leaves through the throws clause.
        PackingBoxPK pk = new PackingBoxPK(txtPFNumber.getText(), new Integer(txtPBNumber.getText()));
        data = WarehouseServerActionManager.getInstance().getPackingBoxByPk(pk);
        // When no such box exists, a message naming it as PF.box is shown and false is returned
        // with data left null.
        if (data == null) {
            CommonUI.showMessage(this, WareHouseUtil.getString("PackingBoxUIPrintSettingPane.PackingBox")
                    + txtPFNumber.getText() + "." + txtPBNumber.getText()
                    + WareHouseUtil.getString("PackingBoxUIPrintSettingPane.doesnotexist"));
        }
        return data != null;
    }

    public Locale getSelectedLocale() {
        return txtLanguage.getSelectedLocale();
    }

    public String getPrintDialogTitle() {
        return WareHouseUtil.getString("PackingBoxUIPrintSettingPane.PackingBoxforProformaShipperPrint");
    }
}
