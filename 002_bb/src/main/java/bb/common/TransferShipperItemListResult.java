package bb.common;

import java.io.Serializable;

/**
 * One row of a transfer shipper item list.
 */
public class TransferShipperItemListResult implements Serializable {

	public TransferShipperItemListResult() {
	}
}
