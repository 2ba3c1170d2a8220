/*
 * Lists and counts on-loan receivers and their items, and assembles receiving data for an on-loan
 * shipper. Header lists select RSEL over OnloanReceiver left-joined to its customer address. Item
 * lists select ISEL over an inner join of receiver and item on receiver number, so each item row
 * carries header values such as loan and shipper numbers. Each paged find has a count twin with
 * the same where clause; text filters are optional, trimmed and matched as prefixes.
 * getOnloanReceivingResult differs from the rest: it loads the shipper persistent object and
 * copies only its still-open lines into a ReceivingResult.
 */
package bb.access.dao;

import bb.access.po.OnloanReceiver;
import bb.access.po.OnloanReceiverItem;
import bb.access.po.OnloanShipper;
import bb.access.po.OnloanShipperItem;

import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.OnloanReceiverItemListResult;
import bb.common.OnloanReceiverItemPK;
import bb.common.OnloanReceiverItemVO;
import bb.common.OnloanReceiverListResult;
import bb.common.OnloanReceiverVO;
import bb.common.PartPK;
import bb.common.ReceivingItemResult;
import bb.common.ReceivingResult;

import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Data access for receivers of loaned parts coming back (OnloanReceiver and its items).
 */
public class OnloanReceiverDao extends BaseDao {

	/**
	 * Item-level column list. It reads both the receiver and lnri, so it only fits the
	 * receiver-item join used below, and editing it changes every item list in this class.
	 */
	private static final String ISEL = "select lnri.pk.onloanReceiverNumber as onloanReceiverNumber, lnri.pk.onloanReceiverItemNumber as onloanReceiverItemNumber, receiver.lnShipperNumber as lnShipperNumber, receiver.loanNumber as loanNumber, receiver.customerId as customerId, receiver.receivedDate as receivedDate, lnri.partNumber as partNumber, lnri.partType as partType, lnri.partFrom as partFrom, lnri.description as description, lnri.quantityShipped as quantityShipped, lnri.quantityReceived as quantityReceived, lnri.unit as unit, lnri.location as location, lnri.status as status ";
	/**
	 * Header-level column list. customerName comes from the address alias ab, which is why each
	 * header query left-joins receiver.customerAddressInfo as ab.
	 */
	private static final String RSEL = "select receiver.onloanReceiverNumber as onloanReceiverNumber, receiver.lnShipperNumber as lnShipperNumber, receiver.loanNumber as loanNumber, receiver.customerId as customerId, ab.name as customerName, receiver.status as status, receiver.receivedBy as receivedBy, receiver.receivedDate as receivedDate, receiver.comments as comments ";

	public OnloanReceiverDao(BB2Account account) {
		super(account);
	}

	public OnloanReceiverVO getOnloanReceiver(String onloanReceiverNumber) throws DBAccessException {
		return (OnloanReceiverVO) findByPk(OnloanReceiver.class, onloanReceiverNumber);
	}

	public boolean isOnloanReceiverExist(String onloanReceiverNumber) throws DBAccessException {
		return isExist(OnloanReceiver.class, onloanReceiverNumber);
	}

	public OnloanReceiverItemVO getOnloanReceiverItemByPk(OnloanReceiverItemPK pk) throws DBAccessException {
		return (OnloanReceiverItemVO) findByPk(OnloanReceiverItem.class, pk);
	}

	/**
	 * Unlike the other lists, this one has no paging and no count twin, so every matching receiver
	 * is returned. An empty loan number returns all receivers, and the number is still a prefix,
	 * so '12' matches receivers for any loan number starting with 12.
	 */
	public Collection<OnloanReceiverListResult> getOnloanReceiverByLn(String loanNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String select = RSEL;
		String hql = "from OnloanReceiver receiver left join receiver.customerAddressInfo ab where 1=1";
		if (BB2Util.isNotEmptyString(loanNumber)) {
			hql += " and receiver.loanNumber like :LOANNUMBER";
			map.put("LOANNUMBER", loanNumber.trim() + "%");
		}
		hql += " order by receiver.onloanReceiverNumber desc";
		return findByHqlTransformer(select + hql, map, OnloanReceiverListResult.class);
	}

	public Collection<OnloanReceiverListResult> findOnloanReceiverListResultsByOnloanReceiverNumber(String onloanReceiverNumber, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = RSEL;
		String hql = "from OnloanReceiver receiver left join receiver.customerAddressInfo ab where 1=1";
		// A null or blank number means no filter; otherwise ' 12 ' is trimmed and bound as '12%'.
		if (BB2Util.isNotEmptyString(onloanReceiverNumber)) {
			hql += " and receiver.onloanReceiverNumber like :ONLOANRECEIVERNUMBER";
			map.put("ONLOANRECEIVERNUMBER", onloanReceiverNumber.trim() + "%");
		}
		hql += " order by receiver.onloanReceiverNumber desc";
		return findByHqlTransformer(select + hql, map, OnloanReceiverListResult.class, firstIndex, maxLength);
	}

	/**
	 * Mirrors the where clause of the find above without its order by, so the paging total
	 * matches.
	 */
	public int getOnloanReceiverListResultsCountByOnloanReceiverNumber(String onloanReceiverNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from OnloanReceiver receiver left join receiver.customerAddressInfo ab where 1=1";
		if (BB2Util.isNotEmptyString(onloanReceiverNumber)) {
			hql += " and receiver.onloanReceiverNumber like :ONLOANRECEIVERNUMBER";
			map.put("ONLOANRECEIVERNUMBER", onloanReceiverNumber.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	public Collection<OnloanReceiverListResult> findOnloanReceiverListResultsByLnShipperNumber(String lnShipperNumber, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = RSEL;
		String hql = "from OnloanReceiver receiver left join receiver.customerAddressInfo ab where 1=1";
		if (BB2Util.isNotEmptyString(lnShipperNumber)) {
			hql += " and receiver.lnShipperNumber like :LNSHIPPERNUMBER";
			map.put("LNSHIPPERNUMBER", lnShipperNumber.trim() + "%");
		}
		hql += " order by receiver.onloanReceiverNumber desc";
		return findByHqlTransformer(select + hql, map, OnloanReceiverListResult.class, firstIndex, maxLength);
	}

	public int getOnloanReceiverListResultsCountByLnShipperNumber(String lnShipperNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from OnloanReceiver receiver left join receiver.customerAddressInfo ab where 1=1";
		if (BB2Util.isNotEmptyString(lnShipperNumber)) {
			hql += " and receiver.lnShipperNumber like :LNSHIPPERNUMBER";
			map.put("LNSHIPPERNUMBER", lnShipperNumber.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	public Collection<OnloanReceiverListResult> findOnloanReceiverListResultsByCustID(String customerId, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = RSEL;
		String hql = "from OnloanReceiver receiver left join receiver.customerAddressInfo ab where 1=1";
		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and receiver.customerId like :CUSTOMERID";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		hql += " order by receiver.onloanReceiverNumber desc";
		return findByHqlTransformer(select + hql, map, OnloanReceiverListResult.class, firstIndex, maxLength);
	}

	public int getOnloanReceiverListResultsCountByCustID(String customerId) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from OnloanReceiver receiver left join receiver.customerAddressInfo ab where 1=1";
		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and receiver.customerId like :CUSTOMERID";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Items of every receiver whose loan number starts with the given text, newest receiver first
	 * and items in item number order within it. This one has no count twin.
	 */
	public List<OnloanReceiverItemListResult> findOnloanReceiverItemListResultsByLnNumber(String loanNumber, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = ISEL;
		String hql = "from OnloanReceiver receiver, OnloanReceiverItem lnri where lnri.pk.onloanReceiverNumber = receiver.onloanReceiverNumber";
		if (BB2Util.isNotEmptyString(loanNumber)) {
			hql += " and receiver.loanNumber like :LOANNUMBER";
			map.put("LOANNUMBER", loanNumber.trim() + "%");
		}
		hql += " order by lnri.pk.onloanReceiverNumber desc, lnri.pk.onloanReceiverItemNumber";
		return findByHqlTransformer(select + hql, map, OnloanReceiverItemListResult.class, firstIndex, maxLength);
	}

	public Collection<OnloanReceiverItemListResult> findOnloanReceiverItemListResultsByOnloanReceiverNumber(String onloanReceiverNumber, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = ISEL;
		String hql = "from OnloanReceiver receiver, OnloanReceiverItem lnri where lnri.pk.onloanReceiverNumber = receiver.onloanReceiverNumber";
		// Receiver number prefix on the header side of the join; an empty value lists all items.
		if (BB2Util.isNotEmptyString(onloanReceiverNumber)) {
			hql += " and receiver.onloanReceiverNumber like :ONLOANRECEIVERNUMBER";
			map.put("ONLOANRECEIVERNUMBER", onloanReceiverNumber.trim() + "%");
		}
		hql += " order by lnri.pk.onloanReceiverNumber desc, lnri.pk.onloanReceiverItemNumber";
		return findByHqlTransformer(select + hql, map, OnloanReceiverItemListResult.class, firstIndex, maxLength);
	}

	public int getOnloanReceiverItemListResultsCountByOnloanReceiverNumber(String onloanReceiverNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from OnloanReceiver receiver, OnloanReceiverItem lnri where lnri.pk.onloanReceiverNumber = receiver.onloanReceiverNumber";
		if (BB2Util.isNotEmptyString(onloanReceiverNumber)) {
			hql += " and receiver.onloanReceiverNumber like :ONLOANRECEIVERNUMBER";
			map.put("ONLOANRECEIVERNUMBER", onloanReceiverNumber.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	public Collection<OnloanReceiverItemListResult> findOnloanReceiverItemListResultsByLnShipperNumber(String lnShipperNumber, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = ISEL;
		String hql = "from OnloanReceiver receiver, OnloanReceiverItem lnri where lnri.pk.onloanReceiverNumber = receiver.onloanReceiverNumber";
		// Filters on the receiver's shipper number, so all items of every receiver made against
		// matching shippers are returned.
		if (BB2Util.isNotEmptyString(lnShipperNumber)) {
			hql += " and receiver.lnShipperNumber like :LNSHIPPERNUMBER";
			map.put("LNSHIPPERNUMBER", lnShipperNumber.trim() + "%");
		}
		hql += " order by lnri.pk.onloanReceiverNumber desc, lnri.pk.onloanReceiverItemNumber";
		return findByHqlTransformer(select + hql, map, OnloanReceiverItemListResult.class, firstIndex, maxLength);
	}

	public int getOnloanReceiverItemListResultsCountByLnShipperNumber(String lnShipperNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from OnloanReceiver receiver, OnloanReceiverItem lnri where lnri.pk.onloanReceiverNumber = receiver.onloanReceiverNumber";
		if (BB2Util.isNotEmptyString(lnShipperNumber)) {
			hql += " and receiver.lnShipperNumber like :LNSHIPPERNUMBER";
			map.put("LNSHIPPERNUMBER", lnShipperNumber.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	public Collection<OnloanReceiverItemListResult> findOnloanReceiverItemListResultsByCustID(String customerId, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = ISEL;
		String hql = "from OnloanReceiver receiver, OnloanReceiverItem lnri where lnri.pk.onloanReceiverNumber = receiver.onloanReceiverNumber";
		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and receiver.customerId like :CUSTOMERID";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		hql += " order by lnri.pk.onloanReceiverNumber desc, lnri.pk.onloanReceiverItemNumber";
		return findByHqlTransformer(select + hql, map, OnloanReceiverItemListResult.class, firstIndex, maxLength);
	}

	public int getOnloanReceiverItemListResultsCountByCustID(String customerId) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from OnloanReceiver receiver, OnloanReceiverItem lnri where lnri.pk.onloanReceiverNumber = receiver.onloanReceiverNumber";
		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and receiver.customerId like :CUSTOMERID";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * partNumber is matched as a prefix, and partType is matched exactly unless it is empty or ALL
	 * in any letter case. The count twin below applies the same two rules.
	 */
	public Collection<OnloanReceiverItemListResult> findOnloanReceiverItemListResultsByPartNumber(String partNumber, String partType, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = ISEL;
		String hql = "from OnloanReceiver receiver, OnloanReceiverItem lnri where lnri.pk.onloanReceiverNumber = receiver.onloanReceiverNumber";
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and lnri.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and lnri.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		hql += " order by lnri.pk.onloanReceiverNumber desc, lnri.pk.onloanReceiverItemNumber";
		return findByHqlTransformer(select + hql, map, OnloanReceiverItemListResult.class, firstIndex, maxLength);
	}

	public int getOnloanReceiverItemListResultsCountByPartNumber(String partNumber, String partType) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from OnloanReceiver receiver, OnloanReceiverItem lnri where lnri.pk.onloanReceiverNumber = receiver.onloanReceiverNumber";
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and lnri.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and lnri.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		return getCount("select count(*) " + hql, map);
	}

	public ReceivingResult getOnloanReceivingResult(String lnShipperNumber) throws DBAccessException {
		// Loads the shipper persistent object rather than a value object so its address and item
		// collection can be read directly. An unknown shipper number returns null.
		OnloanShipper shipper = (OnloanShipper) findPoByPk(OnloanShipper.class, lnShipperNumber);
		if (shipper == null) {
			return null;
		}
		ReceivingResult result = new ReceivingResult();
		// Shipper fields fill the generic receiving result: the shipper number serves as the order
		// number and the customer as the vendor.
		result.setOrderNumber(shipper.getLnShipperNumber());
		result.setVendorId(shipper.getCustomerId());
		// The vendor name is left unset when the shipper has no address record.
		if (shipper.getCustomerAddressInfo() != null) {
			result.setVendorName(shipper.getCustomerAddressInfo().getName());
		}
		result.setChangeOrder(shipper.getChangeOrder());
		Collection<ReceivingItemResult> items = new ArrayList<ReceivingItemResult>();
		for (OnloanShipperItem item : shipper.getOnloanShipperItems()) {
			// Open quantity is shipped minus already received, and both must be non-null. Example:
			// shipped 10 and received 4 gives 6, which becomes maxReceived below.
			BigDecimal open = item.getQuantityShip().subtract(item.getQuantityRec());
			// Fully received lines (open 0) and over-received lines (negative) are left out;
			// shipped 5 and received 5 is skipped. A shipper with no open lines still yields a
			// result, with an empty item list.
			if (open.signum() <= 0) {
				continue;
			}
			ReceivingItemResult row = new ReceivingItemResult();
			row.setOrderNumber(item.getPk().getLnShipperNumber());
			// The shipper item number is used as both the order item number and the item number.
			row.setOrderItemNumber(item.getPk().getLnShipperItemNumber());
			row.setItemNumber(item.getPk().getLnShipperItemNumber());
			row.setPartPk(new PartPK(item.getPartNumber(), item.getPartType()));
			row.setPartFrom(item.getPartFrom());
			row.setDescription(item.getDescription());
			row.setRevision(item.getRevision());
			row.setUnit(item.getUnit());
			row.setStatus(item.getStatus());
			row.setQuantity(item.getQuantityShip());
			row.setQuantityReceived(item.getQuantityRec());
			// A receipt for this line may range from zero up to the open quantity; with shipped 10
			// and received 4, up to 6 can be entered.
			row.setMaxReceived(open);
			row.setMinReceived(BigDecimal.ZERO);
			items.add(row);
		}
		// Set even when empty, so callers get a collection rather than null whenever a shipper was
		// found.
		result.setReceivingItems(items);
		return result;
	}
}
