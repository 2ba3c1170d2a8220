package bb.common;

import java.io.Serializable;

/**
 * Parameters passed to the server for BOM can assy.
 */
public class BOMCanAssyAgent implements Serializable {

	public BOMCanAssyAgent() {
	}
}
