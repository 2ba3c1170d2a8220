/*
 * Turns a set of submitted order items into a stored approval request, and later replays that
 * request onto an order, for any order class through reflection. record matches submitted items to
 * stored ones by their pk and sorts each into added, updated or deleted. It saves the approval
 * header before its items, so each item can carry the header's id. apply indexes the order's
 * current items by item number and replays each approval item's action against that index. Both
 * directions walk the FIELDS table, so a row added there is recorded, compared and applied alike.
 */
package bb.biz.wo.executer;

import bb.access.dao.OrderApprovalDao;
import bb.access.po.OrderApproval;
import bb.access.po.OrderApprovalItems;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.OrderApprovalItemsVO;
import bb.common.OrderApprovalVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The change of an order's items that waits for approval (an OrderApproval of status WAITING with
 * one OrderApprovalItems per added, updated or deleted item), for any order type: recording it
 * from the submitted and the stored items, and applying it to the order. An approval item field
 * stands for the first of its order item properties the item has (e.g. qty for quantity or
 * quantityOrdered), its "original" field for the stored value.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class OrderChangeApproval {

	// Status that record gives every approval; the action constants below are compared ignoring
	// case in apply.
	public static final String WAITING = "WAITING";

	public static final String ADD = "ADD";

	public static final String UPDATE = "UPDATE";

	public static final String DELETE = "DELETE";

	/**
	 * Approval item property, its "original" property (or null), then the order item properties it
	 * stands for; "*" is the item class's own prefix ("workOrderItem", "salesOrderItem" ...).
	 */
	private static final String[][] FIELDS = {
			{ "partNumber", "originalPartNumber", "partNumber" },
			{ "partType", "originalPartType", "partType" },
			{ null, "originalPartFrom", "partFrom" },
			{ "description", "originalPartDesc", "description", "salesItemDescription" },
			{ "qty", "originalQty", "quantity", "quantityOrdered" },
			{ "poQty", "originalPoQty", "poUnitQty" },
			{ "avgCost", "originalAvgCost", "costPerUnit", "pricePerUnit" },
			{ "stdCost", "originalStdCost", "stdCostPerUnit", "stdCost" },
			{ "discount", "originalDiscount", "discount" },
			{ "taxRate", "originalTaxRate", "taxRate" },
			{ "startDate", "originalStartDate", "startDate" },
			{ "endDate", "originalEndDate", "dateRequired", "deliveryDate" },
			{ "delayDays", null, "delayDays" },
			{ "revision", null, "revision" },
			{ "dwg", null, "dwg" },
			{ "unit", null, "unit" },
			{ "poUnit", null, "poUnit" },
			{ "poUnitRate", null, "poUnitRate" },
			{ "shipVia", null, "shipVia" },
			{ "itemComments", null, "*Comments", "itemComments" },
			{ "itemPrivateNotes", null, "*PrivateNotes", "itemPrivateNotes" },
			{ "mfg", null, "mfg" },
			{ "mpn", null, "mpn" },
			{ "extendPrice", "originalExtendPrice", "extendPrice" },
			{ "status", "originalStatus", "status" },
			{ "icrRequiredWhenReceiverNa", "originalIcrRequiredWhenReceiverNa", "icrRequiredWhenReceiverNa" },
			{ "costPerUnitWithTax", "originalCostPerUnitWithTax", "costPerUnitWithTax" } };

	// Holds no state; every member is static.
	private OrderChangeApproval() {
	}

	/**
	 * Records the change from the stored items (persistent or value objects) to the submitted ones
	 * as a waiting approval of the order; returns it, or null when no item changed.
	 */
	public static OrderApproval record(String orderNumber, String orderType, String description, Set submittedItems,
			Set storedItems, OrderApprovalDao dao) throws BizException, DBAccessException {
		// A submitted item matches a stored one only when their pk objects are equal by equals and
		// hashCode; otherwise it is recorded as an ADD and the stored one as a DELETE.
		Map<Object, Object> stored = new HashMap<Object, Object>();
		for (Iterator it = storedItems.iterator(); it.hasNext();) {
			Object item = it.next();
			stored.put(new OrderItemWrapper(item).getPk(), item);
		}
		List<OrderApprovalItems> changes = new ArrayList<OrderApprovalItems>();
		// Keys of every submitted item, so the pass over stored items can find those that were not
		// resubmitted.
		Set<Object> kept = new HashSet<Object>();
		for (Iterator it = submittedItems.iterator(); it.hasNext();) {
			Object item = it.next();
			OrderItemWrapper wrapper = new OrderItemWrapper(item);
			Object old = stored.get(wrapper.getPk());
			kept.add(wrapper.getPk());
			// No stored item with this key gives an ADD with no original values; a stored item
			// whose FIELDS values all match records nothing.
			if (old == null) {
				changes.add(change(ADD, wrapper.getOrderItemNumber(), item, null));
			} else if (differs(item, old)) {
				changes.add(change(UPDATE, wrapper.getOrderItemNumber(), item, old));
			}
		}
		// Stored items whose key was not submitted become DELETE records that carry only original
		// values.
		for (Map.Entry<Object, Object> entry : stored.entrySet()) {
			if (!kept.contains(entry.getKey()))
				changes.add(change(DELETE, new OrderItemWrapper(entry.getValue()).getOrderItemNumber(), null, entry
						.getValue()));
		}
		// Nothing is written when nothing changed, so callers must handle a null result.
		if (changes.isEmpty())
			return null;
		OrderApproval approval = new OrderApproval();
		approval.setOrderNumber(orderNumber);
		approval.setOrderType(orderType);
		approval.setStatus(WAITING);
		approval.setDescription(description == null ? "" : description);
		// The object dao.add returns is kept because its getIi value is what each approval item is
		// linked to below.
		approval = (OrderApproval) dao.add(approval, null);
		for (OrderApprovalItems change : changes) {
			change.setOrderApprovalID(approval.getIi());
			dao.add(change, null);
		}
		// The returned approval also carries the changes in memory, so callers need not load them
		// again.
		approval.setItems(new HashSet<OrderApprovalItems>(changes));
		return approval;
	}

	/**
	 * Applies the approval's items to the order (a value object): deleted items are removed,
	 * updated ones take the new values and added ones are made after the order's item class.
	 */
	public static void apply(OrderApprovalVO approval, Object order) throws BizException {
		OrderWrapper orderWrapper = new OrderWrapper(order);
		// Changes are made in the set the order holds, so removals and additions alter the order
		// itself; when the order has no item set, getItems hands back a fresh set and the changes
		// do not reach the order.
		Set items = orderWrapper.getItems();
		// Approval items refer to order items only by item number (originalOrderItem), not by key.
		Map<String, Object> byNumber = new HashMap<String, Object>();
		for (Iterator it = items.iterator(); it.hasNext();) {
			Object item = it.next();
			byNumber.put(new OrderItemWrapper(item).getOrderItemNumber(), item);
		}
		Collection<OrderApprovalItemsVO> changes = approval.getItems();
		// An approval with no item collection leaves the order unchanged.
		if (changes == null)
			return;
		for (OrderApprovalItemsVO change : changes) {
			// Null when the order has no item with that number: DELETE and UPDATE then do nothing,
			// and only in that case does ADD create an item, so an ADD for an existing number is
			// skipped.
			Object item = byNumber.get(change.getOriginalOrderItem());
			if (DELETE.equalsIgnoreCase(change.getAction())) {
				if (item != null)
					items.remove(item);
			} else if (UPDATE.equalsIgnoreCase(change.getAction())) {
				if (item != null)
					setItem(item, change);
			} else if (ADD.equalsIgnoreCase(change.getAction()) && item == null) {
				// partFrom is set separately because its FIELDS row has no approval property and
				// setItem skips such rows; the value comes from originalPartFrom.
				item = newItem(order, orderWrapper.getOrderNumber(), change.getOriginalOrderItem());
				OrderWrapper.setProperty(item, "partFrom", change.getOriginalPartFrom());
				setItem(item, change);
				items.add(item);
				// Registered so that a later ADD with the same number in this approval is skipped
				// instead of adding a second item.
				byNumber.put(change.getOriginalOrderItem(), item);
			}
		}
	}

	// Builds one approval item, putting new values in the first FIELDS column and stored values in
	// the original column. For example, an UPDATE of quantityOrdered from 5 to 7 gives qty 7 and
	// originalQty 5. An ADD has no old item, so only a row without an approval column (partFrom)
	// fills its original column from the new item.
	private static OrderApprovalItems change(String action, String itemNumber, Object item, Object old)
			throws BizException {
		OrderApprovalItems change = new OrderApprovalItems();
		change.setAction(action);
		change.setOriginalOrderItem(itemNumber);
		change.setOriginal(new Date());
		for (String[] field : FIELDS) {
			if (item != null && field[0] != null)
				OrderWrapper.setProperty(change, field[0], read(item, field));
			if (old != null && field[1] != null)
				OrderWrapper.setProperty(change, field[1], read(old, field));
			else if (item != null && field[0] == null)
				OrderWrapper.setProperty(change, field[1], read(item, field));
		}
		return change;
	}

	// Returns true at the first FIELDS row whose values differ; rows with no approval property
	// (partFrom) are not compared. BigDecimals compare by value, so 1.0 equals 1.00, Dates compare
	// by milliseconds, and anything else uses equals, with two nulls counting as equal.
	private static boolean differs(Object item, Object old) throws BizException {
		for (String[] field : FIELDS) {
			if (field[0] == null)
				continue;
			Object a = read(item, field);
			Object b = read(old, field);
			if (a instanceof BigDecimal && b instanceof BigDecimal) {
				if (((BigDecimal) a).compareTo((BigDecimal) b) != 0)
					return true;
			} else if (a instanceof Date && b instanceof Date) {
				if (((Date) a).getTime() != ((Date) b).getTime())
					return true;
			} else if (a == null ? b != null : !a.equals(b)) {
				return true;
			}
		}
		return false;
	}

	// Tries the columns from index 2 onward and reads the first property the item has. For the qty
	// row, an item with quantity gives quantity, and one with only quantityOrdered gives that. An
	// item with none reads as null, so a missing property counts as null in differs.
	private static Object read(Object item, String[] field) throws BizException {
		String prefix = OrderWrapper.getBaseName(item);
		for (int i = 2; i < field.length; i++) {
			// "*" becomes the item's base name, e.g. workOrderItemComments for a WorkOrderItemVO.
			String property = field[i].replace("*", prefix);
			if (OrderWrapper.getDescriptor(item, property) != null)
				return OrderWrapper.getProperty(item, property);
		}
		return null;
	}

	// Writes each approval value to the first candidate property the item has, trying them in the
	// same order as read. A null value is written too, clearing the property unless it is
	// primitive; setProperty drops a value whose type the property cannot take.
	private static void setItem(Object item, OrderApprovalItemsVO change) throws BizException {
		String prefix = OrderWrapper.getBaseName(item);
		for (String[] field : FIELDS) {
			if (field[0] == null)
				continue;
			Object value = OrderWrapper.getProperty(change, field[0]);
			for (int i = 2; i < field.length; i++) {
				String property = field[i].replace("*", prefix);
				if (OrderWrapper.getDescriptor(item, property) != null) {
					OrderWrapper.setProperty(item, property, value);
					break;
				}
			}
		}
	}

	/**
	 * A new item of the order's item class (order class name + "Item", e.g. WorkOrderItemVO) with
	 * its key (of the key class the item's "pk" takes) for the order and item number.
	 */
	private static Object newItem(Object order, String orderNumber, String itemNumber) throws BizException {
		String name = order.getClass().getName();
		// For example, WorkOrderVO gives WorkOrderItemVO and a class WorkOrder gives
		// WorkOrderItem, both in the order's own package.
		String itemClass = name.endsWith("VO") ? name.substring(0, name.length() - 2) + "ItemVO" : name + "Item";
		try {
			Object item = Class.forName(itemClass).newInstance();
			// The key is created empty from the pk property's type, which needs a no-argument
			// constructor; an item class without a pk property fails here and is reported as a
			// BizException.
			Object pk = OrderWrapper.getDescriptor(item, "pk").getPropertyType().newInstance();
			OrderWrapper.setProperty(item, "pk", pk);
			OrderItemWrapper wrapper = new OrderItemWrapper(item);
			wrapper.setOrderNumber(orderNumber);
			wrapper.setOrderItemNumber(itemNumber);
			return item;
		} catch (BizException e) {
			throw e;
		} catch (Exception e) {
			throw new BizException(e);
		}
	}
}
