/*
 * Declares a serializable class with only a no-argument constructor and no fields.
 */
package bb.common;

import java.io.Serializable;

/**
 * One part waiting in quality inspection.
 */
public class PartInQAResult implements Serializable {


	public PartInQAResult() {
	}
}
