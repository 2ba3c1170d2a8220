package bb.common;

import java.io.Serializable;

/**
 * The load of a work center on one date.
 */
public class WCLoadOnDateResult implements Serializable {

	public WCLoadOnDateResult() {
	}
}
