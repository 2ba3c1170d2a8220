package bb.common;

import java.io.Serializable;

/**
 * One row of the BOM can assy list query.
 */
public class BOMCanAssyListResult implements Serializable {

	public BOMCanAssyListResult() {
	}
}
