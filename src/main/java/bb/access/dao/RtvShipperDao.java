/*
 * Searches shippers for returns to vendor and their items, and marks shippers as picked up by the
 * vendor. Nearly every search comes as a find and count pair. Both methods build the same HQL
 * where clause from one optional prefix filter or several. The find then adds the SSEL or ISEL
 * projection, an ordering and a page window, and hands the rows to a result-class transformer.
 * Header searches left-join the vendor address for its name. Item searches join items to headers
 * in the where clause, so a shipper with no items never appears in them.
 */
package bb.access.dao;

import bb.access.po.PO;
import bb.access.po.RtvShipper;
import bb.access.po.RtvShipperItem;

import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.RtvShipperItemListResult;
import bb.common.RtvShipperItemPK;
import bb.common.RtvShipperItemVO;
import bb.common.RtvShipperListResult;
import bb.common.RtvShipperVO;

import bb.common2.BB2Account;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

/**
 * Data access for shippers of returns to vendor (RtvShipper and its items).
 */
public class RtvShipperDao extends BaseDao {

	/**
	 * Item projection. It takes the return number, PO number, vendor and shipped date from the
	 * header and the rest from the item. Each alias must match a property of
	 * RtvShipperItemListResult, because the transformer fills the result by these names.
	 */
	private static final String ISEL = "select shi.pk.rtvShipperNumber as rtvShipperNumber, shi.pk.rtvShipperItemNumber as rtvShipperItemNumber, sh.returnToVendorNumber as rtvNumber, shi.returnToVendorItemNumber as rtvItemNumber, sh.purchaseOrderNumber as poNumber, sh.vendorId as vendorId, sh.shippedDate as shippedDate, shi.partNumber as partNumber, shi.partType as partType, shi.partFrom as partFrom, shi.description as description, shi.qty as qty, shi.qtyShip as qtyShip, shi.unit as unit, shi.costPerUnit as costPerUnit, shi.status as status ";
	/**
	 * Header projection. vendorName comes from the left-joined address alias ab and is null for
	 * shippers without an address row. The aliases must match RtvShipperListResult properties.
	 */
	private static final String SSEL = "select sh.rtvShipperNumber as rtvShipperNumber, sh.returnToVendorNumber as rtvNumber, sh.purchaseOrderNumber as poNumber, sh.vendorId as vendorId, ab.name as vendorName, sh.status as status, sh.shippedBy as shippedBy, sh.shippedDate as shippedDate, sh.shipVia as shipVia, sh.tracking as tracking, sh.apTotal as apTotal, sh.vendorPicked as vendorPicked ";

	public RtvShipperDao(BB2Account account) {
		super(account);
	}

	public RtvShipperVO getRtvShipperById(String rtvShipperNumber) throws DBAccessException {
		return (RtvShipperVO) findByPk(RtvShipper.class, rtvShipperNumber);
	}

	/**
	 * The item key is the composite RtvShipperItemPK, made of shipper number and item number.
	 */
	public RtvShipperItemVO getRtvShipperItemByPk(RtvShipperItemPK pk) throws DBAccessException {
		return (RtvShipperItemVO) findByPk(RtvShipperItem.class, pk);
	}

	/**
	 * Uses a bulk HQL update that reads only the shipper number from the value object. The
	 * object's own vendorPicked field is not changed, and an unknown number updates no rows.
	 */
	public void setRtvShipperVendorPicked(RtvShipperVO vo) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "update RtvShipper set vendorPicked = true where rtvShipperNumber = :SN";
		map.put("SN", vo.getRtvShipperNumber());
		updateByHql(hql, map);
	}

	/**
	 * Lists shippers already in 'SHIPPED' status that are not yet marked as vendor picked, newest
	 * number first. setRtvShipperVendorPicked removes a shipper from this list.
	 */
	public Collection<RtvShipperListResult> findVendorNotPickRtvShippers(int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = SSEL;
		String hql = "from RtvShipper sh left join sh.vendorAddressInfo ab where 1=1";
		hql += " and sh.vendorPicked = false and sh.status = 'SHIPPED'";
		hql += " order by sh.rtvShipperNumber desc";
		return findByHqlTransformer(select + hql, map, RtvShipperListResult.class, firstIndex, maxLength);
	}

	/**
	 * Count for findVendorNotPickRtvShippers, with the same two fixed conditions.
	 */
	public int getVendorNotPickRtvShippersCount() throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from RtvShipper sh left join sh.vendorAddressInfo ab where 1=1";
		hql += " and sh.vendorPicked = false and sh.status = 'SHIPPED'";
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * An empty or null shipper number returns all shippers. Otherwise the trimmed value becomes a
	 * prefix match, for example "S10" gives like "S10%".
	 */
	public Collection<RtvShipperListResult> findRtvShipperListResultsByRTVShipperNumber(String rtvShipperNumber, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = SSEL;
		String hql = "from RtvShipper sh left join sh.vendorAddressInfo ab where 1=1";
		if (BB2Util.isNotEmptyString(rtvShipperNumber)) {
			hql += " and sh.rtvShipperNumber like :RTVSHIPPERNUMBER";
			map.put("RTVSHIPPERNUMBER", rtvShipperNumber.trim() + "%");
		}
		hql += " order by sh.rtvShipperNumber desc";
		return findByHqlTransformer(select + hql, map, RtvShipperListResult.class, firstIndex, maxLength);
	}

	/**
	 * Count with the same optional prefix filter as the find by shipper number. Without it the
	 * paging totals would not match the rows shown.
	 */
	public int getRtvShipperListResultsCountByRTVShipperNumber(String rtvShipperNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from RtvShipper sh left join sh.vendorAddressInfo ab where 1=1";
		if (BB2Util.isNotEmptyString(rtvShipperNumber)) {
			hql += " and sh.rtvShipperNumber like :RTVSHIPPERNUMBER";
			map.put("RTVSHIPPERNUMBER", rtvShipperNumber.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Prefix match on the return number stored on the shipper header. An empty argument lists
	 * every shipper.
	 */
	public Collection<RtvShipperListResult> findRtvShipperListResultsByRTVNumber(String rtvNumber, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = SSEL;
		String hql = "from RtvShipper sh left join sh.vendorAddressInfo ab where 1=1";
		if (BB2Util.isNotEmptyString(rtvNumber)) {
			hql += " and sh.returnToVendorNumber like :RTVNUMBER";
			map.put("RTVNUMBER", rtvNumber.trim() + "%");
		}
		hql += " order by sh.rtvShipperNumber desc";
		return findByHqlTransformer(select + hql, map, RtvShipperListResult.class, firstIndex, maxLength);
	}

	/**
	 * Count with the same return-number prefix filter as findRtvShipperListResultsByRTVNumber.
	 */
	public int getRtvShipperListResultsCountByRTVNumber(String rtvNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from RtvShipper sh left join sh.vendorAddressInfo ab where 1=1";
		if (BB2Util.isNotEmptyString(rtvNumber)) {
			hql += " and sh.returnToVendorNumber like :RTVNUMBER";
			map.put("RTVNUMBER", rtvNumber.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Prefix match on the purchase order number. Results are ordered by shipper number descending,
	 * like the other header searches.
	 */
	public Collection<RtvShipperListResult> findRtvShipperListResultsByPONumber(String poNumber, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = SSEL;
		String hql = "from RtvShipper sh left join sh.vendorAddressInfo ab where 1=1";
		if (BB2Util.isNotEmptyString(poNumber)) {
			hql += " and sh.purchaseOrderNumber like :PONUMBER";
			map.put("PONUMBER", poNumber.trim() + "%");
		}
		hql += " order by sh.rtvShipperNumber desc";
		return findByHqlTransformer(select + hql, map, RtvShipperListResult.class, firstIndex, maxLength);
	}

	/**
	 * Count with the same PO prefix filter as findRtvShipperListResultsByPONumber.
	 */
	public int getRtvShipperListResultsCountByPONumber(String poNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from RtvShipper sh left join sh.vendorAddressInfo ab where 1=1";
		if (BB2Util.isNotEmptyString(poNumber)) {
			hql += " and sh.purchaseOrderNumber like :PONUMBER";
			map.put("PONUMBER", poNumber.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Prefix match on the vendor id. Because it is a prefix match, an id can also match longer ids
	 * that start with it.
	 */
	public Collection<RtvShipperListResult> findRtvShipperListResultsByVendorID(String vendorId, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = SSEL;
		String hql = "from RtvShipper sh left join sh.vendorAddressInfo ab where 1=1";
		if (BB2Util.isNotEmptyString(vendorId)) {
			hql += " and sh.vendorId like :VENDORID";
			map.put("VENDORID", vendorId.trim() + "%");
		}
		hql += " order by sh.rtvShipperNumber desc";
		return findByHqlTransformer(select + hql, map, RtvShipperListResult.class, firstIndex, maxLength);
	}

	/**
	 * Count with the same vendor prefix filter as findRtvShipperListResultsByVendorID.
	 */
	public int getRtvShipperListResultsCountByVendorID(String vendorId) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from RtvShipper sh left join sh.vendorAddressInfo ab where 1=1";
		if (BB2Util.isNotEmptyString(vendorId)) {
			hql += " and sh.vendorId like :VENDORID";
			map.put("VENDORID", vendorId.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Prefix match on shippedBy. An empty argument lists every shipper.
	 */
	public Collection<RtvShipperListResult> findRtvShipperListResultsByShippedBy(String shippedBy, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = SSEL;
		String hql = "from RtvShipper sh left join sh.vendorAddressInfo ab where 1=1";
		if (BB2Util.isNotEmptyString(shippedBy)) {
			hql += " and sh.shippedBy like :SHIPPEDBY";
			map.put("SHIPPEDBY", shippedBy.trim() + "%");
		}
		hql += " order by sh.rtvShipperNumber desc";
		return findByHqlTransformer(select + hql, map, RtvShipperListResult.class, firstIndex, maxLength);
	}

	/**
	 * Count with the same shippedBy filter as findRtvShipperListResultsByShippedBy.
	 */
	public int getRtvShipperListResultsCountByShippedBy(String shippedBy) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from RtvShipper sh left join sh.vendorAddressInfo ab where 1=1";
		if (BB2Util.isNotEmptyString(shippedBy)) {
			hql += " and sh.shippedBy like :SHIPPEDBY";
			map.put("SHIPPEDBY", shippedBy.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Item search by shipper-number prefix. Rows are grouped by shipper number descending and,
	 * within a shipper, by item number ascending.
	 */
	public Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByRTVShipperNumber(String rtvShipperNumber, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = ISEL;
		String hql = "from RtvShipper sh, RtvShipperItem shi where shi.pk.rtvShipperNumber = sh.rtvShipperNumber";
		if (BB2Util.isNotEmptyString(rtvShipperNumber)) {
			hql += " and sh.rtvShipperNumber like :RTVSHIPPERNUMBER";
			map.put("RTVSHIPPERNUMBER", rtvShipperNumber.trim() + "%");
		}
		hql += " order by shi.pk.rtvShipperNumber desc, shi.pk.rtvShipperItemNumber";
		return findByHqlTransformer(select + hql, map, RtvShipperItemListResult.class, firstIndex, maxLength);
	}

	/**
	 * Count with the same join and prefix filter as
	 * findRtvShipperItemListResultsByRTVShipperNumber.
	 */
	public int getRtvShipperItemListResultsCountByRTVShipperNumber(String rtvShipperNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from RtvShipper sh, RtvShipperItem shi where shi.pk.rtvShipperNumber = sh.rtvShipperNumber";
		if (BB2Util.isNotEmptyString(rtvShipperNumber)) {
			hql += " and sh.rtvShipperNumber like :RTVSHIPPERNUMBER";
			map.put("RTVSHIPPERNUMBER", rtvShipperNumber.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Item search by prefix of the return number on the header, so it covers every shipper created
	 * for matching returns.
	 */
	public Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByRTVNumber(String rtvNumber, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = ISEL;
		String hql = "from RtvShipper sh, RtvShipperItem shi where shi.pk.rtvShipperNumber = sh.rtvShipperNumber";
		if (BB2Util.isNotEmptyString(rtvNumber)) {
			hql += " and sh.returnToVendorNumber like :RTVNUMBER";
			map.put("RTVNUMBER", rtvNumber.trim() + "%");
		}
		hql += " order by shi.pk.rtvShipperNumber desc, shi.pk.rtvShipperItemNumber";
		return findByHqlTransformer(select + hql, map, RtvShipperItemListResult.class, firstIndex, maxLength);
	}

	/**
	 * Count with the same filter as findRtvShipperItemListResultsByRTVNumber.
	 */
	public int getRtvShipperItemListResultsCountByRTVNumber(String rtvNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from RtvShipper sh, RtvShipperItem shi where shi.pk.rtvShipperNumber = sh.rtvShipperNumber";
		if (BB2Util.isNotEmptyString(rtvNumber)) {
			hql += " and sh.returnToVendorNumber like :RTVNUMBER";
			map.put("RTVNUMBER", rtvNumber.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Uses an exact, untrimmed match on one return number, with no page window. Unlike the
	 * searches, it orders shippers ascending, so the items come in shipping order.
	 */
	public Collection<RtvShipperItemListResult> getRtvShipperItemListResultsOfRtv(String rtvNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String select = ISEL;
		String hql = "from RtvShipper sh, RtvShipperItem shi where shi.pk.rtvShipperNumber = sh.rtvShipperNumber";
		hql += " and sh.returnToVendorNumber = :RTV";
		map.put("RTV", rtvNumber);
		hql += " order by shi.pk.rtvShipperNumber, shi.pk.rtvShipperItemNumber";
		return findByHqlTransformer(select + hql, map, RtvShipperItemListResult.class);
	}

	/**
	 * Item search by PO-number prefix, paged and newest shipper first.
	 */
	public Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByPONumber(String poNumber, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = ISEL;
		String hql = "from RtvShipper sh, RtvShipperItem shi where shi.pk.rtvShipperNumber = sh.rtvShipperNumber";
		if (BB2Util.isNotEmptyString(poNumber)) {
			hql += " and sh.purchaseOrderNumber like :PONUMBER";
			map.put("PONUMBER", poNumber.trim() + "%");
		}
		hql += " order by shi.pk.rtvShipperNumber desc, shi.pk.rtvShipperItemNumber";
		return findByHqlTransformer(select + hql, map, RtvShipperItemListResult.class, firstIndex, maxLength);
	}

	/**
	 * Count with the same PO prefix filter as findRtvShipperItemListResultsByPONumber.
	 */
	public int getRtvShipperItemListResultsCountByPONumber(String poNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from RtvShipper sh, RtvShipperItem shi where shi.pk.rtvShipperNumber = sh.rtvShipperNumber";
		if (BB2Util.isNotEmptyString(poNumber)) {
			hql += " and sh.purchaseOrderNumber like :PONUMBER";
			map.put("PONUMBER", poNumber.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Despite its name, it returns shipper items, not shipper headers. It uses an exact, untrimmed
	 * PO match, with no page window and in ascending shipper order.
	 */
	public Collection<RtvShipperItemListResult> getRtvShipperByPoNumber(String poNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String select = ISEL;
		String hql = "from RtvShipper sh, RtvShipperItem shi where shi.pk.rtvShipperNumber = sh.rtvShipperNumber";
		hql += " and sh.purchaseOrderNumber = :PO";
		map.put("PO", poNumber);
		hql += " order by shi.pk.rtvShipperNumber, shi.pk.rtvShipperItemNumber";
		return findByHqlTransformer(select + hql, map, RtvShipperItemListResult.class);
	}

	/**
	 * Item search by vendor-id prefix taken from the shipper header.
	 */
	public Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByVendorID(String vendorId, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = ISEL;
		String hql = "from RtvShipper sh, RtvShipperItem shi where shi.pk.rtvShipperNumber = sh.rtvShipperNumber";
		if (BB2Util.isNotEmptyString(vendorId)) {
			hql += " and sh.vendorId like :VENDORID";
			map.put("VENDORID", vendorId.trim() + "%");
		}
		hql += " order by shi.pk.rtvShipperNumber desc, shi.pk.rtvShipperItemNumber";
		return findByHqlTransformer(select + hql, map, RtvShipperItemListResult.class, firstIndex, maxLength);
	}

	/**
	 * Count with the same vendor filter as findRtvShipperItemListResultsByVendorID.
	 */
	public int getRtvShipperItemListResultsCountByVendorID(String vendorId) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from RtvShipper sh, RtvShipperItem shi where shi.pk.rtvShipperNumber = sh.rtvShipperNumber";
		if (BB2Util.isNotEmptyString(vendorId)) {
			hql += " and sh.vendorId like :VENDORID";
			map.put("VENDORID", vendorId.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Part number is a trimmed prefix match on the item. partType is an exact match unless it is
	 * empty or "ALL" in any letter case, for example "all" adds no type condition.
	 */
	public Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByPartNumber(String partNumber, String partType, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = ISEL;
		String hql = "from RtvShipper sh, RtvShipperItem shi where shi.pk.rtvShipperNumber = sh.rtvShipperNumber";
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and shi.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and shi.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		hql += " order by shi.pk.rtvShipperNumber desc, shi.pk.rtvShipperItemNumber";
		return findByHqlTransformer(select + hql, map, RtvShipperItemListResult.class, firstIndex, maxLength);
	}

	/**
	 * Count with the same part number and part type rules as
	 * findRtvShipperItemListResultsByPartNumber.
	 */
	public int getRtvShipperItemListResultsCountByPartNumber(String partNumber, String partType) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from RtvShipper sh, RtvShipperItem shi where shi.pk.rtvShipperNumber = sh.rtvShipperNumber";
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and shi.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and shi.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Combines every item filter. Each one is added only when its argument is given, so a call
	 * with all nulls lists every shipper item. Text filters are prefix matches, while partType and
	 * status are exact matches that skip "ALL". Each condition adds its own named parameter, so
	 * the clause and the map always stay in step.
	 */
	public Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByDate(String rtvShipperNumber, String rtvNumber, String vendorId, String partNumber, String partType, String status, Date fromDate, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = ISEL;
		String hql = "from RtvShipper sh, RtvShipperItem shi where shi.pk.rtvShipperNumber = sh.rtvShipperNumber";
		if (BB2Util.isNotEmptyString(rtvShipperNumber)) {
			hql += " and sh.rtvShipperNumber like :RTVSHIPPERNUMBER";
			map.put("RTVSHIPPERNUMBER", rtvShipperNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(rtvNumber)) {
			hql += " and sh.returnToVendorNumber like :RTVNUMBER";
			map.put("RTVNUMBER", rtvNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(vendorId)) {
			hql += " and sh.vendorId like :VENDORID";
			map.put("VENDORID", vendorId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and shi.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and shi.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and shi.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		// fromDate is passed through getDateWithMinTime, and the adjusted value is the inclusive
		// lower bound on the header's shipped date.
		if (fromDate != null) {
			hql += " and sh.shippedDate >= :FROMDATE";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		// toDate is passed through getDateWithMaxTime and used as an inclusive upper bound. Either
		// date may be given on its own.
		if (toDate != null) {
			hql += " and sh.shippedDate <= :TODATE";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		// Ordering comes last, after all optional conditions, so it always ends the HQL.
		hql += " order by shi.pk.rtvShipperNumber desc, shi.pk.rtvShipperItemNumber";
		return findByHqlTransformer(select + hql, map, RtvShipperItemListResult.class, firstIndex, maxLength);
	}

	/**
	 * Must build exactly the same conditions and parameters as
	 * findRtvShipperItemListResultsByDate, including the adjusted dates, or the page count will
	 * disagree with the rows shown.
	 */
	public int getRtvShipperItemListResultsCountByDate(String rtvShipperNumber, String rtvNumber, String vendorId, String partNumber, String partType, String status, Date fromDate, Date toDate) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from RtvShipper sh, RtvShipperItem shi where shi.pk.rtvShipperNumber = sh.rtvShipperNumber";
		if (BB2Util.isNotEmptyString(rtvShipperNumber)) {
			hql += " and sh.rtvShipperNumber like :RTVSHIPPERNUMBER";
			map.put("RTVSHIPPERNUMBER", rtvShipperNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(rtvNumber)) {
			hql += " and sh.returnToVendorNumber like :RTVNUMBER";
			map.put("RTVNUMBER", rtvNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(vendorId)) {
			hql += " and sh.vendorId like :VENDORID";
			map.put("VENDORID", vendorId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and shi.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and shi.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and shi.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		if (fromDate != null) {
			hql += " and sh.shippedDate >= :FROMDATE";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and sh.shippedDate <= :TODATE";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		return getCount("select count(*) " + hql, map);
	}
}
