/*
 * Ties an optional check box's enabled state to this box's value. It is set from the start value,
 * then from getValue each time the box fires an action; a null check box wires nothing.
 */
package bb.gui.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/**
 * A print option: whether items print their manufacturers. The check box given (print the
 * manufacturer part numbers as well) can only be used while manufacturers are printed.
 */
public class PrintMFGComboBox extends YesNoComboBox {

	public PrintMFGComboBox(boolean value, final JCheckBox mpnCheckBox) {
		super(value);
		if (mpnCheckBox != null) {
			// Needed because the listener only runs on later changes, not for the start value.
			mpnCheckBox.setEnabled(value);
			addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					mpnCheckBox.setEnabled(getValue());
				}
			});
		}
	}
}
