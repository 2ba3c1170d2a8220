/*
 * Shows a part's security level in a read-only field with a pick button beside it. Callers get the
 * button through getButton and wire it themselves, then set the chosen level with setText.
 */
package bb.gui.eng.multicom.securitylevel;

import bb.gui.IconStore;
import bb.gui.eng.EngineeringUtil;
import bb.gui.swing.BrowserButton;
import bb.gui.swing.DisplayTextField;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The security level of a part, with a button its window wires to pick another level.
 */
public class PartSecurityLevelPane extends JPanel {

    private DisplayTextField txtSecurityLevel = new DisplayTextField();
    private BrowserButton btnPick = new BrowserButton(IconStore.PICK_PN_ICON);

    public PartSecurityLevelPane() {
        super(new BorderLayout());
        // The panel is not opaque, so the form behind it shows through.
        setOpaque(false);
        btnPick.setToolTipText(EngineeringUtil.getString("PartSecurityLevelPane.ChangeSecurityLevel"));
        add(txtSecurityLevel, BorderLayout.CENTER);
        add(btnPick, BorderLayout.EAST);
    }

    public JButton getButton() {
        return btnPick;
    }

    public String getText() {
        // Returns the text last set, not a value checked against the server.
        return txtSecurityLevel.getText();
    }

    public void setText(String text) {
        txtSecurityLevel.setText(text);
    }
}
