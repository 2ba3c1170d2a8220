/*
 * Builds HQL queries for storefront sale items, customer service requests and requests for RMAs,
 * runs them through BaseDao and converts the persistent objects to value objects with PVFactory.
 * Each search has a list method and a count method that share one private filter builder, so a
 * page of results and its total come from the same conditions. A filter builder appends " and ..."
 * clauses after a "where 1=1" or join condition. As it goes, it puts each bound value into the
 * caller's map, so that same map must be the one later passed to the query. New RRMA numbers are
 * made by reading the highest number of the current year.
 */
package bb.access.dao;

import bb.access.po.PVFactory;
import bb.access.po.RequestForRMA;
import bb.access.po.RequestForRMAItem;
import bb.access.po.SGCustomerServiceRequest;
import bb.access.po.SGSaleItem;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.RRMAItemListResult;
import bb.common.RRMAListResult;
import bb.common.RequestForRMAItemPK;
import bb.common.RequestForRMAItemVO;
import bb.common.RequestForRMAVO;
import bb.common.SGCustomerServiceRequestVO;
import bb.common.SGSaleItemVO;
import bb.common2.BB2Account;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import bb.common.Constant;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

/**
 * What storefront customers bought (SGSaleItem), the service requests they send and their
 * requests for RMAs (RRMAs).
 */
public class SGSaleDao extends BaseDao {

	/**
	 * The left join on the customer address keeps requests that have no address, and their
	 * customerName is then null. The aliases name the RRMAListResult properties that
	 * findByHqlTransformer fills. "where 1=1" lets rrmaFilter start every clause with "and".
	 */
	private static final String RRMA_LIST = "select rrma.rrmaNumber as rrmaNumber, rrma.customerId as customerId, ab.name as customerName,"
			+ " rrma.status as status, rrma.projectName as projectName, rrma.requester as requester,"
			+ " rrma.salesOrderNumber as salesOrderNumber, rrma.invoiceNumber as invoiceNumber, rrma.rrmaDate as rrmaDate,"
			+ " rrma.salesman as salesman from RequestForRMA rrma left join rrma.customerAddressInfo ab where 1=1";

	/**
	 * Counts from the request table alone, which is enough because rrmaFilter only uses rrma
	 * properties.
	 */
	private static final String RRMA_COUNT = "select count(*) from RequestForRMA rrma where 1=1";

	/**
	 * Pairs each request with its items through the rrmaNumber condition, so a request with no
	 * items gives no row. Each row carries both request and item fields under the aliases of
	 * RRMAItemListResult.
	 */
	private static final String ITEM_LIST = "select rrma.rrmaNumber as rrmaNumber, rrmai.pk.rrmaItemNumber as rrmaItemNumber,"
			+ " rrma.customerId as customerId, ab.name as customerName, rrmai.partNumber as partNumber, rrmai.partType as partType,"
			+ " rrmai.partFrom as partFrom, rrmai.description as description, rrmai.quantity as quantity, rrmai.status as status,"
			+ " rrmai.requireDate as requireDate, rrma.rrmaDate as rrmaDate, rrma.salesman as salesman,"
			+ " rrmai.accountNumber as accountNumber, rrma.companyUnitId as companyUnitId"
			+ " from RequestForRMA rrma left join rrma.customerAddressInfo ab, RequestForRMAItem rrmai"
			+ " where rrma.rrmaNumber = rrmai.pk.rrmaNumber";

	/**
	 * Uses the same item join as ITEM_LIST but leaves out the address, since itemFilter uses only
	 * rrma and rrmai properties.
	 */
	private static final String ITEM_COUNT = "select count(*) from RequestForRMA rrma, RequestForRMAItem rrmai"
			+ " where rrma.rrmaNumber = rrmai.pk.rrmaNumber";

	public SGSaleDao(BB2Account account) {
		super(account);
	}

	public SGSaleItemVO getSGSaleItem(Long id) throws DBAccessException {
		return (SGSaleItemVO) findByPk(SGSaleItem.class, id);
	}

	public void deleteSGSaleItem(Long id) throws DBAccessException {
		deletePO(SGSaleItem.class, id);
	}

	/**
	 * Sale items matching every given filter; the part is a prefix match. A sale item keeps no
	 * part type, so the part type the callers pass (ALL from the search pane) filters nothing.
	 */
	public List<SGSaleItemVO> findSGSaleItems(String custID, String soNumber, String poNumber, String partLike,
			String paType, String serial, int firstIndex, int maxLength) throws DBAccessException {
		// saleItemFilter fills this map while the HQL is built, and the map is then handed to
		// query, so the named parameters and their values stay in step.
		HashMap map = new HashMap();
		String hql = "from SGSaleItem si where 1=1" + saleItemFilter(custID, soNumber, poNumber, partLike, serial, map)
				+ " order by si.id desc";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Uses the same filter as findSGSaleItems, so the total agrees with the pages that method
	 * returns.
	 */
	public int getSGSaleItemsCount(String custID, String soNumber, String poNumber, String partLike, String paType,
			String serial) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "select count(*) from SGSaleItem si where 1=1" + saleItemFilter(custID, soNumber, poNumber, partLike, serial, map);
		return getCount(hql, map);
	}

	private String saleItemFilter(String custID, String soNumber, String poNumber, String partLike,
			String serial, HashMap map) {
		// A filter left empty adds no clause and no parameter, so with every filter empty all sale
		// items match. Each filter binds a different parameter name, so one map holds them all.
		return eq("si.custID", "CUSTOMER", custID, map) + eq("si.soNumber", "SO", soNumber, map)
				+ eq("si.poNumber", "PO", poNumber, map) + prefix("si.partNumber", "PART", partLike, map)
				+ eq("si.serial", "SERIAL", serial, map);
	}

	public SGCustomerServiceRequestVO getSGCustomerServiceRequest(String csrNumber) throws DBAccessException {
		return (SGCustomerServiceRequestVO) findByPk(SGCustomerServiceRequest.class, csrNumber);
	}

	public List<SGCustomerServiceRequestVO> findOpenSGCustomerServiceRequests(int firstIndex, int maxLength) throws DBAccessException {
		// status() gives a fresh map on each call, so the open and pending searches never share
		// parameter values.
		return findRequests(" and csr.status = :STATUS", status("OPEN"), firstIndex, maxLength);
	}

	public int getOpenSGCustomerServiceRequestsCount() throws DBAccessException {
		// The count is written out in full because findRequests builds only the list form of the
		// query.
		return getCount("select count(*) from SGCustomerServiceRequest csr where csr.status = :STATUS", status("OPEN"));
	}

	public List<SGCustomerServiceRequestVO> findPendingSGCustomerServiceRequests(int firstIndex, int maxLength) throws DBAccessException {
		return findRequests(" and csr.status = :STATUS", status("PENDING"), firstIndex, maxLength);
	}

	public int getPendingSGCustomerServiceRequestsCount() throws DBAccessException {
		return getCount("select count(*) from SGCustomerServiceRequest csr where csr.status = :STATUS", status("PENDING"));
	}

	/**
	 * Requests matching every given filter (number, part and order as prefixes), made between
	 * the two dates when they are given.
	 */
	public List<SGCustomerServiceRequestVO> findSGCustomerServiceRequestsByDate(String csrNumber, String custID,
			String pnLike, String soLike, String serial, String status, String csiNum, Date fDate, Date tDate,
			int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// requestFilter runs before findRequests, so the map already holds every parameter when
		// the query executes.
		return findRequests(requestFilter(csrNumber, custID, pnLike, soLike, serial, status, csiNum, fDate, tDate, map), map,
				firstIndex, maxLength);
	}

	public int getSGCustomerServiceRequestsCountByDate(String csrNumber, String custID, String pnLike, String soLike,
			String serial, String status, String csiNum, Date fDate, Date tDate) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) from SGCustomerServiceRequest csr where 1=1"
				+ requestFilter(csrNumber, custID, pnLike, soLike, serial, status, csiNum, fDate, tDate, map), map);
	}

	private String requestFilter(String csrNumber, String custID, String pnLike, String soLike, String serial,
			String status, String csiNum, Date fDate, Date tDate, HashMap map) {
		// The csr number, part and order are bound with a trailing %, and the other values are
		// compared for equality; every value is trimmed first.
		String hql = prefix("csr.csrNumber", "CSR", csrNumber, map) + eq("csr.custID", "CUSTOMER", custID, map)
				+ prefix("csr.partNumber", "PART", pnLike, map) + prefix("csr.soNumber", "SO", soLike, map)
				+ eq("csr.serial", "SERIAL", serial, map) + eq("csr.status", "STATUS", status, map)
				+ eq("csr.csiNumber", "CSI", csiNum, map);
		// Both date bounds are inclusive, and either may be left out to leave that end of the
		// range open. The from date goes through BB2Util.getDateWithMinTime and the to date
		// through getDateWithMaxTime before binding.
		if (fDate != null) {
			hql += " and csr.requestDate >= :FDATE";
			map.put("FDATE", BB2Util.getDateWithMinTime(fDate));
		}
		if (tDate != null) {
			hql += " and csr.requestDate <= :TDATE";
			map.put("TDATE", BB2Util.getDateWithMaxTime(tDate));
		}
		return hql;
	}

	private List<SGCustomerServiceRequestVO> findRequests(String where, HashMap map, int firstIndex, int maxLength) throws DBAccessException {
		// The highest csr number comes first, in the string order of the numbers.
		String hql = "from SGCustomerServiceRequest csr where 1=1" + where + " order by csr.csrNumber desc";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public RequestForRMAVO addRRMA(RequestForRMAVO vo) throws DBAccessException {
		RequestForRMA po = (RequestForRMA) PVFactory.getInstance().getPO(vo);
		// The request number is passed to add as the key, and the stored object comes back
		// converted to a value object.
		return (RequestForRMAVO) PVFactory.getInstance().getVO((RequestForRMA) add(po, po.getRrmaNumber()));
	}

	public RequestForRMAVO getRRMAVO(String rrmaNumber) throws DBAccessException {
		return (RequestForRMAVO) findByPk(RequestForRMA.class, rrmaNumber);
	}

	public RequestForRMAItemVO getRRMAItemVOByPk(RequestForRMAItemPK pk) throws DBAccessException {
		return (RequestForRMAItemVO) findByPk(RequestForRMAItem.class, pk);
	}

	public boolean isRRMAExist(String rrmaNumber) throws DBAccessException {
		return isExist(RequestForRMA.class, rrmaNumber);
	}

	public boolean isRRMAItemExist(RequestForRMAItemPK pk) throws DBAccessException {
		return isExist(RequestForRMAItem.class, pk);
	}

	/**
	 * Requests matching every given filter: number, status, project, requester, order, invoice and
	 * customer, each as a prefix.
	 */
	public List<RRMAListResult> findRRMA(String rrmaNumberLike, String status, String project, String requester,
			String soNumber, String invNumber, String customerID, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = RRMA_LIST + rrmaFilter(rrmaNumberLike, status, project, requester, soNumber, invNumber, customerID, map)
				+ " order by rrma.rrmaNumber desc";
		return findByHqlTransformer(hql, map, RRMAListResult.class, firstIndex, maxLength);
	}

	public int getRRMACount(String rrmaNumberLike, String status, String project, String requester, String soNumber,
			String invNumber, String customerID) throws DBAccessException {
		HashMap map = new HashMap();
		// Shares rrmaFilter with findRRMA, so the total matches that list.
		return getCount(RRMA_COUNT + rrmaFilter(rrmaNumberLike, status, project, requester, soNumber, invNumber, customerID, map), map);
	}

	private String rrmaFilter(String rrmaNumberLike, String status, String project, String requester, String soNumber,
			String invNumber, String customerID, HashMap map) {
		// Every filter is a prefix match, status and customer included, so a status of "OP" also
		// matches "OPEN".
		return prefix("rrma.rrmaNumber", "RRMA", rrmaNumberLike, map) + prefix("rrma.status", "STATUS", status, map)
				+ prefix("rrma.projectName", "PROJECT", project, map) + prefix("rrma.requester", "REQUESTER", requester, map)
				+ prefix("rrma.salesOrderNumber", "SO", soNumber, map) + prefix("rrma.invoiceNumber", "INVOICE", invNumber, map)
				+ prefix("rrma.customerId", "CUSTOMER", customerID, map);
	}

	/**
	 * Items matching every given filter. The dates, when given, bound the item's required date if
	 * isRequireDate is set, else the request date. Without incluedInventory, items taken from
	 * inventory are left out.
	 */
	public List<RRMAItemListResult> findRrmaItems(PartPK partPk, String rrmaNumber, String rrmaItemNumber, String customerId,
			String salesMan, String status, String accountNumber, String companyUnitId, boolean isRequireDate, Date fromDate,
			Date toDate, boolean incluedInventory, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String where = itemFilter(partPk, rrmaNumber, rrmaItemNumber, customerId, salesMan, status, accountNumber,
				companyUnitId, isRequireDate, fromDate, toDate, map);
		// This condition is added after itemFilter, so the INVENTORY name cannot clash with the
		// names itemFilter binds. The literal INVENTORY is compared with the item's partFrom.
		if (!incluedInventory) {
			where += " and rrmai.partFrom != :INVENTORY";
			map.put("INVENTORY", "INVENTORY");
		}
		// Sorts by request number descending, then by item number ascending within each request.
		return findByHqlTransformer(ITEM_LIST + where + " order by rrma.rrmaNumber desc, rrmai.pk.rrmaItemNumber", map,
				RRMAItemListResult.class, firstIndex, maxLength);
	}

	public int getRrmaItemsCount(PartPK partPk, String rrmaNumber, String rrmaItemNumber, String customerId,
			String salesMan, String status, String accountNumber, String companyUnitId, boolean isRequireDate,
			Date fromDate, Date toDate) throws DBAccessException {
		HashMap map = new HashMap();
		// Builds the same conditions as findRrmaItems from itemFilter, using the join of
		// ITEM_COUNT.
		return getCount(ITEM_COUNT + itemFilter(partPk, rrmaNumber, rrmaItemNumber, customerId, salesMan, status,
				accountNumber, companyUnitId, isRequireDate, fromDate, toDate, map), map);
	}

	private String itemFilter(PartPK partPk, String rrmaNumber, String rrmaItemNumber, String customerId, String salesMan,
			String status, String accountNumber, String companyUnitId, boolean isRequireDate, Date fromDate, Date toDate,
			HashMap map) {
		String hql = "";
		// A null part key skips both part conditions. Inside a key, an empty number or type drops
		// only its own condition.
		if (partPk != null) {
			hql += eq("rrmai.partNumber", "PN", partPk.getPartNumber(), map) + eq("rrmai.partType", "PT", partPk.getPartType(), map);
		}
		hql += eq("rrma.rrmaNumber", "RRMA", rrmaNumber, map) + eq("rrmai.pk.rrmaItemNumber", "ITEM", rrmaItemNumber, map)
				+ prefix("rrma.customerId", "CUSTOMER", customerId, map) + prefix("rrma.salesman", "SALESMAN", salesMan, map)
				+ prefix("rrmai.status", "STATUS", status, map) + eq("rrmai.accountNumber", "ACCOUNT", accountNumber, map)
				+ eq("rrma.companyUnitId", "UNIT", companyUnitId, map);
		// The flag picks the date that both bounds compare. For example, isRequireDate true with
		// only toDate given yields " and rrmai.requireDate <= :TDATE".
		String date = isRequireDate ? "rrmai.requireDate" : "rrma.rrmaDate";
		if (fromDate != null) {
			hql += " and " + date + " >= :FDATE";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and " + date + " <= :TDATE";
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		}
		return hql;
	}

	/**
	 * Adds an equality clause and binds the trimmed value under name. A value that
	 * BB2Util.isNotAllString rejects adds nothing, which turns that filter off.
	 */
	private static String eq(String property, String name, String value, HashMap map) {
		if (!BB2Util.isNotAllString(value)) {
			return "";
		}
		map.put(name, value.trim());
		return " and " + property + " = :" + name;
	}

	/**
	 * Works like eq but binds the trimmed value plus %, giving a starts-with match: "SO12" matches
	 * SO123 but not XSO12.
	 */
	private static String prefix(String property, String name, String value, HashMap map) {
		if (!BB2Util.isNotAllString(value)) {
			return "";
		}
		map.put(name, value.trim() + "%");
		return " and " + property + " like :" + name;
	}

	/**
	 * Makes a new map on each call, holding only the STATUS parameter.
	 */
	private static HashMap status(String status) {
		HashMap map = new HashMap();
		map.put("STATUS", status);
		return map;
	}

	/**
	 * The next request-for-RMA number: RRMA, the two-digit year and a four-digit sequence, one
	 * above the highest number of this year, e.g. RRMA240042 after RRMA240041.
	 */
	public String getNextRRMANumber() throws DBAccessException {
		// The two-digit year comes from the server clock at the time of the call.
		String prefix = Constant.Prefix.RRMA + new SimpleDateFormat("yy").format(new Date());
		HashMap map = new HashMap();
		// Each "_" matches exactly one character, so only numbers with exactly four characters
		// after the prefix are considered.
		map.put("RRMA", prefix + "____");
		// Descending order puts the highest number first. For four-digit suffixes, string order
		// equals numeric order.
		String max = (String) queryObject("select rrma.rrmaNumber from RequestForRMA rrma"
				+ " where rrma.rrmaNumber like :RRMA order by rrma.rrmaNumber desc", map);
		long next = 1;
		// When there is no number yet this year, or the suffix holds a non-digit, next stays at 1
		// and the result is the prefix followed by 0001.
		if (max != null && max.substring(prefix.length()).matches("[0-9]+")) {
			next = Long.parseLong(max.substring(prefix.length())) + 1;
		}
		// The "0000" pattern pads to at least four digits, so 7 becomes 0007.
		return prefix + new DecimalFormat("0000").format(next);
	}

	public SGSaleItemVO addSGSaleItem(SGSaleItemVO vo) throws DBAccessException {
		SGSaleItem po = (SGSaleItem) PVFactory.getInstance().getPO(vo);
		// A sale item is added with no key passed to add.
		return (SGSaleItemVO) PVFactory.getInstance().getVO(add(po, null));
	}

	public void updateSGSaleItem(SGSaleItemVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	public void updateSGCustomerServiceRequest(SGCustomerServiceRequestVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	/**
	 * Returns the persistent object rather than a value object, for callers that change it and
	 * hand it back to updateRRMA.
	 */
	public RequestForRMA getRRMAPo(String rrmaNumber) throws DBAccessException {
		return (RequestForRMA) findPoByPk(RequestForRMA.class, rrmaNumber);
	}

	public void updateRRMA(RequestForRMA po) throws DBAccessException {
		update(po);
	}
}
