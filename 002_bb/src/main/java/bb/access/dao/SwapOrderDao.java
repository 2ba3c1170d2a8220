package bb.access.dao;

import bb.access.po.SwapOrder;

import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.SwapOrderListResult;

import bb.common2.BB2Account;

import java.util.Collection;
import java.util.HashMap;

/**
 * Data access for swap orders with vendors (SwapOrder and its items).
 */
public class SwapOrderDao extends BaseDao {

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
}
