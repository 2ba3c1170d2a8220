/*
 * Declares no fields or methods, so an instance carries no data.
 */
package bb.common;

import java.io.Serializable;

/**
 * Carries the sales order items to put into a packing box.
 */
public class PackingBoxSalesOrderItemAgent implements Serializable {


	public PackingBoxSalesOrderItemAgent() {
	}
}
