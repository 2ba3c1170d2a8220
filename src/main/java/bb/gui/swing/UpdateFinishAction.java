/*
 * A single callback for finishing an update window; any exception may escape it to the caller.
 */
package bb.gui.swing;

/**
 * What an update window does when the user finishes it, after every step accepted its input:
 * usually saves the record and shows it again.
 */
public interface UpdateFinishAction {

	public void finish() throws Exception;
}
