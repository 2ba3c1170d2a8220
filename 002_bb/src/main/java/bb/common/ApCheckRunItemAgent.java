package bb.common;

import java.io.Serializable;

/**
 * Parameters passed to the server for AP check run item.
 */
public class ApCheckRunItemAgent implements Serializable {

	public ApCheckRunItemAgent() {
	}
}
