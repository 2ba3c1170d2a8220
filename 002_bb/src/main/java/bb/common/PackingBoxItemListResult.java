package bb.common;

import java.io.Serializable;

/**
 * One packing box item in a packing box item list.
 */
public class PackingBoxItemListResult implements Serializable {


	public PackingBoxItemListResult() {
	}
}
