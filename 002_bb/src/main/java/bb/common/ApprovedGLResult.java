package bb.common;

import java.io.Serializable;

/**
 * One row of the approved GL query.
 */
public class ApprovedGLResult implements Serializable {

	public ApprovedGLResult() {
	}
}
