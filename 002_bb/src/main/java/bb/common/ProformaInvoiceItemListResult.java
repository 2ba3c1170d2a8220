package bb.common;

import java.io.Serializable;

/**
 * One proforma invoice item in a proforma invoice item list.
 */
public class ProformaInvoiceItemListResult implements Serializable {


	public ProformaInvoiceItemListResult() {
	}
}
