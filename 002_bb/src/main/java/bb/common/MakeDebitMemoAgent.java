package bb.common;

import java.io.Serializable;

/**
 * Carries the input of a make debit memo request from the client to the server.
 */
public class MakeDebitMemoAgent implements Serializable {

	public MakeDebitMemoAgent() {
	}
}
