package bb.common;

import java.io.Serializable;

/**
 * One row of a transfer shipper list.
 */
public class TransferShipperListResult implements Serializable {

	public TransferShipperListResult() {
	}
}
