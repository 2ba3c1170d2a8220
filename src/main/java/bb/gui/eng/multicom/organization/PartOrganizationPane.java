/*
 * A read-only field that shows a group ID, next to a pick button. The panel never wires the button
 * itself: callers get it through getButton, attach their own action, and then push the chosen
 * group in with setText. getText simply returns whatever text was last set.
 */
package bb.gui.eng.multicom.organization;

import bb.gui.IconStore;
import bb.gui.eng.EngineeringUtil;
import bb.gui.swing.BrowserButton;
import bb.gui.swing.DisplayTextField;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The engineering group (organization) of a part, an ECN or an ECR, with a button its window
 * wires to pick another group.
 */
public class PartOrganizationPane extends JPanel {

    private DisplayTextField txtOrganization = new DisplayTextField();
    private BrowserButton btnPick = new BrowserButton(IconStore.PICK_PN_ICON);

    public PartOrganizationPane() {
        super(new BorderLayout());
        // The panel is not opaque, so the background of the form it sits in shows through.
        setOpaque(false);
        btnPick.setToolTipText(EngineeringUtil.getString("PartOrganizationPane.ChangeEngGroup"));
        add(txtOrganization, BorderLayout.CENTER);
        add(btnPick, BorderLayout.EAST);
    }

    public JButton getButton() {
        return btnPick;
    }

    public String getText() {
        return txtOrganization.getText();
    }

    public void setText(String text) {
        txtOrganization.setText(text);
    }
}
