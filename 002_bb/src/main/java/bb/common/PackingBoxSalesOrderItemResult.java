package bb.common;

import java.io.Serializable;

/**
 * One sales order item that can be put into a packing box.
 */
public class PackingBoxSalesOrderItemResult implements Serializable {


	public PackingBoxSalesOrderItemResult() {
	}
}
