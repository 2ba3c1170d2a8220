/*
 * Wraps a SwingWorker so a subclass supplies only the fetch and the display step. The window
 * cursor is swapped before the worker starts and restored in done before the result is handled, so
 * it comes back even when the fetch fails. Each execute call starts a fresh worker, so one
 * instance can be run again.
 */
package bb.gui.swing;

import bb.gui.ClientUtil;
import bb.gui.ServerActionException;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Window;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

/**
 * Loads data away from the event thread and shows it on it: execute() runs queryFromServer on a
 * worker thread, then actionPerformed with its result on the event thread. The owner's window shows
 * the wait cursor meanwhile; what fails is shown to the user over the owner.
 */
public abstract class AbstractDetailThread {

	private Component owner;

	/**
	 * The component the data is loaded for (the owner), for the subclass's messages.
	 */
	protected Component parent;

	public AbstractDetailThread(Component owner) {
		this.owner = owner;
		// owner and parent start as the same component. Subclasses can change parent, but not
		// owner, which is what the cursor and the error messages use.
		this.parent = owner;
	}

	/**
	 * Reads the data; runs on a worker thread.
	 */
	public abstract Object queryFromServer() throws ServerActionException;

	/**
	 * Shows the data read; runs on the event thread.
	 */
	public abstract void actionPerformed(Object vo) throws Exception;

	public void execute() {
		// A null owner, or one not yet in a window, skips the cursor change. The current cursor is
		// captured first so done can restore exactly that one.
		final Window window = owner == null ? null : SwingUtilities.getWindowAncestor(owner);
		final Cursor cursor = window == null ? null : window.getCursor();
		if (window != null) {
			window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
		new SwingWorker<Object, Object>() {
			protected Object doInBackground() throws Exception {
				return queryFromServer();
			}

			protected void done() {
				if (window != null) {
					window.setCursor(cursor);
				}
				try {
					actionPerformed(get());
				} catch (ExecutionException e) {
					// get wraps whatever queryFromServer threw in an ExecutionException;
					// unwrapping it shows the user the server's own error rather than the wrapper.
					ClientUtil.showException(owner, e.getCause() != null ? e.getCause() : e);
				} catch (Exception e) {
					// Catches failures from actionPerformed itself, and runtime ones such as
					// cancellation, so they are shown to the user instead of escaping on the event
					// thread.
					ClientUtil.showException(owner, e);
				}
			}
		}.execute();
	}

	/**
	 * The component the data is loaded for.
	 */
	public Component getOwner() {
		return owner;
	}
}
