package bb.common;

import java.io.Serializable;

/**
 * One part in a material bill list.
 */
public class PartMaterialBomListResult implements Serializable {


	public PartMaterialBomListResult() {
	}
}
