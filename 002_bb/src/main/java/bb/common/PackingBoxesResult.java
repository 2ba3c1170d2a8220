package bb.common;

import java.io.Serializable;

/**
 * One packing box in a packing box list.
 */
public class PackingBoxesResult implements Serializable {


	public PackingBoxesResult() {
	}
}
