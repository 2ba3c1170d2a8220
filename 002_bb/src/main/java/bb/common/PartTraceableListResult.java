package bb.common;

import java.io.Serializable;

/**
 * One part in a traceable part list.
 */
public class PartTraceableListResult implements Serializable {


	public PartTraceableListResult() {
	}
}
