/*
 * Declares no fields or behaviour, so an instance carries no data of its own.
 */
package bb.common;

import java.io.Serializable;

/**
 * Carries a request to pull parts back from a work order part detail.
 */
public class PullFromWorkOrderPartDetailAgent implements Serializable {


	public PullFromWorkOrderPartDetailAgent() {
	}
}
