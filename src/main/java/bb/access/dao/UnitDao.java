/*
 * Stores and reads units of measure through the inherited BaseDao helpers, converting between
 * UnitVO and the persistent Unit with PVFactory. Lookups go either by exact text or by prefix. The
 * list and count queries share one filter builder, so a page and its total always agree.
 */
package bb.access.dao;

import bb.access.po.PVFactory;
import bb.access.po.Unit;
import bb.common.DBAccessException;
import bb.common.UnitVO;
import bb.common2.BB2Account;

import java.util.Collection;
import java.util.HashMap;

/**
 * Units of measure (persistent class Unit).
 */
public class UnitDao extends BaseDao {

	public UnitDao(BB2Account account) {
		super(account);
	}

	public UnitVO addUnit(UnitVO vo) throws DBAccessException {
		Unit po = (Unit) PVFactory.getInstance().getPO(vo);
		// The caller's id is cleared before saving and add gets no key; the VO returned is built
		// from the object add hands back.
		po.setIi(null);
		return (UnitVO) PVFactory.getInstance().getVO((Unit) add(po, null));
	}

	public UnitVO updateUnit(UnitVO vo) throws DBAccessException {
		Unit po = (Unit) PVFactory.getInstance().getPO(vo);
		update(po);
		// Reads the row back by its id, so the caller gets what is stored rather than the VO it
		// sent.
		return getUnitByPk(po.getIi());
	}

	public void deleteUnit(UnitVO vo) throws DBAccessException {
		deletePO(Unit.class, vo.getIi());
	}

	public UnitVO getUnitByPk(Long ii) throws DBAccessException {
		return (UnitVO) findByPk(Unit.class, ii);
	}

	public boolean isUnitExist(String unit) throws DBAccessException {
		HashMap map = new HashMap();
		// This is an exact, trimmed match, unlike the prefix match of findUnit; null is looked up
		// as the empty string.
		map.put("UNIT", unit == null ? "" : unit.trim());
		return isExist("select count(*) from Unit u where u.unit = :UNIT", map);
	}

	/**
	 * Units starting with the given text (all when it is empty).
	 */
	public Collection<UnitVO> findUnit(String unit, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from Unit u where 1=1" + unitFilter(unit, map) + " order by u.unit";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getUnitsCount(String unit) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) from Unit u where 1=1" + unitFilter(unit, map), map);
	}

	private String unitFilter(String unit, HashMap map) {
		// Null or blank text adds no condition and no parameter; otherwise " kg " becomes the
		// parameter "kg%".
		if (unit == null || unit.trim().equals(""))
			return "";
		map.put("UNIT", unit.trim() + "%");
		return " and u.unit like :UNIT";
	}
}
