/*
 * Walks the cause chain of the exception once, at construction, and keeps the first reason that is
 * not null.
 */
package bb.gui.swing;

import bb.common.BB2MessagingException;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.InvokeException;
import bb.common.Reason;

/**
 * Finds the business reason an exception carries, looking through its causes: the reason of the
 * first InvokeException, BizException, DBAccessException or BB2MessagingException met.
 */
public class ExceptionWorker {

	private Reason reason;

	public ExceptionWorker(Exception exception) {
		Throwable t = exception;
		// The loop stops only when a reason is found. A matching exception whose reason is null
		// lets the search go on to its cause.
		while (t != null && reason == null) {
			if (t instanceof InvokeException) {
				reason = ((InvokeException) t).getReason();
			} else if (t instanceof BizException) {
				reason = ((BizException) t).getReason();
			} else if (t instanceof DBAccessException) {
				reason = ((DBAccessException) t).getReason();
			} else if (t instanceof BB2MessagingException) {
				reason = ((BB2MessagingException) t).getReason();
			}
			// A cause that is the throwable itself ends the loop, so such a chain cannot make it
			// run forever.
			t = t.getCause() == t ? null : t.getCause();
		}
	}

	/**
	 * The reason found, or null.
	 */
	public Reason getBB2Reason() {
		return reason;
	}
}
