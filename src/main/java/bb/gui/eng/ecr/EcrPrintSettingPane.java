/*
 * Chooses which ECR to print, pre-filled with the number of the request shown in the parent EcrUI.
 * checkInputAndGetData stores the chosen request in data, and the print generator reads it from
 * there. It reuses the shown request when the number matches; otherwise it fetches the request
 * from the server, sending numbers that start with MECR to the manufacturing manager.
 */
package bb.gui.eng.ecr;

import bb.common.EngineeringChangeRequestVO;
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
 * Print settings of an engineering change request: which request to print, the one shown by
 * default.
 */
public class EcrPrintSettingPane extends PrintSettingPane {

    JLabel lbEcr = new JLabel(EngineeringUtil.getString("EcrUI.Ecr"));
    JTextField txtEcr = new JTextField(12);
    /**
     * Read only for its vo, which may be null when the parent shows no request.
     */
    EcrUI parent;

    public EcrPrintSettingPane(EcrUI parent) {
        super();
        this.parent = parent;
        setLayout(new TableLayout());
        add(lbEcr);
        add(txtEcr);
        if (parent.vo != null) {
            txtEcr.setText(parent.vo.getEngineeringChangeRequestNumber());
        }
    }

    protected String getID() {
        return "ECR";
    }

    public String getPrintFileName() {
        return txtEcr.getText();
    }

    /**
     * The request shown is printed as it is; another number is read from the server.
     */
    public boolean checkInputAndGetData() throws Exception {
        ClientUtil.trimWindowTextFields(this);
        // The number is upper-cased so the MECR prefix test also matches lower-case input. For
        // example, mecr12 becomes MECR12.
        String number = txtEcr.getText().toUpperCase();
        // When the number matches, the shown vo is printed as it stands, with no server call.
        if (parent.vo != null && parent.vo.getEngineeringChangeRequestNumber().equalsIgnoreCase(number)) {
            this.data = parent.vo;
            return true;
        }
        EngineeringChangeRequestVO vo = null;
        // Numbers starting with MECR are read through ManServerActionManager and all others
        // through EngServerActionManager. Both replies are treated as the same VO type.
        if (number.startsWith("MECR")) {
            vo = ManServerActionManager.getInstance().getMECRequest(number);
        } else {
            vo = EngServerActionManager.getInstance().getECRequest(number);
        }
        // An unknown number shows a message and returns false with data unchanged.
        if (vo == null) {
            CommonUI.showMessage(this, EngineeringUtil.getString("EcrPrintSettingPane.NotExist", number));
            return false;
        }
        this.data = vo;
        return true;
    }

    public Locale getSelectedLocale() {
        return ClientContext.getLocale();
    }

    public String getPrintDialogTitle() {
        return EngineeringUtil.getString("EcrPrintSettingPane.PrintTitle");
    }
}
