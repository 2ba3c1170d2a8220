package bb.common;

import java.io.Serializable;

/**
 * One row of an SG cust request for quote list.
 */
public class SGCustRequestForQuoteListResult implements Serializable {

	public SGCustRequestForQuoteListResult() {
	}
}
