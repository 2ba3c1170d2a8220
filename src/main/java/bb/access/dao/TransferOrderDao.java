/*
 * Builds and runs HQL queries over transfer orders, their items and the approver list for the
 * account given to the constructor. Each search has a count twin that rebuilds the same optional
 * filters without a select list or ordering. A caller paging through results must pass identical
 * criteria to both, or the totals will not agree with the rows. Filter values go into a
 * named-parameter map, never into the query text. Order numbering is handed to
 * WareHouseShippingDao, and approvers are keyed by employee id but checked by user name.
 */
package bb.access.dao;

import bb.access.po.PVFactory;
import bb.access.po.TransferOrder;
import bb.access.po.TransferOrderApproval;
import bb.access.po.TransferOrderItem;

import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.TransferOrderApprovalVO;
import bb.common.TransferOrderItemListResult;
import bb.common.TransferOrderListResult;
import bb.common.TransferOrderVO;

import bb.common2.BB2Account;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Data access for transfer orders between addresses (TransferOrder and its items) and their approvers.
 */
public class TransferOrderDao extends BaseDao {

	/**
	 * Item-level projection whose aliases must match TransferOrderItemListResult properties for
	 * the transformer to fill them. intransitQty is shippedQty minus receivedQty. avgCost weights
	 * cost by shipped quantity over all shipper items of this order whose item number equals this
	 * order item's number: shipping 10 at 2.00 and then 30 at 3.00 gives (20 + 90) / 40 = 2.75.
	 * stdCost and currentAvgCost come from the PartInventory row with the same part number and
	 * type.
	 */
	private static final String TOISEL = "select toi.pk.transferOrderNumber as transferOrderNumber, toi.pk.transferOrderItemNumber as transferOrderItemNumber, toi.partNumber as partNumber, toi.partType as partType, toi.partFrom as partFrom, toi.description as description, toi.transferQty as transferQty, toi.shippedQty as shippedQty, toi.receivedQty as receivedQty, toi.deliveryDate as deliveryDate, toi.delayDays as delayDays, toi.desiredDate as desiredDate, tom.fromAddressId as fromLocation, tom.toAddressId as toLocation, toi.status as status, toi.itemComments as itemComments, toi.shippedQty - toi.receivedQty as intransitQty, "
			+ "(select sum(tsi.shippedQty * tsi.avgCost) / sum(tsi.shippedQty) from TransferShipper ts, TransferShipperItem tsi where tsi.pk.transferShipperNumber = ts.transferShipperNumber and ts.transferOrderNumber = toi.pk.transferOrderNumber and tsi.pk.transferShipperItemNumber = toi.pk.transferOrderItemNumber) as avgCost, "
			+ "(select pi.standardCost from PartInventory pi where pi.pk.partNumber = toi.partNumber and pi.pk.partType = toi.partType) as stdCost, "
			+ "(select pi.averageCost from PartInventory pi where pi.pk.partNumber = toi.partNumber and pi.pk.partType = toi.partType) as currentAvgCost ";
	/**
	 * Header-level projection shared by both order list searches; it expects the alias tom for
	 * TransferOrder.
	 */
	private static final String TOSEL = "select tom.transferOrderNumber as transferOrderNumber, tom.status as status, tom.adate as adate, tom.fromAddressId as fromAddressId, tom.toAddressId as toAddressId, tom.contact as contact, tom.shipVia as shipVia, tom.currency as currency, tom.comments as comments ";

	public TransferOrderDao(BB2Account account) {
		super(account);
	}

	/**
	 * Returns the value-object form; the persistent form that updateTransferOrder takes comes from
	 * getTransferOrderPoById.
	 */
	public TransferOrderVO getTransferOrderById(String transferOrderNumber) throws DBAccessException {
		return (TransferOrderVO) findByPk(TransferOrder.class, transferOrderNumber);
	}

	public TransferOrder getTransferOrderPoById(String transferOrderNumber) throws DBAccessException {
		return (TransferOrder) findPoByPk(TransferOrder.class, transferOrderNumber);
	}

	public void updateTransferOrder(TransferOrder po) throws DBAccessException {
		update(po);
	}

	/**
	 * Every text filter is a trimmed prefix match, so "T24" finds "T24001" but not "XT24". A
	 * status of "ALL" in any case, like an empty one, leaves status unfiltered. Date bounds apply
	 * to adate and either may be null for an open end. Newest numbers sort first, and firstIndex
	 * and maxLength pick the page.
	 */
	public Collection<TransferOrderListResult> findTransferOrderByDate(String transferOrderNumber, String fromAddress, String toAddress, String transferType, String status, Date from, Date to, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = TOSEL;
		// "1=1" gives the optional filters a fixed clause to follow, so each can start with " and"
		// whatever was added before it.
		String hql = "from TransferOrder tom where 1=1";
		if (BB2Util.isNotEmptyString(transferOrderNumber)) {
			hql += " and tom.transferOrderNumber like :TRANSFERORDERNUMBER";
			map.put("TRANSFERORDERNUMBER", transferOrderNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(fromAddress)) {
			hql += " and tom.fromAddressId like :FROMADDRESS";
			map.put("FROMADDRESS", fromAddress.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(toAddress)) {
			hql += " and tom.toAddressId like :TOADDRESS";
			map.put("TOADDRESS", toAddress.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and tom.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		if (from != null) {
			hql += " and tom.adate >= :FROM";
			map.put("FROM", BB2Util.getDateWithMinTime(from));
		}
		if (to != null) {
			hql += " and tom.adate <= :TO";
			map.put("TO", BB2Util.getDateWithMaxTime(to));
		}
		hql += " order by tom.transferOrderNumber desc";
		return findByHqlTransformer(select + hql, map, TransferOrderListResult.class, firstIndex, maxLength);
	}

	/**
	 * Must keep the same filter clauses as findTransferOrderByDate; a filter added there and not
	 * here makes the page count disagree with the rows shown.
	 */
	public int getTransferOrderByDateCount(String transferOrderNumber, String fromAddress, String toAddress, String transferType, String status, Date from, Date to) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from TransferOrder tom where 1=1";
		if (BB2Util.isNotEmptyString(transferOrderNumber)) {
			hql += " and tom.transferOrderNumber like :TRANSFERORDERNUMBER";
			map.put("TRANSFERORDERNUMBER", transferOrderNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(fromAddress)) {
			hql += " and tom.fromAddressId like :FROMADDRESS";
			map.put("FROMADDRESS", fromAddress.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(toAddress)) {
			hql += " and tom.toAddressId like :TOADDRESS";
			map.put("TOADDRESS", toAddress.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and tom.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		if (from != null) {
			hql += " and tom.adate >= :FROM";
			map.put("FROM", BB2Util.getDateWithMinTime(from));
		}
		if (to != null) {
			hql += " and tom.adate <= :TO";
			map.put("TO", BB2Util.getDateWithMaxTime(to));
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Lists only orders whose status is the literal OPEN, optionally narrowed by an order number
	 * prefix; no other status can be reached through this method.
	 */
	public Collection<TransferOrderListResult> findOpenTransferOrderForShipper(String transferOrderNumber, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = TOSEL;
		String hql = "from TransferOrder tom where 1=1";
		hql += " and tom.status = 'OPEN'";
		if (BB2Util.isNotEmptyString(transferOrderNumber)) {
			hql += " and tom.transferOrderNumber like :TRANSFERORDERNUMBER";
			map.put("TRANSFERORDERNUMBER", transferOrderNumber.trim() + "%");
		}
		hql += " order by tom.transferOrderNumber desc";
		return findByHqlTransformer(select + hql, map, TransferOrderListResult.class, firstIndex, maxLength);
	}

	/**
	 * Count twin of findOpenTransferOrderForShipper, with the same fixed OPEN status.
	 */
	public int getOpenTransferOrderForShipperCount(String transferOrderNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from TransferOrder tom where 1=1";
		hql += " and tom.status = 'OPEN'";
		if (BB2Util.isNotEmptyString(transferOrderNumber)) {
			hql += " and tom.transferOrderNumber like :TRANSFERORDERNUMBER";
			map.put("TRANSFERORDERNUMBER", transferOrderNumber.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Joins each item to its order header so the projection can report the from and to addresses.
	 * An empty or "ALL" itemType or status skips that filter, and itemType is compared with
	 * partFrom, not partType. dateFilter picks the column for the date range: "desired date" in
	 * any case uses desiredDate, and anything else, null included, uses deliveryDate.
	 */
	public Collection<TransferOrderItemListResult> findTransferOrderItemsByDate(String tomNumber, String transferType, String partNumber, String itemType, String status, String dateFilter, Date from, Date to, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = TOISEL;
		String hql = "from TransferOrder tom, TransferOrderItem toi where toi.pk.transferOrderNumber = tom.transferOrderNumber";
		if (BB2Util.isNotEmptyString(tomNumber)) {
			hql += " and tom.transferOrderNumber like :TOMNUMBER";
			map.put("TOMNUMBER", tomNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and toi.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(itemType) && !"ALL".equalsIgnoreCase(itemType.trim())) {
			hql += " and toi.partFrom = :ITEMTYPE";
			map.put("ITEMTYPE", itemType.trim());
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and toi.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		String dateColumn = "DESIRED DATE".equalsIgnoreCase(dateFilter) ? "toi.desiredDate" : "toi.deliveryDate";
		if (from != null) {
			hql += " and " + dateColumn + " >= :FROMDATE";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(from));
		}
		if (to != null) {
			hql += " and " + dateColumn + " <= :TODATE";
			map.put("TODATE", BB2Util.getDateWithMaxTime(to));
		}
		// Newest orders come first, but items within one order ascend by item number.
		hql += " order by toi.pk.transferOrderNumber desc, toi.pk.transferOrderItemNumber";
		List<TransferOrderItemListResult> result = findByHqlTransformer(select + hql, map, TransferOrderItemListResult.class, firstIndex, maxLength);
		// intransitCost is derived here rather than in HQL, so only rows on the returned page get
		// it. It stays unset when either factor is null. With intransitQty 4 and avgCost 2.75 it
		// is 11.00.
		for (TransferOrderItemListResult item : result) {
			if (item.getIntransitQty() != null && item.getAvgCost() != null)
				item.setIntransitCost(item.getIntransitQty().multiply(item.getAvgCost()));
		}
		return result;
	}

	/**
	 * Count twin of findTransferOrderItemsByDate, using the same join, filters and date column
	 * choice.
	 */
	public int getTransferOrderItemsByDateCount(String tomNumber, String transferType, String partNumber, String itemType, String status, String dateFilter, Date from, Date to) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from TransferOrder tom, TransferOrderItem toi where toi.pk.transferOrderNumber = tom.transferOrderNumber";
		if (BB2Util.isNotEmptyString(tomNumber)) {
			hql += " and tom.transferOrderNumber like :TOMNUMBER";
			map.put("TOMNUMBER", tomNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and toi.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(itemType) && !"ALL".equalsIgnoreCase(itemType.trim())) {
			hql += " and toi.partFrom = :ITEMTYPE";
			map.put("ITEMTYPE", itemType.trim());
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and toi.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		String dateColumn = "DESIRED DATE".equalsIgnoreCase(dateFilter) ? "toi.desiredDate" : "toi.deliveryDate";
		if (from != null) {
			hql += " and " + dateColumn + " >= :FROMDATE";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(from));
		}
		if (to != null) {
			hql += " and " + dateColumn + " <= :TODATE";
			map.put("TODATE", BB2Util.getDateWithMaxTime(to));
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Approvers are looked up, checked and deleted by employee id as the primary key.
	 */
	public TransferOrderApprovalVO getTransferOrderApprovalByEmployeeId(String employeeId) throws DBAccessException {
		return (TransferOrderApprovalVO) findByPk(TransferOrderApproval.class, employeeId);
	}

	public boolean isTransferOrderApprovalExist(String employeeId) throws DBAccessException {
		return isExist(TransferOrderApproval.class, employeeId);
	}

	public void deleteTransferOrderApproval(String employeeId) throws DBAccessException {
		deletePO(TransferOrderApproval.class, employeeId);
	}

	/**
	 * Returns one page of approvers sorted by employee id, converted from persistent objects to
	 * VOs by PVFactory.
	 */
	public Collection<TransferOrderApprovalVO> findAllTransferOrderApproval(int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from TransferOrderApproval a";
		hql += " order by a.employeeId";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getAllTransferOrderApprovalCount() throws DBAccessException {
		return getObjectCount("select count(*) from TransferOrderApproval");
	}

	/**
	 * The next transfer order number: T, the two-digit year and a sequence.
	 */
	public String getNextTransferOrderNumber() throws DBAccessException {
		// Creates a new WareHouseShippingDao on this DAO's account for each call. It passes the T
		// prefix together with the transferOrderNumber property and TransferOrder entity names.
		return new WareHouseShippingDao(getBB2Account()).nextYearNumber(null, Constant.Prefix.T, 0, "transferOrderNumber",
				"TransferOrder");
	}

	/**
	 * Whether the user is one of the transfer order approvers.
	 */
	public boolean isTransferOrderApprover(String userName) throws DBAccessException {
		// Counts approvers whose userName equals the argument exactly, with no trimming or prefix
		// match, and lets isExist turn that count into the answer; employee id plays no part.
		HashMap map = new HashMap();
		map.put("USERNAME", userName);
		return isExist("select count(*) from TransferOrderApproval a where a.userName = :USERNAME", map);
	}
}
