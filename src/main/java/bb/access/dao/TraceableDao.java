/*
 * Maintains two code tables and the links that attach their entries to parts, using PVFactory
 * conversion and the inherited add, update, delete and find calls. Traceable categories are keyed
 * by a string id and traceable specifications by a Short id. The "used" checks count part links
 * for an id, so a caller can see whether a category or specification is still carried by some
 * part. The traceable list joins parts with both link tables and pages the rows. Its count runs
 * over the same joins with the same filter, so the two agree.
 */
package bb.access.dao;

import bb.access.po.PVFactory;
import bb.access.po.Part;
import bb.access.po.PartTraceableCategory;
import bb.access.po.PartTraceableSpec;
import bb.access.po.TraceableCategories;
import bb.access.po.TraceableSpecs;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PartBasicInfo;
import bb.common.PartPK;
import bb.common.PartTraceableCategoryPK;
import bb.common.PartTraceableCategoryVO;
import bb.common.PartTraceableInfoResult;
import bb.common.PartTraceableListResult;
import bb.common.PartTraceableSpecPK;
import bb.common.PartTraceableSpecVO;
import bb.common.TraceableCategoriesVO;
import bb.common.TraceableSpecsVO;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Traceability data: the criticality categories and quality specifications, and which of them
 * each part carries.
 */
public class TraceableDao extends BaseDao {

	public TraceableDao(BB2Account account) {
		super(account);
	}

	// traceable categories

	public TraceableCategoriesVO addTraceableCategories(TraceableCategoriesVO vo) throws DBAccessException {
		TraceableCategories po = (TraceableCategories) PVFactory.getInstance().getPO(vo);
		// Returns a value object made from what add returns, with the category id the caller
		// supplied as key.
		return (TraceableCategoriesVO) PVFactory.getInstance().getVO(add(po, po.getCategoryId()));
	}

	public void updateTraceableCategories(TraceableCategoriesVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	public void deleteTraceableCategories(TraceableCategoriesVO vo) throws DBAccessException {
		deletePO(TraceableCategories.class, vo.getCategoryId());
	}

	public TraceableCategoriesVO getTraceableCategoriesByPk(String categoryId) throws DBAccessException {
		return (TraceableCategoriesVO) findByPk(TraceableCategories.class, categoryId);
	}

	public boolean isTraceableCategoriesIDExist(String categoryId) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("ID", categoryId);
		// Checks by a count query on the id rather than by a key lookup.
		return isExist("select count(*) from TraceableCategories tc where tc.categoryId = :ID", map);
	}

	/**
	 * Whether any part carries the category.
	 */
	public boolean isTraceableCategoriesIDUsed(String categoryId) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("ID", categoryId);
		// Looks in the part links, not in the category table.
		return isExist("select count(*) from PartTraceableCategory cat where cat.categoryId = :ID", map);
	}

	public Collection<TraceableCategoriesVO> findAllTraceableCategories(int firstIndex, int maxLength)
			throws DBAccessException {
		// Ordered by category id, then paged by firstIndex and maxLength.
		return PVFactory.getInstance().getVOList(
				query("from TraceableCategories tc order by tc.categoryId", firstIndex, maxLength));
	}

	public int getAllTraceableCategoriesCount() throws DBAccessException {
		return getCount("select count(*) from TraceableCategories", null);
	}

	// traceable specifications

	public TraceableSpecsVO addTraceableSpecs(TraceableSpecsVO vo) throws DBAccessException {
		TraceableSpecs po = (TraceableSpecs) PVFactory.getInstance().getPO(vo);
		// Same as for categories, keyed by the Short specification id.
		return (TraceableSpecsVO) PVFactory.getInstance().getVO(add(po, po.getSpecId()));
	}

	public void updateTraceableSpecs(TraceableSpecsVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	public void deleteTraceableSpecs(TraceableSpecsVO vo) throws DBAccessException {
		deletePO(TraceableSpecs.class, vo.getSpecId());
	}

	public TraceableSpecsVO getTraceableSpecsByPk(Short specId) throws DBAccessException {
		return (TraceableSpecsVO) findByPk(TraceableSpecs.class, specId);
	}

	public boolean isTraceableSpecsIDExist(Short specId) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("ID", specId);
		return isExist("select count(*) from TraceableSpecs ts where ts.specId = :ID", map);
	}

	/**
	 * Whether any part carries the specification.
	 */
	public boolean isTraceableSpecsIDUsed(Short specId) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("ID", specId);
		// The part link keeps the specification id in its specificationId field.
		return isExist("select count(*) from PartTraceableSpec spec where spec.specificationId = :ID", map);
	}

	public Collection<TraceableSpecsVO> findAllTraceableSpecs(int firstIndex, int maxLength)
			throws DBAccessException {
		return PVFactory.getInstance().getVOList(
				query("from TraceableSpecs ts order by ts.specId", firstIndex, maxLength));
	}

	public int getAllTraceableSpecsCount() throws DBAccessException {
		return getCount("select count(*) from TraceableSpecs", null);
	}

	// categories and specifications of parts

	public PartTraceableCategoryVO addPartTraceableCategory(PartTraceableCategoryVO vo) throws DBAccessException {
		PartTraceableCategory po = (PartTraceableCategory) PVFactory.getInstance().getPO(vo);
		// The object returned by add is converted back to a value object, not the one built from
		// vo.
		po = (PartTraceableCategory) add(po, po.getPk());
		return (PartTraceableCategoryVO) PVFactory.getInstance().getVO(po);
	}

	public void deletePartTraceableCategory(PartTraceableCategoryVO vo) throws DBAccessException {
		deletePO(PartTraceableCategory.class, vo.getPk());
	}

	public PartTraceableCategoryVO getPartTraceableCategoryByPk(PartTraceableCategoryPK pk) throws DBAccessException {
		return (PartTraceableCategoryVO) findByPk(PartTraceableCategory.class, pk);
	}

	public void deletePartTraceableCategories(PartPK partPk) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PN", partPk.getPartNumber());
		map.put("PA", partPk.getPartType());
		// Removes every category link of the part in one bulk statement, whether there are none,
		// one or many.
		updateByHql("delete from PartTraceableCategory cat where cat.pk.partNumber = :PN and cat.pk.partType = :PA", map);
	}

	public PartTraceableSpecVO addPartTraceableSpec(PartTraceableSpecVO vo) throws DBAccessException {
		PartTraceableSpec po = (PartTraceableSpec) PVFactory.getInstance().getPO(vo);
		po = (PartTraceableSpec) add(po, po.getPk());
		return (PartTraceableSpecVO) PVFactory.getInstance().getVO(po);
	}

	public void deletePartTraceableSpec(PartTraceableSpecVO vo) throws DBAccessException {
		// Delegates to the key overload below.
		deletePartTraceableSpec(vo.getPk());
	}

	public void deletePartTraceableSpec(PartTraceableSpecPK pk) throws DBAccessException {
		deletePO(PartTraceableSpec.class, pk);
	}

	public PartTraceableSpecVO getPartTraceableSpecByPk(PartTraceableSpecPK pk) throws DBAccessException {
		return (PartTraceableSpecVO) findByPk(PartTraceableSpec.class, pk);
	}

	public void deletePartTraceableSpecs(PartPK partPk) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PN", partPk.getPartNumber());
		map.put("PA", partPk.getPartType());
		// Removes every specification link of the part in one bulk statement.
		updateByHql("delete from PartTraceableSpec spec where spec.pk.partNumber = :PN and spec.pk.partType = :PA", map);
	}

	/**
	 * The basic data and traceable level of a part, or null when there is no such part.
	 */
	public PartTraceableInfoResult findPartTraceableByPk(PartPK pk) throws DBAccessException {
		// The Part row is read to tell whether the part exists and to take its traceable level.
		// The basic data comes from PartDao in the account's language.
		Part part = (Part) findPoByPk(Part.class, pk);
		if (part == null)
			return null;
		PartBasicInfo info = new PartDao(getBB2Account()).getPartBasicInfo(pk, getLanguage());
		PartTraceableInfoResult result = new PartTraceableInfoResult();
		result.setPartBasicInfo(info);
		result.setTraceableLevel(part.getTraceableLevel());
		return result;
	}

	/**
	 * The traceable parts (those with a traceable flag) whose number starts with partNumberLike,
	 * of the given type ("ALL" or blank for any), with the category and specification they carry.
	 */
	public Collection<PartTraceableListResult> findPartTraceableListResults(String partNumberLike, String partType,
			int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// Inner joins: a part appears only if it has at least one category link and one
		// specification link, and once per pair of them. E.g. a part with 2 categories and 3
		// specifications gives 6 rows. Parts with an empty traceable flag are left out.
		String hql = "select ps.pk, ps.description, ps.revision, ps.traceable, ps.traceableLevel, ps.detectionStandard, "
				+ "cat.categoryId, spec.specificationId "
				+ "from Part ps, PartTraceableCategory cat, PartTraceableSpec spec "
				+ "where cat.pk.partNumber = ps.pk.partNumber and cat.pk.partType = ps.pk.partType "
				+ "and spec.pk.partNumber = ps.pk.partNumber and spec.pk.partType = ps.pk.partType "
				+ "and ps.traceable != '' " + partFilter(partNumberLike, partType, map)
				+ "order by ps.pk.partNumber, ps.pk.partType";
		List list = query(hql, map, firstIndex, maxLength);
		List<PartTraceableListResult> result = new ArrayList<PartTraceableListResult>();
		for (Iterator it = list.iterator(); it.hasNext();) {
			Object[] row = (Object[]) it.next();
			PartTraceableListResult r = new PartTraceableListResult();
			r.setPartPk((PartPK) row[0]);
			r.setDescription((String) row[1]);
			r.setRevision((String) row[2]);
			r.setTraceable((String) row[3]);
			// traceableLevel is read as a Byte and the specification id as a Short, matching the
			// types the result setters take.
			r.setTraceableLevel((Byte) row[4]);
			r.setDetectionStandard((String) row[5]);
			r.setCategoryId((String) row[6]);
			r.setSpecificationId((Short) row[7]);
			result.add(r);
		}
		return result;
	}

	public int getPartTraceabeListResultsCount(String partNumberLike, String partType) throws DBAccessException {
		HashMap map = new HashMap();
		// Counts the same joined rows as the find, so it gives the number of its rows, not of
		// distinct parts.
		String hql = "select count(*) from Part ps, PartTraceableCategory cat, PartTraceableSpec spec "
				+ "where cat.pk.partNumber = ps.pk.partNumber and cat.pk.partType = ps.pk.partType "
				+ "and spec.pk.partNumber = ps.pk.partNumber and spec.pk.partType = ps.pk.partType "
				+ "and ps.traceable != '' " + partFilter(partNumberLike, partType, map);
		return getCount(hql, map);
	}

	/**
	 * Builds the optional conditions on the ps alias and puts their parameters into map. E.g. ' A1
	 * ' becomes the pattern 'A1%'. Returns an empty string when neither applies.
	 */
	private String partFilter(String partNumberLike, String partType, HashMap map) {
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
}
