/*
 * Reads and writes transfer receivers and their items through HQL built as text. Each search
 * method starts from "from ... where 1=1", appends one " and" clause per non-empty filter, and
 * puts the bound value into a map under the matching name. It then hands the select prefix plus
 * that text and the map to the BaseDao finders. Each paged search has a count method with the same
 * filters, so page totals agree. getTransferReceivingResult instead loads one transfer shipper and
 * turns its items that still have quantity left to receive into receiving rows.
 */
package bb.access.dao;

import bb.access.po.TransferReceiver;
import bb.access.po.TransferReceiverItem;
import bb.access.po.TransferShipper;
import bb.access.po.TransferShipperItem;

import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.ReceivingItemResult;
import bb.common.ReceivingResult;
import bb.common.TransferReceiverItemListResult;
import bb.common.TransferReceiverItemPK;
import bb.common.TransferReceiverItemVO;
import bb.common.TransferReceiverListResult;
import bb.common.TransferReceiverVO;

import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

/**
 * Data access for receivers of transfer shippers (TransferReceiver and its items).
 */
public class TransferReceiverDao extends BaseDao {

	/**
	 * Select clause for item rows joined to their receiver header; the tr and tri aliases must
	 * match the from clauses that follow it, and each column's alias is the name it is handed to
	 * findByHqlTransformer under, together with the result class. The trailing space keeps it
	 * apart from the appended from text.
	 */
	private static final String TRISEL = "select tr.transferReceiverNumber as transferReceiverNumber, tri.pk.transferReceiverItemNumber as transferReceiverItemNumber, tr.transferShipperNumber as transferShipperNumber, tr.transferOrderNumber as transferOrderNumber, tr.fromAddressId as fromAddressId, tr.toAddressId as toAddressId, tri.partNumber as partNumber, tri.partType as partType, tri.partFrom as partFrom, tri.description as description, tri.transferQty as transferQty, tri.shippedQty as shippedQty, tri.receivedQty as receivedQty, tri.location as location, tri.receivedDate as receivedDate, tri.status as status ";
	/**
	 * Select clause for header-only rows, used with "from TransferReceiver tr"; it likewise ends
	 * in a space because the from text is appended directly after it.
	 */
	private static final String TRSEL = "select tr.transferReceiverNumber as transferReceiverNumber, tr.transferShipperNumber as transferShipperNumber, tr.transferOrderNumber as transferOrderNumber, tr.status as status, tr.fromAddressId as fromAddressId, tr.toAddressId as toAddressId, tr.receivedDate as receivedDate, tr.receivedBy as receivedBy ";

	public TransferReceiverDao(BB2Account account) {
		super(account);
	}

	public TransferReceiverVO getTransferReceiverById(String transferReceiverNumber) throws DBAccessException {
		return (TransferReceiverVO) findByPk(TransferReceiver.class, transferReceiverNumber);
	}

	/**
	 * Same lookup as getTransferReceiverById but through findPoByPk, cast to the persistent
	 * TransferReceiver, the type updateTransferReceiver takes back.
	 */
	public TransferReceiver getTransferReceiverPO(String transferReceiverNumber) throws DBAccessException {
		return (TransferReceiver) findPoByPk(TransferReceiver.class, transferReceiverNumber);
	}

	/**
	 * Saves by key: a receiver whose number is already stored is updated, and any other is added
	 * under its own number, so callers need not know which case applies.
	 */
	public void updateTransferReceiver(TransferReceiver po) throws DBAccessException {
		if (isExist(TransferReceiver.class, po.getTransferReceiverNumber())) {
			update(po);
		} else {
			add(po, po.getTransferReceiverNumber());
		}
	}

	public TransferReceiverItemVO getTransferReceiverItemByPk(TransferReceiverItemPK pk) throws DBAccessException {
		return (TransferReceiverItemVO) findByPk(TransferReceiverItem.class, pk);
	}

	public Collection<TransferReceiverListResult> getTransferReceiverListResults(Object[] transferReceiverNumbers) throws DBAccessException {
		// A null or empty array gives an empty list without running a query, since there would be
		// no value to fill the in clause.
		if (transferReceiverNumbers == null || transferReceiverNumbers.length == 0) {
			return new ArrayList<TransferReceiverListResult>();
		}
		HashMap map = new HashMap();
		String select = TRSEL;
		// The 1=1 lets every condition be appended with a leading " and", whichever filters are
		// present.
		String hql = "from TransferReceiver tr where 1=1";
		hql += " and tr.transferReceiverNumber in (:NUMBERS)";
		// The whole array is bound to the one named parameter of the in list.
		map.put("NUMBERS", transferReceiverNumbers);
		hql += " order by tr.transferReceiverNumber";
		return findByHqlTransformer(select + hql, map, TransferReceiverListResult.class);
	}

	/**
	 * One page of receivers matching the filters, highest number first; firstIndex and maxLength
	 * go to findByHqlTransformer to pick the page. Every filter left null or blank is skipped, so
	 * with none set the query covers all receivers.
	 */
	public Collection<TransferReceiverListResult> findTransferReceiverListResultsbyDate(String transferReceiverNumber, String transferShipperNumber, String transferOrderNumber, String status, String fromAddressId, String toAddressId, Date from, Date to, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = TRSEL;
		String hql = "from TransferReceiver tr where 1=1";
		if (BB2Util.isNotEmptyString(transferReceiverNumber)) {
			hql += " and tr.transferReceiverNumber like :TRANSFERRECEIVERNUMBER";
			// Text filters match by prefix: the value is trimmed and given a trailing %, so "TR00
			// " becomes "TR00%" and matches TR0012.
			map.put("TRANSFERRECEIVERNUMBER", transferReceiverNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(transferShipperNumber)) {
			hql += " and tr.transferShipperNumber like :TRANSFERSHIPPERNUMBER";
			map.put("TRANSFERSHIPPERNUMBER", transferShipperNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(transferOrderNumber)) {
			hql += " and tr.transferOrderNumber like :TRANSFERORDERNUMBER";
			map.put("TRANSFERORDERNUMBER", transferOrderNumber.trim() + "%");
		}
		// ALL in any case stands for no status filter; any other status must match exactly, after
		// trimming.
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and tr.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		if (BB2Util.isNotEmptyString(fromAddressId)) {
			hql += " and tr.fromAddressId like :FROMADDRESSID";
			map.put("FROMADDRESSID", fromAddressId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(toAddressId)) {
			hql += " and tr.toAddressId like :TOADDRESSID";
			map.put("TOADDRESSID", toAddressId.trim() + "%");
		}
		if (from != null) {
			hql += " and tr.receivedDate >= :FROM";
			// The dates are widened to whole days: a from and to of the same day bind 00:00:00.000
			// and 23:59:59.999 of that day, so receipts at any time that day are included.
			map.put("FROM", BB2Util.getDateWithMinTime(from));
		}
		if (to != null) {
			hql += " and tr.receivedDate <= :TO";
			map.put("TO", BB2Util.getDateWithMaxTime(to));
		}
		// Descending number order; the count method below leaves ordering out because it does not
		// change a count.
		hql += " order by tr.transferReceiverNumber desc";
		return findByHqlTransformer(select + hql, map, TransferReceiverListResult.class, firstIndex, maxLength);
	}

	/**
	 * Counts the rows findTransferReceiverListResultsbyDate returns over all pages, with the same
	 * filters built the same way; a filter changed in one method has to be changed in the other or
	 * the page totals stop matching.
	 */
	public int getTransferReceiverListResultsbyDateCount(String transferReceiverNumber, String transferShipperNumber, String transferOrderNumber, String status, String fromAddressId, String toAddressId, Date from, Date to) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from TransferReceiver tr where 1=1";
		if (BB2Util.isNotEmptyString(transferReceiverNumber)) {
			hql += " and tr.transferReceiverNumber like :TRANSFERRECEIVERNUMBER";
			map.put("TRANSFERRECEIVERNUMBER", transferReceiverNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(transferShipperNumber)) {
			hql += " and tr.transferShipperNumber like :TRANSFERSHIPPERNUMBER";
			map.put("TRANSFERSHIPPERNUMBER", transferShipperNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(transferOrderNumber)) {
			hql += " and tr.transferOrderNumber like :TRANSFERORDERNUMBER";
			map.put("TRANSFERORDERNUMBER", transferOrderNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and tr.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		if (BB2Util.isNotEmptyString(fromAddressId)) {
			hql += " and tr.fromAddressId like :FROMADDRESSID";
			map.put("FROMADDRESSID", fromAddressId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(toAddressId)) {
			hql += " and tr.toAddressId like :TOADDRESSID";
			map.put("TOADDRESSID", toAddressId.trim() + "%");
		}
		if (from != null) {
			hql += " and tr.receivedDate >= :FROM";
			map.put("FROM", BB2Util.getDateWithMinTime(from));
		}
		if (to != null) {
			hql += " and tr.receivedDate <= :TO";
			map.put("TO", BB2Util.getDateWithMaxTime(to));
		}
		// Prefixing count(*) to the shared from and where text gives the count without the TRSEL
		// columns.
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * All item rows of the receivers of one transfer order, matched exactly, sorted by receiver
	 * and then item number so each receiver's items stay together.
	 */
	public Collection<TransferReceiverItemListResult> findTransferReceiverItems(String transferOrderNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String select = TRISEL;
		// The join pairs each item with its header through the receiver number held in the item's
		// composite key.
		String hql = "from TransferReceiver tr, TransferReceiverItem tri where tri.pk.transferReceiverNumber = tr.transferReceiverNumber";
		hql += " and tr.transferOrderNumber = :TO";
		map.put("TO", transferOrderNumber);
		hql += " order by tr.transferReceiverNumber, tri.pk.transferReceiverItemNumber";
		return findByHqlTransformer(select + hql, map, TransferReceiverItemListResult.class);
	}

	/**
	 * One page of item rows under mixed filters: part number, part type, part source, status and
	 * received date test the item, while the receiver, shipper and address filters test the
	 * header. Rows come newest receiver first, with items in number order within each receiver.
	 */
	public Collection<TransferReceiverItemListResult> findTransferReceiverItemsByDate(String transferReceiverNumber, String transferShipperNumber, String partNumber, String partType, String productCode, String partFrom, String status, Date from, Date to, String fromAddressId, String toAddressId, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = TRISEL;
		String hql = "from TransferReceiver tr, TransferReceiverItem tri where tri.pk.transferReceiverNumber = tr.transferReceiverNumber";
		if (BB2Util.isNotEmptyString(transferReceiverNumber)) {
			hql += " and tr.transferReceiverNumber like :TRANSFERRECEIVERNUMBER";
			map.put("TRANSFERRECEIVERNUMBER", transferReceiverNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and tri.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and tri.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		if (BB2Util.isNotEmptyString(partFrom) && !"ALL".equalsIgnoreCase(partFrom.trim())) {
			hql += " and tri.partFrom = :PARTFROM";
			map.put("PARTFROM", partFrom.trim());
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and tri.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		// The date range here is on each item's received date, not on the header's as in the
		// receiver searches.
		if (from != null) {
			hql += " and tri.receivedDate >= :FROM";
			map.put("FROM", BB2Util.getDateWithMinTime(from));
		}
		if (to != null) {
			hql += " and tri.receivedDate <= :TO";
			map.put("TO", BB2Util.getDateWithMaxTime(to));
		}
		if (BB2Util.isNotEmptyString(fromAddressId)) {
			hql += " and tr.fromAddressId like :FROMADDRESSID";
			map.put("FROMADDRESSID", fromAddressId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(toAddressId)) {
			hql += " and tr.toAddressId like :TOADDRESSID";
			map.put("TOADDRESSID", toAddressId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(transferShipperNumber)) {
			hql += " and tr.transferShipperNumber like :TRANSFERSHIPPERNUMBER";
			map.put("TRANSFERSHIPPERNUMBER", transferShipperNumber.trim() + "%");
		}
		hql += " order by tr.transferReceiverNumber desc, tri.pk.transferReceiverItemNumber";
		return findByHqlTransformer(select + hql, map, TransferReceiverItemListResult.class, firstIndex, maxLength);
	}

	/**
	 * Counts the item rows that findTransferReceiverItemsByDate pages through, with its filters
	 * repeated clause for clause; both methods must change together.
	 */
	public int getTransferReceiverItemsByDate(String transferReceiverNumber, String transferShipperNumber, String partNumber, String partType, String productCode, String partFrom, String status, Date from, Date to, String fromAddressId, String toAddressId) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from TransferReceiver tr, TransferReceiverItem tri where tri.pk.transferReceiverNumber = tr.transferReceiverNumber";
		if (BB2Util.isNotEmptyString(transferReceiverNumber)) {
			hql += " and tr.transferReceiverNumber like :TRANSFERRECEIVERNUMBER";
			map.put("TRANSFERRECEIVERNUMBER", transferReceiverNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and tri.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and tri.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		if (BB2Util.isNotEmptyString(partFrom) && !"ALL".equalsIgnoreCase(partFrom.trim())) {
			hql += " and tri.partFrom = :PARTFROM";
			map.put("PARTFROM", partFrom.trim());
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and tri.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		if (from != null) {
			hql += " and tri.receivedDate >= :FROM";
			map.put("FROM", BB2Util.getDateWithMinTime(from));
		}
		if (to != null) {
			hql += " and tri.receivedDate <= :TO";
			map.put("TO", BB2Util.getDateWithMaxTime(to));
		}
		if (BB2Util.isNotEmptyString(fromAddressId)) {
			hql += " and tr.fromAddressId like :FROMADDRESSID";
			map.put("FROMADDRESSID", fromAddressId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(toAddressId)) {
			hql += " and tr.toAddressId like :TOADDRESSID";
			map.put("TOADDRESSID", toAddressId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(transferShipperNumber)) {
			hql += " and tr.transferShipperNumber like :TRANSFERSHIPPERNUMBER";
			map.put("TRANSFERSHIPPERNUMBER", transferShipperNumber.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Shipped and received totals over every item row the same filters select. Only the two sums
	 * are selected, so only those two properties of the returned TransferReceiverItemListResult
	 * come from the query.
	 */
	public TransferReceiverItemListResult findTransferReceiverItemsTotalByDate(String transferReceiverNumber, String transferShipperNumber, String partNumber, String partType, String productCode, String partFrom, String status, Date from, Date to, String fromAddressId, String toAddressId) throws DBAccessException {
		HashMap map = new HashMap();
		String select = "select sum(tri.shippedQty) as shippedQty, sum(tri.receivedQty) as receivedQty ";
		String hql = "from TransferReceiver tr, TransferReceiverItem tri where tri.pk.transferReceiverNumber = tr.transferReceiverNumber";
		if (BB2Util.isNotEmptyString(transferReceiverNumber)) {
			hql += " and tr.transferReceiverNumber like :TRANSFERRECEIVERNUMBER";
			map.put("TRANSFERRECEIVERNUMBER", transferReceiverNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and tri.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and tri.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		if (BB2Util.isNotEmptyString(partFrom) && !"ALL".equalsIgnoreCase(partFrom.trim())) {
			hql += " and tri.partFrom = :PARTFROM";
			map.put("PARTFROM", partFrom.trim());
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and tri.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		if (from != null) {
			hql += " and tri.receivedDate >= :FROM";
			map.put("FROM", BB2Util.getDateWithMinTime(from));
		}
		if (to != null) {
			hql += " and tri.receivedDate <= :TO";
			map.put("TO", BB2Util.getDateWithMaxTime(to));
		}
		if (BB2Util.isNotEmptyString(fromAddressId)) {
			hql += " and tr.fromAddressId like :FROMADDRESSID";
			map.put("FROMADDRESSID", fromAddressId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(toAddressId)) {
			hql += " and tr.toAddressId like :TOADDRESSID";
			map.put("TOADDRESSID", toAddressId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(transferShipperNumber)) {
			hql += " and tr.transferShipperNumber like :TRANSFERSHIPPERNUMBER";
			map.put("TRANSFERSHIPPERNUMBER", transferShipperNumber.trim() + "%");
		}
		// A single-object finder fits because an aggregate without group by yields one row.
		return (TransferReceiverItemListResult) getObjectByHqlTransformer(select + hql, map, TransferReceiverItemListResult.class);
	}

	/**
	 * Builds a receiving form from a transfer shipper: its number becomes the order number, its
	 * from address the vendor, and each item still open becomes one row. Returns null when no
	 * shipper has that number.
	 */
	public ReceivingResult getTransferReceivingResult(String transferShipperNumber) throws DBAccessException {
		TransferShipper shipper = (TransferShipper) findPoByPk(TransferShipper.class, transferShipperNumber);
		if (shipper == null) {
			return null;
		}
		ReceivingResult result = new ReceivingResult();
		result.setOrderNumber(shipper.getTransferShipperNumber());
		result.setVendorId(shipper.getFromAddressId());
		Collection<ReceivingItemResult> items = new ArrayList<ReceivingItemResult>();
		for (TransferShipperItem item : shipper.getTransferShipperItems()) {
			// Open quantity is shipped minus already received: shipped 10 and received 4 leave 6.
			BigDecimal open = item.getShippedQty().subtract(item.getReceivedQty());
			// Items with nothing open, including those received beyond what was shipped, get no
			// row; shipped 5 and received 5 gives zero and is skipped.
			if (open.signum() <= 0) {
				continue;
			}
			ReceivingItemResult row = new ReceivingItemResult();
			row.setOrderNumber(item.getPk().getTransferShipperNumber());
			row.setOrderItemNumber(item.getPk().getTransferShipperItemNumber());
			// The shipper item number serves as both the order item number and the row's item
			// number.
			row.setItemNumber(item.getPk().getTransferShipperItemNumber());
			row.setPartPk(new PartPK(item.getPartNumber(), item.getPartType()));
			row.setPartFrom(item.getPartFrom());
			row.setDescription(item.getDescription());
			row.setRevision(item.getRevision());
			row.setStatus(item.getStatus());
			row.setQuantity(item.getShippedQty());
			row.setQuantityReceived(item.getReceivedQty());
			row.setCostPerUnit(item.getAvgCost());
			// Receiving is bounded between zero and the open quantity, 6 in the example above.
			row.setMaxReceived(open);
			row.setMinReceived(BigDecimal.ZERO);
			items.add(row);
		}
		result.setReceivingItems(items);
		return result;
	}
}
