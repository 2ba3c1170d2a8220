package bb.common;

import java.io.Serializable;

/**
 * Result of a money in draw query, carried to the client as a plain bean.
 */
public class MoneyInDrawResult implements Serializable {

	public MoneyInDrawResult() {
	}
}
