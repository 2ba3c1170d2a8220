package bb.gui.swing;

import javax.swing.JPanel;

/**
 * A panel that is a step of an update window; a subclass checks and takes its input in
 * beforeLeave.
 */
public abstract class UpdateStepPane extends JPanel implements UpdateStep {

	public void afterActive() {
	}

	public boolean beforeFinish() {
		return true;
	}
}
