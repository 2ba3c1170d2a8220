package bb.common;

import java.io.Serializable;

/**
 * Value object for a part issue.
 */
public class PartIssuedVO extends VO implements Serializable {


	public PartIssuedVO() {
	}
}
