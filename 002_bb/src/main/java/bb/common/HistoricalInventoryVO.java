package bb.common;

import java.io.Serializable;

/**
 * Value object for a historical inventory.
 */
public class HistoricalInventoryVO extends VO implements Serializable {

	public HistoricalInventoryVO() {
	}
}
