package bb.common;

import java.io.Serializable;

/**
 * One use of a material.
 */
public class PartMaterialWhereUsedResult implements Serializable {


	public PartMaterialWhereUsedResult() {
	}
}
