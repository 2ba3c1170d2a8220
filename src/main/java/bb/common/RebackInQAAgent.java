/*
 * A serializable class with no fields and no logic, so an instance carries no data of its own.
 */
package bb.common;

import java.io.Serializable;

/**
 * Carries a reback in QA from the client to the server.
 */
public class RebackInQAAgent implements Serializable {

	public RebackInQAAgent() {
	}
}
