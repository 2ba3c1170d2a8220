package bb.common;

import java.io.Serializable;

/**
 * A purchase order packed for export, to be turned into a sales order by another company.
 */
public class PO2SOExchange implements Serializable {


	public PO2SOExchange() {
	}
}
