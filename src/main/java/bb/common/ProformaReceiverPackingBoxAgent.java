/*
 * Bundles a vendor id, a proforma invoice number and a PfReceiverVO into one serializable object
 * so that they travel together in a single call.
 */
package bb.common;

import java.io.Serializable;

/**
 * Carries the packing boxes of a proforma invoice to receive into a proforma receiver: the vendor,
 * the proforma invoice number, and the proforma receiver the server prepared from the invoice (its
 * items on the purchase order items they ship and its packing boxes, not numbered yet).
 */
public class ProformaReceiverPackingBoxAgent implements Serializable {

	private String vendorId = "";
	private String pfInvoiceNumber = "";
	/**
	 * Starts null, unlike the two strings, which start empty; it holds a value only after
	 * setPfReceiver has been called.
	 */
	private PfReceiverVO pfReceiver;

	public ProformaReceiverPackingBoxAgent() {
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getPfInvoiceNumber() {
		return pfInvoiceNumber;
	}

	public void setPfInvoiceNumber(String pfInvoiceNumber) {
		this.pfInvoiceNumber = pfInvoiceNumber;
	}

	public PfReceiverVO getPfReceiver() {
		return pfReceiver;
	}

	public void setPfReceiver(PfReceiverVO pfReceiver) {
		this.pfReceiver = pfReceiver;
	}
}
