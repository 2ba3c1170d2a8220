/*
 * Extends BrowserPane so its button handles a list of numbers. pick splits the field text and
 * either calls showDetail once, or shows a popup menu of the numbers under the button, where each
 * item calls showDetail.
 */
package bb.gui.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

/**
 * A BrowserPane whose field may hold several numbers (separated by commas or semicolons), e.g.
 * the invoices of a shipper: its button shows the one number there is, or lets the user choose
 * one of several from a menu. What showing a number does is said by showDetail.
 */
public class MultipleBrowserPane extends BrowserPane {

	/**
	 * @param makeNew true when the button may create the record while the field is empty
	 * @param editable whether the numbers can be typed in
	 */
	public MultipleBrowserPane(boolean makeNew, boolean editable) {
		super(makeNew);
		// Only the text field's editability is set here; makeNew goes to BrowserPane.
		txtTextField.setEditable(editable);
	}

	protected void pick(JTextField txtField) {
		final List<String> numbers = new ArrayList<String>();
		// Splits only on commas and semicolons, so spaces stay inside a number. Duplicates are
		// kept: "A1; A1" lists A1 twice.
		for (String n : txtField.getText().split("[,;]")) {
			if (n.trim().length() > 0) {
				numbers.add(n.trim());
			}
		}
		// A blank field does nothing.
		if (numbers.isEmpty()) {
			return;
		}
		if (numbers.size() == 1) {
			showDetail(numbers.get(0));
			return;
		}
		JPopupMenu menu = new JPopupMenu();
		for (final String number : numbers) {
			JMenuItem item = new JMenuItem(number);
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					showDetail(number);
				}
			});
			menu.add(item);
		}
		// A new menu is built on each press and shown below the button.
		menu.show(btnButton, 0, btnButton.getHeight());
	}

	/**
	 * Shows the record of the number; nothing here.
	 */
	protected void showDetail(String text) {
	}
}
