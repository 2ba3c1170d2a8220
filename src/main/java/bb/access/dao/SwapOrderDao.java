/*
 * Queries and maintains swap orders, their items, and the employee entries kept in
 * SwapOrderApproval. Each search comes as a pair: a paged list that puts a select projection
 * before a WHERE clause, and a count that puts count(*) before the same clause. The clause is
 * built once, by swapOrdersWhere or swapOrderItemsWhere, and these fill the caller's parameter map
 * as they append conditions, so the list and the count filter alike. Lookups and deletes go by
 * primary key, and new order numbers come from WareHouseShippingDao.
 */
package bb.access.dao;

import bb.access.po.SwapOrder;
import bb.access.po.SwapOrderApproval;
import bb.access.po.PVFactory;

import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.SwapOrderApprovalVO;
import bb.common.SwapOrderItemListResult;
import bb.common.PartPK;
import bb.common.SwapOrderListResult;
import bb.common.SwapOrderVO;

import bb.common2.BB2Account;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

/**
 * Data access for swap orders with vendors (SwapOrder and its items).
 */
public class SwapOrderDao extends BaseDao {


	/**
	 * Header-list projection; vendorName comes from the left-joined address alias ab, so any FROM
	 * clause used with it must declare ab.
	 */
	private static final String SOSEL = "select swo.swapOrderNumber as swapOrderNumber, swo.vendorId as vendorId, ab.name as vendorName, swo.buyer as buyer, swo.status as status, swo.projectName as projectName, swo.relatedDoc as relatedDoc, swo.adate as adate, swo.shipVia as shipVia ";

	/**
	 * Item-list projection that repeats header fields from swo and ab on every item row; it relies
	 * on the aliases declared in SOIFROM.
	 */
	private static final String SOISEL = "select swoi.pk.swapOrder as swapOrderNumber, swoi.pk.swapOrderItem as swapOrderItemNumber, swoi.partNumber as partNumber, swoi.partType as partType, swoi.partFrom as partFrom, swoi.description as description, swoi.unit as unit, swoi.swapQty as swapQty, swoi.shippedQty as shippedQty, swoi.receivedQty as receivedQty, swoi.deliveryDate as deliveryDate, swoi.delayDays as delayDays, swoi.desiredDate as desiredDate, swoi.status as status, swoi.itemComments as itemComments, swo.vendorId as vendorId, ab.name as vendorName, swo.buyer as buyer, swo.projectName as projectName, swo.relatedDoc as relatedDoc, swo.adate as adate ";

	/**
	 * The left join keeps orders that have no vendor address info, which then get a null
	 * vendorName. The item join sits in the WHERE clause, so filters can be appended as ' and
	 * ...'.
	 */
	private static final String SOIFROM = "from SwapOrder swo left join swo.vendorAddressInfo ab, SwapOrderItem swoi where swoi.pk.swapOrder = swo.swapOrderNumber";

	public SwapOrderDao(BB2Account account) {
		super(account);
	}

	/**
	 * Returns only orders whose status is the literal OPEN, optionally narrowed by an order-number
	 * prefix, with the highest number first.
	 */
	public Collection<SwapOrderListResult> findOpenSwapOrderForShipper(String swapOrderNumber, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = SOSEL;
		// 'where 1=1' lets every optional filter begin with ' and'.
		String hql = "from SwapOrder swo left join swo.vendorAddressInfo ab where 1=1";
		hql += " and swo.status = 'OPEN'";
		if (BB2Util.isNotEmptyString(swapOrderNumber)) {
			hql += " and swo.swapOrderNumber like :SWAPORDERNUMBER";
			map.put("SWAPORDERNUMBER", swapOrderNumber.trim() + "%");
		}
		hql += " order by swo.swapOrderNumber desc";
		return findByHqlTransformer(select + hql, map, SwapOrderListResult.class, firstIndex, maxLength);
	}

	/**
	 * Repeats the WHERE clause of findOpenSwapOrderForShipper without ordering; the two must
	 * change together.
	 */
	public int getOpenSwapOrderForShipperCount(String swapOrderNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from SwapOrder swo left join swo.vendorAddressInfo ab where 1=1";
		hql += " and swo.status = 'OPEN'";
		if (BB2Util.isNotEmptyString(swapOrderNumber)) {
			hql += " and swo.swapOrderNumber like :SWAPORDERNUMBER";
			map.put("SWAPORDERNUMBER", swapOrderNumber.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * The next swap order number: SW, the two-digit year and a sequence (SW260001), the form the
	 * Search Open SWO pane starts from.
	 */
	public String getNextSwapOrderNumber() throws DBAccessException {
		// A new WareHouseShippingDao on the same account produces the number from the
		// swapOrderNumber column of SwapOrder, using the SW prefix.
		return new WareHouseShippingDao(getBB2Account()).nextYearNumber(null, Constant.Prefix.SW, 0, "swapOrderNumber",
				"SwapOrder");
	}

	public SwapOrderVO getSwapOrderVOBySwapNumber(String swapOrderNumber) throws DBAccessException {
		// A null number returns null without a query; otherwise the key is trimmed and
		// upper-cased, so ' sw12 ' looks up 'SW12'.
		if (swapOrderNumber == null) {
			return null;
		}
		return (SwapOrderVO) findByPk(SwapOrder.class, swapOrderNumber.trim().toUpperCase());
	}

	public void deleteSwapOrder(SwapOrderVO vo) throws DBAccessException {
		// Looks up the number as given, without trimming or case change, and deletes only when a
		// row exists, so an unknown number does nothing.
		SwapOrder po = (SwapOrder) findPoByPk(SwapOrder.class, vo.getSwapOrderNumber());
		if (po != null) {
			delete(po);
		}
	}

	/**
	 * Swap orders by the user who made them, number, related document, buyer and vendor (each a
	 * prefix, empty for any), status (none for any) and date (from and to, either may be null).
	 */
	public Collection<SwapOrderListResult> findSwapOrders(String userId, String swapOrderNumberLike, String relatedDoc, String buyer,
			String vendorIdLike, String[] status, Date fromDate, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// swapOrdersWhere fills map while returning the clause, so this same map must go with the
		// returned string.
		String hql = swapOrdersWhere(map, userId, swapOrderNumberLike, relatedDoc, buyer, vendorIdLike, status, fromDate, toDate);
		hql += " order by swo.swapOrderNumber desc";
		return findByHqlTransformer(SOSEL + hql, map, SwapOrderListResult.class, firstIndex, maxLength);
	}

	public int getSwapOrdersCount(String userId, String swapOrderNumberLike, String relatedDoc, String buyer, String vendorIdLike,
			String[] status, Date fromDate, Date toDate) throws DBAccessException {
		HashMap map = new HashMap();
		// Uses the same clause builder as findSwapOrders, so the count always reflects the same
		// filters.
		String hql = swapOrdersWhere(map, userId, swapOrderNumberLike, relatedDoc, buyer, vendorIdLike, status, fromDate, toDate);
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Appends one condition for each supplied filter and puts its named parameter into map as a
	 * side effect. The returned string starts at FROM and has no ordering, so callers add the
	 * select and any order by.
	 */
	private String swapOrdersWhere(HashMap map, String userId, String swapOrderNumberLike, String relatedDoc, String buyer,
			String vendorIdLike, String[] status, Date fromDate, Date toDate) {
		String hql = "from SwapOrder swo left join swo.vendorAddressInfo ab where 1=1";
		if (BB2Util.isNotEmptyString(userId)) {
			// Origin must equal the trimmed, upper-cased user id exactly, unlike the prefix
			// filters below.
			hql += " and swo.origin = :ORIGIN";
			map.put("ORIGIN", userId.trim().toUpperCase());
		}
		if (BB2Util.isNotEmptyString(swapOrderNumberLike)) {
			hql += " and swo.swapOrderNumber like :SWAPORDERNUMBER";
			map.put("SWAPORDERNUMBER", swapOrderNumberLike.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(relatedDoc)) {
			hql += " and swo.relatedDoc like :RELATEDDOC";
			map.put("RELATEDDOC", relatedDoc.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(buyer)) {
			hql += " and swo.buyer like :BUYER";
			map.put("BUYER", buyer.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(vendorIdLike)) {
			hql += " and swo.vendorId like :VENDORID";
			map.put("VENDORID", vendorIdLike.trim() + "%");
		}
		// An empty array adds no condition, the same as null; otherwise the whole array is bound
		// to the in-list.
		if (status != null && status.length > 0) {
			hql += " and swo.status in (:STATUS)";
			map.put("STATUS", status);
		}
		if (fromDate != null) {
			hql += " and swo.adate >= :FROMDATE";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and swo.adate <= :TODATE";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		return hql;
	}

	public SwapOrderApprovalVO getSwapOrderApprovalByEmployeeId(String employeeId) throws DBAccessException {
		// Approval rows are keyed by employee id; lookup and delete both go by that key.
		return (SwapOrderApprovalVO) findByPk(SwapOrderApproval.class, employeeId);
	}

	public void deleteSwapOrderApproval(String employeeId) throws DBAccessException {
		deletePO(SwapOrderApproval.class, employeeId);
	}

	public Collection<SwapOrderApprovalVO> findAllSwapOrderApproval(int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from SwapOrderApproval a";
		hql += " order by a.employeeId";
		// Reads the whole table ordered by employee id, paged, and converts the rows to value
		// objects.
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getAllSwapOrderApprovalCount() throws DBAccessException {
		// Counts every approval row, with no filter.
		return getObjectCount("select count(*) from SwapOrderApproval");
	}
	/**
	 * Swap order items by swap order number, vendor, buyer, project and related document (each a
	 * prefix, empty for any), part (number a prefix, type exact), item status and item from (empty
	 * or ALL for any), and a date range on the order date (ORDER DATE), the desired date (DESIRED
	 * DATE) or else the delivery date.
	 */
	public Collection<SwapOrderItemListResult> findSwapOrderItemsByDate(String swapOrderNumberLike, PartPK partPk, String dateOption, Date fromDate, Date toDate,
			String vendorId, String buyer, String projectName, String relatedDoc, String status, String itemFrom, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// swapOrderItemsWhere fills map while returning the clause, so both must come from this
		// one call.
		String hql = swapOrderItemsWhere(map, swapOrderNumberLike, partPk, dateOption, fromDate, toDate, vendorId, buyer, projectName, relatedDoc, status, itemFrom);
		hql += " order by swoi.pk.swapOrder desc, swoi.pk.swapOrderItem";
		return findByHqlTransformer(SOISEL + hql, map, SwapOrderItemListResult.class, firstIndex, maxLength);
	}

	public int getSwapOrderItemsByDateCount(String swapOrderNumberLike, PartPK partPk, String dateOption, Date fromDate, Date toDate,
			String vendorId, String buyer, String projectName, String relatedDoc, String status, String itemFrom) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = swapOrderItemsWhere(map, swapOrderNumberLike, partPk, dateOption, fromDate, toDate, vendorId, buyer, projectName, relatedDoc, status, itemFrom);
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Swap order items whose status is CANCELLED.
	 */
	public Collection<SwapOrderItemListResult> findCancelledSwapOrderItems(int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// Every filter except status is null, so the only condition beyond the order-item join is
		// an item status equal to CANCELLED.
		String hql = swapOrderItemsWhere(map, null, null, null, null, null, null, null, null, null, "CANCELLED", null);
		hql += " order by swoi.pk.swapOrder desc, swoi.pk.swapOrderItem";
		return findByHqlTransformer(SOISEL + hql, map, SwapOrderItemListResult.class, firstIndex, maxLength);
	}

	public int getCancelledSwapOrderItemsCount() throws DBAccessException {
		HashMap map = new HashMap();
		// Must pass the same arguments as findCancelledSwapOrderItems so the count matches its
		// rows.
		String hql = swapOrderItemsWhere(map, null, null, null, null, null, null, null, null, null, "CANCELLED", null);
		return getCount("select count(*) " + hql, map);
	}

	private String swapOrderItemsWhere(HashMap map, String swapOrderNumberLike, PartPK partPk, String dateOption, Date fromDate, Date toDate,
			String vendorId, String buyer, String projectName, String relatedDoc, String status, String itemFrom) {
		// Starts from SOIFROM and appends one condition for each supplied filter, filling map with
		// the matching parameters; ordering is left to the callers.
		String hql = SOIFROM;
		if (BB2Util.isNotEmptyString(swapOrderNumberLike)) {
			hql += " and swo.swapOrderNumber like :SWAPORDERNUMBER";
			map.put("SWAPORDERNUMBER", swapOrderNumberLike.trim() + "%");
		}
		if (partPk != null && BB2Util.isNotEmptyString(partPk.getPartNumber())) {
			hql += " and swoi.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", partPk.getPartNumber().trim() + "%");
		}
		// Part type is an exact match while part number is a prefix, and either may be given
		// without the other.
		if (partPk != null && BB2Util.isNotEmptyString(partPk.getPartType())) {
			hql += " and swoi.partType = :PARTTYPE";
			map.put("PARTTYPE", partPk.getPartType().trim());
		}
		if (BB2Util.isNotEmptyString(vendorId)) {
			hql += " and swo.vendorId like :VENDORID";
			map.put("VENDORID", vendorId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(buyer)) {
			hql += " and swo.buyer like :BUYER";
			map.put("BUYER", buyer.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(projectName)) {
			hql += " and swo.projectName like :PROJECTNAME";
			map.put("PROJECTNAME", projectName.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(relatedDoc)) {
			hql += " and swo.relatedDoc like :RELATEDDOC";
			map.put("RELATEDDOC", relatedDoc.trim() + "%");
		}
		// An empty value or ALL, in any case and after trimming, means no status filter; otherwise
		// the trimmed value must equal the item status exactly.
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and swoi.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		// Item from filters on the item's partFrom field, with the same ALL rule as status.
		if (BB2Util.isNotEmptyString(itemFrom) && !"ALL".equalsIgnoreCase(itemFrom.trim())) {
			hql += " and swoi.partFrom = :ITEMFROM";
			map.put("ITEMFROM", itemFrom.trim());
		}
		// Picks the column the date range applies to. ' order date ', once trimmed and matched
		// ignoring case, gives swo.adate; 'DESIRED DATE' gives swoi.desiredDate; null or any other
		// text gives the delivery date. Only these three fixed names ever reach the query text.
		String dateColumn = "swoi.deliveryDate";
		if (dateOption != null && "ORDER DATE".equalsIgnoreCase(dateOption.trim()))
			dateColumn = "swo.adate";
		else if (dateOption != null && "DESIRED DATE".equalsIgnoreCase(dateOption.trim()))
			dateColumn = "swoi.desiredDate";
		// Both bounds apply to whichever column was chosen; a null bound leaves that side open.
		if (fromDate != null) {
			hql += " and " + dateColumn + " >= :FROMDATE";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and " + dateColumn + " <= :TODATE";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		return hql;
	}
}
