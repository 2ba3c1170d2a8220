package bb.common;

import java.io.Serializable;

/**
 * One proforma invoice in a proforma invoice list.
 */
public class ProformaInvoiceListResult implements Serializable {


	public ProformaInvoiceListResult() {
	}
}
