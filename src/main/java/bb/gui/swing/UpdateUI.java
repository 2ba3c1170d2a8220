/*
 * A ClientUI for editing a record that registers a tab-close listener when it is made. The
 * listener reads the normalClose flag, set by setNormalClose and dispose, and asks the user to
 * confirm dropping changes only when that flag is false.
 */
package bb.gui.swing;

import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.ClientUI;
import bb.gui.help.HelpTarget;
import bb.gui.main.MainTabCloseListener;

import javax.swing.JOptionPane;

/**
 * A window part in which a record is changed. Closing its tab (its close button, Escape) asks the
 * user whether to drop the changes, unless the close is a normal one: setNormalClose(true), set
 * when the changes were saved, or dispose(), which the window's own buttons call once they are
 * done (the cancel button has asked already).
 */
public class UpdateUI extends ClientUI implements HelpTarget {

	private boolean normalClose;

	public UpdateUI() {
		super();
		addTabCloseListener(new MainTabCloseListener() {
			public boolean tabClosing() {
				// A saved or disposed window closes without the question.
				if (normalClose) {
					return true;
				}
				// The close goes ahead only on OK; any other answer, including closing the
				// message, gives false.
				return CommonUI.showCancelWarningMessage(UpdateUI.this) == JOptionPane.OK_OPTION;
			}

			public void tabClosed() {
			}
		});
	}

	public void setNormalClose(boolean normalClose) {
		this.normalClose = normalClose;
	}

	public void dispose() {
		// Set before super.dispose so that, if disposing closes the tab, the listener lets it
		// close without asking.
		normalClose = true;
		super.dispose();
	}

	/**
	 * The help page: the name of the class.
	 */
	public String getHelpKey() {
		// Passes this, so an instance of a subclass gives its own class name as the key.
		return ClientUtil.getClassNameWithoutPackage(this);
	}
}
