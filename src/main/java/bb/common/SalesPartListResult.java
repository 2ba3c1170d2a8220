/*
 * Carries no state: a serializable type with only a public no-argument constructor.
 */
package bb.common;

import java.io.Serializable;

/**
 * One row of a sales part list.
 */
public class SalesPartListResult implements Serializable {

	public SalesPartListResult() {
	}
}
