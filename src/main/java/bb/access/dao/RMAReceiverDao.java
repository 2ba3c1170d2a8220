/*
 * Finds RMA receipts and their items for list screens, and totals the value of receipts that have
 * no credit memo yet. Queries are assembled from fixed HQL fragments: the receipt column list, the
 * item column list and from clause, and the sales-order filter. Small helpers add their own
 * fragment, and each puts its parameter into the map it is given, so the clause and the map must
 * travel together. Each paged finder has a count method built from the same filter, so page and
 * total agree. The column aliases are passed to findByHqlTransformer together with the result
 * class.
 */
package bb.access.dao;

import bb.access.po.PVFactory;
import bb.access.po.RMAReceiver;
import bb.access.po.RMAReceiverItem;
import bb.common.BB2Util;
import bb.common.CurrencyVO;
import bb.common.DBAccessException;
import bb.common.RMAReceiverItemListResult;
import bb.common.RMAReceiverItemPK;
import bb.common.RMAReceiverItemVO;
import bb.common.RMAReceiverListResult;
import bb.common.RMAReceiverVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Receipts of returned material against RMAs (RMAReceiver) and their items. A receipt is
 * "without CM" while no credit memo has been made for it (its cmNumber is empty).
 */
public class RMAReceiverDao extends BaseDao {

	/**
	 * The left join keeps receipts that have no customerAddressInfo, with a null customerName.
	 * "where 1=1" lets every caller append filters that begin with " and".
	 */
	private static final String RECEIVER_COLUMNS = "select rmar.receiverNumber as receiverNumber, rmar.rmaNumber as rmaNumber,"
			+ " rmar.custID as customerId, ab.name as customerName, rmar.dateReceived as dateReceived,"
			+ " rmar.receivedBy as receivedBy, rmar.status as status, rmar.currency as currency, rmar.customerDmTotal as total"
			+ " from RMAReceiver rmar left join rmar.customerAddressInfo ab where 1=1";

	/**
	 * salesOrderNumber is a correlated subquery on each item's RMA. The fragment refers to rmar
	 * and rmari, which only ITEM_FROM introduces, so it is always followed by ITEM_FROM.
	 */
	private static final String ITEM_COLUMNS = "select rmari.pk.receiverNumber as receiverNumber, rmari.pk.receiverItemNumber as receiverItemNumber,"
			+ " rmari.rmaNumber as rmaNumber, rmari.rmaItemNumber as rmaItemNumber,"
			+ " (select rma.salesOrderNumber from ReturnMaterialAuthorization rma where rma.rmaNumber = rmari.rmaNumber) as salesOrderNumber,"
			+ " rmar.custID as customerId, rmari.partNumber as partNumber, rmari.partType as partType,"
			+ " rmari.partFrom as partFrom, rmari.quantityRcv as quantityRcv, rmar.dateReceived as dateReceived,"
			+ " rmari.status as status";

	/**
	 * Joins each item to its receipt. It begins with a space because count queries put it directly
	 * after "select count(*)".
	 */
	private static final String ITEM_FROM = " from RMAReceiverItem rmari, RMAReceiver rmar where rmari.pk.receiverNumber = rmar.receiverNumber";

	/**
	 * Limits items to those whose RMA belongs to the sales order bound as :SO. Both the item
	 * finder and its count use it.
	 */
	private static final String BY_SO = " and rmari.rmaNumber in (select rma.rmaNumber from ReturnMaterialAuthorization rma"
			+ " where rma.salesOrderNumber = :SO)";

	public RMAReceiverDao(BB2Account account) {
		super(account);
	}

	public RMAReceiverVO getRMAReceiver(String receiverNumber) throws DBAccessException {
		return (RMAReceiverVO) findByPk(RMAReceiver.class, receiverNumber);
	}

	public RMAReceiverItemVO getRMAReceiverItemByPk(RMAReceiverItemPK pk) throws DBAccessException {
		return (RMAReceiverItemVO) findByPk(RMAReceiverItem.class, pk);
	}

	/**
	 * Every item received against the RMA, in receipt and item order.
	 */
	public List<RMAReceiverItemVO> getRMAReceiverItemsforRMANumber(String rmaNumber) throws DBAccessException {
		// This query is not paged and returns every matching item.
		String hql = "from RMAReceiverItem rmari where rmari.rmaNumber = :RMA order by rmari.pk.receiverNumber, rmari.pk.receiverItemNumber";
		HashMap map = new HashMap();
		map.put("RMA", rmaNumber);
		return PVFactory.getInstance().getVOList(query(hql, map));
	}

	/**
	 * Receipts whose number starts with the given text.
	 */
	public List<RMAReceiverListResult> findRMAReceiverListResultsByRMAReceiverNumber(String receiverNumber,
			int firstIndex, int maxLength) throws DBAccessException {
		// like() trims the text and appends %, so " RR10" searches "RR10%". Results show the
		// highest receiver number first.
		String hql = RECEIVER_COLUMNS + " and rmar.receiverNumber like :NUMBER order by rmar.receiverNumber desc";
		return findByHqlTransformer(hql, like(receiverNumber), RMAReceiverListResult.class, firstIndex, maxLength);
	}

	public int getRMAReceiverListResultsCountByRMAReceiverNumber(String receiverNumber) throws DBAccessException {
		// Counts on RMAReceiver alone, without the finder's left join to the address, which does
		// not filter out receipts.
		return getCount("select count(*) from RMAReceiver rmar where rmar.receiverNumber like :NUMBER", like(receiverNumber));
	}

	/**
	 * Receipts from customers whose id starts with the given text.
	 */
	public List<RMAReceiverListResult> findRMAReceiverListResultsByCustID(String customerId, int firstIndex, int maxLength)
			throws DBAccessException {
		String hql = RECEIVER_COLUMNS + " and rmar.custID like :NUMBER order by rmar.receiverNumber desc";
		return findByHqlTransformer(hql, like(customerId), RMAReceiverListResult.class, firstIndex, maxLength);
	}

	public int getRMAReceiverListResultsCountByCustID(String customerId) throws DBAccessException {
		return getCount("select count(*) from RMAReceiver rmar where rmar.custID like :NUMBER", like(customerId));
	}

	/**
	 * Receipts of the RMA (all RMAs for a blank number) that have no credit memo yet.
	 */
	public List<RMAReceiverListResult> findRMAReceiverWithoutCMListResults(String rmaNumber, int firstIndex,
			int maxLength) throws DBAccessException {
		// withoutCM appends its conditions and fills the map in the same call, so this map must be
		// the one passed to the query.
		HashMap map = new HashMap();
		String hql = RECEIVER_COLUMNS + withoutCM(rmaNumber, map) + " order by rmar.receiverNumber desc";
		return findByHqlTransformer(hql, map, RMAReceiverListResult.class, firstIndex, maxLength);
	}

	public int getRMAReceiverWithoutCMListResultsCount(String rmaNumber) throws DBAccessException {
		HashMap map = new HashMap();
		// Builds the same conditions through withoutCM as the finder, on RMAReceiver alone.
		return getCount("select count(*) from RMAReceiver rmar where 1=1" + withoutCM(rmaNumber, map), map);
	}

	/**
	 * The value received (quantity times the RMA item's cost) of the receipts without a credit
	 * memo, per currency. An empty result gives an empty map.
	 */
	public Map<CurrencyVO, BigDecimal> getRMAReceiverWithoutCMListResultsTotal(String rmaNumber) throws DBAccessException {
		// Joins receipt, receipt item and RMA item, and sums quantityRcv times costPerUnit per
		// currency. For example, EUR items of 3 at 2.50 and 1 at 10.00 give one row (EUR, 17.50).
		HashMap map = new HashMap();
		String hql = "select rmar.currency, sum(rmari.quantityRcv * rmai.costPerUnit)"
				+ " from RMAReceiver rmar, RMAReceiverItem rmari, ReturnMaterialAuthorizationItem rmai"
				+ " where rmari.pk.receiverNumber = rmar.receiverNumber and rmai.pk.rmaNumber = rmari.rmaNumber"
				+ " and rmai.pk.rmaItemNumber = rmari.rmaItemNumber" + withoutCM(rmaNumber, map) + " group by rmar.currency";
		HashMap<CurrencyVO, BigDecimal> result = new HashMap<CurrencyVO, BigDecimal>();
		// Created once and used to resolve the currency code of every row.
		CompanySettingsDao companyDao = new CompanySettingsDao(getBB2Account());
		for (Iterator it = query(hql, map).iterator(); it.hasNext();) {
			Object[] row = (Object[]) it.next();
			// Each row holds one currency code and its sum. The code is resolved to a CurrencyVO,
			// which becomes the key.
			result.put(companyDao.getCurrencyByPk((String) row[0]), (BigDecimal) row[1]);
		}
		return result;
	}

	/**
	 * Adds the RMA condition only for a non-empty number, and then matches that number exactly
	 * after trimming, unlike the prefix searches. With a null or blank number, receipts of every
	 * RMA stay in scope.
	 */
	private String withoutCM(String rmaNumber, HashMap map) {
		String hql = " and rmar.cmNumber = ''";
		if (BB2Util.isNotEmptyString(rmaNumber)) {
			hql += " and rmar.rmaNumber = :RMA";
			map.put("RMA", rmaNumber.trim());
		}
		return hql;
	}

	/**
	 * Items received against the RMAs of the sales order.
	 */
	public List<RMAReceiverItemListResult> findRMAReceiverItemListResultsBySONumber(String soNumber, int firstIndex,
			int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// The sales order number is bound as given, without trimming, and matched exactly.
		map.put("SO", soNumber);
		return findItems(BY_SO, map, firstIndex, maxLength);
	}

	public int getRMAReceiverItemListResultsCountBySONumber(String soNumber) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("SO", soNumber);
		return getCount("select count(*)" + ITEM_FROM + BY_SO, map);
	}

	/**
	 * Items of the receipts whose number starts with the given text.
	 */
	public List<RMAReceiverItemListResult> findRMAReceiverItemListResultsByRMAReceiverNumber(String receiverNumber,
			int firstIndex, int maxLength) throws DBAccessException {
		// Passes the receiver-number prefix as the where fragment. The map from like() carries
		// :NUMBER.
		return findItems(" and rmar.receiverNumber like :NUMBER", like(receiverNumber), firstIndex, maxLength);
	}

	public int getRMAReceiverItemListResultsCountByRMAReceiverNumber(String receiverNumber) throws DBAccessException {
		return getCount("select count(*)" + ITEM_FROM + " and rmar.receiverNumber like :NUMBER", like(receiverNumber));
	}

	/**
	 * Items received from customers whose id starts with the given text.
	 */
	public List<RMAReceiverItemListResult> findRMAReceiverItemListResultsByCustID(String customerId, int firstIndex,
			int maxLength) throws DBAccessException {
		return findItems(" and rmar.custID like :NUMBER", like(customerId), firstIndex, maxLength);
	}

	public int getRMAReceiverItemListResultsCountByCustID(String customerId) throws DBAccessException {
		return getCount("select count(*)" + ITEM_FROM + " and rmar.custID like :NUMBER", like(customerId));
	}

	/**
	 * Items of parts whose number starts with the given text, of the given type when one is given.
	 */
	public List<RMAReceiverItemListResult> findRMAReceiverItemListResultsByPartNumber(String partNumber, String partType,
			int firstIndex, int maxLength) throws DBAccessException {
		// like() creates the map with NUMBER, and byPart may add PT to that same map, so the
		// clause and the map are built together.
		HashMap map = like(partNumber);
		return findItems(byPart(partType, map), map, firstIndex, maxLength);
	}

	public int getRMAReceiverItemListResultsCountByPartNumber(String partNumber, String partType) throws DBAccessException {
		HashMap map = like(partNumber);
		return getCount("select count(*)" + ITEM_FROM + byPart(partType, map), map);
	}

	/**
	 * The part number is always a prefix match through :NUMBER. A non-empty partType is added as
	 * an exact match after trimming.
	 */
	private static String byPart(String partType, HashMap map) {
		String hql = " and rmari.partNumber like :NUMBER";
		if (BB2Util.isNotEmptyString(partType)) {
			hql += " and rmari.partType = :PT";
			map.put("PT", partType.trim());
		}
		return hql;
	}

	/**
	 * Orders by highest receipt number first, then by item number within a receipt.
	 */
	private List<RMAReceiverItemListResult> findItems(String where, HashMap map, int firstIndex, int maxLength) throws DBAccessException {
		String hql = ITEM_COLUMNS + ITEM_FROM + where + " order by rmari.pk.receiverNumber desc, rmari.pk.receiverItemNumber";
		return findByHqlTransformer(hql, map, RMAReceiverItemListResult.class, firstIndex, maxLength);
	}

	/**
	 * Trims the value and appends %. For example, "C00 " gives "C00%", and null gives "%", which
	 * matches every row.
	 */
	private static HashMap like(String value) {
		HashMap map = new HashMap();
		map.put("NUMBER", (value == null ? "" : value.trim()) + "%");
		return map;
	}

	/**
	 * Returns the same items as findRMAReceiverItemListResultsBySONumber, called with firstIndex 0
	 * and maxLength -1.
	 */
	public List<RMAReceiverItemListResult> getRmaReceiverBySoNumber(String soNumber) throws DBAccessException {
		return findRMAReceiverItemListResultsBySONumber(soNumber, 0, -1);
	}
}
