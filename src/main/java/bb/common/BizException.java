/*
 * Every constructor funnels into the four-argument one. That constructor fills any target, reason
 * or parameter left null from a wrapped exception of this type or a DBAccessException. The message
 * is built from the three fields through DBAccessException.describe, with the cause's text used
 * only when no target or reason is known. A new constructor that skips the four-argument one would
 * lose this inheritance.
 */
package bb.common;

/**
 * Thrown when a business rule refuses an operation. It carries the target (the kind of record or
 * field concerned, e.g. "PART" or "GENERAL_LEDGER"), the Reason (usually a BIZReason constant) and
 * an optional parameter: text to show with the message or to prefill the dialog the client opens
 * for the reason, such as an order number or an Object[] of part number, type and source. Built
 * from another of these exceptions it takes over whatever of the three it was not given.
 */
public class BizException extends Exception {

	private static final long serialVersionUID = 1L;

	private String target;
	private Reason reason;
	private Object parameter;

	public BizException(String target, Reason reason) {
		this(null, target, reason, null);
	}

	public BizException(String target, Reason reason, Object parameter) {
		this(null, target, reason, parameter);
	}

	public BizException(Throwable cause) {
		this(cause, null, null, null);
	}

	public BizException(Throwable cause, String target) {
		this(cause, target, null, null);
	}

	public BizException(Throwable cause, String target, Reason reason) {
		this(cause, target, reason, null);
	}

	public BizException(Throwable cause, String target, Reason reason, Object parameter) {
		super(cause);
		// Only BizException and DBAccessException causes are unpacked; for any other cause, or a
		// null one, the given values are kept as they are, nulls included.
		if (cause instanceof BizException) {
			BizException e = (BizException) cause;
			// Each field comes from the cause only when the caller passed null, so explicit values
			// win. For example, new BizException(cause, "PART", null) keeps "PART" and takes the
			// cause's reason and parameter.
			target = target == null ? e.getTarget() : target;
			reason = reason == null ? e.getReason() : reason;
			parameter = parameter == null ? e.getParameter() : parameter;
		} else if (cause instanceof DBAccessException) {
			DBAccessException e = (DBAccessException) cause;
			target = target == null ? e.getTarget() : target;
			reason = reason == null ? e.getReason() : reason;
			parameter = parameter == null ? e.getParameter() : parameter;
		}
		this.target = target;
		this.reason = reason;
		this.parameter = parameter;
	}

	/**
	 * A BizException for a failed database step: the database exception's own reason (and its
	 * target and parameter) when it carries one, else the given target and reason.
	 */
	public static BizException getBizException(DBAccessException cause, String target, Reason reason) {
		// When the cause has a reason, that reason always wins over the given one. The given
		// target is used only when the cause has none, and the parameter always comes from the
		// cause.
		if (cause != null && cause.getReason() != null) {
			return new BizException(cause, cause.getTarget() != null ? cause.getTarget() : target, cause.getReason(),
					cause.getParameter());
		}
		// Reached when cause is null or has no reason. Through the constructor, a non-null cause
		// still supplies a missing target and its parameter.
		return new BizException(cause, target, reason);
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
		// With no target and no reason but a cause, the message is the cause's toString, so a
		// plain wrapper shows the underlying error. Otherwise the three fields go to
		// DBAccessException.describe, even when reason is null.
		if (reason == null && target == null && getCause() != null) {
			return getCause().toString();
		}
		return DBAccessException.describe(target, reason, parameter);
	}
}
