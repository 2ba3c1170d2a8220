/*
 * Runs the last step of an update: submitToServer first, then getDetailUI. DetailThread.setVO
 * loads the result into the new part, and when it reports success the part is shown as a tab. When
 * there is no detail part, or setVO fails, the part the update began from is refreshed instead.
 * Subclasses supply the record and parent through the constructor and implement only the two
 * abstract steps.
 */
package bb.gui.swing;

import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.base.ClientUI;

import java.awt.Component;

/**
 * The finish of an update window: sends the record to the server (submitToServer), then shows the
 * result in a new detail window part (getDetailUI): in the tab of the part the update was started
 * from when that is of the same kind and still open, else in a new tab.
 */
public abstract class AbstractFinishAction implements UpdateFinishAction {

	protected Object vo;
	protected Component parent;
	private Component wizardWindow;

	public AbstractFinishAction(Object vo, Component parent) {
		this.vo = vo;
		this.parent = parent;
	}

	/**
	 * The update window running this action (set by UpdatePane before finish), else the parent
	 * given: the owner of what the action shows meanwhile.
	 */
	public Component getWizardWindow() {
		// Falls back to parent so callers always get a component, even before setWizardWindow has
		// been called.
		return wizardWindow != null ? wizardWindow : parent;
	}

	public void setWizardWindow(Component wizardWindow) {
		this.wizardWindow = wizardWindow;
	}

	/**
	 * Sends the record; gives what the detail part shows.
	 */
	protected abstract Object submitToServer() throws Exception;

	/**
	 * A new detail part for the record, or null for none.
	 */
	protected abstract ClientUI getDetailUI() throws Exception;

	public void finish() throws Exception {
		Object result = submitToServer();
		// With a null parent there is no parentUI, which means a new tab and no refresh.
		ClientUI parentUI = parent == null ? null : ClientUtil.getClientUIForComponent(parent);
		ClientUI detailUI = getDetailUI();
		if (detailUI != null && DetailThread.setVO(detailUI, result)) {
			// The classes must match exactly, not by instanceof, so a subclass of the detail
			// part's class still opens in a new tab; the two-argument showTab is given the part
			// the update came from.
			if (parentUI != null && parentUI.getClass() == detailUI.getClass()) {
				AbstractMainUI.getInstance().showTab(detailUI, parentUI);
			} else {
				AbstractMainUI.getInstance().showTab(detailUI);
			}
			return;
		}
		// Reached when there is no detail part or setVO returned false; the part the update began
		// from is then refreshed instead.
		if (parentUI != null) {
			ClientUtil.invokeRefresh(parentUI, null);
		}
	}
}
