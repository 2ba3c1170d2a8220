package bb.common;

import java.io.Serializable;

/**
 * One part in a material list.
 */
public class PartMaterialListResult implements Serializable {


	public PartMaterialListResult() {
	}
}
