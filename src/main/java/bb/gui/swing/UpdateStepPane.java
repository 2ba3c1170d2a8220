/*
 * A JPanel base for update steps that fills in no-op defaults, so a subclass need only write
 * beforeLeave.
 */
package bb.gui.swing;

import javax.swing.JPanel;

/**
 * A panel that is a step of an update window; a subclass checks and takes its input in
 * beforeLeave. The step can be cancelled and finished, and has no help of its own.
 */
public abstract class UpdateStepPane extends JPanel implements UpdateStep {

	public void afterActive() {
	}

	/**
	 * True, so finishing is never stopped here; a subclass overrides it to add a last check.
	 */
	public boolean beforeFinish() {
		return true;
	}

	public void doHelp() {
	}

	public boolean isCancelable() {
		return true;
	}

	public boolean isFinishable() {
		return true;
	}
}
