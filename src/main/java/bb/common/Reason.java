/*
 * Wraps one string key in an immutable, serializable object that compares by value.
 */
package bb.common;

import java.io.Serializable;

/**
 * Why a business or database operation failed, as a key (for example "PART_NOT_EXIST") that the
 * client turns into a message. The BIZReason constants are the known keys; some callers pass free
 * text as the key. Two reasons with the same key are equal.
 */
public class Reason implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The key is final and set once in the constructor, so the hash never changes and a Reason can
	 * serve as a map key.
	 */
	private final String reason;

	public Reason(String reason) {
		this.reason = reason;
	}

	/**
	 * Always builds a new object and caches nothing, so compare reasons with equals, not ==.
	 */
	public static Reason getInstance(String reason) {
		return new Reason(reason);
	}

	public String getReason() {
		return reason;
	}

	public boolean equals(Object other) {
		if (!(other instanceof Reason)) {
			return false;
		}
		String o = ((Reason) other).reason;
		return reason == null ? o == null : reason.equals(o);
	}

	public int hashCode() {
		return reason == null ? 0 : reason.hashCode();
	}

	public String toString() {
		return reason;
	}
}
