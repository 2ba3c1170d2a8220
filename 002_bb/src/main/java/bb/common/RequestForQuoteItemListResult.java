package bb.common;

import java.io.Serializable;

/**
 * One row of a request for quote item list.
 */
public class RequestForQuoteItemListResult implements Serializable {

	public RequestForQuoteItemListResult() {
	}
}
