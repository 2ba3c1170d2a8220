package bb.common;

import java.io.Serializable;

/**
 * One row of an on loan item list.
 */
public class OnLoanItemListResult implements Serializable {

	public OnLoanItemListResult() {
	}
}
