package bb.common;

import java.io.Serializable;

/**
 * Value object for a running account order.
 */
public class RunningAccountOrderVO extends VO implements Serializable {

	public RunningAccountOrderVO() {
	}
}
