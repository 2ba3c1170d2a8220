/*
 * Pairs a text field with a BrowserButton in a BorderLayout. The field sits in the centre and
 * takes all spare width, and the button keeps its own size on the right. Callers wire the button
 * through getButton and fill the field either directly or through setText.
 */
package bb.gui.swing;

import bb.gui.IconStore;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A text field with a pick button beside it; what the button picks is added by the user of the
 * pane through getButton().
 */
public class PickerPane extends JPanel {

	private JTextField textField = new JTextField();
	private BrowserButton button = new BrowserButton(IconStore.PICK_PN_ICON);

	public PickerPane() {
		super(new BorderLayout());
		setOpaque(false);
		add(textField, BorderLayout.CENTER);
		add(button, BorderLayout.EAST);
	}

	public BrowserButton getButton() {
		return button;
	}

	public JTextField getTextField() {
		return textField;
	}

	public void setText(String text) {
		textField.setText(text);
	}
}
