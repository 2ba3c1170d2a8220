package bb.access.dao;

import bb.access.po.SwapOrder;

import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.SwapOrderListResult;
import bb.common.SwapOrderVO;

import bb.common2.BB2Account;

import java.text.DecimalFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Data access for swap orders with vendors (SwapOrder and its items).
 */
public class SwapOrderDao extends BaseDao {

	private static final String SWAP_ORDER_PREFIX = "SWO";

	private static final String SOSEL = "select swo.swapOrderNumber as swapOrderNumber, swo.vendorId as vendorId, ab.name as vendorName, swo.buyer as buyer, swo.status as status, swo.projectName as projectName, swo.relatedDoc as relatedDoc, swo.adate as adate, swo.shipVia as shipVia ";

	public SwapOrderDao(BB2Account account) {
		super(account);
	}

	public Collection<SwapOrderListResult> findOpenSwapOrderForShipper(String swapOrderNumber, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = SOSEL;
		String hql = "from SwapOrder swo left join swo.vendorAddressInfo ab where 1=1";
		hql += " and swo.status = 'OPEN'";
		if (BB2Util.isNotEmptyString(swapOrderNumber)) {
			hql += " and swo.swapOrderNumber like :SWAPORDERNUMBER";
			map.put("SWAPORDERNUMBER", swapOrderNumber.trim() + "%");
		}
		hql += " order by swo.swapOrderNumber desc";
		return findByHqlTransformer(select + hql, map, SwapOrderListResult.class, firstIndex, maxLength);
	}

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
	 * The next swap order number: "SWO" and a six-digit sequence.
	 */
	public String getNextSwapOrderNumber() throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PREFIX", SWAP_ORDER_PREFIX + "%");
		List list = query("select swo.swapOrderNumber from SwapOrder swo where swo.swapOrderNumber like :PREFIX", map);
		long max = 0;
		for (Object o : list) {
			String suffix = ((String) o).substring(SWAP_ORDER_PREFIX.length());
			if (suffix.matches("[0-9]+")) {
				max = Math.max(max, Long.parseLong(suffix));
			}
		}
		return SWAP_ORDER_PREFIX + new DecimalFormat("000000").format(max + 1);
	}

	public SwapOrderVO getSwapOrderVOBySwapNumber(String swapOrderNumber) throws DBAccessException {
		if (swapOrderNumber == null) {
			return null;
		}
		return (SwapOrderVO) findByPk(SwapOrder.class, swapOrderNumber.trim().toUpperCase());
	}

	public void deleteSwapOrder(SwapOrderVO vo) throws DBAccessException {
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
		String hql = swapOrdersWhere(map, userId, swapOrderNumberLike, relatedDoc, buyer, vendorIdLike, status, fromDate, toDate);
		hql += " order by swo.swapOrderNumber desc";
		return findByHqlTransformer(SOSEL + hql, map, SwapOrderListResult.class, firstIndex, maxLength);
	}

	public int getSwapOrdersCount(String userId, String swapOrderNumberLike, String relatedDoc, String buyer, String vendorIdLike,
			String[] status, Date fromDate, Date toDate) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = swapOrdersWhere(map, userId, swapOrderNumberLike, relatedDoc, buyer, vendorIdLike, status, fromDate, toDate);
		return getCount("select count(*) " + hql, map);
	}

	private String swapOrdersWhere(HashMap map, String userId, String swapOrderNumberLike, String relatedDoc, String buyer,
			String vendorIdLike, String[] status, Date fromDate, Date toDate) {
		String hql = "from SwapOrder swo left join swo.vendorAddressInfo ab where 1=1";
		if (BB2Util.isNotEmptyString(userId)) {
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
}
