/*
 * Searches receivers of swapped parts and their items, and prepares what can still be received
 * against a swap shipper. The header search and the item search each come as a paged list and a
 * count. The list puts a projection (RSEL or ISEL) before the WHERE clause and appends an order
 * by. The count puts count(*) before a WHERE clause built line for line the same way, so the two
 * copies must be kept identical. getSwapReceivingResult works from the SwapShipper instead and
 * turns its items into ReceivingItemResult rows limited to the quantity still open.
 */
package bb.access.dao;

import bb.access.po.SwapOrder;
import bb.access.po.SwapReceiver;
import bb.access.po.SwapReceiverItem;
import bb.access.po.SwapShipper;
import bb.access.po.SwapShipperItem;

import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.ReceivingItemResult;
import bb.common.ReceivingResult;
import bb.common.SwapReceiverItemListResult;
import bb.common.SwapReceiverItemPK;
import bb.common.SwapReceiverItemVO;
import bb.common.SwapReceiverListResult;
import bb.common.SwapReceiverVO;

import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

/**
 * Data access for receivers of swapped parts coming back from vendors (SwapReceiver and its items).
 */
public class SwapReceiverDao extends BaseDao {

	/**
	 * Item-row projection; every field comes from swr or swri, so it needs no vendor or order
	 * join.
	 */
	private static final String ISEL = "select swr.swapReceiverNumber as swapReceiverNumber, swri.pk.swapReceiverItemNumber as swapReceiverItemNumber, swr.swapShipperNumber as swapShipperNumber, swr.swapOrderNumber as swapOrderNumber, swr.vendorId as vendorId, swr.receivedDate as receivedDate, swri.partNumber as partNumber, swri.partType as partType, swri.partFrom as partFrom, swri.description as description, swri.shippedQty as shippedQty, swri.receivedQty as receivedQty, swri.unit as unit, swri.location as location, swri.status as status ";
	/**
	 * Header-row projection that also reads the vendor name from ab and the buyer, project and
	 * related document from swo, so its FROM clause must declare both aliases.
	 */
	private static final String RSEL = "select swr.swapReceiverNumber as swapReceiverNumber, swr.swapShipperNumber as swapShipperNumber, swr.swapOrderNumber as swapOrderNumber, swr.vendorId as vendorId, ab.name as vendorName, swr.status as status, swr.receivedBy as receivedBy, swr.receivedDate as receivedDate, swo.buyer as buyer, swo.projectName as projectName, swo.relatedDoc as relatedDoc ";

	public SwapReceiverDao(BB2Account account) {
		super(account);
	}

	public SwapReceiverVO getSwapReceiverVO(String swapReceiverNumber) throws DBAccessException {
		// Looks up the receiver number as passed, with no trimming or case change.
		return (SwapReceiverVO) findByPk(SwapReceiver.class, swapReceiverNumber);
	}

	public SwapReceiverItemVO getSwapReceiverItemByPk(SwapReceiverItemPK pk) throws DBAccessException {
		return (SwapReceiverItemVO) findByPk(SwapReceiverItem.class, pk);
	}

	/**
	 * Filters the receiver, shipper and swap order numbers, vendor, buyer, project and related
	 * document as trimmed prefixes. Status is an exact match unless it is empty or ALL, and the
	 * received date must fall between the bounds. Results are sorted with the highest receiver
	 * number first.
	 */
	public Collection<SwapReceiverListResult> findSwapReceivers(String swapReceiverNumber, String swapShipperNumber, String swoNumber, String vendorId, String status, String buyer, String project, String relatedDoc, Date fromDate, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = RSEL;
		// Receivers join their swap order through swapOrderNumber in the WHERE clause, so a
		// receiver with no matching swap order is left out. The vendor address is a left join, so
		// a missing address only leaves vendorName null.
		String hql = "from SwapReceiver swr left join swr.vendorAddressInfo ab, SwapOrder swo where swo.swapOrderNumber = swr.swapOrderNumber";
		if (BB2Util.isNotEmptyString(swapReceiverNumber)) {
			hql += " and swr.swapReceiverNumber like :SWAPRECEIVERNUMBER";
			map.put("SWAPRECEIVERNUMBER", swapReceiverNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(swapShipperNumber)) {
			hql += " and swr.swapShipperNumber like :SWAPSHIPPERNUMBER";
			map.put("SWAPSHIPPERNUMBER", swapShipperNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(swoNumber)) {
			hql += " and swr.swapOrderNumber like :SWONUMBER";
			map.put("SWONUMBER", swoNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(vendorId)) {
			hql += " and swr.vendorId like :VENDORID";
			map.put("VENDORID", vendorId.trim() + "%");
		}
		// An empty value or ALL, in any case, means every status; this filters the status of the
		// receiver header.
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and swr.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		// Buyer, project and related document are fields of the swap order, not of the receiver,
		// which is why the swo join is needed.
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
		// Both date bounds apply to the header's received date; a null bound leaves that side
		// open.
		if (fromDate != null) {
			hql += " and swr.receivedDate >= :FROMDATE";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and swr.receivedDate <= :TODATE";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		hql += " order by swr.swapReceiverNumber desc";
		return findByHqlTransformer(select + hql, map, SwapReceiverListResult.class, firstIndex, maxLength);
	}

	/**
	 * Count twin of findSwapReceivers, with the same join and the same conditions in the same
	 * order but no ordering; any filter changed there must be changed here.
	 */
	public int getSwapReceiversCount(String swapReceiverNumber, String swapShipperNumber, String swoNumber, String vendorId, String status, String buyer, String project, String relatedDoc, Date fromDate, Date toDate) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from SwapReceiver swr left join swr.vendorAddressInfo ab, SwapOrder swo where swo.swapOrderNumber = swr.swapOrderNumber";
		if (BB2Util.isNotEmptyString(swapReceiverNumber)) {
			hql += " and swr.swapReceiverNumber like :SWAPRECEIVERNUMBER";
			map.put("SWAPRECEIVERNUMBER", swapReceiverNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(swapShipperNumber)) {
			hql += " and swr.swapShipperNumber like :SWAPSHIPPERNUMBER";
			map.put("SWAPSHIPPERNUMBER", swapShipperNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(swoNumber)) {
			hql += " and swr.swapOrderNumber like :SWONUMBER";
			map.put("SWONUMBER", swoNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(vendorId)) {
			hql += " and swr.vendorId like :VENDORID";
			map.put("VENDORID", vendorId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and swr.status = :STATUS";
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
			hql += " and swr.receivedDate >= :FROMDATE";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and swr.receivedDate <= :TODATE";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Item-level search. The header join supplies the receiver, shipper, swap order and vendor
	 * filters and the received date, while status, part number, part type and part from apply to
	 * the item. Results are ordered by receiver number, highest first, then by item number.
	 */
	public Collection<SwapReceiverItemListResult> findSwapReceiverItemByDate(String swapReceiverNumber, String swapShipperNumber, String swoNumber, String vendorId, String status, String partNumber, String partType, String partFrom, Date fromDate, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = ISEL;
		// An inner join only: items are tied to their receiver by receiver number, and no vendor
		// or swap order join is made.
		String hql = "from SwapReceiver swr, SwapReceiverItem swri where swri.pk.swapReceiverNumber = swr.swapReceiverNumber";
		if (BB2Util.isNotEmptyString(swapReceiverNumber)) {
			hql += " and swr.swapReceiverNumber like :SWAPRECEIVERNUMBER";
			map.put("SWAPRECEIVERNUMBER", swapReceiverNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(swapShipperNumber)) {
			hql += " and swr.swapShipperNumber like :SWAPSHIPPERNUMBER";
			map.put("SWAPSHIPPERNUMBER", swapShipperNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(swoNumber)) {
			hql += " and swr.swapOrderNumber like :SWONUMBER";
			map.put("SWONUMBER", swoNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(vendorId)) {
			hql += " and swr.vendorId like :VENDORID";
			map.put("VENDORID", vendorId.trim() + "%");
		}
		// Unlike findSwapReceivers, status here is the item's status.
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and swri.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and swri.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		// Part type and part from are exact matches, skipped when empty or ALL; part number above
		// is a prefix.
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and swri.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		if (BB2Util.isNotEmptyString(partFrom) && !"ALL".equalsIgnoreCase(partFrom.trim())) {
			hql += " and swri.partFrom = :PARTFROM";
			map.put("PARTFROM", partFrom.trim());
		}
		if (fromDate != null) {
			hql += " and swr.receivedDate >= :FROMDATE";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and swr.receivedDate <= :TODATE";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		hql += " order by swr.swapReceiverNumber desc, swri.pk.swapReceiverItemNumber";
		return findByHqlTransformer(select + hql, map, SwapReceiverItemListResult.class, firstIndex, maxLength);
	}

	/**
	 * Count twin of findSwapReceiverItemByDate, built the same way but without ordering.
	 */
	public int getSwapReceiverItemByDateCount(String swapReceiverNumber, String swapShipperNumber, String swoNumber, String vendorId, String status, String partNumber, String partType, String partFrom, Date fromDate, Date toDate) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from SwapReceiver swr, SwapReceiverItem swri where swri.pk.swapReceiverNumber = swr.swapReceiverNumber";
		if (BB2Util.isNotEmptyString(swapReceiverNumber)) {
			hql += " and swr.swapReceiverNumber like :SWAPRECEIVERNUMBER";
			map.put("SWAPRECEIVERNUMBER", swapReceiverNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(swapShipperNumber)) {
			hql += " and swr.swapShipperNumber like :SWAPSHIPPERNUMBER";
			map.put("SWAPSHIPPERNUMBER", swapShipperNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(swoNumber)) {
			hql += " and swr.swapOrderNumber like :SWONUMBER";
			map.put("SWONUMBER", swoNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(vendorId)) {
			hql += " and swr.vendorId like :VENDORID";
			map.put("VENDORID", vendorId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and swri.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and swri.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and swri.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		if (BB2Util.isNotEmptyString(partFrom) && !"ALL".equalsIgnoreCase(partFrom.trim())) {
			hql += " and swri.partFrom = :PARTFROM";
			map.put("PARTFROM", partFrom.trim());
		}
		if (fromDate != null) {
			hql += " and swr.receivedDate >= :FROMDATE";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and swr.receivedDate <= :TODATE";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		return getCount("select count(*) " + hql, map);
	}

	public ReceivingResult getSwapReceivingResult(String swapShipperNumber) throws DBAccessException {
		// Returns null when no SwapShipper has that number; otherwise the result holds only the
		// shipper's lines that still have quantity to receive.
		SwapShipper shipper = (SwapShipper) findPoByPk(SwapShipper.class, swapShipperNumber);
		if (shipper == null) {
			return null;
		}
		ReceivingResult result = new ReceivingResult();
		// The order number field carries the swap shipper number, so the receiving rows point back
		// to the swap shipper rather than to a swap order.
		result.setOrderNumber(shipper.getSwapShipperNumber());
		result.setVendorId(shipper.getVendorId());
		// Vendor name is set only when address info is attached; otherwise it stays unset.
		if (shipper.getVendorAddressInfo() != null) {
			result.setVendorName(shipper.getVendorAddressInfo().getName());
		}
		Collection<ReceivingItemResult> items = new ArrayList<ReceivingItemResult>();
		for (SwapShipperItem item : shipper.getSwapShipperItems()) {
			// Open is shipped minus received. For example, 10 shipped and 4 received gives 6,
			// while 5 and 5 gives 0 and the line is skipped; so is any line received beyond what
			// was shipped.
			BigDecimal open = item.getShippedQty().subtract(item.getReceivedQty());
			if (open.signum() <= 0) {
				continue;
			}
			ReceivingItemResult row = new ReceivingItemResult();
			row.setOrderNumber(item.getPk().getSwapShipperNumber());
			// Both the order item number and the item number carry the shipper item number.
			row.setOrderItemNumber(item.getPk().getSwapShipperItemNumber());
			row.setItemNumber(item.getPk().getSwapShipperItemNumber());
			row.setPartPk(new PartPK(item.getPartNumber(), item.getPartType()));
			row.setPartFrom(item.getPartFrom());
			row.setUnit(item.getUnit());
			row.setStatus(item.getStatus());
			row.setQuantity(item.getShippedQty());
			row.setQuantityReceived(item.getReceivedQty());
			// The receivable range for the row runs from 0 up to the open quantity, which is 6 in
			// the example above.
			row.setMaxReceived(open);
			row.setMinReceived(BigDecimal.ZERO);
			items.add(row);
		}
		// When every line is fully received, the result still comes back, with an empty item
		// collection.
		result.setReceivingItems(items);
		return result;
	}
}
