/*
 * Only builds ButtonPane instances from fixed descriptions; it holds no state.
 */
package bb.gui.swing;

import bb.gui.base.ClientUI;

/**
 * Makes the button rows of the client's windows (see ButtonPane for the description they are made
 * from), and the standard rows of detail, add and edit windows.
 */
public class ButtonPaneFactory {

	/**
	 * Private, so the class is used only through its static methods.
	 */
	private ButtonPaneFactory() {
	}

	public static ButtonPane createButtonPane(String description) {
		return new ButtonPane(description);
	}

	/**
	 * The row of a detail window part: help, print, refresh, edit, add and look-up, then close.
	 */
	public static ButtonPane createStandardDetailUIButtonPane(ClientUI ui) {
		return createButtonPane("help,print,refresh,edit,add,lookup|close");
	}

	/**
	 * The row of a detail window part whose record can be sent as a notice.
	 */
	public static ButtonPane createStandardDetailUIButtonPaneWithNotice(ClientUI ui) {
		return createButtonPane("help,print,notice,refresh,edit,add,lookup|close");
	}

	/**
	 * The row of an add window: help, then Add (the window stays open) and cancel.
	 */
	public static ButtonPane createStandardAddUIButtonPane() {
		// In an add window, "add" becomes the AddButton, whose click opens the part's getAddUI
		// window, and addCancel becomes a plain CancelButton.
		return createButtonPane("help|add,addCancel");
	}

	/**
	 * The row of an edit window: help, then OK (closes the window) and cancel.
	 */
	public static ButtonPane createStandardEditUIButtonPane() {
		// ok here is ButtonPane's OKButton, whose onClick closes the window.
		return createButtonPane("help|ok,cancel");
	}

	/**
	 * The row of an edit window that its OK does not close.
	 */
	public static ButtonPane createStandardEditWithoutCloseUIButtonPane() {
		// Example: okWithoutClose makes an OKWithoutCloseButton, which getOkButton then returns.
		return createButtonPane("help|okWithoutClose,cancel");
	}
}
