/*
 * Reads and writes transfer shippers, which record goods sent out against a transfer order,
 * together with their items. Header and item searches build HQL from optional filters, and each
 * has a count or totals method that repeats those filters. Every date range tests the header's
 * shippedDate. getTransferOrderShippingResult works in the other direction: it loads one transfer
 * order and turns its items into the generic ShippingResult from which a shipment is entered. The
 * avgCost stored on shipper items here is also what TransferOrderDao averages when it reports
 * in-transit value.
 */
package bb.access.dao;

import bb.access.po.TransferOrder;
import bb.access.po.TransferOrderItem;
import bb.access.po.TransferShipper;
import bb.access.po.TransferShipperItem;

import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.ShippingItemResult;
import bb.common.ShippingResult;
import bb.common.TransferShipperItemListResult;
import bb.common.TransferShipperItemPK;
import bb.common.TransferShipperItemVO;
import bb.common.TransferShipperListResult;
import bb.common.TransferShipperVO;

import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

/**
 * Data access for shippers of transfer orders (TransferShipper and its items).
 */
public class TransferShipperDao extends BaseDao {

	/**
	 * Item-level projection expecting tosh for the header and tois for the item. The header status
	 * comes out as status and the item status as itemStatus, so both survive in one row. avgCost
	 * and stdCost are the values stored on the shipper item itself.
	 */
	private static final String TISEL = "select tosh.transferShipperNumber as transferShipperNumber, tosh.transferOrderNumber as transferOrderNumber, tois.pk.transferShipperItemNumber as transferShipperItemNumber, tosh.fromAddressId as fromAddressId, tosh.toAddressId as toAddressId, tosh.status as status, tosh.shippedDate as shippedDate, tois.partNumber as partNumber, tois.partType as partType, tois.partFrom as partFrom, tois.description as description, tois.transferQty as transferQty, tois.shippedQty as shippedQty, tois.receivedQty as receivedQty, tois.avgCost as avgCost, tois.stdCost as stdCost, tois.status as itemStatus ";
	/**
	 * Header-level projection for the shipper list search, including ship-via and tracking.
	 */
	private static final String TSSEL = "select tosh.transferShipperNumber as transferShipperNumber, tosh.transferOrderNumber as transferOrderNumber, tosh.status as status, tosh.shippedDate as shippedDate, tosh.shippedBy as shippedBy, tosh.fromAddressId as fromAddressId, tosh.toAddressId as toAddressId, tosh.shipVia as shipVia, tosh.tracking as tracking ";

	public TransferShipperDao(BB2Account account) {
		super(account);
	}

	/**
	 * Value-object form; getTransferShipperPO returns the persistent form that
	 * updateTransferShipper takes.
	 */
	public TransferShipperVO getTransferShipper(String transferShipperNumber) throws DBAccessException {
		return (TransferShipperVO) findByPk(TransferShipper.class, transferShipperNumber);
	}

	public TransferShipper getTransferShipperPO(String transferShipperNumber) throws DBAccessException {
		return (TransferShipper) findPoByPk(TransferShipper.class, transferShipperNumber);
	}

	/**
	 * Only updates; unlike TransferReceiverDao.updateTransferReceiver, there is no insert path
	 * here.
	 */
	public void updateTransferShipper(TransferShipper po) throws DBAccessException {
		update(po);
	}

	public TransferShipperItemVO getTransferShipperItemByPk(TransferShipperItemPK pk) throws DBAccessException {
		return (TransferShipperItemVO) findByPk(TransferShipperItem.class, pk);
	}

	/**
	 * Text filters are trimmed prefix matches, so "S1" finds "S1002". Status "ALL" in any case or
	 * empty means any status. The from and to bounds apply to shippedDate and either may be null.
	 * Newest shipper numbers come first, paged by firstIndex and maxLength.
	 */
	public Collection<TransferShipperListResult> findTransferShipperByDate(String transferShipperNumber, String transferOrderNumber, String fromAddressId, String toAddressId, String status, Date from, Date to, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = TSSEL;
		// "1=1" lets each optional filter start with " and" regardless of which came before.
		String hql = "from TransferShipper tosh where 1=1";
		if (BB2Util.isNotEmptyString(transferShipperNumber)) {
			hql += " and tosh.transferShipperNumber like :TRANSFERSHIPPERNUMBER";
			map.put("TRANSFERSHIPPERNUMBER", transferShipperNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(transferOrderNumber)) {
			hql += " and tosh.transferOrderNumber like :TRANSFERORDERNUMBER";
			map.put("TRANSFERORDERNUMBER", transferOrderNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(fromAddressId)) {
			hql += " and tosh.fromAddressId like :FROMADDRESSID";
			map.put("FROMADDRESSID", fromAddressId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(toAddressId)) {
			hql += " and tosh.toAddressId like :TOADDRESSID";
			map.put("TOADDRESSID", toAddressId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and tosh.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		if (from != null) {
			hql += " and tosh.shippedDate >= :FROM";
			map.put("FROM", BB2Util.getDateWithMinTime(from));
		}
		if (to != null) {
			hql += " and tosh.shippedDate <= :TO";
			map.put("TO", BB2Util.getDateWithMaxTime(to));
		}
		hql += " order by tosh.transferShipperNumber desc";
		return findByHqlTransformer(select + hql, map, TransferShipperListResult.class, firstIndex, maxLength);
	}

	/**
	 * Count twin of findTransferShipperByDate; keep its filters identical so page totals match the
	 * listed rows.
	 */
	public int getTransferShipperByDateCount(String transferShipperNumber, String transferOrderNumber, String fromAddressId, String toAddressId, String status, Date from, Date to) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from TransferShipper tosh where 1=1";
		if (BB2Util.isNotEmptyString(transferShipperNumber)) {
			hql += " and tosh.transferShipperNumber like :TRANSFERSHIPPERNUMBER";
			map.put("TRANSFERSHIPPERNUMBER", transferShipperNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(transferOrderNumber)) {
			hql += " and tosh.transferOrderNumber like :TRANSFERORDERNUMBER";
			map.put("TRANSFERORDERNUMBER", transferOrderNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(fromAddressId)) {
			hql += " and tosh.fromAddressId like :FROMADDRESSID";
			map.put("FROMADDRESSID", fromAddressId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(toAddressId)) {
			hql += " and tosh.toAddressId like :TOADDRESSID";
			map.put("TOADDRESSID", toAddressId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and tosh.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		if (from != null) {
			hql += " and tosh.shippedDate >= :FROM";
			map.put("FROM", BB2Util.getDateWithMinTime(from));
		}
		if (to != null) {
			hql += " and tosh.shippedDate <= :TO";
			map.put("TO", BB2Util.getDateWithMaxTime(to));
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Lists all items of all shippers for one transfer order, matched exactly rather than as a
	 * prefix. Results ascend by shipper then item number and are not paged. The item-level TISEL
	 * rows are mapped into TransferShipperListResult, and the parameter TO holds the order number.
	 */
	public Collection<TransferShipperListResult> findTransferShipperItems(String transferOrderNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String select = TISEL;
		String hql = "from TransferShipper tosh, TransferShipperItem tois where tois.pk.transferShipperNumber = tosh.transferShipperNumber";
		hql += " and tosh.transferOrderNumber = :TO";
		map.put("TO", transferOrderNumber);
		hql += " order by tosh.transferShipperNumber, tois.pk.transferShipperItemNumber";
		return findByHqlTransformer(select + hql, map, TransferShipperListResult.class);
	}

	/**
	 * Item search that joins each item to its header. Order, address and date filters test header
	 * columns. Part number, partType, partFrom and status test the item, so status here means item
	 * status. Rows sort by shipper number descending, with item number ascending within each
	 * shipper.
	 */
	public Collection<TransferShipperListResult> findTransferShipperItemsByDate(String transferShipperNumber, String transferOrderNumber, String fromAddressId, String toAddressId, String partNumber, String partType, String partFrom, String status, Date from, Date to, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = TISEL;
		String hql = "from TransferShipper tosh, TransferShipperItem tois where tois.pk.transferShipperNumber = tosh.transferShipperNumber";
		if (BB2Util.isNotEmptyString(transferShipperNumber)) {
			hql += " and tosh.transferShipperNumber like :TRANSFERSHIPPERNUMBER";
			map.put("TRANSFERSHIPPERNUMBER", transferShipperNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(transferOrderNumber)) {
			hql += " and tosh.transferOrderNumber like :TRANSFERORDERNUMBER";
			map.put("TRANSFERORDERNUMBER", transferOrderNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(fromAddressId)) {
			hql += " and tosh.fromAddressId like :FROMADDRESSID";
			map.put("FROMADDRESSID", fromAddressId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(toAddressId)) {
			hql += " and tosh.toAddressId like :TOADDRESSID";
			map.put("TOADDRESSID", toAddressId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and tois.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and tois.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		if (BB2Util.isNotEmptyString(partFrom) && !"ALL".equalsIgnoreCase(partFrom.trim())) {
			hql += " and tois.partFrom = :PARTFROM";
			map.put("PARTFROM", partFrom.trim());
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and tois.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		if (from != null) {
			hql += " and tosh.shippedDate >= :FROM";
			map.put("FROM", BB2Util.getDateWithMinTime(from));
		}
		if (to != null) {
			hql += " and tosh.shippedDate <= :TO";
			map.put("TO", BB2Util.getDateWithMaxTime(to));
		}
		hql += " order by tosh.transferShipperNumber desc, tois.pk.transferShipperItemNumber";
		return findByHqlTransformer(select + hql, map, TransferShipperListResult.class, firstIndex, maxLength);
	}

	/**
	 * Count twin of findTransferShipperItemsByDate over the same join and filters; a filter
	 * changed in one must be changed in the other.
	 */
	public int getTransferShipperItemsByDateCount(String transferShipperNumber, String transferOrderNumber, String fromAddressId, String toAddressId, String partNumber, String partType, String partFrom, String status, Date from, Date to) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from TransferShipper tosh, TransferShipperItem tois where tois.pk.transferShipperNumber = tosh.transferShipperNumber";
		if (BB2Util.isNotEmptyString(transferShipperNumber)) {
			hql += " and tosh.transferShipperNumber like :TRANSFERSHIPPERNUMBER";
			map.put("TRANSFERSHIPPERNUMBER", transferShipperNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(transferOrderNumber)) {
			hql += " and tosh.transferOrderNumber like :TRANSFERORDERNUMBER";
			map.put("TRANSFERORDERNUMBER", transferOrderNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(fromAddressId)) {
			hql += " and tosh.fromAddressId like :FROMADDRESSID";
			map.put("FROMADDRESSID", fromAddressId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(toAddressId)) {
			hql += " and tosh.toAddressId like :TOADDRESSID";
			map.put("TOADDRESSID", toAddressId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and tois.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and tois.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		if (BB2Util.isNotEmptyString(partFrom) && !"ALL".equalsIgnoreCase(partFrom.trim())) {
			hql += " and tois.partFrom = :PARTFROM";
			map.put("PARTFROM", partFrom.trim());
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and tois.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		if (from != null) {
			hql += " and tosh.shippedDate >= :FROM";
			map.put("FROM", BB2Util.getDateWithMinTime(from));
		}
		if (to != null) {
			hql += " and tosh.shippedDate <= :TO";
			map.put("TO", BB2Util.getDateWithMaxTime(to));
		}
		return getCount("select count(*) " + hql, map);
	}

	public TransferShipperItemListResult findTransferShipperItemsTotalByDate(String transferShipperNumber, String transferOrderNumber, String fromAddressId, String toAddressId, String partNumber, String partType, String partFrom, String status, Date from, Date to) throws DBAccessException {
		HashMap map = new HashMap();
		// Totals cover all matching rows, not just one page. Cost totals weight each item's unit
		// cost by its shipped quantity: items shipping 5 at 2.00 and 3 at 4.00 give shippedQty 8
		// and totalAvgCost 10.00 + 12.00 = 22.00. Rows whose cost is null drop out of that sum,
		// and with no matching rows each total is null.
		String select = "select sum(tois.shippedQty) as shippedQty, sum(tois.receivedQty) as receivedQty, sum(tois.shippedQty * tois.avgCost) as totalAvgCost, sum(tois.shippedQty * tois.stdCost) as totalStdCost ";
		String hql = "from TransferShipper tosh, TransferShipperItem tois where tois.pk.transferShipperNumber = tosh.transferShipperNumber";
		if (BB2Util.isNotEmptyString(transferShipperNumber)) {
			hql += " and tosh.transferShipperNumber like :TRANSFERSHIPPERNUMBER";
			map.put("TRANSFERSHIPPERNUMBER", transferShipperNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(transferOrderNumber)) {
			hql += " and tosh.transferOrderNumber like :TRANSFERORDERNUMBER";
			map.put("TRANSFERORDERNUMBER", transferOrderNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(fromAddressId)) {
			hql += " and tosh.fromAddressId like :FROMADDRESSID";
			map.put("FROMADDRESSID", fromAddressId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(toAddressId)) {
			hql += " and tosh.toAddressId like :TOADDRESSID";
			map.put("TOADDRESSID", toAddressId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and tois.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and tois.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		if (BB2Util.isNotEmptyString(partFrom) && !"ALL".equalsIgnoreCase(partFrom.trim())) {
			hql += " and tois.partFrom = :PARTFROM";
			map.put("PARTFROM", partFrom.trim());
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and tois.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		if (from != null) {
			hql += " and tosh.shippedDate >= :FROM";
			map.put("FROM", BB2Util.getDateWithMinTime(from));
		}
		if (to != null) {
			hql += " and tosh.shippedDate <= :TO";
			map.put("TO", BB2Util.getDateWithMaxTime(to));
		}
		// The select holds aggregates only, with no group by, so the query yields a single row
		// whose four aliases fill TransferShipperItemListResult.
		return (TransferShipperItemListResult) getObjectByHqlTransformer(select + hql, map, TransferShipperItemListResult.class);
	}

	/**
	 * Prepares shipping entry for one transfer order and returns null when the order number is
	 * unknown. The order's to address fills the customer id, and the order status is copied over.
	 */
	public ShippingResult getTransferOrderShippingResult(String transferOrderNumber) throws DBAccessException {
		TransferOrder order = (TransferOrder) findPoByPk(TransferOrder.class, transferOrderNumber);
		if (order == null) {
			return null;
		}
		ShippingResult result = new ShippingResult();
		result.setOrderNumber(order.getTransferOrderNumber());
		result.setCustomerId(order.getToAddressId());
		result.setStatus(order.getStatus());
		Collection<ShippingItemResult> items = new ArrayList<ShippingItemResult>();
		// Every order item is listed, including ones already fully shipped, whereas the receiving
		// side skips lines with nothing left.
		for (TransferOrderItem item : order.getTransferOrderItems()) {
			ShippingItemResult row = new ShippingItemResult();
			row.setOrderNumber(item.getPk().getTransferOrderNumber());
			row.setOrderItemNumber(item.getPk().getTransferOrderItemNumber());
			row.setPartPk(new PartPK(item.getPartNumber(), item.getPartType()));
			row.setPartFrom(item.getPartFrom());
			row.setDescription(item.getDescription());
			row.setStatus(item.getStatus());
			row.setQuantity(item.getTransferQty());
			row.setQuantityShipped(item.getShippedQty());
			// Remaining quantity is transferQty minus shippedQty: ordered 10 with 4 shipped leaves
			// 6. A fully shipped line gives 0, and a line shipped past its transfer quantity gives
			// a negative value.
			row.setMaxShipped(item.getTransferQty().subtract(item.getShippedQty()));
			row.setComments(item.getItemComments());
			items.add(row);
		}
		result.setShippingItems(items);
		return result;
	}
}
