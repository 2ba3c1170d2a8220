package bb.common;

import java.io.Serializable;

/**
 * A tool list together with the facts of its tools.
 */
public class ToolListWithToolInfoResult implements Serializable {

	public ToolListWithToolInfoResult() {
	}
}
