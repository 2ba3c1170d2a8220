/*
 * A HashMap whose keys name a kind of stock figure and whose values are QtyAndMoney entries, with
 * the two expected keys kept as constants; all map behaviour is inherited, so a kind never put
 * reads as null.
 */
package bb.common;

import java.util.HashMap;

/**
 * Stock figures by kind: INSIP (ship in process) or INSIT (ship in transit) to the quantity of
 * parts and their value.
 */
public class BB2QtyAndMoneyMap extends HashMap<String, QtyAndMoney> {

	private static final long serialVersionUID = 1L;

	public static final String INSIP = "INSIP";
	public static final String INSIT = "INSIT";

	public BB2QtyAndMoneyMap() {
	}
}
