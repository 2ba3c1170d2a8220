/*
 * Reads and maintains part material records and builds material reports by joining PartMaterial
 * with Part, and also with BillItem for bill listings. Queries are put together from shared select
 * and from fragments and from filter helpers that both append HQL clauses and fill the parameter
 * map, so each list method and its count method use the same conditions. Projection rows come back
 * as Object arrays and are copied by position into result objects, which ties the column order of
 * each select string to the index mapping that reads it.
 */
package bb.access.dao;

import bb.access.po.PVFactory;
import bb.access.po.PartMaterial;
import bb.common.BB2Util;
import bb.common.BillItemPK;
import bb.common.BillItemVO;
import bb.common.DBAccessException;
import bb.common.PartMaterialBomListResult;
import bb.common.PartMaterialListResult;
import bb.common.PartMaterialReportAgent;
import bb.common.PartMaterialVO;
import bb.common.PartMaterialWhereUsedResult;
import bb.common.PartPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The material data of parts (material, type, diameters and length) and where such parts are
 * used in bills of material.
 */
public class PartMaterialDao extends BaseDao {

	/**
	 * This column order fixes the indices read in toListResults, from the part key at 0 to the
	 * length unit at 10; adding or moving a column must be matched there.
	 */
	private static final String SELECT_MATERIAL = "select ps.pk, ps.description, ps.revision, pm.material, pm.type, "
			+ "pm.innerDiameter, pm.innerDiameterUnit, pm.outerDiameter, pm.outerDiameterUnit, pm.length, pm.lengthUnit ";

	/**
	 * Ends with the join condition and a trailing space, so filter fragments that start with "and"
	 * can be appended directly; a part with no material record is never listed.
	 */
	private static final String FROM_MATERIAL = "from PartMaterial pm, Part ps "
			+ "where ps.pk.partNumber = pm.pk.partNumber and ps.pk.partType = pm.pk.partType ";

	public PartMaterialDao(BB2Account account) {
		super(account);
	}

	public PartMaterialVO getPartMaterialByPk(PartPK pk) throws DBAccessException {
		return (PartMaterialVO) findByPk(PartMaterial.class, pk);
	}

	public boolean isPartMaterialExist(PartPK pk) throws DBAccessException {
		return isExist(PartMaterial.class, pk);
	}

	public PartMaterialVO addPartMaterial(PartMaterialVO vo) throws DBAccessException {
		PartMaterial po = (PartMaterial) PVFactory.getInstance().getPO(vo);
		return (PartMaterialVO) PVFactory.getInstance().getVO(add(po, po.getPk()));
	}

	public void updatePartMaterial(PartMaterialVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	public void deletePartMaterial(PartPK pk) throws DBAccessException {
		deletePO(PartMaterial.class, pk);
	}

	/**
	 * The material data of the parts whose number starts with the key's part number, of its part
	 * type ("ALL" or blank for any).
	 */
	public Collection<PartMaterialListResult> findPartMaterialByPartLike(PartPK pk, int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap map = new HashMap();
		// partFilter fills map with PN and PA while it builds the clause, so the same map must go
		// to the query that uses the clause.
		String where = partFilter(pk.getPartNumber(), pk.getPartType(), map);
		return toListResults(query(SELECT_MATERIAL + FROM_MATERIAL + where + "order by ps.pk.partNumber", map,
				firstIndex, maxLength));
	}

	public int getPartMaterialCountByPartLike(PartPK pk) throws DBAccessException {
		HashMap map = new HashMap();
		// Uses the same filter as the list method, so the count matches the rows that are paged
		// through.
		return getCount("select count(*) " + FROM_MATERIAL + partFilter(pk.getPartNumber(), pk.getPartType(), map), map);
	}

	/**
	 * The material data of the parts the report conditions select: part number prefix, part type,
	 * material and type prefixes; an empty condition selects all.
	 */
	public Collection<PartMaterialListResult> findPartMaterial(PartMaterialReportAgent agent, int firstIndex,
			int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// agentFilter fills map as it builds the conditions, just as partFilter does for the part
		// search.
		String where = agentFilter(agent, map);
		return toListResults(query(SELECT_MATERIAL + FROM_MATERIAL + where + "order by ps.pk.partNumber", map,
				firstIndex, maxLength));
	}

	public int getPartMaterialCount(PartMaterialReportAgent agent) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) " + FROM_MATERIAL + agentFilter(agent, map), map);
	}

	/**
	 * The material data of one part, or null when it has none.
	 */
	public PartMaterialListResult getPartMaterialInfo(PartPK pk) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		// Binds both key parts exactly instead of by prefix, so at most one row matches, and the
		// query is not paged.
		List<PartMaterialListResult> list = toListResults(queryWithOutOrderBy(SELECT_MATERIAL + FROM_MATERIAL
				+ "and ps.pk.partNumber = :PN and ps.pk.partType = :PA", map));
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * The lines of the bills whose number starts with bomLike, of type bomType ("ALL" or blank for
	 * any), whose parts have material data.
	 */
	public Collection<PartMaterialBomListResult> findPartMaterialBomListResults(String bomLike, String bomType,
			int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// The loop below reads these columns by index 0 to 7; bn.pk is a BillItemPK and ps.pk a
		// PartPK.
		String hql = "select bn.pk, ps.pk, ps.description, bn.partQuantity, pm.material, pm.type, pm.length, pm.lengthUnit "
				+ bomFrom(bomLike, bomType, map) + "order by bn.pk.billNumber, bn.pk.billType, bn.pk.billItemNumber";
		List list = query(hql, map, firstIndex, maxLength);
		List<PartMaterialBomListResult> result = new ArrayList<PartMaterialBomListResult>();
		for (Iterator it = list.iterator(); it.hasNext();) {
			Object[] row = (Object[]) it.next();
			PartMaterialBomListResult r = new PartMaterialBomListResult();
			r.setBillItemPk((BillItemPK) row[0]);
			r.setPartPk((PartPK) row[1]);
			r.setDescription((String) row[2]);
			r.setPartQuantity((BigDecimal) row[3]);
			r.setMaterial((String) row[4]);
			r.setType((String) row[5]);
			r.setLength((BigDecimal) row[6]);
			r.setLengthUnit((String) row[7]);
			result.add(r);
		}
		return result;
	}

	public int getPartMaterialBomListResultsCount(String bomLike, String bomType) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) " + bomFrom(bomLike, bomType, map), map);
	}

	/**
	 * The material part with the bill lines that use it.
	 */
	public PartMaterialWhereUsedResult getPartMaterialWhereUsedResult(PartPK pk) throws DBAccessException {
		PartMaterialWhereUsedResult result = new PartMaterialWhereUsedResult();
		result.setPartPk(pk);
		// Description and material stay unset when the part has no material record, but its bill
		// lines are still looked up.
		PartMaterialListResult info = getPartMaterialInfo(pk);
		if (info != null) {
			result.setDescription(info.getDescription());
			result.setMaterial(info.getMaterial());
		}
		HashMap map = new HashMap();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		// Finds every bill line that uses the part, whether or not the part has material data,
		// ordered by bill number, type and item number.
		result.setBillItems((List<BillItemVO>) PVFactory.getInstance().getVOList(queryWithOutOrderBy(
				"from BillItem bn where bn.partNumber = :PN and bn.partType = :PA "
						+ "order by bn.pk.billNumber, bn.pk.billType, bn.pk.billItemNumber", map)));
		return result;
	}

	private String bomFrom(String bomLike, String bomType, HashMap map) {
		// Joins bill lines to both material and part on the line's part number and type, so lines
		// whose part has no material record are left out.
		String hql = "from BillItem bn, PartMaterial pm, Part ps "
				+ "where pm.pk.partNumber = bn.partNumber and pm.pk.partType = bn.partType "
				+ "and ps.pk.partNumber = bn.partNumber and ps.pk.partType = bn.partType ";
		if (BB2Util.isNotEmptyString(bomLike)) {
			hql += "and bn.pk.billNumber like :BN ";
			// The value is trimmed and given a trailing %, so bomLike "B12 " matches every bill
			// number that starts with B12.
			map.put("BN", bomLike.trim() + "%");
		}
		if (BB2Util.isNotAllString(bomType)) {
			hql += "and bn.pk.billType = :BA ";
			map.put("BA", bomType.trim());
		}
		return hql;
	}

	private String partFilter(String partNumberLike, String partType, HashMap map) {
		// Returns an empty string when neither filter applies, which matches all parts;
		// partNumberLike "A1" with partType "P" adds two clauses, binding PN to "A1%" and PA to
		// "P".
		String hql = "";
		if (BB2Util.isNotEmptyString(partNumberLike)) {
			hql += "and ps.pk.partNumber like :PN ";
			map.put("PN", partNumberLike.trim() + "%");
		}
		if (BB2Util.isNotAllString(partType)) {
			hql += "and ps.pk.partType = :PA ";
			map.put("PA", partType.trim());
		}
		return hql;
	}

	private String agentFilter(PartMaterialReportAgent agent, HashMap map) {
		// A null agent adds no conditions, so every material part is selected.
		if (agent == null)
			return "";
		// Part number and type reuse partFilter; the material and type conditions below are prefix
		// matches as well.
		String hql = partFilter(agent.getPartNumber(), agent.getPartType(), map);
		if (BB2Util.isNotEmptyString(agent.getMaterial())) {
			hql += "and pm.material like :MATERIAL ";
			map.put("MATERIAL", agent.getMaterial().trim() + "%");
		}
		if (BB2Util.isNotEmptyString(agent.getType())) {
			hql += "and pm.type like :TYPE ";
			map.put("TYPE", agent.getType().trim() + "%");
		}
		return hql;
	}

	/**
	 * Each row must be an Object array in the column order of SELECT_MATERIAL.
	 */
	private List<PartMaterialListResult> toListResults(List list) {
		List<PartMaterialListResult> result = new ArrayList<PartMaterialListResult>();
		for (Iterator it = list.iterator(); it.hasNext();) {
			Object[] row = (Object[]) it.next();
			PartMaterialListResult r = new PartMaterialListResult();
			r.setPartPk((PartPK) row[0]);
			r.setDescription((String) row[1]);
			r.setRevision((String) row[2]);
			r.setMaterial((String) row[3]);
			r.setType((String) row[4]);
			r.setInnerDiameter((BigDecimal) row[5]);
			r.setInnerDiameterUnit((String) row[6]);
			r.setOuterDiameter((BigDecimal) row[7]);
			r.setOuterDiameterUnit((String) row[8]);
			r.setLength((BigDecimal) row[9]);
			r.setLengthUnit((String) row[10]);
			result.add(r);
		}
		return result;
	}
}
