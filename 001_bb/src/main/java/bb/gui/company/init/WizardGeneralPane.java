package bb.gui.company.init;

import bb.gui.company.CompanySettingsUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

/**
 * The first page of the set-up wizard: what the wizard will do with the new company database.
 */
public class WizardGeneralPane extends AbstractWizardPage {

    public WizardGeneralPane() {
        centerPane.setLayout(new BorderLayout());
        JTextArea text = new JTextArea(CompanySettingsUtil.getString("WizardGeneralPane.Welcome"));
        text.setEditable(false);
        text.setLineWrap(true);
        text.setWrapStyleWord(true);
        centerPane.add(new JScrollPane(text), BorderLayout.CENTER);
    }

    /**
     * The colour on the component and every panel, label and read-only field inside it.
     */
    public static void setBgColor(Component component, Color color) {
        if (component instanceof JComponent && !(component instanceof JTextComponent && ((JTextComponent) component).isEditable())) {
            component.setBackground(color);
        }
        if (component instanceof Container) {
            for (Component c : ((Container) component).getComponents()) {
                setBgColor(c, color);
            }
        }
    }

    public String getInitStep() {
        return "General";
    }

    public String getDecription() {
        return CompanySettingsUtil.getString("WizardGeneralPane.Description");
    }

    public String getRemark() {
        return null;
    }

    public void initUIData() {
    }

    public boolean saveUIData() {
        return true;
    }

    public Vector<String> checkError() {
        return null;
    }

    public Vector<String> checkWaring() {
        return null;
    }

    public boolean showErrorMessage() {
        return false;
    }

    public boolean showWaringMessage() {
        return false;
    }
}
