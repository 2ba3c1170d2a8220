/*
 * Reuses the search pane's button as an add button. The constructor relabels it with
 * getButtonText() and the add icon. getSearchResultUI then builds an add dialog from the
 * subclass's form, title and pack flag instead of running a search.
 */
package bb.gui.swing.homepage;

import bb.gui.ColorStore;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.AddActionPane;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;

/**
 * A home page entry whose button opens an add window: the form of getAddActionPane() under the
 * title getAddUiTitle().
 */
public abstract class HomePageAddPane extends HomePageBaseSearchPane {

	public HomePageAddPane() {
		super("");
		// This calls the overridable getButtonText, and through it getAddUiTitle, from the
		// constructor. Subclass fields are not yet initialized at that point, so the title must
		// not depend on them.
		getSearchButton().setText(getButtonText());
		getSearchButton().setIcon(IconStore.ADD_ICON);
		setBackground(ColorStore.BACKGROUND_HOMEPAGE_ADD);
	}

	/**
	 * The form of the add window; null opens nothing.
	 */
	public abstract AddActionPane getAddActionPane();

	public abstract String getAddUiTitle();

	/**
	 * The text of the button; the title of the add window unless a subclass says otherwise.
	 */
	public String getButtonText() {
		return getAddUiTitle();
	}

	/**
	 * True keeps the form of the add window at its preferred size.
	 */
	protected boolean isPack() {
		return false;
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		AddActionPane addPane = getAddActionPane();
		// When there is no form, no window is opened.
		if (addPane == null) {
			return null;
		}
		return AddUI.createAddDialog(addPane, getAddUiTitle(), isPack());
	}
}
