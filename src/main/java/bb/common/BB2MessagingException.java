/*
 * Wraps a Reason, either given directly or taken from a DBAccessException or BizException cause.
 */
package bb.common;

/**
 * Thrown when a mail or notice cannot be sent: the SMTP server or a receiver is not set up, the
 * settings cannot be read, or sending fails. The Reason says which.
 */
public class BB2MessagingException extends Exception {

	private static final long serialVersionUID = 1L;

	private Reason reason;

	public BB2MessagingException(Reason reason) {
		// The message is the reason's text, or null when no Reason is given.
		super(reason == null ? null : reason.getReason());
		this.reason = reason;
	}

	public BB2MessagingException(Throwable cause) {
		super(cause);
		// Any other kind of cause leaves reason null. The message then comes from
		// Throwable(cause), which uses the cause's toString.
		if (cause instanceof DBAccessException) {
			this.reason = ((DBAccessException) cause).getReason();
		} else if (cause instanceof BizException) {
			this.reason = ((BizException) cause).getReason();
		}
	}

	public Reason getReason() {
		return reason;
	}
}
