/*
 * Reads and writes the records behind the warehouse receiving screens: purchase order receivers
 * (Receiver with ReceiverItem, and the ReceiverInfo view), work order receipts
 * (WorkOrderReceiver), and disassembly receipts and issues (PartReceived,
 * DisassembleWorkOrderIssue). Most list queries are HQL strings built from optional prefix
 * filters, and they come in pairs: a paged find and a count with the same where clause, so a
 * screen can page a list and show its total. The get...ReceivingResult methods turn the open lines
 * of a purchase order, work order, RMA or disassembly item into ReceivingItemResult rows that
 * carry the quantity still receivable. Other methods cap receivable quantities by issued material,
 * split time costs by received quantity and total the AP amounts of a receiver. Next receiver
 * numbers come from the company settings through WareHouseShippingDao.nextYearNumber.
 */
package bb.access.dao;

import bb.access.po.Bill;
import bb.access.po.BillItem;
import bb.access.po.DisassembleWorkOrder;
import bb.access.po.DisassembleWorkOrderIssue;
import bb.access.po.DisassembleWorkOrderItem;
import bb.access.po.DisassembleWorkOrderItemReceiver;
import bb.access.po.PO;
import bb.access.po.PVFactory;
import bb.access.po.PartInventory;
import bb.access.po.PartIssued;
import bb.access.po.PartReceived;
import bb.access.po.PurchaseOrder;
import bb.access.po.PurchaseOrderItem;
import bb.access.po.Receiver;
import bb.access.po.ReceiverInfo;
import bb.access.po.ReceiverItem;
import bb.access.po.ReturnMaterialAuthorization;
import bb.access.po.ReturnMaterialAuthorizationItem;
import bb.access.po.WorkOrder;
import bb.access.po.WorkOrderItem;
import bb.access.po.WorkOrderItemIssue;
import bb.access.po.WorkOrderItemTimeDetail;
import bb.access.po.WorkOrderReceiver;

import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.BOMCanAssyAgent;
import bb.common.BOMCanAssyListResult;
import bb.common.CompanyVO;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.DWOIssueDetail;
import bb.common.DisassembleWorkOrderItemPK;
import bb.common.DisassembleWorkOrderReceivingResult;
import bb.common.POReceiverItemListResult;
import bb.common.PartPK;
import bb.common.PartReceivedListResult;
import bb.common.PoReceiverByDateSummaryResult;
import bb.common.ReceiverInfoVO;
import bb.common.ReceiverItemPK;
import bb.common.ReceiverItemVO;
import bb.common.ReceiverVO;
import bb.common.ReceivingItemResult;
import bb.common.ReceivingResult;
import bb.common.TotalByDateResult;
import bb.common.WOReceiverDetail;
import bb.common.WorkOrderItemIssuePK;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderReceiverVO;

import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Data access for the warehouse receiving screens: purchase order receivers (Receiver and its items), work order and disassembly receipts, and the receiving results of the orders waiting to be received.
 */
public class WareHouseReceiverDao extends BaseDao {

	/**
	 * Select list for disassembly issue rows. It reads dwo, so the from clause must join
	 * DisassembleWorkOrder under that alias. The aliases are the names handed to
	 * findByHqlTransformer with DWOIssueDetail, and lastChangeDate is reported as dateIssued.
	 */
	private static final String DWOISEL = "select dwois.ii as ii, dwois.disassembleWorkOrderNumber as disassembleWorkOrderNumber, dwois.disassembleWorkOrderItemNumber as disassembleWorkOrderItemNumber, dwo.vendorId as vendorId, dwois.partNumber as partNumber, dwois.partType as partType, dwois.partFrom as partFrom, dwois.qtyShip as qtyShip, dwois.cost as cost, dwois.lastChangeDate as dateIssued ";
	/**
	 * Select list for purchase order receiver lines, one row per ReceiverItem. It reads ab.name,
	 * so every query that uses it must left join por.vendorAddressInfo as ab. Because the join is
	 * a left join, a receiver without an address still appears, with a null vendorName. The
	 * aliases go to findByHqlTransformer with POReceiverItemListResult.
	 */
	private static final String POIRSEL = "select por.receiverNumber as receiverNumber, poir.pk.receiverItemNumber as receiverItemNumber, por.purchaseOrderNumber as purchaseOrderNumber, por.vendorId as vendorId, ab.name as vendorName, por.buyer as buyer, por.projectName as project, por.dateReceived as dateReceived, por.receivedBy as receivedBy, por.accountPayableNumber as accountPayableNumber, por.currency as currency, poir.partNumber as partNumber, poir.partType as partType, poir.partFrom as partFrom, poir.description as description, poir.quantityReceived as quantityReceived, poir.unit as unit, poir.costPerUnit as costPerUnit, poir.extendPrice as extendPrice, poir.location as location, poir.serial as serial, poir.status as status ";
	/**
	 * Select list for received disassembly parts. PartReceived (pr) must be joined to
	 * DisassembleWorkOrder (dwo), which supplies vendorId, relatedDoc and project. It is used with
	 * PartReceivedListResult.
	 */
	private static final String PRSEL = "select pr.ii as ii, pr.disassembleWorkOrderNumber as disassembleWorkOrderNumber, pr.disassembleWorkOrderItemNumber as disassembleWorkOrderItemNumber, dwo.vendorId as vendorId, dwo.relatedDoc as relatedDoc, dwo.project as project, pr.partNumber as partNumber, pr.partType as partType, pr.partFrom as partFrom, pr.qtyReceived as qtyReceived, pr.cost as cost, pr.dateReceived as dateReceived ";
	/**
	 * Select list for work order receipts joined to WorkOrder (wo) and WorkOrderItem (woi). The
	 * work order's vendorId is reported as customerId, the receipt's cost as costPerUnit and the
	 * item's stdCostPerUnit as standardCost. It is used with WOReceiverDetail.
	 */
	private static final String WORSEL = "select wor.ii as ii, wor.workOrderNumber as workOrderNumber, wor.workOrderItemNumber as workOrderItemNumber, wo.vendorId as customerId, wo.relatedDoc as relatedDoc, wo.project as project, wor.partNumber as partNumber, wor.partType as partType, wor.partFrom as partFrom, woi.description as description, woi.quantity as quantity, wor.qtyAssy as qtyAssy, woi.quantityAsm as quantityAsm, wor.cost as costPerUnit, woi.stdCostPerUnit as standardCost, wor.dateMade as dateMade ";

	public WareHouseReceiverDao(BB2Account account) {
		super(account);
	}

	/**
	 * Converts the VO to a Receiver through PVFactory and adds it with its receiver number as the
	 * key argument. What add returns is turned back into a VO for the caller.
	 */
	public ReceiverVO addReceiver(ReceiverVO vo) throws DBAccessException {
		Receiver po = (Receiver) PVFactory.getInstance().getPO(vo);
		return (ReceiverVO) PVFactory.getInstance().getVO(add(po, po.getReceiverNumber()));
	}

	/**
	 * Adds an already built Receiver entity, keyed by its receiver number, and returns nothing.
	 */
	public void addReceiver(Receiver po) throws DBAccessException {
		add(po, po.getReceiverNumber());
	}

	public void updateReceiver(Receiver po) throws DBAccessException {
		update(po);
	}

	public void deleteReceiver(ReceiverVO vo) throws DBAccessException {
		deleteReceiver(vo.getReceiverNumber());
	}

	/**
	 * A receiver number with no row is ignored, so a second delete of the same number does nothing
	 * here.
	 */
	public void deleteReceiver(String receiverNumber) throws DBAccessException {
		Receiver po = (Receiver) findPoByPk(Receiver.class, receiverNumber);
		if (po != null) {
			delete(po);
		}
	}

	/**
	 * Returns the receiver as a VO, while getReceiverPoById returns the entity itself.
	 */
	public ReceiverVO getReceiverById(String receiverNumber) throws DBAccessException {
		return (ReceiverVO) findByPk(Receiver.class, receiverNumber);
	}

	public Receiver getReceiverPoById(String receiverNumber) throws DBAccessException {
		return (Receiver) findPoByPk(Receiver.class, receiverNumber);
	}

	/**
	 * Performs the same lookup as getReceiverPoById under the other capitalization.
	 */
	public Receiver getReceiverPOById(String receiverNumber) throws DBAccessException {
		return getReceiverPoById(receiverNumber);
	}

	public boolean isReceiverExist(String receiverNumber) throws DBAccessException {
		return isExist(Receiver.class, receiverNumber);
	}

	/**
	 * Looks up one receiver line by its composite key and returns it as a VO.
	 */
	public ReceiverItemVO getReceiverItemByPK(ReceiverItemPK pk) throws DBAccessException {
		return (ReceiverItemVO) findByPk(ReceiverItem.class, pk);
	}

	/**
	 * A null or empty array returns a new empty list at once, so no query runs with an empty
	 * in-list. Otherwise the receivers come back sorted by number.
	 */
	public List<Receiver> findReceiverPOListByReceiverNumbers(Object[] receiverNumbers) throws DBAccessException {
		if (receiverNumbers == null || receiverNumbers.length == 0) {
			return new ArrayList<Receiver>();
		}
		HashMap map = new HashMap();
		String hql = "from Receiver por where por.receiverNumber in (:NUMBERS)";
		map.put("NUMBERS", receiverNumbers);
		hql += " order by por.receiverNumber";
		return query(hql, map);
	}

	/**
	 * Returns all receivers raised against one purchase order, in receiver number order. The raw
	 * list holds Receiver entities, not VOs.
	 */
	public List getPOReceiverByPONumber(String poNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from Receiver por where por.purchaseOrderNumber = :PO";
		map.put("PO", poNumber);
		hql += " order by por.receiverNumber";
		return query(hql, map);
	}

	/**
	 * Fills the AP amounts of one item from its quantity, unit cost, discount percent and tax
	 * percent, reading nulls as zero. Each step is rounded half up to two decimals: sub is qty
	 * times cost, discount is sub times discount%, net is sub less discount, and tax is net times
	 * tax%. Example: qty 3, cost 12.345, discount 10 and tax 5 give sub 37.04, discount 3.70, net
	 * 33.34, tax 1.67 and total 35.01. The item is changed in place and returned.
	 */
	public ReceiverItem countAccount(ReceiverItem item) {
		BigDecimal qty = nz(item.getQuantityReceived());
		BigDecimal sub = qty.multiply(nz(item.getCostPerUnit())).setScale(2, BigDecimal.ROUND_HALF_UP);
		// movePointLeft(2) turns a stored percentage into a fraction, so 10 becomes 0.10.
		BigDecimal disc = sub.multiply(nz(item.getDiscount()).movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal net = sub.subtract(disc);
		BigDecimal tax = net.multiply(nz(item.getTaxRate()).movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
		item.setApSub(sub);
		item.setApDiscount(disc);
		item.setExtendPrice(net);
		// The whole net amount is recorded as received and as still open, and extendPrice holds
		// the same net figure.
		item.setApReceived(net);
		item.setApOpen(net);
		item.setApTax(tax);
		item.setApTotal(net.add(tax));
		return item;
	}

	/**
	 * Recomputes every item with countAccount(ReceiverItem) and adds their sub, discount, net and
	 * tax into the receiver's totals. A null item collection leaves every total at zero. The items
	 * are rewritten as well, so any amounts set on them before are replaced.
	 */
	public Receiver countAccount(Receiver receiver) {
		BigDecimal sub = BigDecimal.ZERO;
		BigDecimal disc = BigDecimal.ZERO;
		BigDecimal net = BigDecimal.ZERO;
		BigDecimal tax = BigDecimal.ZERO;
		if (receiver.getReceiverItem() != null) {
			for (ReceiverItem item : receiver.getReceiverItem()) {
				// Each item must be recounted before its amounts are read, or the sums would add
				// stale item figures.
				countAccount(item);
				sub = sub.add(item.getApSub());
				disc = disc.add(item.getApDiscount());
				net = net.add(item.getExtendPrice());
				tax = tax.add(item.getApTax());
			}
		}
		receiver.setApSub(sub);
		receiver.setTotalDiscount(disc);
		receiver.setSubTotal(net);
		receiver.setApReceived(net);
		receiver.setApOpen(net);
		receiver.setTotalTax(tax);
		// Freight is added only at receiver level and after tax, and the amount due is the grand
		// total less what was paid. Example: net 33.34, tax 1.67, freight 5 and paid 20 give a
		// grand total of 40.01 and 20.01 due.
		receiver.setGrantTotal(net.add(tax).add(nz(receiver.getTotalFreight())));
		receiver.setDue(receiver.getGrantTotal().subtract(nz(receiver.getPaid())));
		return receiver;
	}

	/**
	 * Treats a missing amount as zero, so the arithmetic in this class never meets null.
	 */
	private static BigDecimal nz(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}

	/**
	 * Counts every Receiver with no filter at all.
	 */
	public int getAllReceiversCount() throws DBAccessException {
		return getObjectCount("select count(*) from Receiver");
	}

	/**
	 * Pages ReceiverInfo rows with the highest receiver number first and converts them to VOs. The
	 * number filter is a prefix match on the trimmed text, and an empty one returns every row.
	 * getReceiversCountByRn must keep the same where clause, or the page count stops matching the
	 * list.
	 */
	public Collection<ReceiverInfoVO> findReceiversByRn(String receiverNumber, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from ReceiverInfo por where 1=1";
		if (BB2Util.isNotEmptyString(receiverNumber)) {
			hql += " and por.receiverNumber like :RECEIVERNUMBER";
			map.put("RECEIVERNUMBER", receiverNumber.trim() + "%");
		}
		hql += " order by por.receiverNumber desc";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Returns the count for findReceiversByRn, built from the same where clause.
	 */
	public int getReceiversCountByRn(String receiverNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from ReceiverInfo por where 1=1";
		if (BB2Util.isNotEmptyString(receiverNumber)) {
			hql += " and por.receiverNumber like :RECEIVERNUMBER";
			map.put("RECEIVERNUMBER", receiverNumber.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Works like findReceiversByRn but keeps only receivers whose status is OPEN. The status
	 * literal sits in the base query, so it applies even without a number filter.
	 */
	public Collection<ReceiverInfoVO> findOpenReceiversByRn(String receiverNumber, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from ReceiverInfo por where por.status = 'OPEN'";
		if (BB2Util.isNotEmptyString(receiverNumber)) {
			hql += " and por.receiverNumber like :RECEIVERNUMBER";
			map.put("RECEIVERNUMBER", receiverNumber.trim() + "%");
		}
		hql += " order by por.receiverNumber desc";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Returns the count for findOpenReceiversByRn, built from the same where clause.
	 */
	public int getOpenReceiversCountByRn(String receiverNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from ReceiverInfo por where por.status = 'OPEN'";
		if (BB2Util.isNotEmptyString(receiverNumber)) {
			hql += " and por.receiverNumber like :RECEIVERNUMBER";
			map.put("RECEIVERNUMBER", receiverNumber.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * A null or empty list returns an empty result without running a query. Matching receivers
	 * come back in ascending number order as VOs.
	 */
	public Collection<ReceiverInfoVO> findReceiverInfoByReceiverNumber(ArrayList receiverNumbers) throws DBAccessException {
		if (receiverNumbers == null || receiverNumbers.isEmpty()) {
			return new ArrayList<ReceiverInfoVO>();
		}
		HashMap map = new HashMap();
		String hql = "from ReceiverInfo por where por.receiverNumber in (:NUMBERS)";
		map.put("NUMBERS", receiverNumbers);
		hql += " order by por.receiverNumber";
		return PVFactory.getInstance().getVOList(query(hql, map));
	}

	/**
	 * Returns the count for findReceiverInfoByReceiverNumber, and returns 0 without a query when
	 * the list is null or empty.
	 */
	public int getReceiverInfoCountByReceiverNumber(ArrayList receiverNumbers) throws DBAccessException {
		if (receiverNumbers == null || receiverNumbers.isEmpty()) {
			return 0;
		}
		HashMap map = new HashMap();
		String hql = "from ReceiverInfo por where por.receiverNumber in (:NUMBERS)";
		map.put("NUMBERS", receiverNumbers);
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Returns the first 50 receivers entered under this user name, highest number first. There is
	 * no way to page past those 50 from here.
	 */
	public Collection<ReceiverInfoVO> getMyReceiverPrintList(String userName) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from ReceiverInfo por where por.receivedBy = :USER";
		map.put("USER", userName);
		hql += " order by por.receiverNumber desc";
		return PVFactory.getInstance().getVOList(query(hql, map, 0, 50));
	}

	/**
	 * Lists the receiver lines whose receiver buyer starts with the trimmed code, and an empty
	 * code lists every line. Results are paged, newest receiver number first, then by item number
	 * within a receiver.
	 */
	public List<POReceiverItemListResult> findReceiversByBuyerCode(String buyerCode, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = POIRSEL;
		// Joining ReceiverItem on the receiver number gives one row per item, so the counts from
		// these queries count lines, not receivers.
		String hql = "from Receiver por left join por.vendorAddressInfo ab, ReceiverItem poir where poir.pk.receiverNumber = por.receiverNumber";
		if (BB2Util.isNotEmptyString(buyerCode)) {
			hql += " and por.buyer like :BUYERCODE";
			map.put("BUYERCODE", buyerCode.trim() + "%");
		}
		hql += " order by por.receiverNumber desc, poir.pk.receiverItemNumber";
		return findByHqlTransformer(select + hql, map, POReceiverItemListResult.class, firstIndex, maxLength);
	}

	/**
	 * Returns the count for findReceiversByBuyerCode, built from the same joins and buyer filter.
	 */
	public int getReceiversByBuyerCodeCount(String buyerCode) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from Receiver por left join por.vendorAddressInfo ab, ReceiverItem poir where poir.pk.receiverNumber = por.receiverNumber";
		if (BB2Util.isNotEmptyString(buyerCode)) {
			hql += " and por.buyer like :BUYERCODE";
			map.put("BUYERCODE", buyerCode.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Returns every receiver line of one exact part number and part type, paged with the newest
	 * receiver first.
	 */
	public Collection<POReceiverItemListResult> findPOReceiverItemsByPartPK(PartPK partPk, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = POIRSEL;
		String hql = "from Receiver por left join por.vendorAddressInfo ab, ReceiverItem poir where poir.pk.receiverNumber = por.receiverNumber";
		hql += " and poir.partNumber = :PN";
		map.put("PN", partPk.getPartNumber());
		hql += " and poir.partType = :PA";
		map.put("PA", partPk.getPartType());
		hql += " order by por.receiverNumber desc, poir.pk.receiverItemNumber";
		return findByHqlTransformer(select + hql, map, POReceiverItemListResult.class, firstIndex, maxLength);
	}

	/**
	 * Returns the count for findPOReceiverItemsByPartPK, built from the same exact part match.
	 */
	public int getPOReceiverItemsCountByPartPK(PartPK partPk) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from Receiver por left join por.vendorAddressInfo ab, ReceiverItem poir where poir.pk.receiverNumber = por.receiverNumber";
		hql += " and poir.partNumber = :PN";
		map.put("PN", partPk.getPartNumber());
		hql += " and poir.partType = :PA";
		map.put("PA", partPk.getPartType());
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Works like findPOReceiverItemsByPartPK but keeps only receivers whose status is OPEN. The
	 * line's own status is not checked.
	 */
	public Collection<POReceiverItemListResult> findOpenPOReceiverItemsByPartPK(PartPK partPk, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = POIRSEL;
		String hql = "from Receiver por left join por.vendorAddressInfo ab, ReceiverItem poir where poir.pk.receiverNumber = por.receiverNumber";
		hql += " and por.status = 'OPEN'";
		hql += " and poir.partNumber = :PN";
		map.put("PN", partPk.getPartNumber());
		hql += " and poir.partType = :PA";
		map.put("PA", partPk.getPartType());
		hql += " order by por.receiverNumber desc, poir.pk.receiverItemNumber";
		return findByHqlTransformer(select + hql, map, POReceiverItemListResult.class, firstIndex, maxLength);
	}

	/**
	 * Returns the count for findOpenPOReceiverItemsByPartPK, including the receiver status test.
	 */
	public int getOpenPOReceiverItemsCountByPartPK(PartPK partPk) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from Receiver por left join por.vendorAddressInfo ab, ReceiverItem poir where poir.pk.receiverNumber = por.receiverNumber";
		hql += " and por.status = 'OPEN'";
		hql += " and poir.partNumber = :PN";
		map.put("PN", partPk.getPartNumber());
		hql += " and poir.partType = :PA";
		map.put("PA", partPk.getPartType());
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Returns all lines of the receivers of one purchase order, unpaged, in ascending receiver and
	 * item order.
	 */
	public Collection<POReceiverItemListResult> findPoReceiverItemsByPoNumber(String poNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String select = POIRSEL;
		String hql = "from Receiver por left join por.vendorAddressInfo ab, ReceiverItem poir where poir.pk.receiverNumber = por.receiverNumber";
		hql += " and por.purchaseOrderNumber = :PO";
		map.put("PO", poNumber);
		hql += " order by por.receiverNumber, poir.pk.receiverItemNumber";
		return findByHqlTransformer(select + hql, map, POReceiverItemListResult.class);
	}

	/**
	 * Returns the numbers of the receivers of one purchase order that carry no account payable
	 * number, either null or an empty string. distinct lists each receiver once.
	 */
	public List<String> findPoReceiverItemsByPoNumberWithoutAPorPA(String poNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String select = "select distinct por.receiverNumber ";
		String hql = "from Receiver por where por.purchaseOrderNumber = :PO and (por.accountPayableNumber is null or por.accountPayableNumber = '')";
		map.put("PO", poNumber);
		return query(select + hql, map);
	}

	/**
	 * The general receiver line search. Text filters are prefix matches on trimmed input.
	 * partType, partFrom, status and companyUnitId are exact matches, skipped when empty or ALL in
	 * any case. Currency is exact and skipped only when empty. getPOReceiverItemsCount and
	 * getTotalPOReceiverResult build the same where clause, so the three must change together.
	 */
	public Collection<POReceiverItemListResult> findPOReceiverItems(String poNumber, String project, String vendorId, String partNumber, String partType, String partFrom, Date fromDate, Date toDate, String status, String currency, String accountNumber, String companyUnitId, String[] branchWarehouses, Map moreParameters, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = POIRSEL;
		String hql = "from Receiver por left join por.vendorAddressInfo ab, ReceiverItem poir where poir.pk.receiverNumber = por.receiverNumber";
		if (BB2Util.isNotEmptyString(poNumber)) {
			hql += " and por.purchaseOrderNumber like :PONUMBER";
			map.put("PONUMBER", poNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(project)) {
			hql += " and por.projectName like :PROJECT";
			map.put("PROJECT", project.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(vendorId)) {
			hql += " and por.vendorId like :VENDORID";
			map.put("VENDORID", vendorId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and poir.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		// "ALL" in any letter case means no part type filter, the same as an empty value.
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and poir.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		if (BB2Util.isNotEmptyString(partFrom) && !"ALL".equalsIgnoreCase(partFrom.trim())) {
			hql += " and poir.partFrom = :PARTFROM";
			map.put("PARTFROM", partFrom.trim());
		}
		// Both date ends are inclusive, and each date passes through BB2Util's min-time or
		// max-time helper before binding. Either date may be null to leave that side open.
		if (fromDate != null) {
			hql += " and por.dateReceived >= :FROMDATE";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and por.dateReceived <= :TODATE";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		if (BB2Util.isNotEmptyString(currency)) {
			hql += " and por.currency = :CURRENCY";
			map.put("CURRENCY", currency.trim());
		}
		// The status filter here tests the status of the receiver line, not of the receiver.
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and poir.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		// The account filter matches the receiver's debitAccount by prefix.
		if (BB2Util.isNotEmptyString(accountNumber)) {
			hql += " and por.debitAccount like :ACCOUNTNUMBER";
			map.put("ACCOUNTNUMBER", accountNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(companyUnitId) && !"ALL".equalsIgnoreCase(companyUnitId.trim())) {
			hql += " and por.companyUnitId = :COMPANYUNITID";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		// Adds one like condition per branch, joined with or inside one pair of brackets, each
		// with its own numbered parameter so the names never clash. Example: {"A", "B"} adds " and
		// (poir.location like :BRANCH0 or poir.location like :BRANCH1)" bound to "A%" and "B%".
		// Branch values are not trimmed, and an empty array adds nothing.
		if (branchWarehouses != null && branchWarehouses.length > 0) {
			String filter = " and (";
			for (int i = 0; i < branchWarehouses.length; i++) {
				filter += (i == 0 ? "" : " or ") + "poir.location like :BRANCH" + i;
				map.put("BRANCH" + i, branchWarehouses[i] + "%");
			}
			hql += filter + ")";
		}
		hql += " order by por.receiverNumber desc, poir.pk.receiverItemNumber";
		return findByHqlTransformer(select + hql, map, POReceiverItemListResult.class, firstIndex, maxLength);
	}

	/**
	 * Returns the count for findPOReceiverItems, whose where clause it mirrors line by line.
	 */
	public int getPOReceiverItemsCount(String poNumber, String project, String vendorId, String partNumber, String partType, String partFrom, Date fromDate, Date toDate, String status, String currency, String accountNumber, String companyUnitId, String[] branchWarehouses, Map moreParameters) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from Receiver por left join por.vendorAddressInfo ab, ReceiverItem poir where poir.pk.receiverNumber = por.receiverNumber";
		if (BB2Util.isNotEmptyString(poNumber)) {
			hql += " and por.purchaseOrderNumber like :PONUMBER";
			map.put("PONUMBER", poNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(project)) {
			hql += " and por.projectName like :PROJECT";
			map.put("PROJECT", project.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(vendorId)) {
			hql += " and por.vendorId like :VENDORID";
			map.put("VENDORID", vendorId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and poir.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and poir.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		if (BB2Util.isNotEmptyString(partFrom) && !"ALL".equalsIgnoreCase(partFrom.trim())) {
			hql += " and poir.partFrom = :PARTFROM";
			map.put("PARTFROM", partFrom.trim());
		}
		if (fromDate != null) {
			hql += " and por.dateReceived >= :FROMDATE";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and por.dateReceived <= :TODATE";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		if (BB2Util.isNotEmptyString(currency)) {
			hql += " and por.currency = :CURRENCY";
			map.put("CURRENCY", currency.trim());
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and poir.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		if (BB2Util.isNotEmptyString(accountNumber)) {
			hql += " and por.debitAccount like :ACCOUNTNUMBER";
			map.put("ACCOUNTNUMBER", accountNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(companyUnitId) && !"ALL".equalsIgnoreCase(companyUnitId.trim())) {
			hql += " and por.companyUnitId = :COMPANYUNITID";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		if (branchWarehouses != null && branchWarehouses.length > 0) {
			// Uses the same numbered branch conditions as the list query, so both bind the same
			// parameter names.
			String filter = " and (";
			for (int i = 0; i < branchWarehouses.length; i++) {
				filter += (i == 0 ? "" : " or ") + "poir.location like :BRANCH" + i;
				map.put("BRANCH" + i, branchWarehouses[i] + "%");
			}
			hql += filter + ")";
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Totals the same filtered receiver lines as findPOReceiverItems, one row per currency, so
	 * amounts in different currencies are never added together. The received, open, tax, discount
	 * and grand totals sum the AP amounts that countAccount stored on the items. The standard cost
	 * total multiplies each line's received quantity by its stdCost.
	 */
	public Collection<TotalByDateResult> getTotalPOReceiverResult(String poNumber, String project, String vendorId, String partNumber, String partType, String partFrom, Date fromDate, Date toDate, String status, String currency, String accountNumber, String companyUnitId, String[] branchWarehouses, Map moreParameters) throws DBAccessException {
		HashMap map = new HashMap();
		String select = "select por.currency as currency, sum(poir.extendPrice) as subTotal, sum(poir.apReceived) as totalRecOrShip, sum(poir.apOpen) as totalOpen, sum(poir.apTax) as totalTax, sum(poir.apDiscount) as totalDiscount, sum(poir.apTotal) as grandTotal, sum(poir.quantityReceived * poir.stdCost) as totalStandardCost ";
		String hql = "from Receiver por left join por.vendorAddressInfo ab, ReceiverItem poir where poir.pk.receiverNumber = por.receiverNumber";
		if (BB2Util.isNotEmptyString(poNumber)) {
			hql += " and por.purchaseOrderNumber like :PONUMBER";
			map.put("PONUMBER", poNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(project)) {
			hql += " and por.projectName like :PROJECT";
			map.put("PROJECT", project.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(vendorId)) {
			hql += " and por.vendorId like :VENDORID";
			map.put("VENDORID", vendorId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and poir.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and poir.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		if (BB2Util.isNotEmptyString(partFrom) && !"ALL".equalsIgnoreCase(partFrom.trim())) {
			hql += " and poir.partFrom = :PARTFROM";
			map.put("PARTFROM", partFrom.trim());
		}
		if (fromDate != null) {
			hql += " and por.dateReceived >= :FROMDATE";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and por.dateReceived <= :TODATE";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		if (BB2Util.isNotEmptyString(currency)) {
			hql += " and por.currency = :CURRENCY";
			map.put("CURRENCY", currency.trim());
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and poir.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		if (BB2Util.isNotEmptyString(accountNumber)) {
			hql += " and por.debitAccount like :ACCOUNTNUMBER";
			map.put("ACCOUNTNUMBER", accountNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(companyUnitId) && !"ALL".equalsIgnoreCase(companyUnitId.trim())) {
			hql += " and por.companyUnitId = :COMPANYUNITID";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		if (branchWarehouses != null && branchWarehouses.length > 0) {
			String filter = " and (";
			for (int i = 0; i < branchWarehouses.length; i++) {
				filter += (i == 0 ? "" : " or ") + "poir.location like :BRANCH" + i;
				map.put("BRANCH" + i, branchWarehouses[i] + "%");
			}
			hql += filter + ")";
		}
		// Grouping by currency keeps the select valid, since currency is its only column outside
		// an aggregate.
		hql += " group by por.currency";
		return findByHqlTransformer(select + hql, map, TotalByDateResult.class);
	}

	/**
	 * Receiver line search for the AP screens, which adds receiver, AP number and buyer filters.
	 * Here the status filter tests the receiver status, not the line status. Currency and company
	 * unit are skipped when empty or ALL. getPoReceiverItemWithAPListResultByDateCount mirrors
	 * this where clause.
	 */
	public Collection<POReceiverItemListResult> findPoReceiverItemWithAPListResultsByDate(String receiverNumber, String vendorId, String partNumber, String partType, String partFrom, Date fromDate, Date toDate, String poNumber, String apNumber, String status, String buyer, String currency, String companyUnitId, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = POIRSEL;
		String hql = "from Receiver por left join por.vendorAddressInfo ab, ReceiverItem poir where poir.pk.receiverNumber = por.receiverNumber";
		if (BB2Util.isNotEmptyString(receiverNumber)) {
			hql += " and por.receiverNumber like :RECEIVERNUMBER";
			map.put("RECEIVERNUMBER", receiverNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(vendorId)) {
			hql += " and por.vendorId like :VENDORID";
			map.put("VENDORID", vendorId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and poir.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and poir.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		if (BB2Util.isNotEmptyString(partFrom) && !"ALL".equalsIgnoreCase(partFrom.trim())) {
			hql += " and poir.partFrom = :PARTFROM";
			map.put("PARTFROM", partFrom.trim());
		}
		if (fromDate != null) {
			hql += " and por.dateReceived >= :FROMDATE";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and por.dateReceived <= :TODATE";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		if (BB2Util.isNotEmptyString(poNumber)) {
			hql += " and por.purchaseOrderNumber like :PONUMBER";
			map.put("PONUMBER", poNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(apNumber)) {
			hql += " and por.accountPayableNumber like :APNUMBER";
			map.put("APNUMBER", apNumber.trim() + "%");
		}
		// Tests por.status, so all lines of a receiver pass or fail this filter together.
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and por.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		if (BB2Util.isNotEmptyString(buyer)) {
			hql += " and por.buyer like :BUYER";
			map.put("BUYER", buyer.trim() + "%");
		}
		// Unlike findPOReceiverItems, ALL here also turns off the currency filter.
		if (BB2Util.isNotEmptyString(currency) && !"ALL".equalsIgnoreCase(currency.trim())) {
			hql += " and por.currency = :CURRENCY";
			map.put("CURRENCY", currency.trim());
		}
		if (BB2Util.isNotEmptyString(companyUnitId) && !"ALL".equalsIgnoreCase(companyUnitId.trim())) {
			hql += " and por.companyUnitId = :COMPANYUNITID";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql += " order by por.receiverNumber desc, poir.pk.receiverItemNumber";
		return findByHqlTransformer(select + hql, map, POReceiverItemListResult.class, firstIndex, maxLength);
	}

	/**
	 * Returns the count for findPoReceiverItemWithAPListResultsByDate; both where clauses must
	 * stay identical.
	 */
	public int getPoReceiverItemWithAPListResultByDateCount(String receiverNumber, String vendorId, String partNumber, String partType, String partFrom, Date fromDate, Date toDate, String poNumber, String apNumber, String status, String buyer, String currency, String companyUnitId) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from Receiver por left join por.vendorAddressInfo ab, ReceiverItem poir where poir.pk.receiverNumber = por.receiverNumber";
		if (BB2Util.isNotEmptyString(receiverNumber)) {
			hql += " and por.receiverNumber like :RECEIVERNUMBER";
			map.put("RECEIVERNUMBER", receiverNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(vendorId)) {
			hql += " and por.vendorId like :VENDORID";
			map.put("VENDORID", vendorId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and poir.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and poir.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		if (BB2Util.isNotEmptyString(partFrom) && !"ALL".equalsIgnoreCase(partFrom.trim())) {
			hql += " and poir.partFrom = :PARTFROM";
			map.put("PARTFROM", partFrom.trim());
		}
		if (fromDate != null) {
			hql += " and por.dateReceived >= :FROMDATE";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and por.dateReceived <= :TODATE";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		if (BB2Util.isNotEmptyString(poNumber)) {
			hql += " and por.purchaseOrderNumber like :PONUMBER";
			map.put("PONUMBER", poNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(apNumber)) {
			hql += " and por.accountPayableNumber like :APNUMBER";
			map.put("APNUMBER", apNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and por.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		if (BB2Util.isNotEmptyString(buyer)) {
			hql += " and por.buyer like :BUYER";
			map.put("BUYER", buyer.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(currency) && !"ALL".equalsIgnoreCase(currency.trim())) {
			hql += " and por.currency = :CURRENCY";
			map.put("CURRENCY", currency.trim());
		}
		if (BB2Util.isNotEmptyString(companyUnitId) && !"ALL".equalsIgnoreCase(companyUnitId.trim())) {
			hql += " and por.companyUnitId = :COMPANYUNITID";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Returns one summary row over receiver lines: the distinct receiver count, the line count,
	 * the quantity total and the extended price total. The plain comma join leaves out the vendor
	 * address. Amounts of different currencies are added together unless one currency is chosen.
	 */
	public PoReceiverByDateSummaryResult getPoReceiverByDateSummaryResult(String vendorId, String partNumber, String partType, Date fromDate, Date toDate, String currency) throws DBAccessException {
		HashMap map = new HashMap();
		String select = "select count(distinct por.receiverNumber) as receiverCount, count(poir.pk.receiverItemNumber) as itemCount, sum(poir.quantityReceived) as totalQuantity, sum(poir.extendPrice) as totalAmount ";
		// count(distinct por.receiverNumber) counts each receiver once, even though the join
		// yields a row per line.
		String hql = "from Receiver por, ReceiverItem poir where poir.pk.receiverNumber = por.receiverNumber";
		if (BB2Util.isNotEmptyString(vendorId)) {
			hql += " and por.vendorId like :VENDORID";
			map.put("VENDORID", vendorId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and poir.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and poir.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		if (fromDate != null) {
			hql += " and por.dateReceived >= :FROMDATE";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and por.dateReceived <= :TODATE";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		if (BB2Util.isNotEmptyString(currency) && !"ALL".equalsIgnoreCase(currency.trim())) {
			hql += " and por.currency = :CURRENCY";
			map.put("CURRENCY", currency.trim());
		}
		return (PoReceiverByDateSummaryResult) getObjectByHqlTransformer(select + hql, map, PoReceiverByDateSummaryResult.class);
	}

	/**
	 * Counts receivers received within the inclusive date range, and a null end leaves that side
	 * open.
	 */
	public int getReceiverCount(Date fromDate, Date toDate) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from Receiver por where 1=1";
		if (fromDate != null) {
			hql += " and por.dateReceived >= :FROMDATE";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and por.dateReceived <= :TODATE";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Counts receiver lines, not receivers, over the same date range.
	 */
	public int getReceiverItemCount(Date fromDate, Date toDate) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from Receiver por, ReceiverItem poir where poir.pk.receiverNumber = por.receiverNumber";
		if (fromDate != null) {
			hql += " and por.dateReceived >= :FROMDATE";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and por.dateReceived <= :TODATE";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Adds up each receiver's subtotal divided by its own exchange rate, so each receiver is
	 * converted before summing. A subtotal of 130 at exchange 1.3 adds 100. When no receiver
	 * matches, the result is zero rather than null.
	 */
	public BigDecimal getReceiverAccount(Date fromDate, Date toDate) throws DBAccessException {
		HashMap map = new HashMap();
		String select = "select sum(por.subTotal / por.exchange) ";
		String hql = "from Receiver por where 1=1";
		if (fromDate != null) {
			hql += " and por.dateReceived >= :FROMDATE";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and por.dateReceived <= :TODATE";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		BigDecimal total = (BigDecimal) queryObject(select + hql, map);
		return total == null ? BigDecimal.ZERO : total;
	}

	/**
	 * Records, for each inventory part, the latest date it was received on a purchase order
	 * receiver. Rows merge into the given map, so a caller can chain this with
	 * countMaxWOReceivedDate.
	 */
	public LinkedHashMap countMaxPOReceivedDate(String partNumberLike, String partType, Date startDate, LinkedHashMap map) throws DBAccessException {
		return countMaxDate("select poir.partNumber, poir.partType, max(por.dateReceived) from Receiver por, ReceiverItem poir where poir.pk.receiverNumber = por.receiverNumber and poir.partFrom = 'INVENTORY'", "poir.partNumber", "poir.partType", "por.dateReceived", partNumberLike, partType, startDate, map);
	}

	/**
	 * Does the same for work order receipts, using the date each receipt was made.
	 */
	public LinkedHashMap countMaxWOReceivedDate(String partNumberLike, String partType, Date startDate, LinkedHashMap map) throws DBAccessException {
		return countMaxDate("select wor.partNumber, wor.partType, max(wor.dateMade) from WorkOrderReceiver wor where wor.partFrom = 'INVENTORY'", "wor.partNumber", "wor.partType", "wor.dateMade", partNumberLike, partType, startDate, map);
	}

	/**
	 * Appends the optional filters to the given select, groups by part number and type, and merges
	 * each row into map keyed by PartPK. A key already present is replaced only when the new date
	 * is later. After both count methods have run, the map holds the latest receipt date of either
	 * kind. A null map starts a new LinkedHashMap, which keeps keys in the order they were first
	 * seen.
	 */
	private LinkedHashMap countMaxDate(String hql, String pn, String pa, String date, String partNumberLike, String partType, Date startDate, LinkedHashMap map) throws DBAccessException {
		HashMap params = new HashMap();
		if (BB2Util.isNotEmptyString(partNumberLike)) {
			hql += " and " + pn + " like :PN";
			params.put("PN", partNumberLike.trim() + "%");
		}
		// The part type condition is added only when BB2Util.isNotAllString accepts partType.
		if (BB2Util.isNotAllString(partType)) {
			hql += " and " + pa + " = :PA";
			params.put("PA", partType.trim());
		}
		// The start date is inclusive, so only receipts on or after it take part in the maximum.
		if (startDate != null) {
			hql += " and " + date + " >= :FDATE";
			params.put("FDATE", BB2Util.getDateWithMinTime(startDate));
		}
		hql += " group by " + pn + ", " + pa;
		if (map == null) {
			map = new LinkedHashMap();
		}
		// Rows arrive as [partNumber, partType, max date]; the grouped select carries no order by.
		for (Object o : queryWithOutOrderBy(hql, params)) {
			Object[] row = (Object[]) o;
			PartPK key = new PartPK((String) row[0], (String) row[1]);
			Date last = (Date) row[2];
			Date old = (Date) map.get(key);
			// A null date is stored only for a key not yet in the map and never overwrites a real
			// date. Example: if the map holds day 3 and a row brings day 5, the key becomes day 5,
			// while a row with day 1 leaves it at day 3.
			if (old == null || (last != null && last.after(old))) {
				map.put(key, last);
			}
		}
		return map;
	}

	/**
	 * Builds the receiving screen data of a purchase order, or returns null when the order number
	 * is unknown. Header fields come from the order. One ReceivingItemResult is made for each OPEN
	 * item, in item number order, and each row may receive between zero and the open quantity,
	 * which is ordered less received.
	 */
	public ReceivingResult getPurchaseOrderReceivingResult(String purchaseOrderNumber) throws DBAccessException {
		PurchaseOrder order = (PurchaseOrder) findPoByPk(PurchaseOrder.class, purchaseOrderNumber);
		if (order == null) {
			return null;
		}
		ReceivingResult result = new ReceivingResult();
		result.setOrderNumber(order.getPurchaseOrderNumber());
		result.setVendorId(order.getVendorId());
		if (order.getVendorAddressInfo() != null) {
			result.setVendorName(order.getVendorAddressInfo().getName());
		}
		result.setChangeOrder(order.getChangeOrder());
		result.setDebitAccount(order.getDebitAccount());
		result.setFreight(order.getTotalFreight());
		result.setHold(order.isHold());
		Collection<ReceivingItemResult> items = new ArrayList<ReceivingItemResult>();
		HashMap map = new HashMap();
		// Items with any other status are left out entirely, even when quantity remains on them.
		String hql = "from PurchaseOrderItem poi where poi.pk.purchaseOrderNumber = :PO and poi.status = 'OPEN'";
		map.put("PO", purchaseOrderNumber);
		hql += " order by poi.pk.purchaseOrderItemNumber";
		for (Object o : query(hql, map)) {
			PurchaseOrderItem item = (PurchaseOrderItem) o;
			// Example: ordered 10 and received 4 leaves 6 receivable. Ordered 10 and received 12
			// gives -2, which becomes a maximum of 0 and marks the row as not receivable.
			BigDecimal open = nz(item.getQuantityOrdered()).subtract(nz(item.getQuantityReceived()));
			ReceivingItemResult row = new ReceivingItemResult();
			row.setOrderNumber(item.getPk().getPurchaseOrderNumber());
			row.setOrderItemNumber(item.getPk().getPurchaseOrderItemNumber());
			row.setItemNumber(item.getPk().getPurchaseOrderItemNumber());
			row.setPartPk(new PartPK(item.getPartNumber(), item.getPartType()));
			row.setPartFrom(item.getPartFrom());
			row.setDescription(item.getDescription());
			row.setDrawing(item.getDwg());
			row.setRevision(item.getRevision());
			row.setUnit(item.getUnit());
			row.setPoUnit(item.getPoUnit());
			row.setPoUnitQty(item.getPoUnitQty());
			row.setStatus(item.getStatus());
			row.setQuantity(item.getQuantityOrdered());
			row.setQuantityReceived(item.getQuantityReceived());
			row.setCostPerUnit(item.getCostPerUnit());
			row.setMaxReceived(open.signum() < 0 ? BigDecimal.ZERO : open);
			row.setMinReceived(BigDecimal.ZERO);
			row.setPoItemShipDate(item.getArriveDate());
			row.setComments(item.getItemComments());
			row.setPrivateNotes(item.getItemPrivateNotes());
			row.setRefDoc2(item.getReferenceDoc2());
			row.setIcrRequiredWhenReceiverNa(item.isIcrRequiredWhenReceiverNa());
			// Only Y, in either case, counts as traceable; any other value, including null, is
			// false.
			row.setTraceable("Y".equalsIgnoreCase(item.getTraceable()));
			row.setItemReceivable(open.signum() > 0);
			row.setItemReceivableAll(open.signum() > 0);
			items.add(row);
		}
		result.setReceivingItems(items);
		return result;
	}

	/**
	 * The work order form of getPurchaseOrderReceivingResult, built from OPEN work order items.
	 * The open quantity is the item quantity less quantityAsm. Returns null when the work order is
	 * unknown.
	 */
	public ReceivingResult getWorkOrderReceivingResult(String workOrderNumber) throws DBAccessException {
		WorkOrder order = (WorkOrder) findPoByPk(WorkOrder.class, workOrderNumber);
		if (order == null) {
			return null;
		}
		ReceivingResult result = new ReceivingResult();
		result.setOrderNumber(order.getWorkOrderNumber());
		result.setVendorId(order.getVendorId());
		if (order.getVendorAddressInfo() != null) {
			result.setVendorName(order.getVendorAddressInfo().getName());
		}
		result.setChangeOrder(order.getChangeOrder());
		result.setDebitAccount(order.getDebitAccount());
		// A missing freight becomes zero here, while the purchase order version passes freight on
		// as stored.
		result.setFreight(nz(order.getTotalFreight()));
		result.setHold(order.isHold());
		Collection<ReceivingItemResult> items = new ArrayList<ReceivingItemResult>();
		HashMap map = new HashMap();
		String hql = "from WorkOrderItem woi where woi.pk.workOrderNumber = :WO and woi.status = 'OPEN'";
		map.put("WO", workOrderNumber);
		hql += " order by woi.pk.workOrderItemNumber";
		for (Object o : query(hql, map)) {
			WorkOrderItem item = (WorkOrderItem) o;
			// Assembled quantity plays the part that received quantity plays on a purchase order.
			BigDecimal open = nz(item.getQuantity()).subtract(nz(item.getQuantityAsm()));
			ReceivingItemResult row = new ReceivingItemResult();
			row.setOrderNumber(item.getPk().getWorkOrderNumber());
			row.setOrderItemNumber(item.getPk().getWorkOrderItemNumber());
			row.setItemNumber(item.getPk().getWorkOrderItemNumber());
			row.setPartPk(new PartPK(item.getPartNumber(), item.getPartType()));
			row.setPartFrom(item.getPartFrom());
			row.setDescription(item.getDescription());
			row.setDrawing(item.getDwg());
			row.setRevision(item.getRevision());
			row.setUnit(item.getUnit());
			row.setStatus(item.getStatus());
			row.setQuantity(item.getQuantity());
			row.setQuantityReceived(item.getQuantityAsm());
			row.setCostPerUnit(item.getCostPerUnit());
			row.setMaxReceived(open.signum() < 0 ? BigDecimal.ZERO : open);
			row.setMinReceived(BigDecimal.ZERO);
			row.setRefDoc2(item.getReferenceDoc2());
			row.setItemReceivable(open.signum() > 0);
			row.setItemReceivableAll(open.signum() > 0);
			items.add(row);
		}
		result.setReceivingItems(items);
		return result;
	}

	/**
	 * The RMA form of the receiving result. It has no status filter; instead it skips any line
	 * with nothing left to receive, where quantity less quantityReceived is zero or below. Every
	 * row returned is therefore receivable with a positive maximum. The customer id goes into the
	 * vendorId field.
	 */
	public ReceivingResult getRmaReceivingResult(String rmaNumber) throws DBAccessException {
		ReturnMaterialAuthorization rma = (ReturnMaterialAuthorization) findPoByPk(ReturnMaterialAuthorization.class, rmaNumber);
		if (rma == null) {
			return null;
		}
		ReceivingResult result = new ReceivingResult();
		result.setOrderNumber(rma.getRmaNumber());
		result.setVendorId(rma.getCustomerId());
		result.setChangeOrder(rma.getChangeOrder());
		result.setDebitAccount(rma.getDebitAccount());
		result.setFreight(rma.getTotalFreight());
		Collection<ReceivingItemResult> items = new ArrayList<ReceivingItemResult>();
		HashMap map = new HashMap();
		String hql = "from ReturnMaterialAuthorizationItem rmai where rmai.pk.rmaNumber = :RMA";
		map.put("RMA", rmaNumber);
		hql += " order by rmai.pk.rmaItemNumber";
		for (Object o : query(hql, map)) {
			ReturnMaterialAuthorizationItem item = (ReturnMaterialAuthorizationItem) o;
			BigDecimal open = nz(item.getQuantity()).subtract(nz(item.getQuantityReceived()));
			if (open.signum() <= 0) {
				continue;
			}
			ReceivingItemResult row = new ReceivingItemResult();
			row.setOrderNumber(item.getPk().getRmaNumber());
			row.setOrderItemNumber(item.getPk().getRmaItemNumber());
			row.setItemNumber(item.getPk().getRmaItemNumber());
			row.setPartPk(new PartPK(item.getPartNumber(), item.getPartType()));
			row.setPartFrom(item.getPartFrom());
			row.setDescription(item.getDescription());
			row.setStatus(item.getStatus());
			row.setQuantity(item.getQuantity());
			row.setQuantityReceived(item.getQuantityReceived());
			row.setCostPerUnit(item.getCostPerUnit());
			// No clamp is needed here, since the skip above leaves open above zero.
			row.setMaxReceived(open);
			row.setMinReceived(BigDecimal.ZERO);
			row.setItemReceivable(true);
			row.setItemReceivableAll(true);
			items.add(row);
		}
		result.setReceivingItems(items);
		return result;
	}

	/**
	 * Returns the receiving data of one disassembly item: its part and quantities, the order's
	 * vendor and entered date when the order exists, and one row per
	 * DisassembleWorkOrderItemReceiver line. Returns null when the item is unknown. A missing
	 * order only leaves the vendor and date unset.
	 */
	public DisassembleWorkOrderReceivingResult getDisassembleWorkOrderReceivingResult(DisassembleWorkOrderItemPK pk) throws DBAccessException {
		DisassembleWorkOrderItem item = (DisassembleWorkOrderItem) findPoByPk(DisassembleWorkOrderItem.class, pk);
		if (item == null) {
			return null;
		}
		DisassembleWorkOrder order = (DisassembleWorkOrder) findPoByPk(DisassembleWorkOrder.class, pk.getDisassembleWorkOrderNumber());
		DisassembleWorkOrderReceivingResult result = new DisassembleWorkOrderReceivingResult();
		result.setOrderNumber(pk.getDisassembleWorkOrderNumber());
		result.setItemNumber(pk.getDisassembleWorkOrderItemNumber());
		result.setPartPk(new PartPK(item.getPartNumber(), item.getPartType()));
		result.setPartFrom(item.getPartFrom());
		result.setDescription(item.getDescription());
		result.setDrawing(item.getDwg());
		result.setRevision(item.getRevision());
		result.setQuantity(item.getQuantity());
		result.setQuantityShipped(item.getQuantityShip());
		if (order != null) {
			result.setVendorId(order.getVendorId());
			result.setOrderDate(order.getEntered());
		}
		Collection<ReceivingItemResult> items = new ArrayList<ReceivingItemResult>();
		HashMap map = new HashMap();
		String hql = "from DisassembleWorkOrderItemReceiver dwir where dwir.pk.disassembleWorkOrderNumber = :DWO and dwir.pk.disassembleWorkOrderItemNumber = :DWI";
		map.put("DWO", pk.getDisassembleWorkOrderNumber());
		map.put("DWI", pk.getDisassembleWorkOrderItemNumber());
		for (Object o : query(hql, map)) {
			DisassembleWorkOrderItemReceiver receiver = (DisassembleWorkOrderItemReceiver) o;
			// Example: a line of quantity 4 with 1 received allows 3 more.
			BigDecimal open = nz(receiver.getQuantity()).subtract(nz(receiver.getReceivedQuantity()));
			ReceivingItemResult row = new ReceivingItemResult();
			row.setOrderNumber(pk.getDisassembleWorkOrderNumber());
			row.setOrderItemNumber(pk.getDisassembleWorkOrderItemNumber());
			row.setItemNumber(pk.getDisassembleWorkOrderItemNumber());
			row.setPartPk(new PartPK(receiver.getPartNumber(), receiver.getPartType()));
			row.setPartFrom(receiver.getPartFrom());
			row.setDescription(receiver.getDescription());
			row.setUnit(receiver.getUnit());
			// Every row shows the status of the disassembly item, not of its receiver line.
			row.setStatus(item.getStatus());
			row.setQuantity(receiver.getQuantity());
			row.setQuantityReceived(receiver.getReceivedQuantity());
			row.setCostPerUnit(receiver.getCost());
			row.setMaxReceived(open.signum() < 0 ? BigDecimal.ZERO : open);
			row.setMinReceived(BigDecimal.ZERO);
			row.setItemReceivable(open.signum() > 0);
			row.setItemReceivableAll(open.signum() > 0);
			items.add(row);
		}
		result.setDisassembleWorkOrderReceivingItems(items);
		return result;
	}

	/**
	 * Counts the PartReceived rows of one disassembly item, narrowed to one part when both part
	 * and its key are given.
	 */
	public int getDisassembleWorkOrderReceivedDetail(DisassembleWorkOrderItemPK pk, BB2Part part, String description) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from PartReceived pr where pr.disassembleWorkOrderNumber = :DWO and pr.disassembleWorkOrderItemNumber = :DWI";
		map.put("DWO", pk.getDisassembleWorkOrderNumber());
		map.put("DWI", pk.getDisassembleWorkOrderItemNumber());
		if (part != null && part.getPartPk() != null) {
			hql += " and pr.partNumber = :PN and pr.partType = :PA";
			map.put("PN", part.getPartPk().getPartNumber());
			map.put("PA", part.getPartPk().getPartType());
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Returns a single row with the total quantity received and the total of quantity times cost,
	 * under the same filter as getDisassembleWorkOrderReceivedDetail. The sums are null when no
	 * row matches.
	 */
	public Object[] getDisassembleWorkOrderReceivedDetailTotal(DisassembleWorkOrderItemPK pk, BB2Part part, String description) throws DBAccessException {
		HashMap map = new HashMap();
		String select = "select sum(pr.qtyReceived), sum(pr.qtyReceived * pr.cost) ";
		String hql = "from PartReceived pr where pr.disassembleWorkOrderNumber = :DWO and pr.disassembleWorkOrderItemNumber = :DWI";
		map.put("DWO", pk.getDisassembleWorkOrderNumber());
		map.put("DWI", pk.getDisassembleWorkOrderItemNumber());
		if (part != null && part.getPartPk() != null) {
			hql += " and pr.partNumber = :PN and pr.partType = :PA";
			map.put("PN", part.getPartPk().getPartNumber());
			map.put("PA", part.getPartPk().getPartType());
		}
		return (Object[]) queryObject(select + hql, map);
	}

	/**
	 * Pages received disassembly parts joined to their order with PRSEL, highest ii first. Dates
	 * are inclusive on dateReceived. Vendor, order, item, related document, part number and
	 * project are prefix filters. Part type and part from are exact, skipped when empty or ALL.
	 * getPartReceivedItemsCount must keep the same where clause.
	 */
	public Collection<PartReceivedListResult> findPartReceivedItems(Date from, Date to, String id, String woNumber, String woItemNumber, String relatedDoc, boolean onlyOpen, String pnLike, String paLike, String partFrom, String receiverNumber, String project, boolean showCurrentOnhand, String[] branchWarehouses, boolean onlyCurrent, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = PRSEL;
		// The join keeps only receipts whose disassembly order still exists.
		String hql = "from PartReceived pr, DisassembleWorkOrder dwo where dwo.disassembleWorkOrderNumber = pr.disassembleWorkOrderNumber";
		if (from != null) {
			hql += " and pr.dateReceived >= :FROM";
			map.put("FROM", BB2Util.getDateWithMinTime(from));
		}
		if (to != null) {
			hql += " and pr.dateReceived <= :TO";
			map.put("TO", BB2Util.getDateWithMaxTime(to));
		}
		if (BB2Util.isNotEmptyString(id)) {
			hql += " and dwo.vendorId like :ID";
			map.put("ID", id.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(woNumber)) {
			hql += " and pr.disassembleWorkOrderNumber like :WONUMBER";
			map.put("WONUMBER", woNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(woItemNumber)) {
			hql += " and pr.disassembleWorkOrderItemNumber like :WOITEMNUMBER";
			map.put("WOITEMNUMBER", woItemNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(relatedDoc)) {
			hql += " and dwo.relatedDoc like :RELATEDDOC";
			map.put("RELATEDDOC", relatedDoc.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(pnLike)) {
			hql += " and pr.partNumber like :PNLIKE";
			map.put("PNLIKE", pnLike.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(paLike) && !"ALL".equalsIgnoreCase(paLike.trim())) {
			hql += " and pr.partType = :PALIKE";
			map.put("PALIKE", paLike.trim());
		}
		if (BB2Util.isNotEmptyString(project)) {
			hql += " and dwo.project like :PROJECT";
			map.put("PROJECT", project.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partFrom) && !"ALL".equalsIgnoreCase(partFrom.trim())) {
			hql += " and pr.partFrom = :PARTFROM";
			map.put("PARTFROM", partFrom.trim());
		}
		hql += " order by pr.ii desc";
		return findByHqlTransformer(select + hql, map, PartReceivedListResult.class, firstIndex, maxLength);
	}

	/**
	 * Returns the count for findPartReceivedItems, built from the same joins and filters.
	 */
	public int getPartReceivedItemsCount(Date from, Date to, String id, String woNumber, String woItemNumber, String relatedDoc, boolean onlyOpen, String pnLike, String paLike, String partFrom, String receiverNumber, String project, String[] branchWarehouses, boolean onlyCurrent) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from PartReceived pr, DisassembleWorkOrder dwo where dwo.disassembleWorkOrderNumber = pr.disassembleWorkOrderNumber";
		if (from != null) {
			hql += " and pr.dateReceived >= :FROM";
			map.put("FROM", BB2Util.getDateWithMinTime(from));
		}
		if (to != null) {
			hql += " and pr.dateReceived <= :TO";
			map.put("TO", BB2Util.getDateWithMaxTime(to));
		}
		if (BB2Util.isNotEmptyString(id)) {
			hql += " and dwo.vendorId like :ID";
			map.put("ID", id.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(woNumber)) {
			hql += " and pr.disassembleWorkOrderNumber like :WONUMBER";
			map.put("WONUMBER", woNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(woItemNumber)) {
			hql += " and pr.disassembleWorkOrderItemNumber like :WOITEMNUMBER";
			map.put("WOITEMNUMBER", woItemNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(relatedDoc)) {
			hql += " and dwo.relatedDoc like :RELATEDDOC";
			map.put("RELATEDDOC", relatedDoc.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(pnLike)) {
			hql += " and pr.partNumber like :PNLIKE";
			map.put("PNLIKE", pnLike.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(paLike) && !"ALL".equalsIgnoreCase(paLike.trim())) {
			hql += " and pr.partType = :PALIKE";
			map.put("PALIKE", paLike.trim());
		}
		if (BB2Util.isNotEmptyString(project)) {
			hql += " and dwo.project like :PROJECT";
			map.put("PROJECT", project.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partFrom) && !"ALL".equalsIgnoreCase(partFrom.trim())) {
			hql += " and pr.partFrom = :PARTFROM";
			map.put("PARTFROM", partFrom.trim());
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Returns one totals row for received disassembly parts: quantity, and quantity times cost.
	 * Its filters match findPartReceivedItems except that part from is not filtered here.
	 */
	public PartReceivedListResult getPartReceivedTotalResult(Date from, Date to, String id, String woNumber, String woItemNumber, String relatedDoc, String pnLike, String paLike, String receiverNumber, String project, String[] branchWarehouses) throws DBAccessException {
		HashMap map = new HashMap();
		String select = "select sum(pr.qtyReceived) as qtyReceived, sum(pr.qtyReceived * pr.cost) as totalCost ";
		String hql = "from PartReceived pr, DisassembleWorkOrder dwo where dwo.disassembleWorkOrderNumber = pr.disassembleWorkOrderNumber";
		if (from != null) {
			hql += " and pr.dateReceived >= :FROM";
			map.put("FROM", BB2Util.getDateWithMinTime(from));
		}
		if (to != null) {
			hql += " and pr.dateReceived <= :TO";
			map.put("TO", BB2Util.getDateWithMaxTime(to));
		}
		if (BB2Util.isNotEmptyString(id)) {
			hql += " and dwo.vendorId like :ID";
			map.put("ID", id.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(woNumber)) {
			hql += " and pr.disassembleWorkOrderNumber like :WONUMBER";
			map.put("WONUMBER", woNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(woItemNumber)) {
			hql += " and pr.disassembleWorkOrderItemNumber like :WOITEMNUMBER";
			map.put("WOITEMNUMBER", woItemNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(relatedDoc)) {
			hql += " and dwo.relatedDoc like :RELATEDDOC";
			map.put("RELATEDDOC", relatedDoc.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(pnLike)) {
			hql += " and pr.partNumber like :PNLIKE";
			map.put("PNLIKE", pnLike.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(paLike) && !"ALL".equalsIgnoreCase(paLike.trim())) {
			hql += " and pr.partType = :PALIKE";
			map.put("PALIKE", paLike.trim());
		}
		if (BB2Util.isNotEmptyString(project)) {
			hql += " and dwo.project like :PROJECT";
			map.put("PROJECT", project.trim() + "%");
		}
		return (PartReceivedListResult) getObjectByHqlTransformer(select + hql, map, PartReceivedListResult.class);
	}

	/**
	 * Pages disassembly issue lines with DWOISEL, highest ii first. The issue date range applies
	 * to lastChangeDate with both ends inclusive. The customerId argument filters the disassembly
	 * order's vendorId. getDWOIssueItemsCount repeats the same where clause.
	 */
	public Collection<DWOIssueDetail> findDWOIssueItems(String disassembleWorkOrderNumber, String disassembleWorkOrderItemNumber, String customerId, String partNumber, String partType, Date issueDateFrom, Date issueDateTo, String accountNumber, String companyUnitId, String[] branchWarehouses, boolean onlyCurrent, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = DWOISEL;
		String hql = "from DisassembleWorkOrderIssue dwois, DisassembleWorkOrder dwo where dwo.disassembleWorkOrderNumber = dwois.disassembleWorkOrderNumber";
		if (BB2Util.isNotEmptyString(disassembleWorkOrderNumber)) {
			hql += " and dwois.disassembleWorkOrderNumber like :DISASSEMBLEWORKORDERNUMBER";
			map.put("DISASSEMBLEWORKORDERNUMBER", disassembleWorkOrderNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(disassembleWorkOrderItemNumber)) {
			hql += " and dwois.disassembleWorkOrderItemNumber like :DISASSEMBLEWORKORDERITEMNUMBER";
			map.put("DISASSEMBLEWORKORDERITEMNUMBER", disassembleWorkOrderItemNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and dwo.vendorId like :CUSTOMERID";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and dwois.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		// ALL or an empty part type matches every type; anything else must match exactly after
		// trimming.
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and dwois.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		if (issueDateFrom != null) {
			hql += " and dwois.lastChangeDate >= :ISSUEDATEFROM";
			map.put("ISSUEDATEFROM", BB2Util.getDateWithMinTime(issueDateFrom));
		}
		if (issueDateTo != null) {
			hql += " and dwois.lastChangeDate <= :ISSUEDATETO";
			map.put("ISSUEDATETO", BB2Util.getDateWithMaxTime(issueDateTo));
		}
		if (BB2Util.isNotEmptyString(companyUnitId) && !"ALL".equalsIgnoreCase(companyUnitId.trim())) {
			hql += " and dwo.companyUnitId = :COMPANYUNITID";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql += " order by dwois.ii desc";
		return findByHqlTransformer(select + hql, map, DWOIssueDetail.class, firstIndex, maxLength);
	}

	/**
	 * Returns the count for findDWOIssueItems, built from the same where clause.
	 */
	public int getDWOIssueItemsCount(String disassembleWorkOrderNumber, String disassembleWorkOrderItemNumber, String customerId, String partNumber, String partType, Date issueDateFrom, Date issueDateTo, String accountNumber, String companyUnitId, String[] branchWarehouses, boolean onlyCurrent) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from DisassembleWorkOrderIssue dwois, DisassembleWorkOrder dwo where dwo.disassembleWorkOrderNumber = dwois.disassembleWorkOrderNumber";
		if (BB2Util.isNotEmptyString(disassembleWorkOrderNumber)) {
			hql += " and dwois.disassembleWorkOrderNumber like :DISASSEMBLEWORKORDERNUMBER";
			map.put("DISASSEMBLEWORKORDERNUMBER", disassembleWorkOrderNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(disassembleWorkOrderItemNumber)) {
			hql += " and dwois.disassembleWorkOrderItemNumber like :DISASSEMBLEWORKORDERITEMNUMBER";
			map.put("DISASSEMBLEWORKORDERITEMNUMBER", disassembleWorkOrderItemNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and dwo.vendorId like :CUSTOMERID";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and dwois.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and dwois.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		if (issueDateFrom != null) {
			hql += " and dwois.lastChangeDate >= :ISSUEDATEFROM";
			map.put("ISSUEDATEFROM", BB2Util.getDateWithMinTime(issueDateFrom));
		}
		if (issueDateTo != null) {
			hql += " and dwois.lastChangeDate <= :ISSUEDATETO";
			map.put("ISSUEDATETO", BB2Util.getDateWithMaxTime(issueDateTo));
		}
		if (BB2Util.isNotEmptyString(companyUnitId) && !"ALL".equalsIgnoreCase(companyUnitId.trim())) {
			hql += " and dwo.companyUnitId = :COMPANYUNITID";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Converts the VO through PVFactory and adds it with a null key argument. These rows are
	 * looked up later by their Long ii, as findWOReceiverByPk shows.
	 */
	public void addWOReceiver(WorkOrderReceiverVO vo) throws DBAccessException {
		WorkOrderReceiver po = (WorkOrderReceiver) PVFactory.getInstance().getPO(vo);
		add(po, null);
	}

	public void updateWOReceiver(WorkOrderReceiverVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	public void deleteWOReceiver(WorkOrderReceiverVO vo) throws DBAccessException {
		delete(PVFactory.getInstance().getPO(vo));
	}

	public WorkOrderReceiverVO findWOReceiverByPk(Long ii) throws DBAccessException {
		return (WorkOrderReceiverVO) findByPk(WorkOrderReceiver.class, ii);
	}

	/**
	 * Pages all work order receipts, highest ii first; getAllWorkOrderReceiversCount gives the
	 * total.
	 */
	public Collection<WorkOrderReceiverVO> findAllWorkOrderReceivers(int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from WorkOrderReceiver wor";
		hql += " order by wor.ii desc";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getAllWorkOrderReceiversCount() throws DBAccessException {
		return getObjectCount("select count(*) from WorkOrderReceiver");
	}

	/**
	 * Returns the receipts of one work order item, highest ii first. The count method below uses
	 * the same where clause.
	 */
	public Collection<WorkOrderReceiverVO> findWorkOrderReceiversByWorkOrderItemPk(WorkOrderItemPK woItemPk, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from WorkOrderReceiver wor where wor.workOrderNumber = :WO and wor.workOrderItemNumber = :WI";
		map.put("WO", woItemPk.getWorkOrderNumber());
		map.put("WI", woItemPk.getWorkOrderItemNumber());
		hql += " order by wor.ii desc";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getWorkOrderReceiversCountByWorkOrderItemPk(WorkOrderItemPK woItemPk) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from WorkOrderReceiver wor where wor.workOrderNumber = :WO and wor.workOrderItemNumber = :WI";
		map.put("WO", woItemPk.getWorkOrderNumber());
		map.put("WI", woItemPk.getWorkOrderItemNumber());
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Returns all receipts of a work order, unpaged, grouped by item number and in ii order within
	 * each item.
	 */
	public Collection<WorkOrderReceiverVO> getWOReceiverItemListResultsOfWorkOrder(String workOrderNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from WorkOrderReceiver wor where wor.workOrderNumber = :WO";
		map.put("WO", workOrderNumber);
		hql += " order by wor.workOrderItemNumber, wor.ii";
		return PVFactory.getInstance().getVOList(query(hql, map));
	}

	/**
	 * Pages work order receipts joined to their order and item, using WORSEL. Dates apply to
	 * dateMade and are inclusive. The customer filter tests the work order's vendorId.
	 * getWOReceiverItemsCount and findWOReceiverItemsTotal repeat these filters.
	 */
	public Collection<WOReceiverDetail> findWOReceiverItems(String workOrder, String workOrderItem, String customerId, String partNumber, String partType, String partFrom, Date fromDate, Date toDate, String accountNumber, String companyUnitId, String[] branchWarehouses, boolean onlyCurrent, String project, String serial, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = WORSEL;
		// The item is matched on both parts of its key, work order number and item number, so each
		// receipt joins one item row.
		String hql = "from WorkOrderReceiver wor, WorkOrder wo, WorkOrderItem woi where wo.workOrderNumber = wor.workOrderNumber and woi.pk.workOrderNumber = wor.workOrderNumber and woi.pk.workOrderItemNumber = wor.workOrderItemNumber";
		if (BB2Util.isNotEmptyString(workOrder)) {
			hql += " and wor.workOrderNumber like :WORKORDER";
			map.put("WORKORDER", workOrder.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(workOrderItem)) {
			hql += " and wor.workOrderItemNumber like :WORKORDERITEM";
			map.put("WORKORDERITEM", workOrderItem.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and wo.vendorId like :CUSTOMERID";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and wor.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and wor.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		if (BB2Util.isNotEmptyString(partFrom) && !"ALL".equalsIgnoreCase(partFrom.trim())) {
			hql += " and wor.partFrom = :PARTFROM";
			map.put("PARTFROM", partFrom.trim());
		}
		if (fromDate != null) {
			hql += " and wor.dateMade >= :FROMDATE";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and wor.dateMade <= :TODATE";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		if (BB2Util.isNotEmptyString(project)) {
			hql += " and wo.project like :PROJECT";
			map.put("PROJECT", project.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(companyUnitId) && !"ALL".equalsIgnoreCase(companyUnitId.trim())) {
			hql += " and wo.companyUnitId = :COMPANYUNITID";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql += " order by wor.ii desc";
		return findByHqlTransformer(select + hql, map, WOReceiverDetail.class, firstIndex, maxLength);
	}

	/**
	 * Returns the count for findWOReceiverItems, built from the same three-way join and filters.
	 */
	public int getWOReceiverItemsCount(String workOrder, String workOrderItem, String customerId, String partNumber, String partType, String partFrom, Date fromDate, Date toDate, String accountNumber, String companyUnitId, String[] branchWarehouses, boolean onlyCurrent, String project, String serial) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from WorkOrderReceiver wor, WorkOrder wo, WorkOrderItem woi where wo.workOrderNumber = wor.workOrderNumber and woi.pk.workOrderNumber = wor.workOrderNumber and woi.pk.workOrderItemNumber = wor.workOrderItemNumber";
		if (BB2Util.isNotEmptyString(workOrder)) {
			hql += " and wor.workOrderNumber like :WORKORDER";
			map.put("WORKORDER", workOrder.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(workOrderItem)) {
			hql += " and wor.workOrderItemNumber like :WORKORDERITEM";
			map.put("WORKORDERITEM", workOrderItem.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and wo.vendorId like :CUSTOMERID";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and wor.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and wor.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		if (BB2Util.isNotEmptyString(partFrom) && !"ALL".equalsIgnoreCase(partFrom.trim())) {
			hql += " and wor.partFrom = :PARTFROM";
			map.put("PARTFROM", partFrom.trim());
		}
		if (fromDate != null) {
			hql += " and wor.dateMade >= :FROMDATE";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and wor.dateMade <= :TODATE";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		if (BB2Util.isNotEmptyString(project)) {
			hql += " and wo.project like :PROJECT";
			map.put("PROJECT", project.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(companyUnitId) && !"ALL".equalsIgnoreCase(companyUnitId.trim())) {
			hql += " and wo.companyUnitId = :COMPANYUNITID";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Totals the same receipts as findWOReceiverItems and returns them as a collection holding one
	 * WOReceiverDetail. coalesce makes each total zero when nothing matches, except totalCost,
	 * which is then null.
	 */
	public Collection<WOReceiverDetail> findWOReceiverItemsTotal(String workOrder, String workOrderItem, String customerId, String partNumber, String partType, String partFrom, Date fromDate, Date toDate, String accountNumber, String companyUnitId, String[] branchWarehouses, boolean onlyCurrent, String project, String serial) throws DBAccessException {
		HashMap map = new HashMap();
		// In this select, costPerUnit carries the summed received quantity times receipt cost, the
		// same figure as totalCost. standardCost carries the summed quantity times standard unit
		// cost. The item quantity and quantityAsm sums add each item's figures once per receipt
		// row.
		String select = "select coalesce(sum(woi.quantity), 0) as quantity, coalesce(sum(wor.qtyAssy), 0) as qtyAssy, coalesce(sum(woi.quantityAsm), 0) as quantityAsm, coalesce(sum(wor.qtyAssy * wor.cost), 0) as costPerUnit, coalesce(sum(wor.qtyAssy * woi.stdCostPerUnit), 0) as standardCost, sum(wor.qtyAssy * wor.cost) as totalCost ";
		String hql = "from WorkOrderReceiver wor, WorkOrder wo, WorkOrderItem woi where wo.workOrderNumber = wor.workOrderNumber and woi.pk.workOrderNumber = wor.workOrderNumber and woi.pk.workOrderItemNumber = wor.workOrderItemNumber";
		if (BB2Util.isNotEmptyString(workOrder)) {
			hql += " and wor.workOrderNumber like :WORKORDER";
			map.put("WORKORDER", workOrder.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(workOrderItem)) {
			hql += " and wor.workOrderItemNumber like :WORKORDERITEM";
			map.put("WORKORDERITEM", workOrderItem.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and wo.vendorId like :CUSTOMERID";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and wor.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and wor.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		if (BB2Util.isNotEmptyString(partFrom) && !"ALL".equalsIgnoreCase(partFrom.trim())) {
			hql += " and wor.partFrom = :PARTFROM";
			map.put("PARTFROM", partFrom.trim());
		}
		if (fromDate != null) {
			hql += " and wor.dateMade >= :FROMDATE";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and wor.dateMade <= :TODATE";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		if (BB2Util.isNotEmptyString(project)) {
			hql += " and wo.project like :PROJECT";
			map.put("PROJECT", project.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(companyUnitId) && !"ALL".equalsIgnoreCase(companyUnitId.trim())) {
			hql += " and wo.companyUnitId = :COMPANYUNITID";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		return findByHqlTransformer(select + hql, map, WOReceiverDetail.class);
	}

	/**
	 * Returns the largest quantity still receivable on one work order item, never negative; an
	 * unknown item gives zero. It starts from quantity less quantityAsm. When material has been
	 * issued at a positive rate, it also caps the result by quantity times that rate, cut to four
	 * decimals, less quantityAsm, and keeps the smaller of the two.
	 */
	public BigDecimal getWorkOrderItemMaxReceivableQty(WorkOrderItemPK woItemPk) throws DBAccessException {
		WorkOrderItem item = (WorkOrderItem) findPoByPk(WorkOrderItem.class, woItemPk);
		if (item == null) {
			return BigDecimal.ZERO;
		}
		BigDecimal open = nz(item.getQuantity()).subtract(nz(item.getQuantityAsm()));
		BigDecimal rate = getIssuedRate(woItemPk.getWorkOrderNumber(), woItemPk.getWorkOrderItemNumber(), null);
		if (rate.signum() > 0) {
			BigDecimal byIssue = nz(item.getQuantity()).multiply(rate).setScale(4, BigDecimal.ROUND_DOWN).subtract(nz(item.getQuantityAsm()));
			// Example: quantity 20, quantityAsm 3 and an issued rate of 0.5 give open 17 and
			// byIssue 10 - 3 = 7, so 7 may still be received. A rate of zero skips the cap.
			open = open.min(byIssue);
		}
		// An item already assembled past its quantity returns zero instead of a negative figure.
		return open.signum() < 0 ? BigDecimal.ZERO : open;
	}

	/**
	 * Maps each item key of the work order to its receivable quantity. Each item needs its own
	 * lookup and its own getIssuedRate query, and the keys come back in HashMap order.
	 */
	public HashMap<WorkOrderItemPK, BigDecimal> getWorkOrderMaxReceivableQty(String workOrderNumber) throws DBAccessException {
		HashMap<WorkOrderItemPK, BigDecimal> result = new HashMap<WorkOrderItemPK, BigDecimal>();
		HashMap map = new HashMap();
		String select = "select woi.pk ";
		String hql = "from WorkOrderItem woi where woi.pk.workOrderNumber = :WO";
		map.put("WO", workOrderNumber);
		for (Object o : query(select + hql, map)) {
			WorkOrderItemPK pk = (WorkOrderItemPK) o;
			result.put(pk, getWorkOrderItemMaxReceivableQty(pk));
		}
		return result;
	}

	/**
	 * Returns the share of required material already issued for a work order item, taken as the
	 * lowest rate over its parts. Issue rows are grouped by part number, type and source, and each
	 * group's rate is issued divided by required, rounded up to ten decimals. Example: part X
	 * needs 10 with 5 issued (0.5) and part Y needs 4 with 4 issued (1), so the rate is 0.5.
	 */
	public BigDecimal getIssuedRate(String workOrderNumber, String workOrderItemNumber, String vendorId) throws DBAccessException {
		HashMap map = new HashMap();
		String select = "select sum(wois.quantity), sum(wois.issueQuantity) ";
		String hql = "from WorkOrderItemIssue wois where wois.pk.workOrderNumber = :WO and wois.pk.workOrderItemNumber = :WI";
		map.put("WO", workOrderNumber);
		map.put("WI", workOrderItemNumber);
		hql += " group by wois.partNumber, wois.partType, wois.partFrom";
		BigDecimal rate = null;
		for (Object o : query(select + hql, map)) {
			Object[] row = (Object[]) o;
			BigDecimal qty = nz((BigDecimal) row[0]);
			BigDecimal issued = nz((BigDecimal) row[1]);
			// A group with zero required quantity returns zero at once; an item with no issue rows
			// also ends with zero.
			if (qty.signum() == 0) {
				return BigDecimal.ZERO;
			}
			BigDecimal r = issued.divide(qty, 10, BigDecimal.ROUND_CEILING);
			rate = rate == null ? r : rate.min(r);
		}
		return rate == null ? BigDecimal.ZERO : rate;
	}

	/**
	 * Returns the sum of quantity received times receipt cost over one item's receipts, or zero
	 * when there are none.
	 */
	public BigDecimal getWorkOrderItemReceivedOfPartDetailSumCost(WorkOrderItemPK itemPk) throws DBAccessException {
		HashMap map = new HashMap();
		String select = "select sum(wor.qtyAssy * wor.cost) ";
		String hql = "from WorkOrderReceiver wor where wor.workOrderNumber = :WO and wor.workOrderItemNumber = :WI";
		map.put("WO", itemPk.getWorkOrderNumber());
		map.put("WI", itemPk.getWorkOrderItemNumber());
		BigDecimal total = (BigDecimal) queryObject(select + hql, map);
		return total == null ? BigDecimal.ZERO : total;
	}

	/**
	 * Returns the work center share of the item's time cost, with employee labour set to false.
	 */
	public BigDecimal getWorkOrderItemReceivedOfWorkCenterSumCost(WorkOrderItemPK itemPk) throws DBAccessException {
		return receivedShareOfTimeCost(itemPk, false);
	}

	/**
	 * Returns the employee labour share, through the same split with the flag set to true.
	 */
	public BigDecimal getWorkOrderItemReceivedOfEmployeeLaborSumCost(WorkOrderItemPK itemPk) throws DBAccessException {
		return receivedShareOfTimeCost(itemPk, true);
	}

	/**
	 * Spreads the item's recorded time cost over what has been assembled and returns the part that
	 * belongs to the quantity received so far. The formula is cost times received divided by
	 * quantityAsm, at six decimals rounded half up. Example: time cost 300, received 10 and
	 * quantityAsm 15 give 200. employeeLabor picks which WorkOrderItemTimeDetail rows count.
	 */
	private BigDecimal receivedShareOfTimeCost(WorkOrderItemPK itemPk, boolean employeeLabor) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("WO", itemPk.getWorkOrderNumber());
		map.put("WI", itemPk.getWorkOrderItemNumber());
		WorkOrderItem item = (WorkOrderItem) findPoByPk(WorkOrderItem.class, itemPk);
		BigDecimal received = (BigDecimal) queryObject("select sum(wor.qtyAssy) from WorkOrderReceiver wor where wor.workOrderNumber = :WO and wor.workOrderItemNumber = :WI", map);
		// An unknown item, no receipts, or a zero quantityAsm returns zero, and the last case also
		// keeps the division below from failing.
		if (item == null || received == null || nz(item.getQuantityAsm()).signum() == 0) {
			return BigDecimal.ZERO;
		}
		// LABOR is added only after the receipts query above has run, so that query binds WO and
		// WI alone.
		map.put("LABOR", Boolean.valueOf(employeeLabor));
		BigDecimal cost = (BigDecimal) queryObject("select sum(t.cost) from WorkOrderItemTimeDetail t where t.workOrderNumber = :WO and t.workOrderItemNumber = :WI and t.employeeLaborCost = :LABOR", map);
		return nz(cost).multiply(received).divide(item.getQuantityAsm(), 6, BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * Returns the latest dateIssued among the PartIssued rows of one issue line of a work order
	 * item, matched on woisii, or null when there are none.
	 */
	public Date findDateMaxIssuedByWoisii(Date dateIssued, WorkOrderItemIssuePK pk) throws DBAccessException {
		HashMap map = new HashMap();
		String select = "select max(pti.dateIssued) ";
		String hql = "from PartIssued pti where pti.workOrderNumber = :WO and pti.workOrderItemNumber = :WI and pti.woisii = :II";
		map.put("WO", pk.getWorkOrderNumber());
		map.put("WI", pk.getWorkOrderItemNumber());
		map.put("II", pk.getItemNumber());
		return (Date) queryObject(select + hql, map);
	}

	/**
	 * Returns how many of the parent assembly could be built from stock. For each bill line, the
	 * component's PartInventory onhand is divided by the quantity per assembly and cut to a whole
	 * number, and the smallest result wins. Lines with a zero or negative per quantity are
	 * skipped, and a missing onhand counts as zero. Example: A needs 2 with 7 on hand (3) and B
	 * needs 0.5 with 1 on hand (2), so 2 can be built.
	 */
	public BOMCanAssyListResult getBOMCanAssyListResult(PartPK parent) throws DBAccessException {
		BOMCanAssyListResult result = new BOMCanAssyListResult();
		result.setPartPk(parent);
		HashMap map = new HashMap();
		map.put("BN", parent.getPartNumber());
		map.put("BA", parent.getPartType());
		// The correlated subselect fetches each component's onhand in the same query, as the
		// fourth column.
		List rows = query("select bi.partNumber, bi.partType, bi.partQuantity, (select pt.onhand from PartInventory pt"
				+ " where pt.pk.partNumber = bi.partNumber and pt.pk.partType = bi.partType) from BillItem bi"
				+ " where bi.pk.billNumber = :BN and bi.pk.billType = :BA", map);
		BigDecimal canAssy = null;
		for (Object o : rows) {
			Object[] row = (Object[]) o;
			BigDecimal per = nz((BigDecimal) row[2]);
			if (per.signum() <= 0) {
				continue;
			}
			// Scale 0 with ROUND_DOWN truncates toward zero, so 7 / 2 gives 3.
			BigDecimal qty = nz((BigDecimal) row[3]).divide(per, 0, BigDecimal.ROUND_DOWN);
			canAssy = canAssy == null ? qty : canAssy.min(qty);
		}
		// A bill with no usable line, or stock that leaves a negative figure, reports zero.
		result.setCanAssyQty(canAssy == null || canAssy.signum() < 0 ? BigDecimal.ZERO : canAssy);
		return result;
	}

	/**
	 * Returns one result per parent key, in the given order; a null list gives an empty
	 * collection.
	 */
	public Collection<BOMCanAssyListResult> getBOMCanAssyListResults(ArrayList<PartPK> parents) throws DBAccessException {
		Collection<BOMCanAssyListResult> result = new ArrayList<BOMCanAssyListResult>();
		if (parents != null) {
			for (PartPK parent : parents) {
				result.add(getBOMCanAssyListResult(parent));
			}
		}
		return result;
	}

	/**
	 * Returns the keys of the bills whose parent could be built at least once now, filtered by the
	 * agent's bill number prefix. A null agent or an empty prefix checks every bill. Each bill
	 * needs a separate getBOMCanAssyListResult query, so a wide prefix means many queries.
	 */
	public Collection<PartPK> getPartCanAssy(BOMCanAssyAgent agent) throws DBAccessException {
		HashMap map = new HashMap();
		String select = "select distinct b.pk.billNumber, b.pk.billType ";
		String hql = "from Bill b where 1=1";
		String partNumberLike = agent == null ? null : agent.getPartNumberLike();
		if (BB2Util.isNotEmptyString(partNumberLike)) {
			hql += " and b.pk.billNumber like :PARTNUMBERLIKE";
			map.put("PARTNUMBERLIKE", partNumberLike.trim() + "%");
		}
		hql += " order by b.pk.billNumber, b.pk.billType";
		Collection<PartPK> result = new ArrayList<PartPK>();
		for (Object o : query(select + hql, map)) {
			Object[] row = (Object[]) o;
			PartPK pk = new PartPK((String) row[0], (String) row[1]);
			// Only a positive buildable quantity qualifies; zero leaves the bill out.
			if (getBOMCanAssyListResult(pk).getCanAssyQty().signum() > 0) {
				result.add(pk);
			}
		}
		return result;
	}

	/**
	 * The next receiver number of a purchase order: the company's receiver prefix (R when none is set),
	 * the two-digit year and a sequence, one above the highest receiver number of this year.
	 */
	public String getNextReceiverNumber() throws DBAccessException {
		// The company settings are read on every call, so a changed prefix or digit count applies
		// to the next number.
		CompanyVO company = new CompanySettingsDao(getBB2Account()).getCompanySettings();
		// The last two arguments give nextYearNumber the property and entity to number from.
		// Constant.Prefix.R is passed alongside the company prefix for the case where none is set.
		return new WareHouseShippingDao(getBB2Account()).nextYearNumber(company.getReceiverPrefix(), Constant.Prefix.R, company.getReceiverDigits(), "receiverNumber",
				"Receiver");
	}

	/**
	 * The next transfer receiver number: TR, the two-digit year and a sequence.
	 */
	public String getNextTransferReceiverNumber() throws DBAccessException {
		// No company prefix or digit count is used here, only Constant.Prefix.TR and a digit count
		// of 0.
		return new WareHouseShippingDao(getBB2Account()).nextYearNumber(null, Constant.Prefix.TR, 0, "transferReceiverNumber", "TransferReceiver");
	}

	/**
	 * The next on-loan receiver number: the company's loan receiver prefix (LNR when none is set),
	 * the two-digit year and a sequence.
	 */
	public String getNextOnloanReceiverNumber() throws DBAccessException {
		// Reads the loan receiver prefix and digit count from the company settings on each call.
		CompanyVO company = new CompanySettingsDao(getBB2Account()).getCompanySettings();
		return new WareHouseShippingDao(getBB2Account()).nextYearNumber(company.getLnReceiverPrefix(),
				Constant.Prefix.LNR, company.getLnReceiverDigits(), "onloanReceiverNumber", "OnloanReceiver");
	}

	/**
	 * The next swap receiver number: the company's swap receiver prefix (SWR when none is set),
	 * the two-digit year and a sequence.
	 */
	public String getNextSwapReceiverNumber() throws DBAccessException {
		// Reads the swap receiver prefix and digit count from the company settings on each call.
		CompanyVO company = new CompanySettingsDao(getBB2Account()).getCompanySettings();
		return new WareHouseShippingDao(getBB2Account()).nextYearNumber(company.getSwrPrefix(), Constant.Prefix.SWR,
				company.getSwrDigits(), "swapReceiverNumber", "SwapReceiver");
	}

	/**
	 * The next RMA receiver number: the company's RMA receiver prefix (RMAR when none is set), the
	 * two-digit year and a sequence.
	 */
	public String getNextRmaReceiverNumber() throws DBAccessException {
		// RMA receivers use the same receiverNumber property name as purchase order receivers but
		// are numbered from the RMAReceiver entity.
		CompanyVO company = new CompanySettingsDao(getBB2Account()).getCompanySettings();
		return new WareHouseShippingDao(getBB2Account()).nextYearNumber(company.getRmaReceiverPrefix(),
				Constant.Prefix.RMAR, company.getRmaReceiverDigits(), "receiverNumber", "RMAReceiver");
	}
}
