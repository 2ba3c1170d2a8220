/*
 * Reads and writes purchase work sheets and their items through the BaseDao helpers, using
 * PVFactory to convert between persistent objects and value objects. Every sheet query filters on
 * the cart type that cartType derives from the isMfr flag. Each paged finder has a count method
 * that builds the same where clause, so a caller can page through results and show a total. The
 * two init methods build an unsaved item for a sheet and take its description and unit from the
 * matching Tool or Part row. findPurchaseWorkSheetItemsByWorkSheetPk does the same lookup for
 * stored items.
 */
package bb.access.dao;

import bb.access.po.BizboxUser;
import bb.access.po.EmployeeCard;
import bb.access.po.PVFactory;
import bb.access.po.PurchaseWorkSheet;
import bb.access.po.PurchaseWorkSheetItem;
import bb.access.po.Tool;

import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.PurchaseWorkSheetItemPK;
import bb.common.PurchaseWorkSheetItemVO;
import bb.common.PurchaseWorkSheetItemWithRelatedInfoResult;
import bb.common.PurchaseWorkSheetPK;
import bb.common.PurchaseWorkSheetVO;

import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Data access for purchase work sheets (PurchaseWorkSheet and its items), kept per employee; the manufacturing ones have the cart type "TOOL ROOM", the purchasing ones "INVENTORY".
 */
public class PurchaseWorkSheetDao extends BaseDao {

	public PurchaseWorkSheetDao(BB2Account account) {
		super(account);
	}

	/**
	 * Returns whatever findByPk yields for this class and key, cast to the value object type.
	 */
	public PurchaseWorkSheetVO getPurchaseWorkSheetByPk(PurchaseWorkSheetPK pk) throws DBAccessException {
		return (PurchaseWorkSheetVO) findByPk(PurchaseWorkSheet.class, pk);
	}

	public boolean isPurchaseWorkSheetExistent(PurchaseWorkSheetPK pk) throws DBAccessException {
		return isExist(PurchaseWorkSheet.class, pk);
	}

	/**
	 * Converts the value object to its persistent form and updates it. Unlike
	 * updatePurchaseWorkSheetItem, this does not stamp lastChangeDate.
	 */
	public void updatePurchaseWorkSheet(PurchaseWorkSheetVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	/**
	 * Looks the persistent row up by the VO's key first, so deleting a sheet that is not found
	 * does nothing instead of passing null to delete.
	 */
	public void deletePurchaseWorkSheet(PurchaseWorkSheetVO vo) throws DBAccessException {
		PurchaseWorkSheet po = (PurchaseWorkSheet) findPoByPk(PurchaseWorkSheet.class, vo.getPk());
		if (po != null) {
			delete(po);
		}
	}

	/**
	 * Pages through every sheet of one cart type, ordered by employee and then sheet number.
	 * firstIndex and maxLength go straight to query.
	 */
	public Collection<PurchaseWorkSheetVO> findAllPurchaseWorkSheet(boolean isMfr, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from PurchaseWorkSheet pws where pws.pk.cartType = :CARTTYPE";
		map.put("CARTTYPE", cartType(isMfr));
		hql += " order by pws.pk.employeeId, pws.pk.workSheetNumber";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Counts the rows that findAllPurchaseWorkSheet pages over by putting select count(*) in front
	 * of the same from clause and binding the same parameter.
	 */
	public int getAllPurchaseWorkSheetCount(boolean isMfr) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from PurchaseWorkSheet pws where pws.pk.cartType = :CARTTYPE";
		map.put("CARTTYPE", cartType(isMfr));
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Returns the sheets of one employee and cart type. They are ordered by sheet number only,
	 * because the employee is fixed.
	 */
	public Collection<PurchaseWorkSheetVO> findPurchaseWorkSheetByEmployeeId(String employeeId, boolean isMfr, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from PurchaseWorkSheet pws where pws.pk.cartType = :CARTTYPE";
		map.put("CARTTYPE", cartType(isMfr));
		hql += " and pws.pk.employeeId = :EMPLOYEEID";
		map.put("EMPLOYEEID", employeeId);
		hql += " order by pws.pk.workSheetNumber";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Uses the same filters as findPurchaseWorkSheetByEmployeeId, so the count matches the rows
	 * that finder pages over.
	 */
	public int getPurchaseWorkSheetByCountByEmployeeId(String employeeId, boolean isMfr) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from PurchaseWorkSheet pws where pws.pk.cartType = :CARTTYPE";
		map.put("CARTTYPE", cartType(isMfr));
		hql += " and pws.pk.employeeId = :EMPLOYEEID";
		map.put("EMPLOYEEID", employeeId);
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Joins sheets to BizboxUser on employeeId = refId, so a login name selects the sheets of its
	 * employee. Without the explicit select pws, the two-entity from clause would return sheet and
	 * user pairs instead of sheets for getVOList.
	 */
	public Collection<PurchaseWorkSheetVO> findPurchaseWorkSheetByBizboxUser(String userName, boolean isMfr, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = "select pws ";
		String hql = "from PurchaseWorkSheet pws, BizboxUser u where pws.pk.employeeId = u.refId and pws.pk.cartType = :CARTTYPE";
		map.put("CARTTYPE", cartType(isMfr));
		hql += " and u.userName = :USERNAME";
		map.put("USERNAME", userName);
		hql += " order by pws.pk.workSheetNumber";
		return PVFactory.getInstance().getVOList(query(select + hql, map, firstIndex, maxLength));
	}

	/**
	 * Counts over the same join and filters as findPurchaseWorkSheetByBizboxUser.
	 */
	public int getPurchaseWorkSheetByCountByBizboxUser(String userName, boolean isMfr) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from PurchaseWorkSheet pws, BizboxUser u where pws.pk.employeeId = u.refId and pws.pk.cartType = :CARTTYPE";
		map.put("CARTTYPE", cartType(isMfr));
		hql += " and u.userName = :USERNAME";
		map.put("USERNAME", userName);
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Matches the employee's email by prefix. A null or empty value drops that filter, so every
	 * sheet of the cart type with a joined EmployeeCard is returned.
	 */
	public Collection<PurchaseWorkSheetVO> findPurchaseWorkSheetByEmployeeEmailLike(String employeeEmailLike, boolean isMfr, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = "select pws ";
		String hql = "from PurchaseWorkSheet pws, EmployeeCard e where pws.pk.employeeId = e.id and pws.pk.cartType = :CARTTYPE";
		map.put("CARTTYPE", cartType(isMfr));
		if (BB2Util.isNotEmptyString(employeeEmailLike)) {
			hql += " and e.email like :EMPLOYEEEMAILLIKE";
			// Trims the text and appends %. For example, "ann " becomes "ann%".
			map.put("EMPLOYEEEMAILLIKE", employeeEmailLike.trim() + "%");
		}
		hql += " order by pws.pk.employeeId, pws.pk.workSheetNumber";
		return PVFactory.getInstance().getVOList(query(select + hql, map, firstIndex, maxLength));
	}

	/**
	 * Builds the same optional email filter as findPurchaseWorkSheetByEmployeeEmailLike, so the
	 * count and the page agree.
	 */
	public int getPurchaseWorkSheetCountByEmployeeEmailLike(String employeeEmailLike, boolean isMfr) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from PurchaseWorkSheet pws, EmployeeCard e where pws.pk.employeeId = e.id and pws.pk.cartType = :CARTTYPE";
		map.put("CARTTYPE", cartType(isMfr));
		if (BB2Util.isNotEmptyString(employeeEmailLike)) {
			hql += " and e.email like :EMPLOYEEEMAILLIKE";
			map.put("EMPLOYEEEMAILLIKE", employeeEmailLike.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Builds an item for a tool without saving it. The item key copies the sheet key and adds
	 * itemNumber, delivery and lastChangeDate are set to now, and partFrom is "TOOL ROOM". When no
	 * Tool row has the same part number and type, description and unit stay unset on the result.
	 */
	public PurchaseWorkSheetItemWithRelatedInfoResult initPurchaseWorkSheetItemForTool(PurchaseWorkSheetPK pk, String itemNumber, PartPK partPk, BigDecimal qty, String languageCode) throws DBAccessException {
		PurchaseWorkSheetItemVO item = new PurchaseWorkSheetItemVO();
		item.setPk(new PurchaseWorkSheetItemPK(pk.getEmployeeId(), pk.getCartType(), pk.getWorkSheetNumber(), itemNumber));
		item.setPartNumber(partPk.getPartNumber());
		item.setPartType(partPk.getPartType());
		item.setQuantity(qty);
		item.setDelivery(new Date());
		item.setLastChangeDate(new Date());
		PurchaseWorkSheetItemWithRelatedInfoResult result = new PurchaseWorkSheetItemWithRelatedInfoResult();
		result.setItem(item);
		result.setPartFrom("TOOL ROOM");
		HashMap map = new HashMap();
		map.put("PN", partPk.getPartNumber());
		map.put("PA", partPk.getPartType());
		// The two selected columns come back in select order: row[0] is the description and row[1]
		// is partUnit.
		Object[] row = (Object[]) queryObject("select t.description, t.partUnit from Tool t where t.pk.partNumber = :PN and t.pk.partType = :PA", map);
		if (row != null) {
			result.setDescription((String) row[0]);
			result.setUnit((String) row[1]);
		}
		return result;
	}

	/**
	 * Maps the flag to the stored cart type. findPurchaseWorkSheetItemsByWorkSheetPk also tests
	 * for the exact string "TOOL ROOM" to choose between Tool and Part.
	 */
	private String cartType(boolean isMfr) {
		return isMfr ? "TOOL ROOM" : "INVENTORY";
	}

	/**
	 * Stamps lastChangeDate on the passed VO, saves the item under its own key, and returns the
	 * stored object converted back, not the VO the caller passed in.
	 */
	public PurchaseWorkSheetItemVO addPurchaseWorkSheetItem(PurchaseWorkSheetItemVO vo) throws DBAccessException {
		vo.setLastChangeDate(new Date());
		Object po = PVFactory.getInstance().getPO(vo);
		return (PurchaseWorkSheetItemVO) PVFactory.getInstance().getVO(add(po, vo.getPk()));
	}

	/**
	 * Stamps lastChangeDate on the caller's VO before conversion, so the stored row and the
	 * caller's VO carry the same time.
	 */
	public void updatePurchaseWorkSheetItem(PurchaseWorkSheetItemVO vo) throws DBAccessException {
		vo.setLastChangeDate(new Date());
		update(PVFactory.getInstance().getPO(vo));
	}

	/**
	 * Deletes by key only; the other fields of the VO play no part.
	 */
	public void deletePurchaseWorkSheetItem(PurchaseWorkSheetItemVO vo) throws DBAccessException {
		deletePO(PurchaseWorkSheetItem.class, vo.getPk());
	}

	/**
	 * The items of a work sheet with the description and unit of their parts (of their tools on a
	 * manufacturing sheet).
	 */
	public Collection<PurchaseWorkSheetItemWithRelatedInfoResult> findPurchaseWorkSheetItemsByWorkSheetPk(PurchaseWorkSheetPK pk) throws DBAccessException {
		// A null key gives an empty, modifiable list and runs no query.
		Collection<PurchaseWorkSheetItemWithRelatedInfoResult> result = new ArrayList<PurchaseWorkSheetItemWithRelatedInfoResult>();
		if (pk == null) {
			return result;
		}
		HashMap map = new HashMap();
		map.put("EMPLOYEEID", pk.getEmployeeId());
		map.put("CARTTYPE", pk.getCartType());
		map.put("NUMBER", pk.getWorkSheetNumber());
		List items = query("from PurchaseWorkSheetItem i where i.pk.employeeId = :EMPLOYEEID and i.pk.cartType = :CARTTYPE"
				+ " and i.pk.workSheetNumber = :NUMBER order by i.pk.itemNumber", map);
		// Chooses the lookup entity once per sheet. A "TOOL ROOM" sheet reads Tool, and any other
		// cart type reads Part. For example, cart type "INVENTORY" runs "select p.description,
		// p.partUnit from Part p …" for each item.
		boolean tool = "TOOL ROOM".equals(pk.getCartType());
		for (Object o : items) {
			// Runs one extra query per item to get its description and unit.
			PurchaseWorkSheetItemVO item = (PurchaseWorkSheetItemVO) PVFactory.getInstance().getVO(o);
			PurchaseWorkSheetItemWithRelatedInfoResult row = new PurchaseWorkSheetItemWithRelatedInfoResult();
			row.setItem(item);
			row.setPartFrom(tool ? "TOOL ROOM" : "INVENTORY");
			HashMap partMap = new HashMap();
			partMap.put("PN", item.getPartNumber());
			partMap.put("PA", item.getPartType());
			// Only the entity name is concatenated into the HQL, and it is one of two fixed names.
			// The part number and type are bound as parameters.
			Object[] part = (Object[]) queryObject("select p.description, p.partUnit from " + (tool ? "Tool" : "Part")
					+ " p where p.pk.partNumber = :PN and p.pk.partType = :PA", partMap);
			// An item with no matching Tool or Part row is still returned, with its description
			// and unit left null.
			if (part != null) {
				row.setDescription((String) part[0]);
				row.setUnit((String) part[1]);
			}
			result.add(row);
		}
		return result;
	}

	/**
	 * Does the same as initPurchaseWorkSheetItemForTool, but reads the Part entity and marks
	 * partFrom as "INVENTORY". Nothing is saved.
	 */
	public PurchaseWorkSheetItemWithRelatedInfoResult initPurchaseWorkSheetItemForPart(PurchaseWorkSheetPK pk, String itemNumber, PartPK partPk, BigDecimal qty, String languageCode) throws DBAccessException {
		PurchaseWorkSheetItemVO item = new PurchaseWorkSheetItemVO();
		item.setPk(new PurchaseWorkSheetItemPK(pk.getEmployeeId(), pk.getCartType(), pk.getWorkSheetNumber(), itemNumber));
		item.setPartNumber(partPk.getPartNumber());
		item.setPartType(partPk.getPartType());
		item.setQuantity(qty);
		item.setDelivery(new Date());
		item.setLastChangeDate(new Date());
		PurchaseWorkSheetItemWithRelatedInfoResult result = new PurchaseWorkSheetItemWithRelatedInfoResult();
		result.setItem(item);
		result.setPartFrom("INVENTORY");
		HashMap map = new HashMap();
		map.put("PN", partPk.getPartNumber());
		map.put("PA", partPk.getPartType());
		Object[] row = (Object[]) queryObject("select p.description, p.partUnit from Part p where p.pk.partNumber = :PN and p.pk.partType = :PA", map);
		if (row != null) {
			result.setDescription((String) row[0]);
			result.setUnit((String) row[1]);
		}
		return result;
	}
}
