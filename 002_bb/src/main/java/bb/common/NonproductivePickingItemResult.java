package bb.common;

import java.io.Serializable;

/**
 * Result of a nonproductive picking item query, carried to the client as a plain bean.
 */
public class NonproductivePickingItemResult implements Serializable {

	public NonproductivePickingItemResult() {
	}
}
