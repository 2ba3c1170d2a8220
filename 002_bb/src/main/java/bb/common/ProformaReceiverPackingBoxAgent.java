package bb.common;

import java.io.Serializable;

/**
 * Carries the packing boxes of a proforma invoice to receive into a proforma receiver.
 */
public class ProformaReceiverPackingBoxAgent implements Serializable {


	public ProformaReceiverPackingBoxAgent() {
	}
}
