package bb.common;

import java.io.Serializable;

/**
 * One row of an on loan list.
 */
public class OnLoanListResult implements Serializable {

	public OnLoanListResult() {
	}
}
