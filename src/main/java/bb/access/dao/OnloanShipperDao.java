/*
 * Builds HQL queries over loan shippers and their items and returns either value objects or row
 * objects for paged lists. Each list method has a count twin that builds the same from and where
 * clauses from the same optional filters, so a page and its total agree. A filter that is empty is
 * left out, text filters match as prefixes, and "ALL" switches off the part type and status
 * filters. Header lists read SSEL columns through a left join to customer address info. Item lists
 * read ISEL columns through an inner join of each item to its shipper. Every call fills a fresh
 * parameter map and binds values by name.
 */
package bb.access.dao;

import bb.access.po.OnloanShipper;
import bb.access.po.OnloanShipperItem;
import bb.access.po.PVFactory;

import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.LnShipperItemListResult;
import bb.common.LnShipperListResult;
import bb.common.OnloanShipperItemPK;
import bb.common.OnloanShipperItemVO;
import bb.common.OnloanShipperVO;

import bb.common2.BB2Account;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

/**
 * Data access for shippers of loaned parts (OnloanShipper and its items).
 */
public class OnloanShipperDao extends BaseDao {

	/**
	 * Item row columns: the item's own fields plus loanNumber, customerId and salesman taken from
	 * the shipper header, so every query using it must declare both aliases sh and lnis. Each "as"
	 * alias is the name under which a column reaches the result class given to
	 * findByHqlTransformer, so it must stay in step with that class. The trailing space lets the
	 * from clause be appended directly.
	 */
	private static final String ISEL = "select lnis.pk.lnShipperNumber as lnShipperNumber, lnis.pk.lnShipperItemNumber as lnShipperItemNumber, sh.loanNumber as loanNumber, sh.customerId as customerId, sh.salesman as salesman, lnis.dateShipped as dateShipped, lnis.partNumber as partNumber, lnis.partType as partType, lnis.partFrom as partFrom, lnis.description as description, lnis.loanQuantity as loanQuantity, lnis.quantityShip as quantityShip, lnis.quantityRec as quantityRec, lnis.unit as unit, lnis.listPrice as listPrice, lnis.serialNumber as serialNumber, lnis.status as status ";
	/**
	 * Header row columns for LnShipperListResult. customerName comes from ab, so every query using
	 * it must declare ab through the left join on sh.customerAddressInfo. The trailing space
	 * matters because callers concatenate "from ..." straight after it.
	 */
	private static final String SSEL = "select sh.lnShipperNumber as lnShipperNumber, sh.loanNumber as loanNumber, sh.customerId as customerId, ab.name as customerName, sh.salesman as salesman, sh.status as status, sh.shippedBy as shippedBy, sh.shippedDate as shippedDate, sh.shipVia as shipVia, sh.tracking as tracking, sh.arTotal as arTotal ";

	public OnloanShipperDao(BB2Account account) {
		super(account);
	}

	public OnloanShipperVO getOnloanShipperById(String lnShipperNumber) throws DBAccessException {
		// The shipper number is passed to findByPk as given, untrimmed and unpadded, unlike the
		// prefix searches below, which trim their input.
		return (OnloanShipperVO) findByPk(OnloanShipper.class, lnShipperNumber);
	}

	public OnloanShipperItemVO getOnloanShipperItemByPK(OnloanShipperItemPK pk) throws DBAccessException {
		// Item keys are composite, so the caller supplies the whole OnloanShipperItemPK rather
		// than a shipper number.
		return (OnloanShipperItemVO) findByPk(OnloanShipperItem.class, pk);
	}

	public Collection<OnloanShipperVO> findAllOnloanShippers(int firstIndex, int maxLength) throws DBAccessException {
		// No filters, so the map stays empty; it is passed only because query needs a parameter
		// map.
		HashMap map = new HashMap();
		String hql = "from OnloanShipper sh";
		hql += " order by sh.lnShipperNumber desc";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getAllOnloanShippersCount() throws DBAccessException {
		// Counts the same unfiltered set that findAllOnloanShippers pages through.
		return getObjectCount("select count(*) from OnloanShipper");
	}

	public Collection<OnloanShipperVO> findOnloanShippersByLn(String loanNumber, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// "where 1=1" lets every optional filter be appended as " and ...", whether or not an
		// earlier filter was added.
		String hql = "from OnloanShipper sh where 1=1";
		if (BB2Util.isNotEmptyString(loanNumber)) {
			hql += " and sh.loanNumber like :LOANNUMBER";
			// Prefix match: " LN12 " is bound as "LN12%", which matches LN12, LN120 and LN12A.
			map.put("LOANNUMBER", loanNumber.trim() + "%");
		}
		hql += " order by sh.lnShipperNumber desc";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getOnloanShippersCountByLn(String loanNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from OnloanShipper sh where 1=1";
		if (BB2Util.isNotEmptyString(loanNumber)) {
			hql += " and sh.loanNumber like :LOANNUMBER";
			map.put("LOANNUMBER", loanNumber.trim() + "%");
		}
		// Reuses the same from and where text with "select count(*)" in front, so the total
		// matches what findOnloanShippersByLn returns across all pages.
		return getCount("select count(*) " + hql, map);
	}

	public Collection<LnShipperListResult> findOnloanShipperListResultsByOnloanShipperNumber(String lnShipperNumber, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = SSEL;
		// The left join keeps shippers that have no customer address info; for those rows
		// customerName, read from ab.name, is null rather than the row being dropped.
		String hql = "from OnloanShipper sh left join sh.customerAddressInfo ab where 1=1";
		if (BB2Util.isNotEmptyString(lnShipperNumber)) {
			hql += " and sh.lnShipperNumber like :LNSHIPPERNUMBER";
			map.put("LNSHIPPERNUMBER", lnShipperNumber.trim() + "%");
		}
		hql += " order by sh.lnShipperNumber desc";
		// SSEL already holds the select list, so select + hql forms one statement. The row class
		// tells findByHqlTransformer which result type to build from the aliases.
		return findByHqlTransformer(select + hql, map, LnShipperListResult.class, firstIndex, maxLength);
	}

	public int getOnloanShipperListResultsCountByOnloanShipperNumber(String lnShipperNumber) throws DBAccessException {
		HashMap map = new HashMap();
		// The count uses the same left join as the list query, so both see the same set of rows.
		String hql = "from OnloanShipper sh left join sh.customerAddressInfo ab where 1=1";
		if (BB2Util.isNotEmptyString(lnShipperNumber)) {
			hql += " and sh.lnShipperNumber like :LNSHIPPERNUMBER";
			map.put("LNSHIPPERNUMBER", lnShipperNumber.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	public Collection<LnShipperListResult> findOnloanShipperListResultsByLoanNumber(String loanNumber, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = SSEL;
		// Same query as the shipper-number search, but the prefix filter is on loanNumber.
		String hql = "from OnloanShipper sh left join sh.customerAddressInfo ab where 1=1";
		if (BB2Util.isNotEmptyString(loanNumber)) {
			hql += " and sh.loanNumber like :LOANNUMBER";
			map.put("LOANNUMBER", loanNumber.trim() + "%");
		}
		hql += " order by sh.lnShipperNumber desc";
		return findByHqlTransformer(select + hql, map, LnShipperListResult.class, firstIndex, maxLength);
	}

	public int getOnloanShipperListResultsCountByLoanNumber(String loanNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from OnloanShipper sh left join sh.customerAddressInfo ab where 1=1";
		if (BB2Util.isNotEmptyString(loanNumber)) {
			hql += " and sh.loanNumber like :LOANNUMBER";
			map.put("LOANNUMBER", loanNumber.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	public Collection<LnShipperListResult> findOnloanShipperListResultsBySalesman(String salesman, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = SSEL;
		// Same shape again; here the prefix is applied to salesman.
		String hql = "from OnloanShipper sh left join sh.customerAddressInfo ab where 1=1";
		if (BB2Util.isNotEmptyString(salesman)) {
			hql += " and sh.salesman like :SALESMAN";
			map.put("SALESMAN", salesman.trim() + "%");
		}
		hql += " order by sh.lnShipperNumber desc";
		return findByHqlTransformer(select + hql, map, LnShipperListResult.class, firstIndex, maxLength);
	}

	public int getOnloanShipperListResultsCountBySalesman(String salesman) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from OnloanShipper sh left join sh.customerAddressInfo ab where 1=1";
		if (BB2Util.isNotEmptyString(salesman)) {
			hql += " and sh.salesman like :SALESMAN";
			map.put("SALESMAN", salesman.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	public Collection<LnShipperListResult> findOnloanShipperListResultsByCustomerId(String customerId, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = SSEL;
		// Same shape; the prefix filter is on customerId.
		String hql = "from OnloanShipper sh left join sh.customerAddressInfo ab where 1=1";
		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and sh.customerId like :CUSTOMERID";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		hql += " order by sh.lnShipperNumber desc";
		return findByHqlTransformer(select + hql, map, LnShipperListResult.class, firstIndex, maxLength);
	}

	public int getOnloanShipperListResultsCountByCustomerId(String customerId) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from OnloanShipper sh left join sh.customerAddressInfo ab where 1=1";
		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and sh.customerId like :CUSTOMERID";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	public Collection<LnShipperListResult> findOpenOnloanShipperForReceiver(String startWith, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = SSEL;
		String hql = "from OnloanShipper sh left join sh.customerAddressInfo ab where 1=1";
		// The status is written as a literal rather than bound, and it is always applied. Only
		// shippers in status SHIPPED are listed, whatever startWith holds.
		hql += " and sh.status = 'SHIPPED'";
		if (BB2Util.isNotEmptyString(startWith)) {
			// startWith narrows by shipper number prefix. Example: "S10" is bound as "S10%".
			hql += " and sh.lnShipperNumber like :STARTWITH";
			map.put("STARTWITH", startWith.trim() + "%");
		}
		hql += " order by sh.lnShipperNumber desc";
		return findByHqlTransformer(select + hql, map, LnShipperListResult.class, firstIndex, maxLength);
	}

	public int getOpenOnloanShipperForReceiverCount(String startWith) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from OnloanShipper sh left join sh.customerAddressInfo ab where 1=1";
		// Keeps the same fixed status as findOpenOnloanShipperForReceiver so that the count and
		// the list agree.
		hql += " and sh.status = 'SHIPPED'";
		if (BB2Util.isNotEmptyString(startWith)) {
			hql += " and sh.lnShipperNumber like :STARTWITH";
			map.put("STARTWITH", startWith.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	public Collection<LnShipperItemListResult> findLnShipperItemListResults(Date fromDate, Date toDate, String lnShipperNumber, String loanNumber, String partNumber, String partType, String customerId, String status, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = ISEL;
		// Theta join: an item appears only together with its shipper, and a shipper without items
		// yields no row.
		String hql = "from OnloanShipper sh, OnloanShipperItem lnis where lnis.pk.lnShipperNumber = sh.lnShipperNumber";
		if (fromDate != null) {
			// Both date bounds are inclusive (>= and <=). Each date is passed through its BB2Util
			// helper before binding.
			hql += " and lnis.dateShipped >= :FROMDATE";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and lnis.dateShipped <= :TODATE";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		if (BB2Util.isNotEmptyString(lnShipperNumber)) {
			hql += " and sh.lnShipperNumber like :LNSHIPPERNUMBER";
			map.put("LNSHIPPERNUMBER", lnShipperNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(loanNumber)) {
			hql += " and sh.loanNumber like :LOANNUMBER";
			map.put("LOANNUMBER", loanNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and lnis.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		// "ALL" in any case, for example "all" or " All ", skips the filter. Any other value must
		// match exactly after trimming, with no "%" appended.
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and lnis.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and sh.customerId like :CUSTOMERID";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and lnis.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		// Rows are sorted newest shipper number first, and item numbers run in ascending order
		// within each shipper.
		hql += " order by lnis.pk.lnShipperNumber desc, lnis.pk.lnShipperItemNumber";
		return findByHqlTransformer(select + hql, map, LnShipperItemListResult.class, firstIndex, maxLength);
	}

	public int getLnShipperItemListResultsCount(Date fromDate, Date toDate, String lnShipperNumber, String loanNumber, String partNumber, String partType, String customerId, String status) throws DBAccessException {
		HashMap map = new HashMap();
		// Mirrors the filters of findLnShipperItemListResults one for one; a filter added to one
		// must be added to the other, or the totals drift from the pages.
		String hql = "from OnloanShipper sh, OnloanShipperItem lnis where lnis.pk.lnShipperNumber = sh.lnShipperNumber";
		if (fromDate != null) {
			hql += " and lnis.dateShipped >= :FROMDATE";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and lnis.dateShipped <= :TODATE";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		if (BB2Util.isNotEmptyString(lnShipperNumber)) {
			hql += " and sh.lnShipperNumber like :LNSHIPPERNUMBER";
			map.put("LNSHIPPERNUMBER", lnShipperNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(loanNumber)) {
			hql += " and sh.loanNumber like :LOANNUMBER";
			map.put("LOANNUMBER", loanNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and lnis.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and lnis.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and sh.customerId like :CUSTOMERID";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and lnis.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		return getCount("select count(*) " + hql, map);
	}

	public Collection<LnShipperItemListResult> findLnShipperItemListResultsByLnNumber(String loanNumber, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = ISEL;
		// Uses the same inner join and sort as the full item search, with only the loan number
		// prefix as a filter.
		String hql = "from OnloanShipper sh, OnloanShipperItem lnis where lnis.pk.lnShipperNumber = sh.lnShipperNumber";
		if (BB2Util.isNotEmptyString(loanNumber)) {
			hql += " and sh.loanNumber like :LOANNUMBER";
			map.put("LOANNUMBER", loanNumber.trim() + "%");
		}
		hql += " order by lnis.pk.lnShipperNumber desc, lnis.pk.lnShipperItemNumber";
		return findByHqlTransformer(select + hql, map, LnShipperItemListResult.class, firstIndex, maxLength);
	}

	public Collection<LnShipperItemListResult> findLnShipperItemListResultsByCustomerId(String customerId, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = ISEL;
		String hql = "from OnloanShipper sh, OnloanShipperItem lnis where lnis.pk.lnShipperNumber = sh.lnShipperNumber";
		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and sh.customerId like :CUSTOMERID";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		hql += " order by lnis.pk.lnShipperNumber desc, lnis.pk.lnShipperItemNumber";
		return findByHqlTransformer(select + hql, map, LnShipperItemListResult.class, firstIndex, maxLength);
	}

	public int getLnShipperItemListResultsCountByCustomerId(String customerId) throws DBAccessException {
		HashMap map = new HashMap();
		// Count twin of findLnShipperItemListResultsByCustomerId, with the same join and filter.
		String hql = "from OnloanShipper sh, OnloanShipperItem lnis where lnis.pk.lnShipperNumber = sh.lnShipperNumber";
		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and sh.customerId like :CUSTOMERID";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	public Collection<LnShipperItemListResult> findLnShipperItemListResultsByPartNumber(String partNumber, String partType, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = ISEL;
		String hql = "from OnloanShipper sh, OnloanShipperItem lnis where lnis.pk.lnShipperNumber = sh.lnShipperNumber";
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and lnis.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		// The partType rule matches the full item search: empty or "ALL" means any type, and
		// anything else is an exact match.
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and lnis.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		hql += " order by lnis.pk.lnShipperNumber desc, lnis.pk.lnShipperItemNumber";
		return findByHqlTransformer(select + hql, map, LnShipperItemListResult.class, firstIndex, maxLength);
	}

	public int getLnShipperItemListResultsCountByPartNumber(String partNumber, String partType) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from OnloanShipper sh, OnloanShipperItem lnis where lnis.pk.lnShipperNumber = sh.lnShipperNumber";
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and lnis.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		// Repeats both part filters from findLnShipperItemListResultsByPartNumber so the count
		// matches.
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and lnis.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		return getCount("select count(*) " + hql, map);
	}
}
