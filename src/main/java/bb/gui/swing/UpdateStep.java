/*
 * Callbacks through which an update window drives each of its step panes. Each step holds its own
 * input and answers with booleans whether the window may go on.
 */
package bb.gui.swing;

/**
 * A step (a pane) of an update window. When the user finishes, each step in turn is asked
 * beforeLeave (check and take the input) and then beforeFinish; a false from either keeps the
 * window open. afterActive is told when the step is shown, doHelp when help is asked for on it;
 * isCancelable and isFinishable say whether the window may be cancelled or finished on this step.
 */
public interface UpdateStep {

	public void afterActive();

	public boolean beforeLeave();

	public boolean beforeFinish();

	public void doHelp();

	public boolean isCancelable();

	public boolean isFinishable();
}
