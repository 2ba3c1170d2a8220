/*
 * Print settings for the notice shown in an EcnUI. The pane has one number field, filled from the
 * notice of the parent window, and checkInputAndGetData turns that number into the inherited data
 * field. getPrintFileName names the output after the field text. The locale always follows the
 * client, and getID returns the fixed key ECN.
 */
package bb.gui.eng.ecn;

import bb.common.EngineeringChangeVO;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.print.PrintSettingPane;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Print settings of an engineering change notice: which notice to print, the one shown by
 * default.
 */
public class EcnPrintSettingPane extends PrintSettingPane {

    JLabel lbEcn = new JLabel(EngineeringUtil.getString("EcnUIGeneralPane.ECN"));
    JTextField txtEcn = new JTextField(12);
    /**
     * The window this pane belongs to. Its vo is the notice shown there and may be null.
     */
    EcnUI parent;

    public EcnPrintSettingPane(EcnUI parent) {
        super();
        this.parent = parent;
        setLayout(new TableLayout());
        add(lbEcn);
        add(txtEcn);
        // When no notice is shown, the field starts empty.
        if (parent.vo != null) {
            txtEcn.setText(parent.vo.getEngineeringChangeNumber());
        }
    }

    protected String getID() {
        return "ECN";
    }

    public String getPrintFileName() {
        return txtEcn.getText();
    }

    /**
     * The notice shown is printed as it is; another number is read from the server.
     */
    public boolean checkInputAndGetData() throws Exception {
        // Trimming comes first, so spaces around the number neither spoil the match below nor
        // reach the server.
        ClientUtil.trimWindowTextFields(this);
        String number = txtEcn.getText().toUpperCase();
        // Case is ignored, so typing ecn10 while ECN10 is shown reuses that notice with no server
        // call.
        if (parent.vo != null && parent.vo.getEngineeringChangeNumber().equalsIgnoreCase(number)) {
            this.data = parent.vo;
            return true;
        }
        EngineeringChangeVO vo = null;
        // Upper-casing first means a typed prefix in any case is caught. For example, mec5 becomes
        // MEC5 and is looked up through ManServerActionManager; every other number goes to
        // EngServerActionManager.
        if (number.startsWith("MEC")) {
            vo = ManServerActionManager.getInstance().getManufacturerEngineeringChangeById(number);
        } else {
            vo = EngServerActionManager.getInstance().getEngineeringChangeById(number);
        }
        // For an unknown number, a message is shown and false is returned without touching data.
        if (vo == null) {
            CommonUI.showMessage(this, EngineeringUtil.getString("EcnPrintSettingPane.NotExist", number));
            return false;
        }
        this.data = vo;
        return true;
    }

    public Locale getSelectedLocale() {
        return ClientContext.getLocale();
    }

    public String getPrintDialogTitle() {
        return EngineeringUtil.getString("EcnPrintSettingPane.PrintTitle");
    }
}
