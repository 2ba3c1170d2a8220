/*
 * Wraps a single PurchaseOrderVO. Serializing this object also serializes that order, which fails
 * unless the order's whole object graph is Serializable.
 */
package bb.common;

import java.io.Serializable;

/**
 * A purchase order packed for export, to be turned into a sales order by another company.
 */
public class PO2SOExchange implements Serializable {

	private PurchaseOrderVO purchaseOrder;

	public PO2SOExchange() {
	}

	public PurchaseOrderVO getPurchaseOrder() {
		return purchaseOrder;
	}

	public void setPurchaseOrder(PurchaseOrderVO purchaseOrder) {
		this.purchaseOrder = purchaseOrder;
	}
}
