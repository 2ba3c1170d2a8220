/*
 * Wraps any failure of a server call in one checked exception that keeps a target, a Reason and a
 * parameter for the client. The two-argument constructor copies all three from a wrapped
 * InvokeException, BizException or DBAccessException, takes only the reason from a
 * BB2MessagingException, and otherwise falls back to the text of the deepest cause. getMessage
 * formats the three fields through DBAccessException.describe.
 */
package bb.common;

/**
 * What a server bean method throws back to the client when the call fails. It carries the target,
 * Reason and parameter of the exception it wraps; the reason is never null: for a failure that
 * gives none (a NullPointerException, say) it is the text of the underlying exception.
 */
public class InvokeException extends Exception {

	private static final long serialVersionUID = 1L;

	private String target;
	private Reason reason;
	private Object parameter;

	public InvokeException(Throwable cause) {
		// Passing null lets the cause, or failing that its root, supply the reason.
		this(cause, null);
	}

	public InvokeException(Throwable cause, Reason reason) {
		super(cause);
		if (cause instanceof InvokeException) {
			InvokeException e = (InvokeException) cause;
			this.target = e.getTarget();
			this.parameter = e.getParameter();
			// An explicit reason wins over the one carried by the cause, while target and
			// parameter are always copied. For a BB2MessagingException both stay null.
			reason = reason == null ? e.getReason() : reason;
		} else if (cause instanceof BizException) {
			BizException e = (BizException) cause;
			this.target = e.getTarget();
			this.parameter = e.getParameter();
			reason = reason == null ? e.getReason() : reason;
		} else if (cause instanceof DBAccessException) {
			DBAccessException e = (DBAccessException) cause;
			this.target = e.getTarget();
			this.parameter = e.getParameter();
			reason = reason == null ? e.getReason() : reason;
		} else if (cause instanceof BB2MessagingException) {
			reason = reason == null ? ((BB2MessagingException) cause).getReason() : reason;
		}
		if (reason == null) {
			Throwable root = cause;
			// Walks to the deepest cause and stops on a throwable that names itself as its cause.
			// Example: a RuntimeException wrapping a NullPointerException with no message gives
			// the reason text java.lang.NullPointerException; a null cause gives the text null.
			while (root != null && root.getCause() != null && root.getCause() != root) {
				root = root.getCause();
			}
			reason = new Reason(String.valueOf(root));
		}
		this.reason = reason;
	}

	public String getTarget() {
		return target;
	}

	public Reason getReason() {
		return reason;
	}

	public Object getParameter() {
		return parameter;
	}

	public String getMessage() {
		return DBAccessException.describe(target, reason, parameter);
	}
}
