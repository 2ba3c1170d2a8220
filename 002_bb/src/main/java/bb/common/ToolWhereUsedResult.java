package bb.common;

import java.io.Serializable;

/**
 * Where a tool is used.
 */
public class ToolWhereUsedResult implements Serializable {

	public ToolWhereUsedResult() {
	}
}
