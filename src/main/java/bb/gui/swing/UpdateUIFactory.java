/*
 * Builds an update window from a title, a list of steps and a finish action, and returns it as a
 * ClientUI ready to show.
 */
package bb.gui.swing;

import bb.gui.base.ClientUI;

import java.util.Vector;

/**
 * Makes update windows: an UpdatePane titled as given, showing the steps one under the other and
 * running the finish action when the user finishes.
 */
public class UpdateUIFactory {

	/**
	 * Only static use; no instances.
	 */
	private UpdateUIFactory() {
	}

	/**
	 * @param steps the UpdateSteps, in order
	 */
	public static ClientUI createUpdateUI(String title, Vector<?> steps,
			UpdateFinishAction finishAction) {
		UpdatePane pane = new UpdatePane(finishAction);
		pane.setTitle(title);
		// A null list gives a window with no steps; an element that is not an UpdateStep makes
		// toArray throw ArrayStoreException.
		pane.setWizardSteps(steps == null ? new UpdateStep[0]
				: steps.toArray(new UpdateStep[steps.size()]));
		pane.setHighlightColor();
		return pane;
	}
}
