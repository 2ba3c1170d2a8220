/*
 * A JPanel that implements UpdateStep with every check passing and no title or description. This
 * step never stops the window from being left, finished or cancelled.
 */
package bb.gui.swing;

import javax.swing.JPanel;

/**
 * The item-list step of an order's update window. The plain step takes its input as it is; the
 * item panes of the orders say what they check and keep.
 */
public class DefaultUIUpdateItemPane extends JPanel implements UpdateStep {

	public void afterActive() {
	}

	/**
	 * True lets the window move off this step without any check.
	 */
	public boolean beforeLeave() {
		return true;
	}

	public boolean beforeFinish() {
		return true;
	}

	/**
	 * Whether the window may be left without saving the changes.
	 */
	public boolean beforeCancel() {
		return true;
	}

	/**
	 * Whether the window may be cancelled at this step.
	 */
	public boolean isCancelable() {
		return true;
	}

	/**
	 * Whether the window may be finished at this step.
	 */
	public boolean isFinishable() {
		return true;
	}

	/**
	 * Shows the help of the step; nothing here.
	 */
	public void doHelp() {
	}

	public String getTitle() {
		return "";
	}

	public String getDescription() {
		return "";
	}
}
