package bb.common;

import java.io.Serializable;

/**
 * One row of the BOM with OEM query.
 */
public class BomWithOEMResult implements Serializable {

	public BomWithOEMResult() {
	}
}
