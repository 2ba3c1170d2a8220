package bb.common;

import java.io.Serializable;

/**
 * Cost breakdown of a tool list.
 */
public class ToolListDetailCostResult implements Serializable {

	public ToolListDetailCostResult() {
	}
}
