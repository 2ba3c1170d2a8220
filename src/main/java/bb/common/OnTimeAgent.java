/*
 * Holds no fields, so an instance carries no data beyond its type.
 */
package bb.common;

import java.io.Serializable;

/**
 * Carries the input of an on time request from the client to the server.
 */
public class OnTimeAgent implements Serializable {

	public OnTimeAgent() {
	}
}
