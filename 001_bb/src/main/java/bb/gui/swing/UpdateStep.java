package bb.gui.swing;

/**
 * A step (a pane) of an update window. When the user finishes, each step in turn is asked
 * beforeLeave (check and take the input) and then beforeFinish; a false from either keeps the
 * window open. afterActive is told when the step is shown.
 */
public interface UpdateStep {

	public void afterActive();

	public boolean beforeLeave();

	public boolean beforeFinish();
}
