/*
 * Holds no fields, so every instance is alike and carries no data.
 */
package bb.common;

import java.io.Serializable;

/**
 * Carries a request to put parts into quality inspection.
 */
public class PuttoInQAAgent implements Serializable {


	public PuttoInQAAgent() {
	}
}
