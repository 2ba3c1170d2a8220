/*
 * Overrides CancelButton.onClick so the window closes only when the warning dialog returns
 * OK_OPTION; any other answer leaves it open.
 */
package bb.gui.swing;

import bb.gui.CommonUI;

import javax.swing.JOptionPane;

/**
 * Cancel button of an update window: asks whether the changes may be dropped before it closes.
 */
public class CancelwithWarnButton extends CancelButton {

	public void onClick() {
		if (CommonUI.showCancelWarningMessage(this) == JOptionPane.OK_OPTION) {
			closeWindow();
		}
	}
}
