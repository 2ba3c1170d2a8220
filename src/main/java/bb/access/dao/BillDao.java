/*
 * Reads and writes bills of material, their lines, the bill log and the bill approvers through the
 * shared query helpers of BaseDao. Flat reads join each bill or line to its part, inventory and
 * language description in one HQL query, and toBillResults or toItemResults turn the column arrays
 * into result objects. Tree reads first call loadTree to hold every bill's lines in memory, then
 * walk that map: explode adds up quantities, level measures depth, and reaches tests whether one
 * bill leads to another. Writes keep the bill mark on the part in step, setting 'BOM' when a bill
 * is made and clearing it when the bill is deleted.
 */
package bb.access.dao;

import bb.access.po.Bill;
import bb.access.po.BillItem;
import bb.access.po.BillLog;
import bb.access.po.BomApproval;
import bb.access.po.PVFactory;
import bb.access.po.Part;
import bb.access.po.PartInventory;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.BOMTreeRollUPMap;
import bb.common.BillDetailCostResult;
import bb.common.BillItemOnHandUsageResult;
import bb.common.BillItemOnHandWithPartInfoResult;
import bb.common.BillItemPK;
import bb.common.BillItemSalesCostResult;
import bb.common.BillItemUsageResult;
import bb.common.BillItemVO;
import bb.common.BillItemWithPartInfoResult;
import bb.common.BillLogVO;
import bb.common.BillOnHandWithPartInfoResult;
import bb.common.BillPK;
import bb.common.BillSalesResult;
import bb.common.BillSalesXResult;
import bb.common.BillVO;
import bb.common.BillWhereUsedResult;
import bb.common.BillWithPartInfoResult;
import bb.common.BomApprovalVO;
import bb.common.BomPickListItemResult;
import bb.common.BomPickListResult;
import bb.common.BomWithOEMResult;
import bb.common.DBAccessException;
import bb.common.PartManufacturerVO;
import bb.common.PartPK;
import bb.common.PartWhereUsedResult;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Bills of material: a bill (table bm) belongs to the part of the same key and lists the parts it
 * is made of (table bn), each of which may have a bill of its own. Besides keeping bills and their
 * lines, this reads them with the data of their parts, explodes them into their full trees, and
 * keeps the bill log and the bill approvers.
 */
public class BillDao extends BaseDao {

	/**
	 * The order of these columns fixes the array indexes read by toBillResults and toItemResults:
	 * description comes first and pd.description last, 30 places later. Adding, removing or moving
	 * a column shifts every index after it in both mappers.
	 */
	private static final String PART_COLUMNS = "ps.description, ps.revision, ps.drawing, ps.bill, ps.wi, ps.partUnit, "
			+ "ps.makeBuy, ps.saleable, ps.traceable, ps.traceableLevel, ps.hold, ps.commodityCode, ps.modelNumber, "
			+ "ps.buyerCode, ps.material, ps.detectionStandard, ps.shippingWeight, ps.shippingWeightUnit, ps.volume, "
			+ "ps.volumeUnit, pt.leadTime, pt.listPrice, pt.onhand, pt.onDemandQty, pt.onOrderQty, pt.workInProcessQty, "
			+ "pt.shipInProcessQty, pt.shipInTransactionQty, pt.standardCost, pt.averageCost, pd.description ";

	/**
	 * Left joins keep a line even when its part, inventory row or description is missing; those
	 * columns then come back null. The language condition sits in the with clause rather than in a
	 * where clause, so a part with no description in that language still yields its row. Index 0
	 * is the line key, 1 to 8 the line's own columns, and 9 onward PART_COLUMNS.
	 */
	private static final String ITEM_SELECT = "select bn.pk, bn.partNumber, bn.partType, bn.partQuantity, bn.scrapRate, "
			+ "bn.sparePart, bn.asmSequenceNo, bn.kitNumber, bn.comments, " + PART_COLUMNS
			+ "from BillItem bn left join bn.part ps left join ps.partInventory pt "
			+ "left join ps.multiLanguage pd with pd.pk.languageCode = :LANGUAGE ";

	/**
	 * Same joins as ITEM_SELECT. Index 0 is the bill key and 1 to 31 are PART_COLUMNS; the part is
	 * reached through the bill, whose key equals the part's key.
	 */
	private static final String BILL_SELECT = "select bm.pk, " + PART_COLUMNS
			+ "from Bill bm left join bm.part ps left join ps.partInventory pt "
			+ "left join ps.multiLanguage pd with pd.pk.languageCode = :LANGUAGE ";

	/**
	 * Queries that append this must end with it, since nothing can follow an order by clause.
	 */
	private static final String ITEM_ORDER = "order by bn.pk.billNumber, bn.pk.billType, bn.pk.billItemNumber";

	public BillDao(BB2Account account) {
		super(account);
	}

	// ------------------------------------------------------------------ bills and their lines

	public BillVO getBillByPk(BillPK pk) throws DBAccessException {
		// The value object of the bill with this key, as converted by findByPk.
		return (BillVO) findByPk(Bill.class, pk);
	}

	public boolean isBillExistent(BillPK pk) throws DBAccessException {
		return isExist(Bill.class, pk);
	}

	/**
	 * Deletes the bill with its lines and clears the bill mark of its part.
	 */
	public void deleteBill(BillVO vo) throws DBAccessException {
		// The bill key doubles as the part key in the last update, which is why the same BN and BA
		// parameters serve all three statements.
		BillPK pk = vo.getPk();
		HashMap map = new HashMap();
		map.put("BN", pk.getBillNumber());
		map.put("BA", pk.getBillType());
		// Lines go first, so that no line is left pointing at a bill that is already gone.
		updateByHql("delete from BillItem bn where bn.pk.billNumber = :BN and bn.pk.billType = :BA", map);
		deletePO(Bill.class, pk);
		// The part keeps existing and only loses its bill mark; the empty string is the value
		// addBill and setParentBill replace with 'BOM'.
		updateByHql("update Part set bill = '' where pk.partNumber = :BN and pk.partType = :BA", map);
	}

	/**
	 * Adds the bill with its lines and marks its part as having a bill.
	 */
	public void addBill(BillVO vo) throws DBAccessException {
		// The bill is saved with an empty line set. Its lines are added one at a time afterwards
		// by addBillItems from the value object.
		Bill bill = (Bill) PVFactory.getInstance().getPO(vo);
		bill.setItems(new HashSet());
		add(bill, bill.getPk());
		addBillItems(vo);
		// The bill's key selects its own part, which is marked as having a bill.
		updateByHql("update Part set bill = 'BOM' where pk.partNumber = :BN and pk.partType = :BA", billParams(vo.getPk()));
	}

	/**
	 * Saves the bill's own data (user, dates, version) and makes its lines those of the value
	 * object: lines of the same key are saved, new ones added, the others deleted.
	 */
	public void updateBill(BillVO vo) throws DBAccessException {
		// The bill must already exist; the found entity is used without a null check. Only user,
		// date and version are copied from the value object, so other bill fields keep their
		// stored values.
		Bill bill = (Bill) findPoByPk(Bill.class, vo.getPk());
		bill.setLastChangeUser(vo.getLastChangeUser());
		bill.setLastChangeDate(vo.getLastChangeDate());
		bill.setVersion(vo.getVersion());
		update(bill);
		Set<BillItemPK> kept = new HashSet<BillItemPK>();
		for (BillItemVO item : vo.getItems()) {
			kept.add(item.getPk());
			// Each line is checked by its own key, so a line in the value object with the key of a
			// stored line overwrites that line.
			if (isExist(BillItem.class, item.getPk()))
				updateBillItem(item);
			else
				addBillItem(item);
		}
		// Every stored line is read after the saves above, so the lines just added are among them
		// and survive because their keys are in kept.
		for (Object o : queryWithOutOrderBy("from BillItem bn where bn.pk.billNumber = :BN and bn.pk.billType = :BA",
				billParams(vo.getPk())))
			if (!kept.contains(((BillItem) o).getPk()))
				delete(o);
	}

	/**
	 * A null item list adds no lines and raises no error.
	 */
	private void addBillItems(BillVO vo) throws DBAccessException {
		if (vo.getItems() != null)
			for (BillItemVO item : vo.getItems())
				addBillItem(item);
	}

	/**
	 * The lines of the bill that use the part.
	 */
	public List<BillItemVO> findBillItemsByPart(BillPK pk, PartPK partPk) throws DBAccessException {
		// The bill parameters are reused and widened with the part key, so the part key and the
		// bill key can differ.
		HashMap map = billParams(pk);
		map.put("PN", partPk.getPartNumber());
		map.put("PA", partPk.getPartType());
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy("from BillItem bn where bn.pk.billNumber = :BN "
				+ "and bn.pk.billType = :BA and bn.partNumber = :PN and bn.partType = :PA " + ITEM_ORDER, map));
	}

	public void addBillItem(BillItemVO vo) throws DBAccessException {
		// Converts the value object to an entity and saves it under the line's own key; the line's
		// bill is not checked here.
		BillItem po = (BillItem) PVFactory.getInstance().getPO(vo);
		add(po, po.getPk());
	}

	/**
	 * Puts the line into the bill: the bill is made (and its part marked as having one) when it
	 * does not exist yet, and a line of the same key is replaced.
	 */
	public void setParentBill(BillVO billVO, BillItemVO itemVO) throws DBAccessException {
		// Unlike addBill, this makes only the bill row and the one line, so a new bill starts with
		// just this line.
		if (!isBillExistent(billVO.getPk())) {
			Bill bill = (Bill) PVFactory.getInstance().getPO(billVO);
			add(bill, bill.getPk());
			HashMap map = new HashMap();
			map.put("BN", billVO.getPk().getBillNumber());
			map.put("BA", billVO.getPk().getBillType());
			updateByHql("update Part set bill = 'BOM' where pk.partNumber = :BN and pk.partType = :BA", map);
		}
		// An existing line of the same key is replaced as a whole by the value object.
		if (isExist(BillItem.class, itemVO.getPk()))
			updateBillItem(itemVO);
		else
			addBillItem(itemVO);
	}

	public BillItemVO getBillItems(BillItemPK pk) throws DBAccessException {
		return (BillItemVO) findByPk(BillItem.class, pk);
	}

	public void updateBillItem(BillItemVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	public void deleteBillItem(BillItemVO vo) throws DBAccessException {
		deletePO(BillItem.class, vo.getPk());
	}

	/**
	 * The bill the line belongs to, or null.
	 */
	public BillVO getParentBill(BillItemVO itemVO) throws DBAccessException {
		// The line key carries the bill number and bill type, which together are the bill key.
		BillItemPK pk = itemVO.getPk();
		return getBillByPk(new BillPK(pk.getBillNumber(), pk.getBillType()));
	}

	public int getBillItemCount(BillPK pk) throws DBAccessException {
		// Counts stored lines only, through the same bill parameters as the other single-bill
		// queries.
		HashMap map = billParams(pk);
		return getCount("select count(*) from BillItem bn where bn.pk.billNumber = :BN and bn.pk.billType = :BA", map);
	}

	// ------------------------------------------------------------------ bills with part data

	public Collection<BillWithPartInfoResult> findAllBillsWithPartInfo(String language, int firstIndex, int maxLength)
			throws DBAccessException {
		// Only the language parameter is needed, because the query has no where clause.
		HashMap map = new HashMap();
		map.put("LANGUAGE", language);
		// Passing null as the location prefix makes toBillResults skip the warehouse lookup for
		// every bill.
		return new ArrayList<BillWithPartInfoResult>(toBillResults(query(BILL_SELECT
				+ "order by bm.pk.billNumber, bm.pk.billType", map, firstIndex, maxLength), null));
	}

	public int getAllBillsWithPartInfoCount() throws DBAccessException {
		// Counts all bills without the part join, so it matches findAllBillsWithPartInfo, whose
		// joins are all left joins and drop no bill.
		return getCount("select count(*) from Bill", null);
	}

	/**
	 * The bills the conditions select: the bill number (exactly, or as a prefix), the bill type
	 * ("ALL" or blank for any), the last change date range (whole days), only bills of parts not
	 * deleted (activeBom), the user who changed them last, the make/buy mark of the part
	 * (pfIndicator) and its engineering group (a prefix).
	 */
	public Collection<BillWithPartInfoResult> findBillsWithPartInfo(boolean exactMatch, Date fromDate, Date toDate,
			String billNumber, String billType, String language, boolean activeBom, String changedUser,
			String pfIndicator, String engGroup, int firstIndex, int maxLength) throws DBAccessException {
		// billFilter fills this same map while the query string is built, so the filter's
		// parameters are bound together with LANGUAGE.
		HashMap map = new HashMap();
		map.put("LANGUAGE", language);
		String hql = BILL_SELECT + "where 1=1 " + billFilter(exactMatch, fromDate, toDate, billNumber, billType,
				activeBom, changedUser, pfIndicator, engGroup, map) + "order by bm.pk.billNumber, bm.pk.billType";
		return new ArrayList<BillWithPartInfoResult>(toBillResults(query(hql, map, firstIndex, maxLength), null));
	}

	public int getFindBillsWithPartInfoCount(boolean exactMatch, Date fromDate, Date toDate, String billNumber,
			String billType, boolean activeBom, String changedUser, String pfIndicator, String engGroup)
			throws DBAccessException {
		// The count query joins only ps, the one alias the filter may use besides bm, and it has
		// no language parameter because it has no pd join.
		HashMap map = new HashMap();
		return getCount("select count(*) from Bill bm left join bm.part ps where 1=1 " + billFilter(exactMatch,
				fromDate, toDate, billNumber, billType, activeBom, changedUser, pfIndicator, engGroup, map), map);
	}

	/**
	 * Each clause starts with "and" so it can follow "where 1=1" in any combination, and each
	 * clause puts its parameter into map as it is added. With no conditions set, the result is the
	 * empty string and every bill matches.
	 */
	private String billFilter(boolean exactMatch, Date fromDate, Date toDate, String billNumber, String billType,
			boolean activeBom, String changedUser, String pfIndicator, String engGroup, HashMap map) {
		String hql = "";
		if (BB2Util.isNotEmptyString(billNumber)) {
			// Example: billNumber " AB " gives "AB" with exactMatch and the like pattern "AB%"
			// without it.
			hql += exactMatch ? "and bm.pk.billNumber = :BN " : "and bm.pk.billNumber like :BN ";
			map.put("BN", exactMatch ? billNumber.trim() : billNumber.trim() + "%");
		}
		if (BB2Util.isNotAllString(billType)) {
			hql += "and bm.pk.billType = :BA ";
			map.put("BA", billType.trim());
		}
		if (fromDate != null) {
			hql += "and bm.lastChangeDate >= :FROMDATE ";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += "and bm.lastChangeDate <= :TODATE ";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		// Needs the part join: a bill whose part row is missing has a null ps.deleted and drops
		// out of the result.
		if (activeBom)
			hql += "and ps.deleted = false ";
		// The user is always matched as a prefix, even when exactMatch is set.
		if (BB2Util.isNotEmptyString(changedUser)) {
			hql += "and bm.lastChangeUser like :USER ";
			map.put("USER", changedUser.trim() + "%");
		}
		if (BB2Util.isNotAllString(pfIndicator)) {
			hql += "and ps.makeBuy = :MAKEBUY ";
			map.put("MAKEBUY", pfIndicator.trim());
		}
		if (BB2Util.isNotEmptyString(engGroup)) {
			hql += "and ps.engGroup like :ENGGROUP ";
			map.put("ENGGROUP", engGroup.trim() + "%");
		}
		return hql;
	}

	/**
	 * The bill with the data of its part and the part's ECNs and ECRs, or null when there is no
	 * such bill.
	 */
	public BillWithPartInfoResult getBillWithPartInfoByBillPk(BillPK pk, String language) throws DBAccessException {
		// The bill is read through the on-hand variant with no location prefix, so no locations
		// are loaded; the result is still a BillOnHandWithPartInfoResult.
		BillWithPartInfoResult result = getBillOnHandWithPartInfoResultByBillPk(pk, language, null);
		if (result != null) {
			// Each bill found costs two further lookups, one through EngineeringChangeDao and one
			// through ECRequestDao.
			result.setEcnList(ecnsOf(result.getPartPk(), language));
			result.setEcrList(ecrsOf(result.getPartPk(), language));
		}
		return result;
	}

	/**
	 * The bill with the data and inventory of its part and the locations holding it (those
	 * starting with locationPrefix, all when it is empty), or null when there is no such bill.
	 */
	public BillOnHandWithPartInfoResult getBillOnHandWithPartInfoResultByBillPk(BillPK pk, String language,
			String locationPrefix) throws DBAccessException {
		// The bill key selects a single bill, so the list holds at most one row.
		HashMap map = billParams(pk);
		map.put("LANGUAGE", language);
		// A null locationPrefix passes through, so locations are loaded only when the caller gives
		// a prefix.
		List<BillOnHandWithPartInfoResult> list = toBillResults(queryWithOutOrderBy(BILL_SELECT
				+ "where bm.pk.billNumber = :BN and bm.pk.billType = :BA", map), locationPrefix);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * The bills of the parts waiting for deletion (marked deleted in TempPartsToDelete).
	 */
	public Collection<BillOnHandWithPartInfoResult> findAllBomTempToDelete(int firstIndex, int maxLength,
			String language) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("LANGUAGE", language);
		// BILL_SELECT ends in its join clauses, so the appended ", TempPartsToDelete temp" adds a
		// second root entity whose link to the bill is given in the where clause. The deleted flag
		// is compared as the string '1'.
		return toBillResults(query(BILL_SELECT + ", TempPartsToDelete temp where temp.pk.partNumber = bm.pk.billNumber "
				+ "and temp.pk.partType = bm.pk.billType and temp.deleted = '1' order by bm.pk.billNumber", map,
				firstIndex, maxLength), null);
	}

	public int getAllBomTempToDeleteCount() throws DBAccessException {
		// The same join and conditions as findAllBomTempToDelete, without the part data.
		return getCount("select count(*) from Bill bm, TempPartsToDelete temp where temp.pk.partNumber = bm.pk.billNumber "
				+ "and temp.pk.partType = bm.pk.billType and temp.deleted = '1'", null);
	}

	// ------------------------------------------------------------------ lines with part data

	public Collection<BillItemWithPartInfoResult> findBillItemWithPartInfoByBillPk(BillPK pk, String language,
			boolean needMfg) throws DBAccessException {
		// The paged overload is called with first index 0 and maximum length -1.
		return findBillItemWithPartInfoByBillPk(pk, language, needMfg, 0, -1);
	}

	/**
	 * The lines of the bill with the data of their parts and the parts' ECNs and ECRs, in line
	 * order; needMfg adds the manufacturers of each part.
	 */
	public Collection<BillItemWithPartInfoResult> findBillItemWithPartInfoByBillPk(BillPK pk, String language,
			boolean needMfg, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = billParams(pk);
		map.put("LANGUAGE", language);
		// Lines come back in line-number order, and the paging arguments apply to lines, not to
		// bills.
		List rows = query(ITEM_SELECT + "where bn.pk.billNumber = :BN and bn.pk.billType = :BA " + ITEM_ORDER, map,
				firstIndex, maxLength);
		// No locations are loaded here; the on-hand results are used as the plain part-info type.
		List<BillItemWithPartInfoResult> result = new ArrayList<BillItemWithPartInfoResult>(toItemResults(rows, needMfg, false, null));
		for (BillItemWithPartInfoResult r : result) {
			// Two extra lookups per line, so a bill with n lines costs 2n more queries.
			r.setEcnList(ecnsOf(r.getPartPk(), language));
			r.setEcrList(ecrsOf(r.getPartPk(), language));
		}
		return result;
	}

	/**
	 * The lines of the bill with the data and inventory of their parts; needLocation adds the
	 * locations holding each part (those starting with locationPrefix, all when it is empty).
	 */
	public List<BillItemOnHandWithPartInfoResult> findBillItemOnHandWithPartInfoByBillPk(BillPK pk, String language,
			boolean needLocation, String locationPrefix) throws DBAccessException {
		HashMap map = billParams(pk);
		map.put("LANGUAGE", language);
		// The line order comes from ITEM_ORDER inside the query, not from any paging call.
		List rows = queryWithOutOrderBy(ITEM_SELECT + "where bn.pk.billNumber = :BN and bn.pk.billType = :BA "
				+ ITEM_ORDER, map);
		return toItemResults(rows, false, needLocation, locationPrefix);
	}

	public BillItemWithPartInfoResult getBillItemWithPartInfoByBillItemPk(BillItemPK pk, String language)
			throws DBAccessException {
		// Returns the on-hand result, which serves as the plain part-info result.
		return getBillItemOnHandWithPartInfoByBillItemPk(pk, language);
	}

	/**
	 * One line with the data and inventory of its part, or null when there is no such line.
	 */
	public BillItemOnHandWithPartInfoResult getBillItemOnHandWithPartInfoByBillItemPk(BillItemPK pk, String language)
			throws DBAccessException {
		// The full line key needs BN, BA and BI; billParams supplies only the first two.
		HashMap map = new HashMap();
		map.put("BN", pk.getBillNumber());
		map.put("BA", pk.getBillType());
		map.put("BI", pk.getBillItemNumber());
		map.put("LANGUAGE", language);
		// The key selects a single line, so the list holds at most one row.
		List<BillItemOnHandWithPartInfoResult> list = toItemResults(queryWithOutOrderBy(ITEM_SELECT
				+ "where bn.pk.billNumber = :BN and bn.pk.billType = :BA and bn.pk.billItemNumber = :BI", map), false,
				false, null);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * The lines of the bill with the list price of their parts; amount is the list price times
	 * the quantity. needMfg adds the manufacturers of each part.
	 */
	public List<BillItemSalesCostResult> findSalesBillItemWithPartInfoByBillPk(BillPK pk, String language,
			boolean needMfg) throws DBAccessException {
		List<BillItemSalesCostResult> result = new ArrayList<BillItemSalesCostResult>();
		// Every line is read with its inventory columns, so quantity and list price are never null
		// here.
		for (BillItemOnHandWithPartInfoResult item : findBillItemOnHandWithPartInfoByBillPk(pk, language, false, null)) {
			BillItemSalesCostResult r = new BillItemSalesCostResult();
			r.setBillItemPk(item.getBillItemPk());
			r.setPartPk(item.getPartPk());
			r.setDescription(item.getDescription());
			r.setRevision(item.getRevision());
			r.setPartUnit(item.getPartUnit());
			r.setPartQuantity(item.getPartQuantity());
			r.setListPrice(item.getListPrice());
			// Example: quantity 4 at list price 2.50 gives amount 10.00. Because toItemResults
			// replaces nulls with zero, a part without inventory gives amount 0.
			r.setAmount(item.getPartQuantity().multiply(item.getListPrice()));
			if (needMfg)
				r.setPartManufacturer(findManufacturers(item.getPartPk()));
			result.add(r);
		}
		return result;
	}

	/**
	 * The list price of the bill's part and the list price of its lines (list price times
	 * quantity, summed).
	 */
	public BillSalesResult getBillSalesResult(BillPK pk) throws DBAccessException {
		BillSalesResult result = new BillSalesResult();
		result.setBillPk(pk);
		// The bill itself is read only for its description; its list price comes from a separate
		// inventory lookup by the same key.
		BillOnHandWithPartInfoResult bill = getBillOnHandWithPartInfoResultByBillPk(pk, getLanguage(), null);
		if (bill != null) {
			result.setDescription(bill.getDescription());
			// The list price is set only when the bill exists, and is then zero when the part has
			// no inventory row or no price.
			result.setListPrice(nvl(listPriceOf(pk)));
		}
		BigDecimal total = BigDecimal.ZERO;
		// Runs even when the bill does not exist; a missing bill simply has no lines, so the total
		// stays zero.
		for (BillItemSalesCostResult item : findSalesBillItemWithPartInfoByBillPk(pk, getLanguage(), false))
			total = total.add(item.getAmount());
		result.setItemsListPrice(total);
		return result;
	}

	/**
	 * The lines of the bill with their list prices and the total of their amounts.
	 */
	public BillSalesXResult getBillSalesXResult(BillPK pk, String language) throws DBAccessException {
		BillSalesXResult result = new BillSalesXResult();
		result.setBillPk(pk);
		// The description comes from the full part-info read, which also loads ECNs and ECRs that
		// this result does not use.
		BillWithPartInfoResult bill = getBillWithPartInfoByBillPk(pk, language);
		if (bill != null)
			result.setDescription(bill.getDescription());
		BigDecimal total = BigDecimal.ZERO;
		// Every line is both listed and added into the total, so the total always equals the sum
		// of the listed amounts.
		for (BillItemSalesCostResult item : findSalesBillItemWithPartInfoByBillPk(pk, language, false)) {
			result.getItems().add(item);
			total = total.add(item.getAmount());
		}
		result.setTotalListPrice(total);
		return result;
	}

	/**
	 * The lines of the bill with their costs (list price, standard and average cost) and the
	 * totals of quantity times cost.
	 */
	public BillDetailCostResult getBillDetailCostResult(BillPK pk, String language) throws DBAccessException {
		BillDetailCostResult result = new BillDetailCostResult();
		result.setBillPk(pk);
		BillWithPartInfoResult bill = getBillWithPartInfoByBillPk(pk, language);
		if (bill != null)
			result.setDescription(bill.getDescription());
		// Three running totals, one for each cost kind.
		BigDecimal list = BigDecimal.ZERO, std = BigDecimal.ZERO, avg = BigDecimal.ZERO;
		for (BillItemOnHandWithPartInfoResult item : findBillItemOnHandWithPartInfoByBillPk(pk, language, false, null)) {
			BillItemUsageResult r = new BillItemUsageResult();
			r.setPartPk(item.getPartPk());
			r.setDescription(item.getDescription());
			r.setRevision(item.getRevision());
			r.setDrawing(item.getDrawing());
			r.setWi(item.getWi());
			r.setPartUnit(item.getPartUnit());
			r.setMakeBuy(item.getMakeBuy());
			r.setSaleable(item.getSaleable());
			r.setCommodityCode(item.getCommodityCode());
			r.setBuyerCode(item.getBuyerCode());
			r.setDetectionStandard(item.getDetectionStandard());
			r.setWeight(item.getWeight());
			r.setWeightUnit(item.getWeightUnit());
			// A spare line puts its whole quantity into spareQty and zero into fixedQty; any other
			// value, including null, counts as regular. totalQty is always the line quantity.
			boolean spare = "Y".equalsIgnoreCase(item.getSparePart());
			r.setFixedQty(spare ? BigDecimal.ZERO : item.getPartQuantity());
			r.setSpareQty(spare ? item.getPartQuantity() : BigDecimal.ZERO);
			r.setTotalQty(item.getPartQuantity());
			r.setListPrice(item.getListPrice());
			r.setStandardCost(item.getStandardCost());
			r.setAverageCost(item.getAverageCost());
			result.getItems().add(r);
			// The totals cover spare lines as well. Example: a line of 3 with list 10, standard 8
			// and average 9 adds 30, 24 and 27.
			list = list.add(item.getPartQuantity().multiply(item.getListPrice()));
			std = std.add(item.getPartQuantity().multiply(item.getStandardCost()));
			avg = avg.add(item.getPartQuantity().multiply(item.getAverageCost()));
		}
		result.setTotalListPrice(list);
		result.setTotalStandardCost(std);
		result.setTotalAverageCost(avg);
		return result;
	}

	/**
	 * The lines of the bill whose part has a manufacturer part number starting with oemLike (all
	 * lines when it is empty), each with the manufacturers of its part.
	 */
	public BomWithOEMResult getBomWithOEMResult(BillPK pk, String oemLike) throws DBAccessException {
		BomWithOEMResult result = new BomWithOEMResult();
		result.setBillPk(pk);
		// The description is read through getBillWithPartInfoByBillPk in the account's language.
		BillWithPartInfoResult bill = getBillWithPartInfoByBillPk(pk, getLanguage());
		if (bill != null)
			result.setDescription(bill.getDescription());
		for (BillItemOnHandWithPartInfoResult item : findBillItemOnHandWithPartInfoByBillPk(pk, getLanguage(), false, null)) {
			List<PartManufacturerVO> mfgs = findManufacturers(item.getPartPk());
			// With an empty oemLike every line matches before any manufacturer is looked at;
			// otherwise a line whose part has no manufacturers never matches.
			boolean match = BB2Util.isEmptyString(oemLike);
			// The comparison is a case-insensitive prefix test. Example: oemLike "ab" matches
			// "AB123" but not "XAB". Null manufacturer part numbers are skipped.
			for (PartManufacturerVO mfg : mfgs)
				if (!match && mfg.getManufacturerPartNumber() != null
						&& mfg.getManufacturerPartNumber().toUpperCase().startsWith(oemLike.trim().toUpperCase()))
					match = true;
			if (match) {
				// The manufacturers are attached only to the lines that are kept.
				item.setPartManufacturer(mfgs);
				result.getItems().add(item);
			}
		}
		return result;
	}

	/**
	 * The pick list of the bill for a quantity of its part: each line with the quantity it needs
	 * and where it is kept. Null when the part has no bill.
	 */
	public BomPickListResult getBomPickList(BillPK pk, BigDecimal quantity) throws DBAccessException {
		// A missing bill gives null, while an existing bill with no lines gives an empty item set.
		if (!isBillExistent(pk))
			return null;
		BomPickListResult result = new BomPickListResult();
		// The linked set keeps the line order of the query.
		result.setItems(new LinkedHashSet<BomPickListItemResult>());
		// One warehouse DAO serves every line of the list.
		WareHouseInventoryDao warehouse = new WareHouseInventoryDao(getBB2Account());
		for (BillItemOnHandWithPartInfoResult item : findBillItemOnHandWithPartInfoByBillPk(pk, getLanguage(), false, null)) {
			BomPickListItemResult r = new BomPickListItemResult();
			r.setBillItemPk(item.getBillItemPk());
			r.setPartPk(item.getPartPk());
			r.setPartFrom("INVENTORY");
			r.setDescription(item.getDescription());
			r.setRevision(item.getRevision());
			r.setDwg(item.getDrawing());
			r.setBom(item.getBill());
			// Locations are loaded here with no prefix argument.
			r.setLocation(warehouse.getAllLocation(new BB2Part(item.getPartPk(), "INVENTORY")));
			// A null quantity counts as one unit. Example: a line quantity of 2 for quantity 5
			// gives 10.
			r.setQtyRequested(item.getPartQuantity().multiply(quantity == null ? BigDecimal.ONE : quantity));
			r.setOnhand(item.getOnhand());
			result.getItems().add(r);
		}
		return result;
	}

	/**
	 * The open work order items that make the bill's part and are set up already, as
	 * "order-item" numbers separated by commas; empty when there are none.
	 */
	public String getMfgBillSetupInfo(BillPK pk) throws DBAccessException {
		HashMap map = billParams(pk);
		// Only items that make the bill's own part from inventory count, whose status starts with
		// OPEN and whose mfg status is not 'NOT SETUP'.
		List list = queryWithOutOrderBy("select woi.pk.workOrderNumber, woi.pk.workOrderItemNumber from WorkOrderItem woi "
				+ "where woi.partNumber = :BN and woi.partType = :BA and woi.partFrom = 'INVENTORY' "
				+ "and woi.status like 'OPEN%' and woi.mfgStatus != 'NOT SETUP' "
				+ "order by woi.pk.workOrderNumber, woi.pk.workOrderItemNumber", map);
		StringBuilder sb = new StringBuilder();
		for (Iterator it = list.iterator(); it.hasNext();) {
			Object[] row = (Object[]) it.next();
			if (sb.length() > 0)
				sb.append(", ");
			// Example: rows (1001, 1) and (1001, 2) give "1001-1, 1001-2". The comma goes before
			// every entry except the first.
			sb.append(row[0]).append('-').append(row[1]);
		}
		return sb.toString();
	}

	// ------------------------------------------------------------------ where used

	/**
	 * The part with the bill lines that use it.
	 */
	public PartWhereUsedResult findPartWhereIsUsed(PartPK pk) throws DBAccessException {
		// Covers one level only: the lines that use the part directly, not the bills above those
		// lines.
		PartWhereUsedResult result = new PartWhereUsedResult();
		result.setPartPk(pk);
		// The description comes from PartDao and is set even when the part is used nowhere.
		result.setDescription(new PartDao(getBB2Account()).getPartDescription(pk));
		HashMap map = new HashMap();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		// The lines are matched by their part key, so they can come from any bill and any bill
		// type.
		result.setBillItems((List<BillItemVO>) PVFactory.getInstance().getVOList(queryWithOutOrderBy(
				"from BillItem bn where bn.partNumber = :PN and bn.partType = :PA " + ITEM_ORDER, map)));
		return result;
	}

	/**
	 * How much of the part one unit of the bill's part needs, through all levels of the bill.
	 */
	public BillWhereUsedResult getBillWhereUsedResult(PartPK partPk, BillPK billPk) throws DBAccessException {
		// Loads every bill's lines for each call. Example: A has 2 of B, B has 3 of D, so D totals
		// 6 for one A.
		Map<PartPK, BigDecimal[]> totals = explode(billPk, loadTree());
		BillWhereUsedResult result = new BillWhereUsedResult();
		result.setPartPk(partPk);
		result.setBillPk(billPk);
		result.setDescription(new PartDao(getBB2Account()).getPartDescription(partPk));
		BigDecimal[] qty = totals.get(partPk);
		// The total adds regular and spare use. A part not found in the tree gives zero rather
		// than null.
		result.setTotalQty(qty == null ? BigDecimal.ZERO : qty[0].add(qty[1]));
		return result;
	}

	public Collection<BillWhereUsedResult> getBillWhereUsedResults(List<PartPK> partPks, BillPK billPk)
			throws DBAccessException {
		List<BillWhereUsedResult> result = new ArrayList<BillWhereUsedResult>();
		// Each part goes through getBillWhereUsedResult, which reloads and re-explodes the whole
		// tree for every part in the list.
		for (PartPK partPk : partPks)
			result.add(getBillWhereUsedResult(partPk, billPk));
		return result;
	}

	// ------------------------------------------------------------------ full trees

	/**
	 * Every part in the tree of the bill with the quantity one unit of the bill's part needs:
	 * fixedQty from regular lines, spareQty from spare part lines; with the part's ECNs and ECRs.
	 */
	public Collection<BillItemUsageResult> getBillItemUsageResults(BillPK pk) throws DBAccessException {
		// Without costs, the list price, standard cost and average cost of each result are left
		// unset.
		return usageResults(pk, false);
	}

	/**
	 * getBillItemUsageResults with the list price, standard and average cost of each part.
	 */
	public Collection<BillItemUsageResult> getBillItemUsageResultsWitCost(BillPK pk) throws DBAccessException {
		return usageResults(pk, true);
	}

	private List<BillItemUsageResult> usageResults(BillPK pk, boolean withCost) throws DBAccessException {
		// One result per distinct part in the tree, in the order explode first met the parts,
		// which is depth-first in line order.
		Map<PartPK, BigDecimal[]> totals = explode(pk, loadTree());
		List<BillItemUsageResult> result = new ArrayList<BillItemUsageResult>();
		for (Map.Entry<PartPK, BigDecimal[]> e : totals.entrySet()) {
			BillItemUsageResult r = new BillItemUsageResult();
			r.setPartPk(e.getKey());
			r.setFixedQty(e.getValue()[0]);
			r.setSpareQty(e.getValue()[1]);
			r.setTotalQty(e.getValue()[0].add(e.getValue()[1]));
			// ECNs and ECRs are read in the account's language; the description below is the
			// part's own, not a translated one.
			r.setEcnList(ecnsOf(e.getKey(), getLanguage()));
			r.setEcrList(ecrsOf(e.getKey(), getLanguage()));
			// A part key with no part row keeps only its key, quantities and change lists.
			Part part = (Part) findPoByPk(Part.class, e.getKey());
			if (part != null) {
				r.setDescription(part.getDescription());
				r.setRevision(part.getRevision());
				r.setDrawing(part.getDrawing());
				r.setWi(part.getWi());
				r.setPartUnit(part.getPartUnit());
				r.setMakeBuy(part.getMakeBuy());
				r.setSaleable(part.getSaleable());
				r.setCommodityCode(part.getCommodityCode());
				r.setBuyerCode(part.getBuyerCode());
				r.setDetectionStandard(part.getDetectionStandard());
				r.setWeight(part.getShippingWeight());
				r.setWeightUnit(part.getShippingWeightUnit());
			}
			if (withCost) {
				PartInventory pt = (PartInventory) findPoByPk(PartInventory.class, e.getKey());
				// A part with no inventory row, or a missing value, costs zero.
				r.setListPrice(pt == null ? BigDecimal.ZERO : nvl(pt.getListPrice()));
				r.setStandardCost(pt == null ? BigDecimal.ZERO : nvl(pt.getStandardCost()));
				r.setAverageCost(pt == null ? BigDecimal.ZERO : nvl(pt.getAverageCost()));
			}
			result.add(r);
		}
		return result;
	}

	/**
	 * Every part in the tree of the bill with the quantity one unit of the bill's part needs and
	 * its on-hand, on-demand and on-order quantities.
	 */
	public Collection<BillItemOnHandUsageResult> getBillItemOnHandUsageResults(BillPK pk) throws DBAccessException {
		// Uses the same quantity explosion as usageResults; the regular and spare quantities are
		// only reported added together.
		Map<PartPK, BigDecimal[]> totals = explode(pk, loadTree());
		List<BillItemOnHandUsageResult> result = new ArrayList<BillItemOnHandUsageResult>();
		for (Map.Entry<PartPK, BigDecimal[]> e : totals.entrySet()) {
			BillItemOnHandUsageResult r = new BillItemOnHandUsageResult();
			r.setPartPk(e.getKey());
			r.setTotalQty(e.getValue()[0].add(e.getValue()[1]));
			Part part = (Part) findPoByPk(Part.class, e.getKey());
			if (part != null) {
				r.setDescription(part.getDescription());
				r.setRevision(part.getRevision());
				r.setPartUnit(part.getPartUnit());
			}
			PartInventory pt = (PartInventory) findPoByPk(PartInventory.class, e.getKey());
			// A part with no inventory row shows zero for all three quantities.
			r.setOnhand(pt == null ? BigDecimal.ZERO : nvl(pt.getOnhand()));
			r.setOnDemandQty(pt == null ? BigDecimal.ZERO : nvl(pt.getOnDemandQty()));
			r.setOnOrderQty(pt == null ? BigDecimal.ZERO : nvl(pt.getOnOrderQty()));
			result.add(r);
		}
		return result;
	}

	/**
	 * The lines of every bill in the tree of the bill (itself included), by bill key.
	 */
	public BOMTreeRollUPMap getFullBOMTreeRollUPMap(BillPK pk) throws DBAccessException {
		// Walks breadth-first from the bill, queueing each line's part as a possible bill.
		Map<BillPK, List<BillItem>> tree = loadTree();
		BOMTreeRollUPMap result = new BOMTreeRollUPMap();
		List<BillPK> todo = new ArrayList<BillPK>();
		todo.add(pk);
		while (!todo.isEmpty()) {
			BillPK bill = todo.remove(0);
			List<BillItem> items = tree.get(bill);
			// Parts without a bill have no entry in the tree and are skipped. A bill already in
			// the result is skipped too, so shared sub-bills appear once and a cycle ends the walk
			// instead of looping. A pk that is no bill gives an empty map.
			if (items == null || result.containsKey(bill))
				continue;
			// Lines are stored as value objects under their bill's key.
			result.put(bill, PVFactory.getInstance().getVOList(items));
			for (BillItem item : items)
				todo.add(new BillPK(item.getPartNumber(), item.getPartType()));
		}
		return result;
	}

	/**
	 * The bills whose number starts with partLike in roll-up order: a bill comes after the bills
	 * of its parts when ascending, before them otherwise.
	 */
	public Collection<BillPK> getBillPKsToRollUP(String partLike, boolean ascending) throws DBAccessException {
		// Every bill's level is computed over the whole tree, though only the bills matching the
		// prefix are returned.
		final Map<BillPK, List<BillItem>> tree = loadTree();
		final Map<BillPK, Integer> levels = new HashMap<BillPK, Integer>();
		List<BillPK> result = new ArrayList<BillPK>();
		for (BillPK pk : tree.keySet()) {
			// The prefix test is case-sensitive and applies to the bill number only.
			if (BB2Util.isEmptyString(partLike) || pk.getBillNumber().startsWith(partLike.trim())) {
				// Each call starts with a fresh path, so every level is measured independently of
				// the others.
				levels.put(pk, level(pk, tree, new HashSet<BillPK>()));
				result.add(pk);
			}
		}
		// Ascending puts lower levels first. Example: a bill of plain parts, at level 1, comes
		// before a bill using it, at level 2, so the sub-bill is rolled up first.
		final int sign = ascending ? 1 : -1;
		Collections.sort(result, new Comparator<BillPK>() {
			public int compare(BillPK a, BillPK b) {
				int c = levels.get(a).compareTo(levels.get(b));
				// Bills of equal level are ordered by bill number in both directions; the bill
				// type does not break ties.
				return c != 0 ? sign * c : a.getBillNumber().compareTo(b.getBillNumber());
			}
		});
		return result;
	}

	/**
	 * How many bills whose number starts with prefix are used in no other bill (root bills).
	 */
	public int getPartPKsCountForRecursiveBill(String prefix) throws DBAccessException {
		// Integer.MAX_VALUE as max keeps every root bill for the count.
		return rootBills(prefix, Integer.MAX_VALUE).size();
	}

	/**
	 * At most max root bills (used in no other bill) whose number starts with prefix, as part keys.
	 */
	public Collection<PartPK> getPartPKsForRecursiveBill(String prefix, int max) throws DBAccessException {
		return rootBills(prefix, max);
	}

	/**
	 * The bills whose number starts with prefix and whose tree contains the bill itself, as part
	 * keys.
	 */
	public Collection<PartPK> getRecursivePartPKs(String prefix) throws DBAccessException {
		Map<BillPK, List<BillItem>> tree = loadTree();
		List<PartPK> result = new ArrayList<PartPK>();
		for (BillPK pk : tree.keySet()) {
			if (!BB2Util.isEmptyString(prefix) && !pk.getBillNumber().startsWith(prefix.trim()))
				continue;
			// Starts from the bill and looks for the same bill among the lines below it, so a bill
			// that lists itself directly counts too.
			if (reaches(pk, pk, tree, new HashSet<BillPK>()))
				result.add(new PartPK(pk.getBillNumber(), pk.getBillType()));
		}
		// Results are ordered by uniqueStr of the part key.
		sortParts(result);
		return result;
	}

	/**
	 * Whether the bill is one of the parts or is used somewhere in the trees of their bills, that
	 * is whether putting the parts into the bill would make it contain itself.
	 */
	public boolean containsBill(Collection<PartPK> parts, BillPK bill) throws DBAccessException {
		Map<BillPK, List<BillItem>> tree = loadTree();
		// One seen set is shared across all parts: a bill already searched from an earlier part
		// did not lead to the target, so it is not searched again.
		Set<BillPK> seen = new HashSet<BillPK>();
		for (PartPK part : parts) {
			BillPK pk = new BillPK(part.getPartNumber(), part.getPartType());
			// A part equal to the bill counts at once, even if it has no bill of its own.
			if (pk.equals(bill) || reaches(pk, bill, tree, seen))
				return true;
		}
		return false;
	}

	private List<PartPK> rootBills(String prefix, int max) throws DBAccessException {
		Map<BillPK, List<BillItem>> tree = loadTree();
		// Every part key used on any line of any bill, whether or not it has a bill.
		Set<BillPK> used = new HashSet<BillPK>();
		for (List<BillItem> items : tree.values())
			for (BillItem item : items)
				used.add(new BillPK(item.getPartNumber(), item.getPartType()));
		List<PartPK> result = new ArrayList<PartPK>();
		for (BillPK pk : tree.keySet())
			if (!used.contains(pk) && (BB2Util.isEmptyString(prefix) || pk.getBillNumber().startsWith(prefix.trim())))
				result.add(new PartPK(pk.getBillNumber(), pk.getBillType()));
		sortParts(result);
		// The list is sorted before it is cut, so the first max in uniqueStr order are kept; the
		// sublist is copied into a new list.
		return result.size() > max ? new ArrayList<PartPK>(result.subList(0, max)) : result;
	}

	/**
	 * The lines of all bills, by bill key, in line order.
	 */
	private Map<BillPK, List<BillItem>> loadTree() throws DBAccessException {
		// The linked map keeps the bills in key order. Every bill gets a list, so a bill with no
		// lines maps to an empty list while a part without a bill maps to nothing.
		Map<BillPK, List<BillItem>> tree = new LinkedHashMap<BillPK, List<BillItem>>();
		for (Object o : queryWithOutOrderBy("select bm.pk from Bill bm order by bm.pk.billNumber, bm.pk.billType", null))
			tree.put((BillPK) o, new ArrayList<BillItem>());
		// All lines in one query in ITEM_ORDER, so each bill's list ends up in line-number order.
		for (Object o : queryWithOutOrderBy("from BillItem bn " + ITEM_ORDER, null)) {
			BillItem item = (BillItem) o;
			List<BillItem> items = tree.get(new BillPK(item.getPk().getBillNumber(), item.getPk().getBillType()));
			// Lines whose bill key has no bill row are dropped.
			if (items != null)
				items.add(item);
		}
		return tree;
	}

	/**
	 * The quantities of every part below the bill for one unit of its part: index 0 from regular
	 * lines, index 1 from spare part lines (a line under a spare line counts as spare). A bill met
	 * again on its own path is not expanded again.
	 */
	private Map<PartPK, BigDecimal[]> explode(BillPK pk, Map<BillPK, List<BillItem>> tree) {
		Map<PartPK, BigDecimal[]> totals = new LinkedHashMap<PartPK, BigDecimal[]>();
		// Starts at factor one and not spare, so the totals are per unit of the bill's part. The
		// bill's own part is not counted unless a cycle leads back to it.
		explode(pk, BigDecimal.ONE, false, tree, new HashSet<BillPK>(), totals);
		return totals;
	}

	private void explode(BillPK pk, BigDecimal factor, boolean spare, Map<BillPK, List<BillItem>> tree,
			Set<BillPK> path, Map<PartPK, BigDecimal[]> totals) {
		List<BillItem> items = tree.get(pk);
		// The path holds only the bills on the current branch. A bill already on it, as in a
		// cycle, returns at once, but a bill reached again through another branch is expanded
		// again.
		if (items == null || !path.add(pk))
			return;
		for (BillItem item : items) {
			// The line's quantity, null taken as zero, times the quantity of its parent. Example:
			// 2 of B with 3 of D per B gives D 6.
			BigDecimal qty = factor.multiply(nvl(item.getPartQuantity()));
			// The spare mark carries down: everything under a spare line is counted as spare.
			boolean itemSpare = spare || "Y".equalsIgnoreCase(item.getSparePart());
			PartPK partPk = new PartPK(item.getPartNumber(), item.getPartType());
			BigDecimal[] total = totals.get(partPk);
			if (total == null) {
				total = new BigDecimal[] { BigDecimal.ZERO, BigDecimal.ZERO };
				totals.put(partPk, total);
			}
			// Example: A has 2 of B and, as spare, 1 of C; B has 3 of D. The totals are B [2, 0],
			// C [0, 1] and D [6, 0].
			total[itemSpare ? 1 : 0] = total[itemSpare ? 1 : 0].add(qty);
			// Every part is tried as a bill; explode returns at once when the part has none.
			explode(new BillPK(item.getPartNumber(), item.getPartType()), qty, itemSpare, tree, path, totals);
		}
		// Leaving the path lets sibling branches that share a sub-bill count it again, which adds
		// up a part used in several places.
		path.remove(pk);
	}

	/**
	 * The depth of the bill: 1 for a bill of parts without bills, one more than its deepest
	 * part's bill otherwise. A bill met again on its own path counts as 0.
	 */
	private int level(BillPK pk, Map<BillPK, List<BillItem>> tree, Set<BillPK> path) {
		List<BillItem> items = tree.get(pk);
		// A part without a bill, or a bill already on the path, counts as 0. A bill with no lines
		// therefore has level 1.
		if (items == null || !path.add(pk))
			return 0;
		int deepest = 0;
		for (BillItem item : items)
			deepest = Math.max(deepest, level(new BillPK(item.getPartNumber(), item.getPartType()), tree, path));
		path.remove(pk);
		return deepest + 1;
	}

	/**
	 * A depth-first search from one bill that stops at the first line whose part equals target.
	 * The seen set is never cleared, so each bill is searched at most once per set; a set passed
	 * in keeps its entries for the caller's next call.
	 */
	private boolean reaches(BillPK from, BillPK target, Map<BillPK, List<BillItem>> tree, Set<BillPK> seen) {
		List<BillItem> items = tree.get(from);
		if (items == null || !seen.add(from))
			return false;
		for (BillItem item : items) {
			BillPK child = new BillPK(item.getPartNumber(), item.getPartType());
			if (child.equals(target) || reaches(child, target, tree, seen))
				return true;
		}
		return false;
	}

	/**
	 * Sorts in place by the uniqueStr of each part key.
	 */
	private static void sortParts(List<PartPK> parts) {
		Collections.sort(parts, new Comparator<PartPK>() {
			public int compare(PartPK a, PartPK b) {
				return a.uniqueStr().compareTo(b.uniqueStr());
			}
		});
	}

	// ------------------------------------------------------------------ bill log

	/**
	 * The bill log entries the conditions select (bill number and user as prefixes, bill type,
	 * action dates as whole days; each empty one selects all), newest first.
	 */
	public Collection<BillLogVO> findBillLog(String billNumber, String billType, String changedUser, Date actionFrom,
			Date actionTo, int firstIndex, int maxLength) throws DBAccessException {
		// logFilter fills the map while the query string is built, so its parameters are bound
		// together with the query.
		HashMap map = new HashMap();
		return PVFactory.getInstance().getVOList(query("from BillLog log where 1=1 "
				+ logFilter(billNumber, billType, changedUser, actionFrom, actionTo, map)
				+ "order by log.actionDate desc, log.ii desc", map, firstIndex, maxLength));
	}

	public int getBillLogCount(String billNumber, String billType, String changedUser, Date actionFrom, Date actionTo)
			throws DBAccessException {
		HashMap map = new HashMap();
		// The same filter and map as findBillLog, without ordering or paging.
		return getCount("select count(*) from BillLog log where 1=1 "
				+ logFilter(billNumber, billType, changedUser, actionFrom, actionTo, map), map);
	}

	/**
	 * Writes an entry to the bill log: what was done to the bill, by whom, now.
	 */
	public void addBillLog(BillPK pk, String action, String changedUser, String comments) throws DBAccessException {
		BillLog log = new BillLog();
		log.setBillNumber(pk.getBillNumber());
		log.setBillType(pk.getBillType());
		log.setAction(action);
		log.setChangedUser(changedUser);
		// The action date is the time of the call, not a value given by the caller.
		log.setActionDate(new Date());
		// Null comments are stored as an empty string.
		log.setComments(comments == null ? "" : comments);
		add(log, null);
	}

	private String logFilter(String billNumber, String billType, String changedUser, Date actionFrom, Date actionTo,
			HashMap map) {
		// Like billFilter, each clause starts with "and" to follow "where 1=1". The bill number
		// here is always a prefix; there is no exact mode.
		String hql = "";
		if (BB2Util.isNotEmptyString(billNumber)) {
			hql += "and log.billNumber like :BN ";
			map.put("BN", billNumber.trim() + "%");
		}
		if (BB2Util.isNotAllString(billType)) {
			hql += "and log.billType = :BA ";
			map.put("BA", billType.trim());
		}
		if (BB2Util.isNotEmptyString(changedUser)) {
			hql += "and log.changedUser like :USER ";
			map.put("USER", changedUser.trim() + "%");
		}
		if (actionFrom != null) {
			hql += "and log.actionDate >= :FROMDATE ";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(actionFrom));
		}
		if (actionTo != null) {
			hql += "and log.actionDate <= :TODATE ";
			map.put("TODATE", BB2Util.getDateWithMaxTime(actionTo));
		}
		return hql;
	}

	// ------------------------------------------------------------------ bill approvers

	public BomApprovalVO addBomApproval(BomApprovalVO vo) throws DBAccessException {
		// The approver is keyed by employee id alone, so each employee has at most one entry.
		BomApproval po = (BomApproval) PVFactory.getInstance().getPO(vo);
		// The returned value object is made from what add returns, not from the value object
		// passed in.
		return (BomApprovalVO) PVFactory.getInstance().getVO(add(po, po.getEmployeeId()));
	}

	public void updateBomApproval(BomApprovalVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	public void deleteBomApproval(String employeeId) throws DBAccessException {
		// Deletes the approver entry of that employee, by its key.
		deletePO(BomApproval.class, employeeId);
	}

	public BomApprovalVO getBomApprovalByEmployeeId(String employeeId) throws DBAccessException {
		return (BomApprovalVO) findByPk(BomApproval.class, employeeId);
	}

	public boolean isBomApprovalExist(String employeeId) throws DBAccessException {
		return isExist(BomApproval.class, employeeId);
	}

	public Collection<BomApprovalVO> findAllBomApproval(int firstIndex, int maxLength) throws DBAccessException {
		// Approvers in employee id order, one page at a time.
		return PVFactory.getInstance().getVOList(query("from BomApproval ba order by ba.employeeId", firstIndex, maxLength));
	}

	public int getAllBomApprovalCount() throws DBAccessException {
		return getCount("select count(*) from BomApproval", null);
	}

	// ------------------------------------------------------------------ helpers

	private static HashMap billParams(BillPK pk) {
		// Every single-bill query uses BN for the bill number and BA for the bill type.
		HashMap map = new HashMap();
		map.put("BN", pk.getBillNumber());
		map.put("BA", pk.getBillType());
		return map;
	}

	private static BigDecimal nvl(BigDecimal value) {
		// Lets BigDecimal sums and products treat a missing value as zero instead of failing on
		// null.
		return value == null ? BigDecimal.ZERO : value;
	}

	private BigDecimal listPriceOf(BillPK pk) throws DBAccessException {
		// The bill key is used as the part key, since a bill has the key of its part.
		PartInventory pt = (PartInventory) findPoByPk(PartInventory.class, new PartPK(pk.getBillNumber(), pk.getBillType()));
		return pt == null ? null : pt.getListPrice();
	}

	private List<PartManufacturerVO> findManufacturers(PartPK pk) throws DBAccessException {
		return new PartDao(getBB2Account()).findPartManufacturersByPartPk(pk);
	}

	/**
	 * The ECNs of the part, as its ECN column in the bill views lists them.
	 */
	private List ecnsOf(PartPK pk, String language) throws DBAccessException {
		// Copied into a new list so the result owns its own list.
		return new ArrayList(new EngineeringChangeDao(getBB2Account()).findEngineeringChangeByPartPk(pk, language, false, 0, -1));
	}

	/**
	 * The ECRs of the part, as its ECR column in the bill views lists them.
	 */
	private List ecrsOf(PartPK pk, String language) throws DBAccessException {
		// Copied into a new list, as ecnsOf does.
		return new ArrayList(new ECRequestDao(getBB2Account()).findECRequestByPartPk(pk, language, false, 0, -1));
	}

	/**
	 * Rows of BILL_SELECT as results: the description in the query's language when the part has
	 * one, its own description otherwise. A location prefix (even empty) adds the locations.
	 */
	private List<BillOnHandWithPartInfoResult> toBillResults(List rows, String locationPrefix) throws DBAccessException {
		// Columns not listed here, such as the bill mark and the prices, are not read into the
		// bill result.
		List<BillOnHandWithPartInfoResult> result = new ArrayList<BillOnHandWithPartInfoResult>();
		for (Iterator it = rows.iterator(); it.hasNext();) {
			Object[] row = (Object[]) it.next();
			BillOnHandWithPartInfoResult r = new BillOnHandWithPartInfoResult();
			BillPK pk = (BillPK) row[0];
			r.setBillPk(pk);
			r.setPartPk(new PartPK(pk.getBillNumber(), pk.getBillType()));
			// Index 31 is the language description and index 1 the part's own.
			r.setDescription(description((String) row[31], (String) row[1]));
			r.setRevision((String) row[2]);
			r.setDrawing((String) row[3]);
			r.setWi((String) row[5]);
			r.setPartUnit((String) row[6]);
			r.setMakeBuy((String) row[7]);
			r.setSaleable((String) row[8]);
			r.setTraceable((String) row[9]);
			r.setTraceableLevel((Byte) row[10]);
			r.setHold((String) row[11]);
			r.setCommodityCode((String) row[12]);
			r.setModelNumber((String) row[13]);
			r.setBuyerCode((String) row[14]);
			r.setMaterial((String) row[15]);
			r.setDetectionStandard((String) row[16]);
			r.setWeight((Float) row[17]);
			r.setWeightUnit((String) row[18]);
			r.setVolume((BigDecimal) row[19]);
			r.setVolumeUnit((String) row[20]);
			r.setLeadTime((BigDecimal) row[21]);
			// Inventory quantities are null when the part has no inventory row; nvl turns them
			// into zero.
			r.setOnhand(nvl((BigDecimal) row[23]));
			r.setOnDemandQty(nvl((BigDecimal) row[24]));
			r.setOnOrderQty(nvl((BigDecimal) row[25]));
			r.setWorkInProcessQty(nvl((BigDecimal) row[26]));
			// A null prefix skips the lookup; an empty prefix still loads locations, all of them.
			if (locationPrefix != null)
				r.setLocation(new WareHouseInventoryDao(getBB2Account()).getAllLocation(
						new BB2Part(r.getPartPk(), "INVENTORY"), locationPrefix));
			result.add(r);
		}
		return result;
	}

	/**
	 * Rows of ITEM_SELECT as results (see toBillResults for the description); quantities and
	 * prices a part without inventory lacks are zero.
	 */
	private List<BillItemOnHandWithPartInfoResult> toItemResults(List rows, boolean needMfg, boolean needLocation,
			String locationPrefix) throws DBAccessException {
		// Each row is an Object array in ITEM_SELECT column order.
		List<BillItemOnHandWithPartInfoResult> result = new ArrayList<BillItemOnHandWithPartInfoResult>();
		for (Iterator it = rows.iterator(); it.hasNext();) {
			Object[] row = (Object[]) it.next();
			BillItemOnHandWithPartInfoResult r = new BillItemOnHandWithPartInfoResult();
			r.setBillItemPk((BillItemPK) row[0]);
			r.setPartPk(new PartPK((String) row[1], (String) row[2]));
			// A null quantity becomes zero, so callers can multiply it without a null check.
			r.setPartQuantity(nvl((BigDecimal) row[3]));
			r.setScrapRate(nvl((BigDecimal) row[4]));
			r.setSparePart((String) row[5]);
			r.setAsmSequenceNo((String) row[6]);
			r.setKitNumber((String) row[7]);
			r.setComments((String) row[8]);
			// p is the index where PART_COLUMNS starts, after the nine line columns, so p + n is
			// column n of PART_COLUMNS.
			int p = 9;
			// Index p + 30 is the language description, the last column of PART_COLUMNS.
			r.setDescription(description((String) row[p + 30], (String) row[p]));
			r.setRevision((String) row[p + 1]);
			r.setDrawing((String) row[p + 2]);
			r.setBill((String) row[p + 3]);
			r.setWi((String) row[p + 4]);
			r.setPartUnit((String) row[p + 5]);
			r.setMakeBuy((String) row[p + 6]);
			r.setSaleable((String) row[p + 7]);
			r.setTraceable((String) row[p + 8]);
			r.setTraceableLevel((Byte) row[p + 9]);
			r.setHold((String) row[p + 10]);
			r.setCommodityCode((String) row[p + 11]);
			r.setModelNumber((String) row[p + 12]);
			r.setBuyerCode((String) row[p + 13]);
			r.setMaterial((String) row[p + 14]);
			r.setDetectionStandard((String) row[p + 15]);
			r.setWeight((Float) row[p + 16]);
			r.setWeightUnit((String) row[p + 17]);
			r.setVolume((BigDecimal) row[p + 18]);
			r.setVolumeUnit((String) row[p + 19]);
			r.setLeadTime((BigDecimal) row[p + 20]);
			// Prices and quantities are null for a part without an inventory row, and become zero
			// here.
			r.setListPrice(nvl((BigDecimal) row[p + 21]));
			r.setOnhand(nvl((BigDecimal) row[p + 22]));
			r.setOnDemandQty(nvl((BigDecimal) row[p + 23]));
			r.setOnOrderQty(nvl((BigDecimal) row[p + 24]));
			r.setWorkInProcessQty(nvl((BigDecimal) row[p + 25]));
			r.setShipInProcessQty(nvl((BigDecimal) row[p + 26]));
			r.setShipInTransactionQty(nvl((BigDecimal) row[p + 27]));
			r.setStandardCost(nvl((BigDecimal) row[p + 28]));
			r.setAverageCost(nvl((BigDecimal) row[p + 29]));
			if (needMfg)
				r.setPartManufacturer(findManufacturers(r.getPartPk()));
			// Unlike toBillResults, the flag decides whether locations are loaded, and a null
			// prefix is passed on as empty, meaning all locations.
			if (needLocation)
				r.setLocation(new WareHouseInventoryDao(getBB2Account()).getAllLocation(
						new BB2Part(r.getPartPk(), "INVENTORY"), locationPrefix == null ? "" : locationPrefix));
			result.add(r);
		}
		return result;
	}

	private static String description(String languageDescription, String description) {
		// Both null and empty language descriptions fall back to the part's own description.
		return BB2Util.isNotEmptyString(languageDescription) ? languageDescription : description;
	}
}
