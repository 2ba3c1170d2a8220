package bb.common;

import java.io.Serializable;

/**
 * Carries the input of a make check request from the client to the server.
 */
public class MakeCheckAgent implements Serializable {

	public MakeCheckAgent() {
	}
}
