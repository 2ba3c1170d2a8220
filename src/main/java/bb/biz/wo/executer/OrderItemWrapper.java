/*
 * Gives a typed view of an order item of any class, built on OrderWrapper's reflective accessors.
 * The key property names are worked out once in the constructor from the class name. The number
 * getters and setters reach into the pk object, so with a null pk they read null and write
 * nothing. The quantity getters try several property names, because item classes name their
 * quantities differently.
 */
package bb.biz.wo.executer;

import bb.common.BizException;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

/**
 * Reads and writes the common fields of an order item (value or persistent object) by their bean
 * properties. The item's key is its "pk", whose properties "&lt;item&gt;Number" and
 * "&lt;order&gt;Number" give the item and order numbers (&lt;item&gt; being the class name without
 * "VO", &lt;order&gt; the same without "Item").
 */
public class OrderItemWrapper {

	private static final String[] SHIP_QTY = { "quantityShip", "quantityShipped" };

	private static final String[] RECEIVED_QTY = { "quantityAsm", "quantityReceived" };

	private static final String[] ORDER_QTY = { "quantity", "quantityOrdered" };

	private Object item;

	private String itemName;

	private String orderName;

	/**
	 * For example, WorkOrderItemVO gives itemName workOrderItem and orderName workOrder, hence the
	 * pk properties workOrderItemNumber and workOrderNumber; a class whose name does not end in
	 * Item uses the same name for both.
	 */
	public OrderItemWrapper(Object item) {
		this.item = item;
		this.itemName = OrderWrapper.getBaseName(item);
		this.orderName = itemName.endsWith("Item") ? itemName.substring(0,
				itemName.length() - 4) : itemName;
	}

	public Object getPk() throws BizException {
		return OrderWrapper.getProperty(item, "pk");
	}

	public String getOrderItemNumber() throws BizException {
		return (String) OrderWrapper.getProperty(getPk(), itemName + "Number");
	}

	public void setOrderItemNumber(String orderItemNumber) throws BizException {
		OrderWrapper.setProperty(getPk(), itemName + "Number", orderItemNumber);
	}

	public String getOrderNumber() throws BizException {
		return (String) OrderWrapper.getProperty(getPk(), orderName + "Number");
	}

	public void setOrderNumber(String orderNumber) throws BizException {
		OrderWrapper.setProperty(getPk(), orderName + "Number", orderNumber);
	}

	public String getPartNumber() throws BizException {
		return (String) OrderWrapper.getProperty(item, "partNumber");
	}

	public String getPartType() throws BizException {
		return (String) OrderWrapper.getProperty(item, "partType");
	}

	public String getPartFrom() throws BizException {
		return (String) OrderWrapper.getProperty(item, "partFrom");
	}

	public String getStatus() throws BizException {
		return (String) OrderWrapper.getProperty(item, "status");
	}

	public String getRevision() throws BizException {
		return (String) OrderWrapper.getProperty(item, "revision");
	}

	public String getDescription() throws BizException {
		return (String) OrderWrapper.getProperty(item, "description");
	}

	public void setDescription(String description) throws BizException {
		OrderWrapper.setProperty(item, "description", description);
	}

	@SuppressWarnings("rawtypes")
	public Set getRefDocTwoes() throws BizException {
		Set refDocs = (Set) OrderWrapper.getProperty(item, "refDocTwoes");
		// An empty set stands in for null so callers can iterate without a check; anything added
		// to that fresh set is not kept on the item.
		return refDocs == null ? new HashSet() : refDocs;
	}

	public BigDecimal getOrderQty() throws BizException {
		return getQty(ORDER_QTY);
	}

	public BigDecimal getOrderShipQty() throws BizException {
		return getQty(SHIP_QTY);
	}

	public BigDecimal getOrderReceivedQty() throws BizException {
		return getQty(RECEIVED_QTY);
	}

	/**
	 * The first of the named quantities the item has; zero when it has none.
	 */
	private BigDecimal getQty(String[] names) throws BizException {
		for (String name : names) {
			Object qty = OrderWrapper.getProperty(item, name);
			if (qty != null)
				return (BigDecimal) qty;
		}
		return BigDecimal.ZERO;
	}
}
