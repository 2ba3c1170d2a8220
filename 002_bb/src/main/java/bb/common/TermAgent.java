package bb.common;

import java.io.Serializable;

/**
 * Arguments for adding a payment term.
 */
public class TermAgent implements Serializable {

	public TermAgent() {
	}
}
