/*
 * A translated "Update" button with an icon and the mnemonic U. When asked to, it opens the update
 * window of the window it sits in as a main tab. An extra flag lets code switch it off so that
 * ordinary enabling cannot bring it back.
 */
package bb.gui.swing;

import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.IconStore;
import bb.gui.base.ClientUI;
import bb.gui.base.UpdateableUI;
import bb.gui.i18n.BB2Translator;

/**
 * The button of a detail window that opens the record for updating. With the default action on
 * (setNeedDefaultAction), a click opens the update window of the detail window it is in, when
 * that window is an UpdateableUI. setTrueEnable(false) turns the button off for good: setEnabled
 * does not turn it on again until setTrueEnable(true).
 */
public class UpdateButton extends BB2UIButton {

	/**
	 * False until setNeedDefaultAction(true); while false, onClick returns at once.
	 */
	private boolean needDefaultAction;
	/** Set by setTrueEnable(false); no initializer, as the button's constructor may call setEnabled. */
	private boolean offForGood;

	public UpdateButton() {
		super();
		setText(BB2Translator.getString("UpdateButton.Update"));
		setIcon(IconStore.UPDATE_ICON);
		setMnemonic('U');
	}

	public void onClick() {
		if (!needDefaultAction) {
			return;
		}
		// Finds the ClientUI that holds this button; a holder that is not an UpdateableUI, or a
		// null update window, is ignored.
		ClientUI ui = ClientUtil.getClientUIForComponent(this);
		if (ui instanceof UpdateableUI) {
			ClientUI updateUI = ((UpdateableUI) ui).getUpdateUI();
			if (updateUI != null) {
				AbstractMainUI.getInstance().showTab(updateUI);
			}
		}
	}

	public void setNeedDefaultAction(boolean needDefaultAction) {
		this.needDefaultAction = needDefaultAction;
	}

	public void setTrueEnable(boolean trueEnable) {
		// Calls super.setEnabled directly, so the override below is bypassed and
		// setTrueEnable(true) both clears the lock and enables the button.
		this.offForGood = !trueEnable;
		super.setEnabled(trueEnable);
	}

	public void setEnabled(boolean enabled) {
		// With offForGood set, setEnabled(true) still passes false, so after setTrueEnable(false)
		// the button stays disabled.
		super.setEnabled(enabled && !offForGood);
	}
}
