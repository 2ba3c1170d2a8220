package bb.common;

import java.io.Serializable;

/**
 * Tax totals by zip code, customer, state or city for the tax reports.
 */
public class ZipcodeTotalsResult implements Serializable {

	public ZipcodeTotalsResult() {
	}
}
