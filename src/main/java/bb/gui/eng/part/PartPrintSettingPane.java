/*
 * Collects what to print for a part and checks it. The fields start with the part shown in the
 * part window and with the client's locale. checkInputAndGetData then looks the part up, fetches
 * its description in the chosen language and stores the part as the pane's data. The fields are
 * package-visible because PartPrintGenerator reads the description and the two check boxes
 * directly.
 */
package bb.gui.eng.part;

import bb.common.BB2Part;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.base.LanguageComboBox;
import bb.gui.eng.EngineeringUtil;
import bb.gui.print.PrintSettingPane;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Print settings of a part: its number and type (the part shown, by default), the language of
 * its description and whether its vendors and manufacturers are printed.
 */
public class PartPrintSettingPane extends PrintSettingPane {

    JTextField txtPartNumber = new JTextField(20);
    PartTypeComboBox txtPartType = new PartTypeComboBox();
    LanguageComboBox txtLanguage = new LanguageComboBox();
    JCheckBox cbPrintVendor = new JCheckBox();
    JCheckBox cbPrintMfg = new JCheckBox();
    /**
     * Filled by checkInputAndGetData and empty until then. PartPrintGenerator prints it in place
     * of the part's own description.
     */
    String description = "";

    public PartPrintSettingPane(PartUI parent) {
        setLayout(new TableLayout(10, 10));
        add(new JLabel(EngineeringUtil.getString("PartBasicInfo.PartNumber")));
        add(txtPartNumber);
        add(new JLabel(EngineeringUtil.getString("PartBasicInfo.PartType")));
        add(txtPartType);
        add(new JLabel(EngineeringUtil.getString("PartHomePage.Language")));
        add(txtLanguage);
        add(new JLabel(EngineeringUtil.getString("PartPrintSettingPane.PrintVendor")));
        add(cbPrintVendor);
        add(new JLabel(EngineeringUtil.getString("BomActionManager.PrintMfg")));
        add(cbPrintMfg);
        // When the part window has no part, the number stays empty and the type stays at the combo
        // box's default.
        if (parent.vo != null) {
            txtPartNumber.setText(parent.vo.getPk().getPartNumber());
            txtPartType.setSelectedItem(parent.vo.getPk().getPartType());
        }
        // The language starts at the client's current locale.
        txtLanguage.setSelectedLocal(ClientContext.getLocale());
        addPrintOption(PRINT_MFG, cbPrintMfg);
        addPrintOption("PRINT_VENDOR", cbPrintVendor);
    }

    protected String getID() {
        return "PART";
    }

    /**
     * The part must exist; its description is taken in the language chosen.
     */
    public boolean checkInputAndGetData() throws Exception {
        // Fields are trimmed first so stray spaces do not reach the lookup. The number is also
        // upper-cased for the key.
        ClientUtil.trimWindowTextFields(this);
        PartPK pk = new PartPK(txtPartNumber.getText().toUpperCase(), (String) txtPartType.getSelectedItem());
        // A null result means the part does not exist. The method then shows a message and returns
        // false without touching data.
        PartVO vo = EngServerActionManager.getInstance().findPart(pk);
        if (vo == null) {
            EngineeringUtil.showPartNotExist(this, pk);
            return false;
        }
        // The description is looked up for the part under the literal "INVENTORY" and the chosen
        // language code.
        description = EngServerActionManager.getInstance().getBB2PartDescription(new BB2Part(pk, "INVENTORY"),
                txtLanguage.getSelectedLanguageCode());
        // With no description in that language, the part's own description is used instead.
        if (description == null || description.length() == 0) {
            description = vo.getDescription();
        }
        // data is set last, so it only ever holds a part that was found.
        data = vo;
        return true;
    }

    public String getPrintFileName() {
        // The file is named after the part number as entered, which is not upper-cased.
        return txtPartNumber.getText();
    }

    public Locale getSelectedLocale() {
        return txtLanguage.getSelectedLocale();
    }

    public String getPrintDialogTitle() {
        return EngineeringUtil.getString("PartPrintSettingPane.PartPrint");
    }
}
