/*
 * Static helpers. Lead times are looked up in tool inventory or in part inventory, depending on
 * where the part comes from. Deleted items are found by comparing keys through OrderItemWrapper,
 * so any order item class can be passed.
 */
package bb.biz.wo.executer;

import bb.access.dao.PartDao;
import bb.access.dao.ToolDao;
import bb.access.po.PVFactory;
import bb.access.po.PartInventory;
import bb.access.po.PurchaseOrderItem;
import bb.access.po.ToolInventory;
import bb.access.po.WorkOrderItem;
import bb.common.BB2Util;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.VO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Server side helpers shared by the order DAOs and executers: the lead time of an order item and
 * the items an update removed from an order.
 */
public class ServerOrderUtil {

	/**
	 * Sets the lead time of a work order item to the lead time of its part (or tool) inventory;
	 * zero when the part has no inventory record.
	 */
	public static void setItemLeadTime(WorkOrderItem item, BB2Account account)
			throws DBAccessException {
		item.setLeadTime(getLeadTime(item.getPartNumber(), item.getPartType(),
				item.getPartFrom(), account));
	}

	/**
	 * Sets the lead time of a purchase order item to the lead time of its part (or tool)
	 * inventory; zero when the part has no inventory record.
	 */
	public static void setItemLeadTime(PurchaseOrderItem item, BB2Account account)
			throws DBAccessException {
		item.setLeadTime(getLeadTime(item.getPartNumber(), item.getPartType(),
				item.getPartFrom(), account));
	}

	private static BigDecimal getLeadTime(String partNumber, String partType,
			String partFrom, BB2Account account) throws DBAccessException {
		// No lookup, and a lead time of zero, for an empty part number, a null part type, or the
		// part number NA (any case, outer spaces ignored).
		if (BB2Util.isEmptyString(partNumber) || partType == null
				|| partNumber.trim().equalsIgnoreCase("NA"))
			return BigDecimal.ZERO;
		PartPK pk = new PartPK(partNumber, partType);
		BigDecimal leadTime = null;
		// Only a part from TOOL ROOM (any case, outer spaces ignored) is looked up as a tool; any
		// other source, null included, uses part inventory.
		if (partFrom != null && partFrom.trim().equalsIgnoreCase("TOOL ROOM")) {
			ToolInventory tool = new ToolDao(account).getToolInventoryPoByPk(pk);
			if (tool != null)
				leadTime = tool.getLeadTime();
		} else {
			PartInventory part = new PartDao(account).getPartInventoryPoByPk(pk);
			if (part != null)
				leadTime = part.getLeadTime();
		}
		// Zero also when the inventory record exists but holds no lead time.
		return leadTime == null ? BigDecimal.ZERO : leadTime;
	}

	/**
	 * The stored items (PO objects) whose key is not among the submitted items (VO objects),
	 * returned as value objects.
	 */
	@SuppressWarnings("rawtypes")
	public static Set<VO> getDeletedItems(Set voItems, Set poItems)
			throws BizException {
		// A stored item counts as kept only when some submitted item has a pk that is equal by
		// equals and hashCode.
		Set<Object> keys = new HashSet<Object>();
		for (Iterator it = voItems.iterator(); it.hasNext();) {
			keys.add(new OrderItemWrapper(it.next()).getPk());
		}
		Set<VO> deleted = new HashSet<VO>();
		for (Iterator it = poItems.iterator(); it.hasNext();) {
			Object poItem = it.next();
			if (!keys.contains(new OrderItemWrapper(poItem).getPk()))
				deleted.add((VO) PVFactory.getInstance().getVO(poItem));
		}
		return deleted;
	}
}
