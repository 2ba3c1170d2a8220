package bb.common;

import java.io.Serializable;

/**
 * One row of a request for quote check list.
 */
public class RequestForQuoteCheckListResult implements Serializable {

	public RequestForQuoteCheckListResult() {
	}
}
