/*
 * Checked exception whose three optional fields are either set directly or copied from a wrapped
 * DBAccessException or BizException. Copying them keeps the details intact when one layer rethrows
 * another's failure. The constructors that take a Reason build the message through describe; the
 * cause-only constructor keeps the message Throwable derives from the cause.
 */
package bb.common;

import java.util.Arrays;

/**
 * Thrown by the data access layer when reading or writing the database fails. Like BizException it
 * can carry the target (the kind of record), a Reason and a parameter for the client's message;
 * when it wraps another of these exceptions it takes them over from it.
 */
public class DBAccessException extends Exception {

	private static final long serialVersionUID = 1L;

	private String target;
	private Reason reason;
	private Object parameter;

	/**
	 * The message is taken as the reason key too, e.g. "CAN_NOT_FIND_GA_AR".
	 */
	public DBAccessException(String message) {
		super(message);
		// A null message gives a null reason instead of a Reason built from null.
		this.reason = message == null ? null : new Reason(message);
	}

	/**
	 * Fields are copied only from these two exception types. Any other cause leaves target, reason
	 * and parameter null, and the message is the cause's toString.
	 */
	public DBAccessException(Throwable cause) {
		super(cause);
		if (cause instanceof DBAccessException) {
			DBAccessException e = (DBAccessException) cause;
			this.target = e.getTarget();
			this.reason = e.getReason();
			this.parameter = e.getParameter();
		} else if (cause instanceof BizException) {
			BizException e = (BizException) cause;
			this.target = e.getTarget();
			this.reason = e.getReason();
			this.parameter = e.getParameter();
		}
	}

	/**
	 * Passes a null target and parameter, so the message holds only the reason text.
	 */
	public DBAccessException(Reason reason) {
		this(null, reason, null);
	}

	public DBAccessException(String target, Reason reason, Object parameter) {
		super(describe(target, reason, parameter));
		this.target = target;
		this.reason = reason;
		this.parameter = parameter;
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

	/**
	 * Builds "target: reason [parameter]" and drops the target and parameter parts when they are
	 * null. For example, target "AR", reason text NOT_FOUND and parameter {"A1", 5} give "AR:
	 * NOT_FOUND [[A1, 5]]".
	 */
	static String describe(String target, Reason reason, Object parameter) {
		StringBuilder sb = new StringBuilder();
		if (target != null) {
			sb.append(target).append(": ");
		}
		// A null reason still appends the four characters "null", because StringBuilder.append
		// writes that for a null value.
		sb.append(reason == null ? null : reason.getReason());
		if (parameter != null) {
			// Object arrays go through deepToString, so their elements, including those of nested
			// arrays, are printed rather than an identity hash.
			sb.append(" [").append(parameter instanceof Object[] ? Arrays.deepToString((Object[]) parameter) : parameter.toString())
					.append(']');
		}
		return sb.toString();
	}
}
