/*
 * Stores standard cost change work sheets and their items through BaseDao, and PVFactory converts
 * between value objects and persistent objects. A sheet is added first and gets its ii from the
 * database. Items then carry that ii in their composite key, and the item count, the item pages
 * and the refresh all select by it. The count and the page queries use the same condition, so a
 * caller can page through a sheet with getChangeStdCostWorkSheetItemCount and
 * findChangeStdCostWorkSheetItem together.
 */
package bb.access.dao;

import bb.access.po.ChangeStdCostWorkSheet;
import bb.access.po.ChangeStdCostWorkSheetItem;
import bb.access.po.PVFactory;
import bb.common.ChangeStdCostWorkSheetItemPK;
import bb.common.ChangeStdCostWorkSheetItemVO;
import bb.common.ChangeStdCostWorkSheetVO;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.Collection;
import java.util.HashMap;

/**
 * Work sheets of standard cost changes: each lists parts with their current standard cost,
 * on-hand quantity and the new standard cost to set.
 */
public class ChangeStdCostDao extends BaseDao {

	public ChangeStdCostDao(BB2Account account) {
		super(account);
	}

	/**
	 * Adds the work sheet and returns the identifier the database gave it.
	 */
	public Long addChangeStdCostWorkSheet(ChangeStdCostWorkSheetVO vo) throws DBAccessException {
		ChangeStdCostWorkSheet po = (ChangeStdCostWorkSheet) PVFactory.getInstance().getPO(vo);
		// Clearing the id makes add treat the sheet as new, so any ii the value object held is
		// ignored. The id assigned on insert is then read back from the object add returns.
		po.setIi(null);
		return ((ChangeStdCostWorkSheet) add(po, null)).getIi();
	}

	public void updateChangeStdCostWorkSheet(ChangeStdCostWorkSheetVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	public ChangeStdCostWorkSheetVO getChangeStdCostWorkSheet(Long ii) throws DBAccessException {
		return (ChangeStdCostWorkSheetVO) findByPk(ChangeStdCostWorkSheet.class, ii);
	}

	public int getChangeStdCostWorkSheetCount() throws DBAccessException {
		return getCount("select count(*) from ChangeStdCostWorkSheet", null);
	}

	/**
	 * The work sheets, newest first.
	 */
	public Collection<ChangeStdCostWorkSheetVO> findChangeStdCostWorkSheet(int firstIndex, int maxLength)
			throws DBAccessException {
		// Descending ii gives the newest-first order, and firstIndex and maxLength then cut one
		// page from it.
		return PVFactory.getInstance().getVOList(
				query("from ChangeStdCostWorkSheet ws order by ws.ii desc", firstIndex, maxLength));
	}

	public int getChangeStdCostWorkSheetItemCount(Long ii) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("II", ii);
		return getCount("select count(*) from ChangeStdCostWorkSheetItem item where item.pk.ii = :II", map);
	}

	/**
	 * The parts of the work sheet in part number order.
	 */
	public Collection<ChangeStdCostWorkSheetItemVO> findChangeStdCostWorkSheetItem(Long ii, int firstIndex,
			int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("II", ii);
		// Sorting by part number and then part type, the key fields besides ii, gives each item
		// one fixed place. Consecutive pages therefore neither repeat nor skip items.
		return PVFactory.getInstance().getVOList(query("from ChangeStdCostWorkSheetItem item where item.pk.ii = :II "
				+ "order by item.pk.partNumber, item.pk.partType", map, firstIndex, maxLength));
	}

	public void addChangeStdCostWorkSheetItem(ChangeStdCostWorkSheetItemVO vo) throws DBAccessException {
		ChangeStdCostWorkSheetItem po = (ChangeStdCostWorkSheetItem) PVFactory.getInstance().getPO(vo);
		// Unlike the sheet, an item is added under the key it already carries, so the caller must
		// have set ii, part number and part type. isChangeStdCostWorkSheetItemExistent can check
		// that key first.
		add(po, po.getPk());
	}

	public void updateChangeStdCostWorkSheetItem(ChangeStdCostWorkSheetItemVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	public void deleteChangeStdCostWorkSheetItem(ChangeStdCostWorkSheetItemPK pk) throws DBAccessException {
		deletePO(ChangeStdCostWorkSheetItem.class, pk);
	}

	public boolean isChangeStdCostWorkSheetItemExistent(ChangeStdCostWorkSheetItemPK pk) throws DBAccessException {
		return isExist(ChangeStdCostWorkSheetItem.class, pk);
	}

	/**
	 * Takes the current standard cost and on-hand quantity of every part of the work sheet from
	 * the part inventory; parts without an inventory row keep their figures.
	 */
	public void refreshChangeStdCostWorkSheetItemStdCostAndOnhand(Long ii) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("II", ii);
		// This is native SQL on column names rather than HQL. Each item row is joined to the pt
		// row with the same pn and pa, so items with no such row are untouched, and the ii
		// condition keeps other sheets out.
		updateBySql("update ChangeStdCostWorkSheetItem item, pt set item.std_cost = pt.std_cost, item.onhand = pt.onhand "
				+ "where item.pn = pt.pn and item.pa = pt.pa and item.ii = :II", map);
	}
}
