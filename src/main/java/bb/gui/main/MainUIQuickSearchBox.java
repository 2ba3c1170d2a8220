/*
 * Wraps the quick action text field in a panel with a 3 pixel empty border. The field fills the
 * centre, and its tooltip text comes from the translator; callers reach the field through
 * getTextField.
 */
package bb.gui.main;

import bb.gui.i18n.BB2Translator;
import bb.gui.swing.textfield.QuickActionTextField;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * The quick action box above the module tree: an action code typed after a slash ("/US011") runs
 * that action, other text is looked up as an order or part number.
 */
public class MainUIQuickSearchBox extends JPanel {

    private QuickActionTextField textField = new QuickActionTextField();

    public MainUIQuickSearchBox() {
        super(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
        textField.setToolTipText(BB2Translator.getString("MainUIQuickSearchBox.ToolTip"));
        add(textField, BorderLayout.CENTER);
    }

    public QuickActionTextField getTextField() {
        return textField;
    }
}
