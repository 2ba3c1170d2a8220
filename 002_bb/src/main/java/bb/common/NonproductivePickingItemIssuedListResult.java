package bb.common;

import java.io.Serializable;

/**
 * One row of a nonproductive picking item issued list.
 */
public class NonproductivePickingItemIssuedListResult implements Serializable {

	public NonproductivePickingItemIssuedListResult() {
	}
}
