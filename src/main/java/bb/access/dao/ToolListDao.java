/*
 * Reads and writes tool lists and their lines through HQL on the ToolList, ToolListItem and Tool
 * entities, converting between value objects and persistent objects with PVFactory. A tool list's
 * key (bill number and bill type) is also the part key of the tool it belongs to. Adding or
 * deleting a list therefore also sets or clears the bill column of that Tool row. Read methods
 * join each list or line to its tool and to the tool's description in a given language, then copy
 * the result rows into result objects by column position. The cost and pick-list methods build on
 * those line reads and add inventory and warehouse data per line.
 */
package bb.access.dao;

import bb.access.po.PVFactory;
import bb.access.po.Tool;
import bb.access.po.ToolInventory;
import bb.access.po.ToolList;
import bb.access.po.ToolListItem;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.BillItemPK;
import bb.common.BillItemUsageResult;
import bb.common.BillPK;
import bb.common.BomPickListItemResult;
import bb.common.BomPickListResult;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.ToolListDetailCostResult;
import bb.common.ToolListItemVO;
import bb.common.ToolListItemWithToolInfoResult;
import bb.common.ToolListVO;
import bb.common.ToolListWithToolInfoResult;
import bb.common.ToolWhereUsedResult;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Tool lists: the bill of material of a tool of the tool room, listing the tools it is made of.
 * They are kept and read like bills of material (BillDao), with the tool tables in place of the
 * part tables.
 */
public class ToolListDao extends BaseDao {

	/**
	 * Shared tail of both selects: twelve tool columns ending with the language description. In a
	 * list row they sit at positions 1 to 12, and in a line row at 4 to 15. toListResults and
	 * toItemResults read them by those positions, so adding, removing or reordering a column here
	 * means shifting their indices too.
	 */
	private static final String TOOL_COLUMNS = "tm.description, tm.revision, tm.hold, tm.drawing, tm.bill, tm.calibration, "
			+ "tm.wi, tm.partUnit, tm.makeBuy, tm.shippingWeight, tm.shippingWeightUnit, pd.description ";

	/**
	 * Line select: the line key, the tool's number, type and quantity, then the tool columns. The
	 * language condition sits in the join rather than in a where clause. A line whose tool has no
	 * description in that language, or no tool row at all, is therefore still returned, with null
	 * in the missing columns.
	 */
	private static final String ITEM_SELECT = "select bn.pk, bn.partNumber, bn.partType, bn.partQuantity, " + TOOL_COLUMNS
			+ "from ToolListItem bn left join bn.tool tm "
			+ "left join tm.multiLanguage pd with pd.pk.languageCode = :LANGUAGE ";

	/**
	 * List select: joins each list to the tool of its own key, with the same left joins, so lists
	 * without a matching tool or translation are kept.
	 */
	private static final String LIST_SELECT = "select bm.pk, " + TOOL_COLUMNS
			+ "from ToolList bm left join bm.tool tm "
			+ "left join tm.multiLanguage pd with pd.pk.languageCode = :LANGUAGE ";

	/**
	 * Orders lines by list number, list type and then line number; findToolWhereIsUsed appends it
	 * too, as its query uses the same bn alias.
	 */
	private static final String ITEM_ORDER = "order by bn.pk.billNumber, bn.pk.billType, bn.pk.billItemNumber";

	public ToolListDao(BB2Account account) {
		super(account);
	}

	// ------------------------------------------------------------------ tool lists and their lines

	public ToolListVO getToolListByPk(BillPK pk) throws DBAccessException {
		return (ToolListVO) findByPk(ToolList.class, pk);
	}

	public boolean isToolListExistent(BillPK pk) throws DBAccessException {
		return isExist(ToolList.class, pk);
	}

	/**
	 * Deletes the tool list with its lines and clears the bill mark of its tool.
	 */
	public void deleteToolList(ToolListVO vo) throws DBAccessException {
		// One BN/BA map serves both statements, because the list key and its tool's key hold the
		// same number and type.
		HashMap map = listParams(vo.getPk());
		// The lines are removed in bulk by list key before the list row itself is deleted.
		updateByHql("delete from ToolListItem bn where bn.pk.billNumber = :BN and bn.pk.billType = :BA", map);
		deletePO(ToolList.class, vo.getPk());
		// Sets bill to an empty string on the tool whose part number and type equal the list key;
		// addToolList and setParentToolList set the same column to 'BOM'.
		updateByHql("update Tool set bill = '' where pk.partNumber = :BN and pk.partType = :BA", map);
	}

	/**
	 * Adds the tool list with its lines and marks its tool as having one.
	 */
	public void addToolList(ToolListVO vo) throws DBAccessException {
		// The list is stored with an empty line set, and its lines are then stored one by one by
		// addToolListItems, each under its own key.
		ToolList list = (ToolList) PVFactory.getInstance().getPO(vo);
		list.setItems(new HashSet());
		add(list, list.getPk());
		addToolListItems(vo);
		// The tool is marked only after the list and its lines have been added.
		updateByHql("update Tool set bill = 'BOM' where pk.partNumber = :BN and pk.partType = :BA", listParams(vo.getPk()));
	}

	/**
	 * Makes the lines of the tool list those of the value object: lines of the same key are saved,
	 * new ones added, the others deleted.
	 */
	public void updateToolList(ToolListVO vo) throws DBAccessException {
		Set<BillItemPK> kept = new HashSet<BillItemPK>();
		for (ToolListItemVO item : vo.getItems()) {
			kept.add(item.getPk());
			if (isExist(ToolListItem.class, item.getPk()))
				updateToolListItem(item);
			else
				addToolListItem(item);
		}
		// Reads the stored lines after the saves, so the lines just added are among them; they are
		// in kept and survive.
		for (Object o : queryWithOutOrderBy("from ToolListItem bn where bn.pk.billNumber = :BN and bn.pk.billType = :BA",
				listParams(vo.getPk())))
			if (!kept.contains(((ToolListItem) o).getPk()))
				delete(o);
	}

	/**
	 * A value object without lines leaves the list stored with no lines.
	 */
	private void addToolListItems(ToolListVO vo) throws DBAccessException {
		if (vo.getItems() != null)
			for (ToolListItemVO item : vo.getItems())
				addToolListItem(item);
	}

	public void addToolListItem(ToolListItemVO vo) throws DBAccessException {
		ToolListItem po = (ToolListItem) PVFactory.getInstance().getPO(vo);
		add(po, po.getPk());
	}

	/**
	 * Puts the line into the tool list: the list is made (and its tool marked as having one) when
	 * it does not exist yet, and a line of the same key is replaced.
	 */
	public void setParentToolList(ToolListVO listVO, ToolListItemVO itemVO) throws DBAccessException {
		// Only a list that does not exist yet is created and marks its tool; an existing list is
		// left as it is.
		if (!isToolListExistent(listVO.getPk())) {
			ToolList list = (ToolList) PVFactory.getInstance().getPO(listVO);
			add(list, list.getPk());
			updateByHql("update Tool set bill = 'BOM' where pk.partNumber = :BN and pk.partType = :BA",
					listParams(listVO.getPk()));
		}
		// Same update-or-add choice as in updateToolList, but no other line of the list is
		// touched.
		if (isExist(ToolListItem.class, itemVO.getPk()))
			updateToolListItem(itemVO);
		else
			addToolListItem(itemVO);
	}

	public ToolListItemVO getToolListItems(BillItemPK pk) throws DBAccessException {
		return (ToolListItemVO) findByPk(ToolListItem.class, pk);
	}

	public void updateToolListItem(ToolListItemVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	public void deleteToolListItem(ToolListItemVO vo) throws DBAccessException {
		deletePO(ToolListItem.class, vo.getPk());
	}

	/**
	 * The tool list the line belongs to, or null.
	 */
	public ToolListVO getParentToolList(ToolListItemVO itemVO) throws DBAccessException {
		BillItemPK pk = itemVO.getPk();
		// Takes the bill number and type from the line key; the line number is dropped.
		return getToolListByPk(new BillPK(pk.getBillNumber(), pk.getBillType()));
	}

	public int getToolListItemCount(BillPK pk) throws DBAccessException {
		return getCount("select count(*) from ToolListItem bn where bn.pk.billNumber = :BN and bn.pk.billType = :BA",
				listParams(pk));
	}

	// ------------------------------------------------------------------ tool lists with tool data

	public Collection<ToolListWithToolInfoResult> findAllToolListsWithToolInfo(String language, int firstIndex,
			int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("LANGUAGE", language);
		// Rows are ordered by list number and type, then paged by firstIndex and maxLength.
		return toListResults(query(LIST_SELECT + "order by bm.pk.billNumber, bm.pk.billType", map, firstIndex, maxLength));
	}

	public int getAllToolListsWithToolInfoCount() throws DBAccessException {
		// Counts ToolList rows directly, with no join, so no language is needed.
		return getCount("select count(*) from ToolList", null);
	}

	/**
	 * The tool lists whose number starts with billNumberLike, of type billType ("ALL" or blank for
	 * any).
	 */
	public Collection<ToolListWithToolInfoResult> findToolListswithToolInfoByBillNumberLike(String billNumberLike,
			String billType, String language, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("LANGUAGE", language);
		// The 'where 1=1' lets listFilter append each condition with a leading 'and', whichever of
		// them is present; listFilter also puts its parameters into the same map.
		return toListResults(query(LIST_SELECT + "where 1=1 " + listFilter(billNumberLike, billType, map)
				+ "order by bm.pk.billNumber, bm.pk.billType", map, firstIndex, maxLength));
	}

	public int getToolListsCountByBillNumberLike(String billNumberLike, String billType) throws DBAccessException {
		HashMap map = new HashMap();
		// Same filter as the find, but no language parameter, because the count query has no join.
		return getCount("select count(*) from ToolList bm where 1=1 " + listFilter(billNumberLike, billType, map), map);
	}

	/**
	 * The tool list with the data of its tool, or null when there is no such list.
	 */
	public ToolListWithToolInfoResult getToolListWithToolInfoByBillPk(BillPK pk, String language)
			throws DBAccessException {
		HashMap map = listParams(pk);
		map.put("LANGUAGE", language);
		// No paging or order, because the full key matches at most one list.
		List<ToolListWithToolInfoResult> list = toListResults(queryWithOutOrderBy(LIST_SELECT
				+ "where bm.pk.billNumber = :BN and bm.pk.billType = :BA", map));
		return list.isEmpty() ? null : list.get(0);
	}

	// ------------------------------------------------------------------ lines with tool data

	public Collection<ToolListItemWithToolInfoResult> findToolListItemWithToolInfoByBillPk(BillPK pk, String language)
			throws DBAccessException {
		// Passes firstIndex 0 and maxLength -1 to the paged overload.
		return findToolListItemWithToolInfoByBillPk(pk, language, 0, -1);
	}

	/**
	 * The lines of the tool list with the data of their tools, in line order.
	 */
	public Collection<ToolListItemWithToolInfoResult> findToolListItemWithToolInfoByBillPk(BillPK pk, String language,
			int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = listParams(pk);
		map.put("LANGUAGE", language);
		return toItemResults(query(ITEM_SELECT + "where bn.pk.billNumber = :BN and bn.pk.billType = :BA " + ITEM_ORDER,
				map, firstIndex, maxLength));
	}

	/**
	 * One line with the data of its tool, or null when there is no such line.
	 */
	public ToolListItemWithToolInfoResult getToolListItemWithToolInfoByBillItemPk(BillItemPK pk, String language)
			throws DBAccessException {
		// All three parts of the line key are bound, so at most one row comes back.
		HashMap map = new HashMap();
		map.put("BN", pk.getBillNumber());
		map.put("BA", pk.getBillType());
		map.put("BI", pk.getBillItemNumber());
		map.put("LANGUAGE", language);
		List<ToolListItemWithToolInfoResult> list = toItemResults(queryWithOutOrderBy(ITEM_SELECT
				+ "where bn.pk.billNumber = :BN and bn.pk.billType = :BA and bn.pk.billItemNumber = :BI", map));
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * A new line of the given key and quantity for the tool, filled with the tool's data (the
	 * description in the user's language when it has one); the line is not stored.
	 */
	public ToolListItemWithToolInfoResult initToolListItemWithToolInfo(PartPK toolPk, BillItemPK pk, BigDecimal qty)
			throws DBAccessException {
		ToolListItemWithToolInfoResult r = new ToolListItemWithToolInfoResult();
		r.setBillItemPk(pk);
		r.setPartPk(toolPk);
		r.setPartQuantity(qty);
		// Without a tool row, the result keeps only the line key, tool key and quantity.
		Tool tool = (Tool) findPoByPk(Tool.class, toolPk);
		if (tool != null) {
			// The description is looked up in the account's language, not a language argument, and
			// falls back to the tool's own description when it is empty.
			String description = new ToolDao(getBB2Account()).getCirtainPartDescription(toolPk, getLanguage());
			r.setDescription(BB2Util.isNotEmptyString(description) ? description : tool.getDescription());
			r.setRevision(tool.getRevision());
			r.setHold(tool.getHold());
			r.setDrawing(tool.getDrawing());
			r.setBill(tool.getBill());
			r.setCalibration(tool.getCalibration());
			r.setWi(tool.getWi());
			r.setPartUnit(tool.getPartUnit());
			r.setMakeBuy(tool.getMakeBuy());
			r.setWeight(tool.getShippingWeight());
			r.setWeightUnit(tool.getShippingWeightUnit());
		}
		return r;
	}

	/**
	 * The lines of the tool list with the costs of their tools and the totals of quantity times
	 * cost.
	 */
	public ToolListDetailCostResult getToolListDetailCostResult(BillPK pk, String language) throws DBAccessException {
		ToolListDetailCostResult result = new ToolListDetailCostResult();
		result.setBillPk(pk);
		ToolListWithToolInfoResult list = getToolListWithToolInfoByBillPk(pk, language);
		if (list != null)
			result.setDescription(list.getDescription());
		// One running total per cost kind, each the sum over the lines of quantity times that
		// cost. E.g. lines of quantity 2 at standard cost 5 and quantity 3 at 1 give a standard
		// total of 13.
		BigDecimal listTotal = BigDecimal.ZERO, std = BigDecimal.ZERO, avg = BigDecimal.ZERO;
		for (ToolListItemWithToolInfoResult item : findToolListItemWithToolInfoByBillPk(pk, language)) {
			// A tool without an inventory row gets zero for all three costs; null quantities and
			// costs also count as zero.
			ToolInventory inventory = (ToolInventory) findPoByPk(ToolInventory.class, item.getPartPk());
			BigDecimal qty = nvl(item.getPartQuantity());
			BillItemUsageResult r = new BillItemUsageResult();
			r.setPartPk(item.getPartPk());
			r.setDescription(item.getDescription());
			r.setRevision(item.getRevision());
			r.setDrawing(item.getDrawing());
			r.setWi(item.getWi());
			r.setPartUnit(item.getPartUnit());
			r.setMakeBuy(item.getMakeBuy());
			r.setWeight(item.getWeight());
			r.setWeightUnit(item.getWeightUnit());
			r.setFixedQty(qty);
			// Tool lists carry no spare quantity, so the total quantity always equals the line
			// quantity.
			r.setSpareQty(BigDecimal.ZERO);
			r.setTotalQty(qty);
			r.setListPrice(inventory == null ? BigDecimal.ZERO : nvl(inventory.getListPrice()));
			r.setStandardCost(inventory == null ? BigDecimal.ZERO : nvl(inventory.getStandardCost()));
			r.setAverageCost(inventory == null ? BigDecimal.ZERO : nvl(inventory.getAverageCost()));
			result.getItems().add(r);
			listTotal = listTotal.add(qty.multiply(r.getListPrice()));
			std = std.add(qty.multiply(r.getStandardCost()));
			avg = avg.add(qty.multiply(r.getAverageCost()));
		}
		result.setTotalListPrice(listTotal);
		result.setTotalStandardCost(std);
		result.setTotalAverageCost(avg);
		return result;
	}

	/**
	 * The tool with the tool list lines that use it.
	 */
	public ToolWhereUsedResult findToolWhereIsUsed(PartPK pk) throws DBAccessException {
		ToolWhereUsedResult result = new ToolWhereUsedResult();
		result.setPartPk(pk);
		Tool tool = (Tool) findPoByPk(Tool.class, pk);
		if (tool != null)
			result.setDescription(tool.getDescription());
		HashMap map = new HashMap();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		result.setToolListItems((List<ToolListItemVO>) PVFactory.getInstance().getVOList(queryWithOutOrderBy(
				"from ToolListItem bn where bn.partNumber = :PN and bn.partType = :PA " + ITEM_ORDER, map)));
		return result;
	}

	/**
	 * The pick list of the tool list for a quantity of its tool: each line with the quantity it
	 * needs and where it is kept. Null when the tool has no tool list.
	 */
	public BomPickListResult getToolPickList(BillPK pk, BigDecimal quantity) throws DBAccessException {
		if (!isToolListExistent(pk))
			return null;
		BomPickListResult result = new BomPickListResult();
		// A LinkedHashSet keeps the lines in the order the query returns them, which is line
		// order.
		result.setItems(new LinkedHashSet<BomPickListItemResult>());
		WareHouseInventoryDao warehouse = new WareHouseInventoryDao(getBB2Account());
		for (ToolListItemWithToolInfoResult item : findToolListItemWithToolInfoByBillPk(pk, getLanguage())) {
			ToolInventory inventory = (ToolInventory) findPoByPk(ToolInventory.class, item.getPartPk());
			BomPickListItemResult r = new BomPickListItemResult();
			r.setBillItemPk(item.getBillItemPk());
			r.setPartPk(item.getPartPk());
			// Every line is taken from the tool room, and its locations are looked up under that
			// same source.
			r.setPartFrom("TOOL ROOM");
			r.setDescription(item.getDescription());
			r.setRevision(item.getRevision());
			r.setDwg(item.getDrawing());
			r.setBom(item.getBill());
			r.setLocation(warehouse.getAllLocation(new BB2Part(item.getPartPk(), "TOOL ROOM")));
			// Requested quantity is the line quantity times the number of tools wanted; a null
			// number counts as one. E.g. 3 per tool for 4 tools gives 12.
			r.setQtyRequested(nvl(item.getPartQuantity()).multiply(quantity == null ? BigDecimal.ONE : quantity));
			r.setOnhand(inventory == null ? BigDecimal.ZERO : nvl(inventory.getOnhand()));
			result.getItems().add(r);
		}
		return result;
	}

	// ------------------------------------------------------------------ helpers

	private static HashMap listParams(BillPK pk) {
		HashMap map = new HashMap();
		map.put("BN", pk.getBillNumber());
		map.put("BA", pk.getBillType());
		return map;
	}

	/**
	 * Builds the optional conditions on the bm alias, puts their parameters into map, and returns
	 * an empty string when neither applies. A number prefix is trimmed and gets a trailing '%', so
	 * ' T10 ' matches T10, T100 and T10A.
	 */
	private static String listFilter(String billNumberLike, String billType, HashMap map) {
		String hql = "";
		if (BB2Util.isNotEmptyString(billNumberLike)) {
			hql += "and bm.pk.billNumber like :BN ";
			map.put("BN", billNumberLike.trim() + "%");
		}
		if (BB2Util.isNotAllString(billType)) {
			hql += "and bm.pk.billType = :BA ";
			map.put("BA", billType.trim());
		}
		return hql;
	}

	private static BigDecimal nvl(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}

	/**
	 * Prefers the text in the requested language; a null or empty one falls back to the tool's own
	 * description.
	 */
	private static String description(String languageDescription, String description) {
		return BB2Util.isNotEmptyString(languageDescription) ? languageDescription : description;
	}

	private static List<ToolListWithToolInfoResult> toListResults(List rows) {
		List<ToolListWithToolInfoResult> result = new ArrayList<ToolListWithToolInfoResult>();
		for (Iterator it = rows.iterator(); it.hasNext();) {
			Object[] row = (Object[]) it.next();
			ToolListWithToolInfoResult r = new ToolListWithToolInfoResult();
			BillPK pk = (BillPK) row[0];
			r.setBillPk(pk);
			// The tool key is made from the list key, as the two share number and type.
			r.setPartPk(new PartPK(pk.getBillNumber(), pk.getBillType()));
			r.setDescription(description((String) row[12], (String) row[1]));
			r.setRevision((String) row[2]);
			r.setHold((String) row[3]);
			r.setDrawing((String) row[4]);
			r.setCalibration((String) row[6]);
			r.setWi((String) row[7]);
			r.setPartUnit((String) row[8]);
			result.add(r);
		}
		return result;
	}

	private static List<ToolListItemWithToolInfoResult> toItemResults(List rows) {
		List<ToolListItemWithToolInfoResult> result = new ArrayList<ToolListItemWithToolInfoResult>();
		for (Iterator it = rows.iterator(); it.hasNext();) {
			Object[] row = (Object[]) it.next();
			ToolListItemWithToolInfoResult r = new ToolListItemWithToolInfoResult();
			r.setBillItemPk((BillItemPK) row[0]);
			r.setPartPk(new PartPK((String) row[1], (String) row[2]));
			// A null line quantity becomes zero here, so callers get a number for every line.
			r.setPartQuantity(nvl((BigDecimal) row[3]));
			r.setDescription(description((String) row[15], (String) row[4]));
			r.setRevision((String) row[5]);
			r.setHold((String) row[6]);
			r.setDrawing((String) row[7]);
			r.setBill((String) row[8]);
			r.setCalibration((String) row[9]);
			r.setWi((String) row[10]);
			r.setPartUnit((String) row[11]);
			r.setMakeBuy((String) row[12]);
			// shippingWeight arrives as a Float; a missing value becomes 0.
			r.setWeight(row[13] == null ? 0 : ((Float) row[13]).floatValue());
			r.setWeightUnit((String) row[14]);
			result.add(r);
		}
		return result;
	}
}
