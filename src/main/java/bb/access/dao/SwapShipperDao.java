/*
 * Builds filtered, paged HQL searches over swap shippers (one row per shipper) and over their
 * items (one row per item), and turns a swap order with its lines into a ShippingResult. Each
 * search has a count partner that rebuilds the same from and where clauses on its own, so a filter
 * changed in one must be changed in the other or page totals will not match the rows. Text filters
 * are prefix matches on the trimmed value plus "%". Equality filters are skipped when blank or
 * "ALL" in any case. Date bounds are widened to whole days.
 */
package bb.access.dao;

import bb.access.po.SwapOrder;
import bb.access.po.SwapOrderItem;
import bb.access.po.SwapShipper;
import bb.access.po.SwapShipperItem;

import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.ShippingItemResult;
import bb.common.ShippingResult;
import bb.common.SwapShipperItemListResult;
import bb.common.SwapShipperItemPK;
import bb.common.SwapShipperItemVO;
import bb.common.SwapShipperListResult;
import bb.common.SwapShipperVO;

import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

/**
 * Data access for shippers of swap orders (SwapShipper and its items).
 */
public class SwapShipperDao extends BaseDao {

	/**
	 * Item-level projection: header fields of the shipper (number, order, vendor, shipped date)
	 * next to each item's part and quantities. It is used with the sws/swsi from clause in
	 * findSwapShipperItemsByDate. The aliases name the columns handed to findByHqlTransformer with
	 * SwapShipperItemListResult.class, so keep them in step with that class.
	 */
	private static final String ISEL = "select sws.swapShipperNumber as swapShipperNumber, swsi.pk.swapShipperItemNumber as swapShipperItemNumber, sws.swapOrderNumber as swapOrderNumber, sws.vendorId as vendorId, sws.shippedDate as shippedDate, swsi.partNumber as partNumber, swsi.partType as partType, swsi.partFrom as partFrom, swsi.swapQty as swapQty, swsi.shippedQty as shippedQty, swsi.receivedQty as receivedQty, swsi.unit as unit, swsi.status as status ";
	/**
	 * Header-level projection that reads from three aliases: sws for the shipper, ab for the
	 * vendor address (vendorName), and swo for the swap order (buyer, projectName, relatedDoc).
	 * Any from clause used with it must define all three.
	 */
	private static final String SSEL = "select sws.swapShipperNumber as swapShipperNumber, sws.swapOrderNumber as swapOrderNumber, sws.vendorId as vendorId, ab.name as vendorName, sws.status as status, sws.shippedBy as shippedBy, sws.shippedDate as shippedDate, sws.shipVia as shipVia, swo.buyer as buyer, swo.projectName as projectName, swo.relatedDoc as relatedDoc ";

	public SwapShipperDao(BB2Account account) {
		super(account);
	}

	public SwapShipperVO getSwapShipperVO(String swapShipperNumber) throws DBAccessException {
		// Looks up the SwapShipper by its number and casts what findByPk returns to the VO type.
		return (SwapShipperVO) findByPk(SwapShipper.class, swapShipperNumber);
	}

	public SwapShipperItemVO getSwapShipperItemByPk(SwapShipperItemPK pk) throws DBAccessException {
		return (SwapShipperItemVO) findByPk(SwapShipperItem.class, pk);
	}

	/**
	 * Null or blank text filters and null dates add no condition, so with every filter empty the
	 * method pages over all shippers that have a matching swap order. firstIndex and maxLength are
	 * passed through for paging.
	 */
	public Collection<SwapShipperListResult> findSwapShippers(String swapShipperNumber, String swoNumber, String vendorId, String status, String buyer, String project, String relatedDoc, Date fromDate, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = SSEL;
		// The vendor address is left-joined, so a shipper without one still appears with a null
		// vendorName. SwapOrder is joined through the where clause, so a shipper whose order
		// number matches no SwapOrder row is dropped from both the list and the count.
		String hql = "from SwapShipper sws left join sws.vendorAddressInfo ab, SwapOrder swo where swo.swapOrderNumber = sws.swapOrderNumber";
		if (BB2Util.isNotEmptyString(swapShipperNumber)) {
			hql += " and sws.swapShipperNumber like :SWAPSHIPPERNUMBER";
			// Example: " SS12 " becomes "SS12%", which matches SS12, SS120 and SS12-A.
			map.put("SWAPSHIPPERNUMBER", swapShipperNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(swoNumber)) {
			hql += " and sws.swapOrderNumber like :SWONUMBER";
			map.put("SWONUMBER", swoNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(vendorId)) {
			hql += " and sws.vendorId like :VENDORID";
			map.put("VENDORID", vendorId.trim() + "%");
		}
		// Status is compared exactly, not by prefix. "all" or "ALL" skips the condition, and "
		// OPEN " is bound as "OPEN".
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and sws.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		if (BB2Util.isNotEmptyString(buyer)) {
			hql += " and swo.buyer like :BUYER";
			map.put("BUYER", buyer.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(project)) {
			hql += " and swo.projectName like :PROJECT";
			map.put("PROJECT", project.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(relatedDoc)) {
			hql += " and swo.relatedDoc like :RELATEDDOC";
			map.put("RELATEDDOC", relatedDoc.trim() + "%");
		}
		if (fromDate != null) {
			hql += " and sws.shippedDate >= :FROMDATE";
			// The from date is moved to the start of its day, so shippers shipped at any time on
			// that day are included.
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and sws.shippedDate <= :TODATE";
			// The to date is moved to the end of its day, which makes the range inclusive of the
			// whole last day.
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		// The sort is applied only to the list query; the count query omits it.
		hql += " order by sws.swapShipperNumber desc";
		// The select list is prepended only here. The count builds "select count(*)" on the same
		// from clause.
		return findByHqlTransformer(select + hql, map, SwapShipperListResult.class, firstIndex, maxLength);
	}

	/**
	 * Count partner of findSwapShippers: same joins and filters, in the same order, with no sort.
	 */
	public int getSwapShippersCount(String swapShipperNumber, String swoNumber, String vendorId, String status, String buyer, String project, String relatedDoc, Date fromDate, Date toDate) throws DBAccessException {
		HashMap map = new HashMap();
		// This must stay identical to the from clause in findSwapShippers, including the left join
		// and the SwapOrder match, or the count will disagree with the listed rows.
		String hql = "from SwapShipper sws left join sws.vendorAddressInfo ab, SwapOrder swo where swo.swapOrderNumber = sws.swapOrderNumber";
		if (BB2Util.isNotEmptyString(swapShipperNumber)) {
			hql += " and sws.swapShipperNumber like :SWAPSHIPPERNUMBER";
			map.put("SWAPSHIPPERNUMBER", swapShipperNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(swoNumber)) {
			hql += " and sws.swapOrderNumber like :SWONUMBER";
			map.put("SWONUMBER", swoNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(vendorId)) {
			hql += " and sws.vendorId like :VENDORID";
			map.put("VENDORID", vendorId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and sws.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		if (BB2Util.isNotEmptyString(buyer)) {
			hql += " and swo.buyer like :BUYER";
			map.put("BUYER", buyer.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(project)) {
			hql += " and swo.projectName like :PROJECT";
			map.put("PROJECT", project.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(relatedDoc)) {
			hql += " and swo.relatedDoc like :RELATEDDOC";
			map.put("RELATEDDOC", relatedDoc.trim() + "%");
		}
		if (fromDate != null) {
			hql += " and sws.shippedDate >= :FROMDATE";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and sws.shippedDate <= :TODATE";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		// The named parameters in map are exactly the ones whose conditions were appended above.
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Lists one row per shipper item. Status, part type and part source filter the item, while the
	 * number, order, vendor and dates filter its shipper.
	 */
	public Collection<SwapShipperItemListResult> findSwapShipperItemsByDate(String swapShipperNumber, String swoNumber, String vendorId, String status, String partNumber, String partType, String partFrom, Date fromDate, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = ISEL;
		// This inner join on the item key's shipper number means a shipper with no items never
		// appears here.
		String hql = "from SwapShipper sws, SwapShipperItem swsi where swsi.pk.swapShipperNumber = sws.swapShipperNumber";
		if (BB2Util.isNotEmptyString(swapShipperNumber)) {
			hql += " and sws.swapShipperNumber like :SWAPSHIPPERNUMBER";
			map.put("SWAPSHIPPERNUMBER", swapShipperNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(swoNumber)) {
			hql += " and sws.swapOrderNumber like :SWONUMBER";
			map.put("SWONUMBER", swoNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(vendorId)) {
			hql += " and sws.vendorId like :VENDORID";
			map.put("VENDORID", vendorId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			// Unlike findSwapShippers, this status filter applies to the item's status, not the
			// shipper's.
			hql += " and swsi.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and swsi.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		// Part type and part source are exact matches and are skipped when blank or "ALL". The
		// part number above is a prefix match.
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and swsi.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		if (BB2Util.isNotEmptyString(partFrom) && !"ALL".equalsIgnoreCase(partFrom.trim())) {
			hql += " and swsi.partFrom = :PARTFROM";
			map.put("PARTFROM", partFrom.trim());
		}
		if (fromDate != null) {
			hql += " and sws.shippedDate >= :FROMDATE";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and sws.shippedDate <= :TODATE";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		// Shippers come newest number first, and items within a shipper come in item-number order.
		hql += " order by sws.swapShipperNumber desc, swsi.pk.swapShipperItemNumber";
		return findByHqlTransformer(select + hql, map, SwapShipperItemListResult.class, firstIndex, maxLength);
	}

	/**
	 * Count partner of findSwapShipperItemsByDate. Its filters must stay identical to that
	 * method's.
	 */
	public int getSwapShipperItemsByDateCount(String swapShipperNumber, String swoNumber, String vendorId, String status, String partNumber, String partType, String partFrom, Date fromDate, Date toDate) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from SwapShipper sws, SwapShipperItem swsi where swsi.pk.swapShipperNumber = sws.swapShipperNumber";
		if (BB2Util.isNotEmptyString(swapShipperNumber)) {
			hql += " and sws.swapShipperNumber like :SWAPSHIPPERNUMBER";
			map.put("SWAPSHIPPERNUMBER", swapShipperNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(swoNumber)) {
			hql += " and sws.swapOrderNumber like :SWONUMBER";
			map.put("SWONUMBER", swoNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(vendorId)) {
			hql += " and sws.vendorId like :VENDORID";
			map.put("VENDORID", vendorId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and swsi.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and swsi.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and swsi.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		if (BB2Util.isNotEmptyString(partFrom) && !"ALL".equalsIgnoreCase(partFrom.trim())) {
			hql += " and swsi.partFrom = :PARTFROM";
			map.put("PARTFROM", partFrom.trim());
		}
		if (fromDate != null) {
			hql += " and sws.shippedDate >= :FROMDATE";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and sws.shippedDate <= :TODATE";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Returns null when no swap order has that number. Otherwise the result has one item row for
	 * every line of the order.
	 */
	public ShippingResult getSwapOrderShippingResult(String swapOrderNumber) throws DBAccessException {
		// The swap order is loaded with findPoByPk and cast to SwapOrder rather than to a VO, so
		// its vendor address and its item collection can be read directly below.
		SwapOrder order = (SwapOrder) findPoByPk(SwapOrder.class, swapOrderNumber);
		if (order == null) {
			return null;
		}
		ShippingResult result = new ShippingResult();
		result.setOrderNumber(order.getSwapOrderNumber());
		// The swap order's vendor fills the customer fields of the shared ShippingResult type.
		result.setCustomerId(order.getVendorId());
		// When the order has no vendor address, the customer name is left unset.
		if (order.getVendorAddressInfo() != null) {
			result.setCustomerName(order.getVendorAddressInfo().getName());
		}
		result.setStatus(order.getStatus());
		Collection<ShippingItemResult> items = new ArrayList<ShippingItemResult>();
		for (SwapOrderItem item : order.getSwapOrderItems()) {
			ShippingItemResult row = new ShippingItemResult();
			row.setOrderNumber(item.getPk().getSwapOrder());
			row.setOrderItemNumber(item.getPk().getSwapOrderItem());
			// The part key is rebuilt from the item's part number and type.
			row.setPartPk(new PartPK(item.getPartNumber(), item.getPartType()));
			row.setPartFrom(item.getPartFrom());
			row.setDescription(item.getDescription());
			row.setRevision(item.getRevision());
			row.setUnit(item.getUnit());
			row.setStatus(item.getStatus());
			row.setQuantity(item.getSwapQty());
			row.setQuantityShipped(item.getShippedQty());
			// Remaining quantity is the swap quantity minus the quantity already shipped, with
			// both converted by BB2Util.getBigDecimal. Example: swap 10 and shipped 4 give a
			// maxShipped of 6.
			row.setMaxShipped(BB2Util.getBigDecimal(item.getSwapQty()).subtract(BB2Util.getBigDecimal(item.getShippedQty())));
			// The cost per unit comes from the line's average cost.
			row.setCostPerUnit(item.getAvgCost());
			row.setComments(item.getItemComments());
			items.add(row);
		}
		result.setShippingItems(items);
		return result;
	}
}
