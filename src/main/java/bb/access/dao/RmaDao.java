/*
 * Reads and writes return material authorizations for one BB2Account through the inherited BaseDao
 * helpers, converting between value objects and persistent objects with PVFactory. Lists are built
 * from two HQL bases, one row per RMA and one row per RMA item. Filters are added to these bases
 * as " and ..." clauses, and their named parameters are collected in a HashMap. Each list method
 * has a count twin that appends the same filter text and parameters to a count query. Before an
 * RMA is added or updated its amounts are recomputed by countRma. The class also issues new RMA
 * numbers, keeps reviewer records and reads invoice items.
 */
package bb.access.dao;

import bb.access.po.PVFactory;
import bb.access.po.RMAReview;
import bb.access.po.ReturnMaterialAuthorization;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.RMAItemListResult;
import bb.common.RMAListResult;
import bb.common.RMAReviewVO;
import bb.common.ReturnMaterialAuthorizationVO;
import bb.common2.BB2Account;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import bb.common.CompanyVO;
import bb.common.Constant;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import bb.common.ReturnMaterialAuthorizationItemVO;
import java.math.BigDecimal;
import java.util.Iterator;
import bb.access.po.AccountsReceivableItem;
import bb.common.ReturnMaterialAuthorizationItemPK;

/**
 * Return material authorizations (RMAs), their items and the employees who review them. Open
 * RMAs and items are those whose status starts with OPEN; an open item is due once its required
 * date has come.
 */
public class RmaDao extends BaseDao {

	/**
	 * Status pattern for LIKE comparisons, so any status that begins with OPEN counts as open; it
	 * only works with like, never with "=".
	 */
	private static final String OPEN = "OPEN%";

	/**
	 * Base query for RMA rows; "where 1=1" lets every filter start with " and". The left join
	 * keeps RMAs without customer address info, whose customerName is then null. The aliases are
	 * the names under which the values are handed on with RMAListResult.class, so a renamed alias
	 * has to match that class.
	 */
	private static final String RMA_LIST = "select rma.rmaNumber as rmaNumber, rma.customerId as customerId, ab.name as customerName,"
			+ " rma.salesOrderNumber as salesOrderNumber, rma.invoiceNumber as invoiceNumber, rma.rmaDate as rmaDate,"
			+ " rma.status as status, rma.salesman as salesman, rma.projectName as projectName,"
			+ " rma.grantTotal as grantTotal, rma.currency as currency"
			+ " from ReturnMaterialAuthorization rma left join rma.customerAddressInfo ab where 1=1";

	/**
	 * Counts RMAs without the address join; it takes the same " and" filters as RMA_LIST but has
	 * no order clause.
	 */
	private static final String RMA_COUNT = "select count(*) from ReturnMaterialAuthorization rma where 1=1";

	/**
	 * Base query for item rows, each item joined to its RMA by RMA number. The join condition
	 * opens the where clause, so filters append " and ..." just as with RMA_LIST, and the same
	 * alias rule holds for RMAItemListResult.
	 */
	private static final String ITEM_LIST = "select rma.rmaNumber as rmaNumber, rmai.pk.rmaItemNumber as rmaItemNumber,"
			+ " rma.customerId as customerId, ab.name as customerName, rma.salesOrderNumber as salesOrderNumber,"
			+ " rmai.partNumber as partNumber, rmai.partType as partType, rmai.partFrom as partFrom,"
			+ " rmai.description as description, rmai.quantity as quantity, rmai.quantityReceived as quantityReceived,"
			+ " rmai.costPerUnit as costPerUnit, rmai.extendPrice as extendPrice, rmai.status as status,"
			+ " rma.salesman as salesman, rma.rmaDate as rmaDate, rmai.requireDate as requireDate,"
			+ " rmai.ncrNumber as ncrNumber, rmai.accountNumber as accountNumber, rma.companyUnitId as companyUnitId,"
			+ " rma.currency as currency"
			+ " from ReturnMaterialAuthorization rma left join rma.customerAddressInfo ab, ReturnMaterialAuthorizationItem rmai"
			+ " where rma.rmaNumber = rmai.pk.rmaNumber";

	/**
	 * Item count with the same RMA-to-item join as ITEM_LIST but without the customer address
	 * join.
	 */
	private static final String ITEM_COUNT = "select count(*) from ReturnMaterialAuthorization rma, ReturnMaterialAuthorizationItem rmai"
			+ " where rma.rmaNumber = rmai.pk.rmaNumber";

	public RmaDao(BB2Account account) {
		super(account);
	}

	/**
	 * Stores a new RMA and returns the stored version as a value object. The RMA number already on
	 * the vo is passed as the key of the add, so it has to be set before this call.
	 */
	public ReturnMaterialAuthorizationVO addReturnMaterialAuthorization(ReturnMaterialAuthorizationVO vo) throws DBAccessException {
		// A new RMA waits for approval; its date and still unset totals get their starting values.
		if (BB2Util.isEmptyString(vo.getStatus())) {
			vo.setStatus("NOT APPROVED");
		}
		if (vo.getRmaDate() == null) {
			vo.setRmaDate(new Date());
		}
		countRma(vo);
		// The conversion comes after countRma, so the persistent object carries the item amounts
		// and totals just computed.
		ReturnMaterialAuthorization po = (ReturnMaterialAuthorization) PVFactory.getInstance().getPO(vo);
		return (ReturnMaterialAuthorizationVO) PVFactory.getInstance().getVO(
				(ReturnMaterialAuthorization) add(po, po.getRmaNumber()));
	}

	/**
	 * The RMA with its items; with withReceivedItems also the items received against it so far.
	 * Null when there is no such RMA.
	 */
	public ReturnMaterialAuthorizationVO getReturnMaterialAuthorizationById(String rmaNumber, boolean withReceivedItems)
			throws DBAccessException {
		ReturnMaterialAuthorizationVO vo = (ReturnMaterialAuthorizationVO) findByPk(ReturnMaterialAuthorization.class, rmaNumber);
		if (vo != null && withReceivedItems) {
			// Received items come from RMAReceiverDao under the same account; they are looked up
			// only when asked for and only for an RMA that was found.
			vo.setBb2RmaReceiverItems(new RMAReceiverDao(getBB2Account()).getRMAReceiverItemsforRMANumber(rmaNumber));
		}
		return vo;
	}

	public List<RMAListResult> findAllRmas(int firstIndex, int maxLength) throws DBAccessException {
		// An empty filter and an empty map give every RMA, highest number first.
		return findRmas("", new HashMap(), firstIndex, maxLength);
	}

	public int getAllRmasCount() throws DBAccessException {
		return getCount(RMA_COUNT, new HashMap());
	}

	/**
	 * RMAs whose number starts with the given text.
	 */
	public List<RMAListResult> findRMAsByRmaNumber(String rmaNumber, int firstIndex, int maxLength) throws DBAccessException {
		// like() trims the text and turns it into "text%"; a null or blank value gives "%", which
		// matches every non-null number.
		return findRmas(" and rma.rmaNumber like :NUMBER", like(rmaNumber), firstIndex, maxLength);
	}

	public int getRMAsCountByRmaNumber(String rmaNumber) throws DBAccessException {
		return getCount(RMA_COUNT + " and rma.rmaNumber like :NUMBER", like(rmaNumber));
	}

	public List<RMAListResult> findRMAsBySoNumber(String soNumber, int firstIndex, int maxLength) throws DBAccessException {
		return findRmas(" and rma.salesOrderNumber like :NUMBER", like(soNumber), firstIndex, maxLength);
	}

	public int getRMAsCountBySoNumber(String soNumber) throws DBAccessException {
		return getCount(RMA_COUNT + " and rma.salesOrderNumber like :NUMBER", like(soNumber));
	}

	public List<RMAListResult> findRMAsByIvoiceNumber(String invoiceNumber, int firstIndex, int maxLength) throws DBAccessException {
		return findRmas(" and rma.invoiceNumber like :NUMBER", like(invoiceNumber), firstIndex, maxLength);
	}

	public int getRMAsCountByInvoiceNumber(String invoiceNumber) throws DBAccessException {
		return getCount(RMA_COUNT + " and rma.invoiceNumber like :NUMBER", like(invoiceNumber));
	}

	/**
	 * Open RMAs whose number starts with the given text.
	 */
	public List<RMAListResult> findOpenRMAs(String rmaNumber, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = like(rmaNumber);
		// Here the RMA's own status is matched, unlike findAllOpenRma, which looks at the status
		// of each item.
		map.put("STATUS", OPEN);
		return findRmas(" and rma.rmaNumber like :NUMBER and rma.status like :STATUS", map, firstIndex, maxLength);
	}

	public int getOpenRMAsCount(String rmaNumber) throws DBAccessException {
		HashMap map = like(rmaNumber);
		map.put("STATUS", OPEN);
		return getCount(RMA_COUNT + " and rma.rmaNumber like :NUMBER and rma.status like :STATUS", map);
	}

	/**
	 * RMAs that still wait for review.
	 */
	public List<RMAListResult> findRmaCheckList(int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// Exact match, not a prefix, so only the status NOT REVIEWED itself is listed.
		map.put("STATUS", "NOT REVIEWED");
		return findRmas(" and rma.status = :STATUS", map, firstIndex, maxLength);
	}

	public int getRmaCheckListCount() throws DBAccessException {
		HashMap map = new HashMap();
		map.put("STATUS", "NOT REVIEWED");
		return getCount(RMA_COUNT + " and rma.status = :STATUS", map);
	}

	private List<RMAListResult> findRmas(String where, HashMap map, int firstIndex, int maxLength) throws DBAccessException {
		// Descending RMA number puts the highest numbers first; firstIndex and maxLength are
		// handed on unchanged for paging.
		return findByHqlTransformer(RMA_LIST + where + " order by rma.rmaNumber desc", map, RMAListResult.class, firstIndex, maxLength);
	}

	public List<RMAItemListResult> findAllOpenRma(int firstIndex, int maxLength) throws DBAccessException {
		// Returns item rows, not RMAs: one row for each open item, so an RMA with three open items
		// appears three times.
		return findItems(" and rmai.status like :STATUS", status(OPEN), firstIndex, maxLength);
	}

	public int getAllOpenRmaCount() throws DBAccessException {
		return getCount(ITEM_COUNT + " and rmai.status like :STATUS", status(OPEN));
	}

	/**
	 * Open items whose required date is today or earlier.
	 */
	public List<RMAItemListResult> findAllDueRma(int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = status(OPEN);
		// The end of today is used rather than the current time, so items required later today
		// already count as due.
		map.put("DATE", BB2Util.getDateWithMaxTime(new Date()));
		return findItems(" and rmai.status like :STATUS and rmai.requireDate <= :DATE", map, firstIndex, maxLength);
	}

	public int getAllDueRmaCount() throws DBAccessException {
		HashMap map = status(OPEN);
		map.put("DATE", BB2Util.getDateWithMaxTime(new Date()));
		return getCount(ITEM_COUNT + " and rmai.status like :STATUS and rmai.requireDate <= :DATE", map);
	}

	public List<RMAItemListResult> findOpenRmaByCustomerId(String customerId, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = status(OPEN);
		map.put("CUSTOMER", customerId);
		return findItems(" and rmai.status like :STATUS and rma.customerId = :CUSTOMER", map, firstIndex, maxLength);
	}

	public int getOpenRmaByCustomerIdCount(String customerId) throws DBAccessException {
		HashMap map = status(OPEN);
		map.put("CUSTOMER", customerId);
		return getCount(ITEM_COUNT + " and rmai.status like :STATUS and rma.customerId = :CUSTOMER", map);
	}

	/**
	 * Items of RMAs whose customer id starts with the given text.
	 */
	public List<RMAItemListResult> findRmaItemByCustomerIdLike(String customerIdLike, int firstIndex, int maxLength) throws DBAccessException {
		// Uses the NUMBER parameter name from like(), although the value here is a customer id
		// prefix.
		return findItems(" and rma.customerId like :NUMBER", like(customerIdLike), firstIndex, maxLength);
	}

	public int getRmaItemCountByCustomerIdLike(String customerIdLike) throws DBAccessException {
		return getCount(ITEM_COUNT + " and rma.customerId like :NUMBER", like(customerIdLike));
	}

	public List<RMAItemListResult> findRmaItemByPartPk(PartPK pk, int firstIndex, int maxLength) throws DBAccessException {
		// Matches part number and part type exactly, both at once.
		return findItems(PART, part(pk, new HashMap()), firstIndex, maxLength);
	}

	public int getRmaItemByPartPkCount(PartPK pk) throws DBAccessException {
		return getCount(ITEM_COUNT + PART, part(pk, new HashMap()));
	}

	public List<RMAItemListResult> findRMAsByPartPk(PartPK pk, int firstIndex, int maxLength) throws DBAccessException {
		// Same item rows as the part queries above; no grouping by RMA is done.
		return findRmaItemByPartPk(pk, firstIndex, maxLength);
	}

	public int getRMAsCountByPartPk(PartPK pk) throws DBAccessException {
		return getRmaItemByPartPkCount(pk);
	}

	public List<RMAItemListResult> findOpenRMAsByPartPk(PartPK pk, int firstIndex, int maxLength) throws DBAccessException {
		// part() adds PN and PT into the map that status() made, so one map carries all three
		// parameters.
		return findItems(PART + " and rmai.status like :STATUS", part(pk, status(OPEN)), firstIndex, maxLength);
	}

	public int getOpenRMAsCountByPartPk(PartPK pk) throws DBAccessException {
		return getCount(ITEM_COUNT + PART + " and rmai.status like :STATUS", part(pk, status(OPEN)));
	}

	private static final String PART = " and rmai.partNumber = :PN and rmai.partType = :PT";

	private static HashMap part(PartPK pk, HashMap map) {
		// A null pk still binds both names, so the query never lacks a parameter that its text
		// names.
		map.put("PN", pk == null ? "" : pk.getPartNumber());
		map.put("PT", pk == null ? "" : pk.getPartType());
		return map;
	}

	/**
	 * Items matching every given filter: part, RMA and item number, customer, salesman, NCR,
	 * status, account and company unit (status, customer and salesman as prefixes; part type and
	 * status ALL as none). The dates,
	 * when given, bound the item's required date if isRequireDate is set, else the RMA date.
	 */
	public List<RMAItemListResult> findRmaItemsByDate(PartPK pk, String rmaNumber, String rmaItemNumber, String customerId,
			String salesman, String ncrNumber, String status, String accountNumber, String companyUnitId,
			boolean isRequireDate, Date dateBegin, Date dateEnd, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// itemFilter returns the where text and fills map in the same pass; the count method makes
		// the same call, so list and count filter alike.
		String where = itemFilter(pk, rmaNumber, rmaItemNumber, customerId, salesman, ncrNumber, status, accountNumber,
				companyUnitId, isRequireDate, dateBegin, dateEnd, map);
		return findItems(where, map, firstIndex, maxLength);
	}

	public int getRmaItemsCountByDate(PartPK pk, String rmaNumber, String rmaItemNumber, String customerId,
			String salesman, String ncrNumber, String status, String accountNumber, String companyUnitId,
			boolean isRequireDate, Date dateBegin, Date dateEnd) throws DBAccessException {
		HashMap map = new HashMap();
		String where = itemFilter(pk, rmaNumber, rmaItemNumber, customerId, salesman, ncrNumber, status, accountNumber,
				companyUnitId, isRequireDate, dateBegin, dateEnd, map);
		return getCount(ITEM_COUNT + where, map);
	}

	private String itemFilter(PartPK pk, String rmaNumber, String rmaItemNumber, String customerId, String salesman,
			String ncrNumber, String status, String accountNumber, String companyUnitId, boolean isRequireDate,
			Date dateBegin, Date dateEnd, HashMap map) {
		String hql = "";
		// Part type is only filtered together with a part number; a part type given on its own is
		// ignored.
		if (pk != null && BB2Util.isNotEmptyString(pk.getPartNumber())) {
			hql += " and rmai.partNumber = :PN";
			map.put("PN", pk.getPartNumber());
			if (BB2Util.isNotAllString(pk.getPartType())) {
				hql += " and rmai.partType = :PT";
				map.put("PT", pk.getPartType());
			}
		}
		hql += eq("rma.rmaNumber", "RMA", rmaNumber, map);
		hql += eq("rmai.pk.rmaItemNumber", "ITEM", rmaItemNumber, map);
		hql += prefix("rma.customerId", "CUSTOMER", customerId, map);
		hql += prefix("rma.salesman", "SALESMAN", salesman, map);
		hql += eq("rmai.ncrNumber", "NCR", ncrNumber, map);
		// Status is matched as a prefix, so OPEN also finds any longer status that begins with it.
		hql += prefix("rmai.status", "STATUS", BB2Util.isNotAllString(status) ? status : null, map);
		hql += eq("rmai.accountNumber", "ACCOUNT", accountNumber, map);
		hql += eq("rma.companyUnitId", "UNIT", companyUnitId, map);
		// One column, chosen by isRequireDate, takes both bounds; begin and end are never applied
		// to different columns.
		String date = isRequireDate ? "rmai.requireDate" : "rma.rmaDate";
		if (dateBegin != null) {
			hql += " and " + date + " >= :FDATE";
			// Begin moves to the start of its day and end to the end of its day, so both days are
			// included whole; the same date given for both yields every record of that day.
			map.put("FDATE", BB2Util.getDateWithMinTime(dateBegin));
		}
		if (dateEnd != null) {
			hql += " and " + date + " <= :TDATE";
			map.put("TDATE", BB2Util.getDateWithMaxTime(dateEnd));
		}
		return hql;
	}

	/**
	 * Items are listed by RMA number, highest first, and within one RMA by item number.
	 */
	private List<RMAItemListResult> findItems(String where, HashMap map, int firstIndex, int maxLength) throws DBAccessException {
		return findByHqlTransformer(ITEM_LIST + where + " order by rma.rmaNumber desc, rmai.pk.rmaItemNumber", map,
				RMAItemListResult.class, firstIndex, maxLength);
	}

	private static String eq(String property, String name, String value, HashMap map) {
		// A null or empty value adds neither text nor parameter, so map only holds names that
		// appear in the query; a given value is trimmed before binding.
		if (!BB2Util.isNotEmptyString(value)) {
			return "";
		}
		map.put(name, value.trim());
		return " and " + property + " = :" + name;
	}

	private static String prefix(String property, String name, String value, HashMap map) {
		if (!BB2Util.isNotEmptyString(value)) {
			return "";
		}
		// The value is trimmed and given a trailing %, so "C1" matches C1, C10 and C1A.
		map.put(name, value.trim() + "%");
		return " and " + property + " like :" + name;
	}

	private static HashMap like(String value) {
		HashMap map = new HashMap();
		// Null becomes an empty prefix, leaving the pattern "%" alone.
		map.put("NUMBER", (value == null ? "" : value.trim()) + "%");
		return map;
	}

	private static HashMap status(String status) {
		HashMap map = new HashMap();
		map.put("STATUS", status);
		return map;
	}

	public RMAReviewVO getRMAReviewVO(String employeeId) throws DBAccessException {
		return (RMAReviewVO) findByPk(RMAReview.class, employeeId);
	}

	public void deleteRMAReview(String employeeId) throws DBAccessException {
		deletePO(RMAReview.class, employeeId);
	}

	public List<RMAReviewVO> findAllRMAReviews(int firstIndex, int maxLength) throws DBAccessException {
		// Reviews are ordered by employee id, the same key used by findByPk and deletePO.
		return PVFactory.getInstance().getVOList(query("from RMAReview r order by r.employeeId", new HashMap(), firstIndex, maxLength));
	}

	public int getAllRMAReviewsCount() throws DBAccessException {
		return getCount("select count(*) from RMAReview", new HashMap());
	}

	/**
	 * The next RMA number: the company's RMA prefix (RMA when none is set), the two-digit year and
	 * a sequence, year and sequence together rmaDigits long (6 when not set or too short), one
	 * above the highest number of this year, e.g. RMA240042 after RMA240041.
	 */
	public String getNextRmaNumber() throws DBAccessException {
		// Settings are read through CompanySettingsDao under the same account each time a number
		// is made.
		CompanyVO company = new CompanySettingsDao(getBB2Account()).getCompanySettings();
		String prefix = company == null || BB2Util.isEmptyString(company.getRmaPrefix()) ? Constant.Prefix.RMA
				: company.getRmaPrefix().trim().toUpperCase();
		String year = new SimpleDateFormat("yy").format(new Date());
		// The width covers year and sequence together; a setting no longer than the year text
		// leaves no room for a sequence, so 6 is used instead.
		int digits = company == null || company.getRmaDigits() <= year.length() ? 6 : company.getRmaDigits();
		StringBuffer like = new StringBuffer(prefix + year);
		StringBuffer pattern = new StringBuffer();
		// Each position after the year adds one '_' to the LIKE pattern and one '0' to the number
		// format; with width 6 and a two-digit year both get four, so only numbers of exactly this
		// prefix, year and length are found.
		for (int i = year.length(); i < digits; i++) {
			like.append('_');
			pattern.append('0');
		}
		HashMap map = new HashMap();
		map.put("RMA", like.toString());
		// All matches have the same length, so descending text order also puts the highest
		// sequence first; the value taken as the highest number is the one queryObject returns for
		// this ordered query.
		String max = (String) queryObject("select rma.rmaNumber from ReturnMaterialAuthorization rma"
				+ " where rma.rmaNumber like :RMA order by rma.rmaNumber desc", map);
		long next = 1;
		// No match, or a tail that is not all digits, leaves next at 1; a tail of 0041 gives 42.
		if (max != null && max.substring(prefix.length() + year.length()).matches("[0-9]+")) {
			next = Long.parseLong(max.substring(prefix.length() + year.length())) + 1;
		}
		// The zero pattern pads the sequence to the free width; e.g. 42 with four zeros becomes
		// 0042, and with no RMA yet this year the default width gives a number ending in 0001.
		return prefix + year + new DecimalFormat(pattern.toString()).format(next);
	}

	/**
	 * Works out the amounts of an RMA item from its quantity, unit price (costPerUnit), discount
	 * and tax rate (both in percent): discount (apDiscount), net (extendPrice) and tax (apTax),
	 * each rounded to 2 places; unset numbers count as zero.
	 */
	public ReturnMaterialAuthorizationItemVO countRmaItem(ReturnMaterialAuthorizationItemVO item) {
		BigDecimal qty = item.getQuantity() == null ? BigDecimal.ZERO : item.getQuantity();
		BigDecimal price = item.getCostPerUnit() == null ? BigDecimal.ZERO : item.getCostPerUnit();
		BigDecimal discount = item.getDiscount() == null ? BigDecimal.ZERO : item.getDiscount();
		BigDecimal taxRate = item.getTaxRate() == null ? BigDecimal.ZERO : item.getTaxRate();
		// Each step rounds half up to 2 places before the next step uses it; e.g. quantity 3 at
		// 10.005 gives 30.02, a discount of 10 gives 3.00 and a net of 27.02, and a tax rate of 5
		// gives 1.35.
		BigDecimal sub = qty.multiply(price).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal disc = sub.multiply(discount.movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal net = sub.subtract(disc);
		// Unset values are written back as zero, so the item leaves with no null amounts; the item
		// passed in is itself changed and returned.
		item.setQuantity(qty);
		item.setCostPerUnit(price);
		item.setDiscount(discount);
		item.setTaxRate(taxRate);
		item.setApDiscount(disc);
		item.setExtendPrice(net);
		item.setApTax(net.multiply(taxRate.movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP));
		return item;
	}

	/**
	 * Counts every item with countRmaItem and totals them onto the RMA: discount, net subtotal and
	 * tax, with the freight added to the grand total only.
	 */
	public ReturnMaterialAuthorizationVO countRma(ReturnMaterialAuthorizationVO vo) {
		BigDecimal discount = BigDecimal.ZERO;
		BigDecimal sub = BigDecimal.ZERO;
		BigDecimal tax = BigDecimal.ZERO;
		if (vo.getRmaItem() != null) {
			// Each item is changed in place by countRmaItem; the totals add up the already rounded
			// item amounts.
			for (Iterator it = vo.getRmaItem().iterator(); it.hasNext();) {
				ReturnMaterialAuthorizationItemVO item = countRmaItem((ReturnMaterialAuthorizationItemVO) it.next());
				discount = discount.add(item.getApDiscount());
				sub = sub.add(item.getExtendPrice());
				tax = tax.add(item.getApTax());
			}
		}
		// Missing freight is stored as zero so both the grand total and the saved RMA have a
		// value.
		if (vo.getTotalFreight() == null) {
			vo.setTotalFreight(BigDecimal.ZERO);
		}
		vo.setTotalDiscount(discount);
		vo.setSubTotal(sub);
		vo.setTotalTax(tax);
		// The subtotal is already net of discount, so the discount is not taken off again; e.g.
		// subtotal 27.02, tax 1.35 and freight 5 give 33.37.
		vo.setGrantTotal(sub.add(tax).add(vo.getTotalFreight()));
		return vo;
	}

	public RMAReviewVO addRMAReview(RMAReviewVO vo) throws DBAccessException {
		RMAReview po = (RMAReview) PVFactory.getInstance().getPO(vo);
		// The employee id is the key the review is stored under.
		return (RMAReviewVO) PVFactory.getInstance().getVO(add(po, po.getEmployeeId()));
	}

	public void updateRMAReview(RMAReviewVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	/**
	 * Writes the RMA (counted first, see countRma) with its items.
	 */
	public void updateReturnMaterialAuthorization(ReturnMaterialAuthorizationVO vo) throws DBAccessException {
		countRma(vo);
		update(PVFactory.getInstance().getPO(vo));
	}

	public void deleteRmaItem(ReturnMaterialAuthorizationItemPK pk) throws DBAccessException {
		// Removes one item by its compound key; nothing in this method recounts the totals of its
		// RMA.
		deletePO(bb.access.po.ReturnMaterialAuthorizationItem.class, pk);
	}

	public ReturnMaterialAuthorization getReturnMaterialAuthorizationPoById(String rmaNumber) throws DBAccessException {
		// Unlike getReturnMaterialAuthorizationById this returns the persistent object itself,
		// with no conversion and no received items.
		return (ReturnMaterialAuthorization) findPoByPk(ReturnMaterialAuthorization.class, rmaNumber);
	}

	/**
	 * The items of an invoice (of the accounts receivable), in item order.
	 */
	public List<AccountsReceivableItem> findInvoiceItems(String invoiceNumber) throws DBAccessException {
		HashMap map = new HashMap();
		// Exact invoice number, not a prefix as in the RMA invoice search.
		map.put("INVOICE", invoiceNumber);
		return query("from AccountsReceivableItem item where item.pk.invoiceNumber = :INVOICE"
				+ " order by item.pk.invoiceItemNumber", map);
	}
}
