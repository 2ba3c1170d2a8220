/*
 * Keeps a staging table of parts to delete: clear it with deleteAllTempPartsToDelete, then add
 * parts one by one. Separately, it lists the parts used on chosen bills, with on-hand quantity and
 * manufacturers. The list and its count share itemsFrom for joins, filters and parameters.
 */
package bb.access.dao;

import bb.access.po.TempPartsToDelete;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PartOnHandWithMfgInfoResult;
import bb.common.PartPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Queries behind the deletion of parts: the parts used in the bills of the parts to delete, with
 * their on-hand quantity and manufacturers.
 */
public class TempPartsToDeleteDao extends BaseDao {

	/**
	 * The seven columns are read by position (0 to 6) in findAllBomItems. distinct collapses a
	 * part that sits on several of the chosen bills into one row per manufacturer.
	 */
	private static final String SELECT_ITEMS = "select distinct ps.pk, ps.description, ps.revision, ps.partUnit, pt.onhand, "
			+ "pm.manufacturerName, pm.manufacturerPartNumber ";

	public TempPartsToDeleteDao(BB2Account account) {
		super(account);
	}

	/**
	 * Empties the list of parts staged for deletion.
	 */
	public void deleteAllTempPartsToDelete() throws DBAccessException {
		// This is a bulk HQL delete with no parameters, so it removes every staged row.
		updateByHql("delete from TempPartsToDelete", null);
	}

	/**
	 * Stages the part for deletion, with its bill mark ("BOM" or empty).
	 */
	public void addTempPartsToDelete(PartPK pk, String bom) throws DBAccessException {
		TempPartsToDelete po = new TempPartsToDelete();
		po.setPk(pk);
		po.setBom(bom == null ? "" : bom);
		// Every staged row is written with the deleted flag set to "1".
		po.setDeleted("1");
		// The part key is also the row's key.
		add(po, pk);
	}

	/**
	 * The parts used in the bills numbered bomNumber of type bomType ("ALL" or blank for any), one
	 * row per part and manufacturer. No bill number gives no rows.
	 */
	public Collection<PartOnHandWithMfgInfoResult> findAllBomItems(String[] bomNumber, String bomType,
			int firstIndex, int maxLength) throws DBAccessException {
		List<PartOnHandWithMfgInfoResult> result = new ArrayList<PartOnHandWithMfgInfoResult>();
		// Returning early means the query never runs with an empty IN list.
		if (bomNumber == null || bomNumber.length == 0)
			return result;
		HashMap map = new HashMap();
		// itemsFrom is called while the query string is built, so map holds BN (and BA when a type
		// is given) before query runs.
		List list = query(SELECT_ITEMS + itemsFrom(bomNumber, bomType, map) + "order by ps.pk.partNumber", map,
				firstIndex, maxLength);
		for (Iterator it = list.iterator(); it.hasNext();) {
			Object[] row = (Object[]) it.next();
			PartOnHandWithMfgInfoResult r = new PartOnHandWithMfgInfoResult();
			r.setPartPk((PartPK) row[0]);
			r.setDescription((String) row[1]);
			r.setRevision((String) row[2]);
			r.setPartUnit((String) row[3]);
			// Parts with no inventory row get a null on-hand from the left join, which is stored
			// as zero.
			r.setOnhand(row[4] == null ? BigDecimal.ZERO : (BigDecimal) row[4]);
			r.setManufacturerName((String) row[5]);
			r.setManufacturerPartNumber((String) row[6]);
			result.add(r);
		}
		return result;
	}

	public int getAllBomItemsCount(String[] bomNumber, String bomType) throws DBAccessException {
		if (bomNumber == null || bomNumber.length == 0)
			return 0;
		HashMap map = new HashMap();
		// Unlike the other counts in these classes, this one passes the distinct column list to
		// getCount rather than count(*).
		return getCount(SELECT_ITEMS + itemsFrom(bomNumber, bomType, map), map);
	}

	private String itemsFrom(String[] bomNumber, String bomType, HashMap map) {
		// Inventory and manufacturers are left-joined, so a part without them still appears, with
		// null columns.
		String hql = "from BillItem bn, Part ps left join ps.partInventory pt left join ps.manufacturers pm "
				+ "where ps.pk.partNumber = bn.partNumber and ps.pk.partType = bn.partType "
				+ "and bn.pk.billNumber in (:BN) ";
		// The array is wrapped as a list and bound to the IN (:BN) parameter.
		map.put("BN", Arrays.asList(bomNumber));
		// The bill type condition and its BA parameter are added only when isNotAllString(bomType)
		// is true.
		if (BB2Util.isNotAllString(bomType)) {
			hql += "and bn.pk.billType = :BA ";
			map.put("BA", bomType.trim());
		}
		return hql;
	}
}
