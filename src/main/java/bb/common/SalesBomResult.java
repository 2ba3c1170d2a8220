/*
 * Serializable class with only a no-arg constructor and no fields, so it holds no values.
 */
package bb.common;

import java.io.Serializable;

/**
 * Result row for a sales bom query.
 */
public class SalesBomResult implements Serializable {

	public SalesBomResult() {
	}
}
