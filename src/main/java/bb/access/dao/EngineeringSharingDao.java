/*
 * Stores and queries three kinds of engineering sharing records through BaseDao. There is one
 * EngineeringSharing row per company, holding the part range, part type and engineering group that
 * form its sharing rule. There are EngineeringSharingItem rows keyed by company, part number and
 * part type, and there is the import log. Lists come back as VOs converted by PVFactory and are
 * paged by firstIndex and maxLength. Each list has a count method built from the same private
 * filter helper, so a page and its total always apply the same conditions. Every filter helper
 * both returns a query fragment and fills the parameter map passed in, so the fragment and the map
 * must come from the same call.
 */
package bb.access.dao;

import bb.access.po.EngineeringSharing;
import bb.access.po.EngineeringSharingImportLog;
import bb.access.po.EngineeringSharingItem;
import bb.access.po.PVFactory;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.EngineeringSharingImportLogVO;
import bb.common.EngineeringSharingItemPK;
import bb.common.EngineeringSharingItemVO;
import bb.common.EngineeringSharingVO;
import bb.common.PartBasicInfo;
import bb.common.PartPK;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Engineering sharing: the companies parts are shared with (each with the rule that selects its
 * parts), the parts shared with each, and the log of parts imported from other companies.
 */
public class EngineeringSharingDao extends BaseDao {

	public EngineeringSharingDao(BB2Account account) {
		super(account);
	}

	// companies

	public EngineeringSharingVO addEngineeringSharing(EngineeringSharingVO vo) throws DBAccessException {
		// The VO is turned into a PO for storage, and what add returns for the company id key is
		// turned back into a VO, so the returned VO reflects the stored record rather than the
		// argument.
		EngineeringSharing po = (EngineeringSharing) PVFactory.getInstance().getPO(vo);
		return (EngineeringSharingVO) PVFactory.getInstance().getVO(add(po, po.getCompanyId()));
	}

	public void updateEngineeringSharing(EngineeringSharingVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	public void deleteEngineeringSharing(String companyId) throws DBAccessException {
		deletePO(EngineeringSharing.class, companyId);
	}

	public EngineeringSharingVO getEngineeringSharingsById(String companyId) throws DBAccessException {
		return (EngineeringSharingVO) findByPk(EngineeringSharing.class, companyId);
	}

	public Collection<EngineeringSharingVO> findEngineeringSharingsByCompanyId(String companyId, int firstIndex,
			int maxLength) throws DBAccessException {
		// The "1=1" lets the optional fragment from likeFilter always begin with "and". Example:
		// companyId " C01 " binds ID to "C01%", a prefix match, and sorts by company id.
		HashMap map = new HashMap();
		return PVFactory.getInstance().getVOList(query("from EngineeringSharing es where 1=1 "
				+ likeFilter("es.companyId", "ID", companyId, map) + "order by es.companyId", map, firstIndex, maxLength));
	}

	public int getEngineeringSharingByCompanyIdCount(String companyId) throws DBAccessException {
		HashMap map = new HashMap();
		// Same filter as findEngineeringSharingsByCompanyId without the ordering, so the count
		// matches the pages of that list.
		return getCount("select count(*) from EngineeringSharing es where 1=1 "
				+ likeFilter("es.companyId", "ID", companyId, map), map);
	}

	public Collection<EngineeringSharingVO> findEngineeringSharingsByCompanyName(String companyName, int firstIndex,
			int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// Same as the id search but on company name, bound as NAME and sorted by name.
		return PVFactory.getInstance().getVOList(query("from EngineeringSharing es where 1=1 "
				+ likeFilter("es.companyName", "NAME", companyName, map) + "order by es.companyName", map, firstIndex,
				maxLength));
	}

	public int getEngineeringSharingByCompanyNameCount(String companyName) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) from EngineeringSharing es where 1=1 "
				+ likeFilter("es.companyName", "NAME", companyName, map), map);
	}

	/**
	 * The engineering group ids. importFile (a group list for a file import) selects the same
	 * list.
	 */
	public Collection<String> findAllEngGroupId(boolean importFile) throws DBAccessException {
		// The query has no parameters, so no map is passed.
		return queryWithOutOrderBy("select eg.id from EngGroup eg order by eg.id", null);
	}

	/**
	 * The parts the sharing rule of the company selects; none when the company has no rule.
	 */
	public Collection<PartBasicInfo> findPartsByEngineeringSharingRule(String companyId, int firstIndex, int maxLength)
			throws DBAccessException {
		// The PO is loaded, not the VO, because the rule's partFrom, partTo, partType and engGroup
		// are read from it and handed to PartDao unchanged, along with the paging.
		EngineeringSharing rule = (EngineeringSharing) findPoByPk(EngineeringSharing.class, companyId);
		if (rule == null)
			return new ArrayList<PartBasicInfo>();
		return new PartDao(getBB2Account()).findEngSharingPartsByPnAndEngGroup(rule.getPartFrom(), rule.getPartTo(),
				rule.getPartType(), rule.getEngGroup(), firstIndex, maxLength);
	}

	public int getPartsCountByEngineeringSharingRule(String companyId) throws DBAccessException {
		// Mirrors findPartsByEngineeringSharingRule so the count agrees with its pages; a missing
		// rule gives 0, matching the empty list there.
		EngineeringSharing rule = (EngineeringSharing) findPoByPk(EngineeringSharing.class, companyId);
		if (rule == null)
			return 0;
		return new PartDao(getBB2Account()).getEngSharingPartsCountByPnAndengGroup(rule.getPartFrom(),
				rule.getPartTo(), rule.getPartType(), rule.getEngGroup());
	}

	// parts shared with a company

	public EngineeringSharingItemVO addEngineeringSharingItem(EngineeringSharingItemVO vo) throws DBAccessException {
		EngineeringSharingItem po = (EngineeringSharingItem) PVFactory.getInstance().getPO(vo);
		// The item is stored under its composite pk (company id, part number, part type), and the
		// stored result is returned as a VO.
		return (EngineeringSharingItemVO) PVFactory.getInstance().getVO(add(po, po.getPk()));
	}

	public void updateEngineeringSharingItem(EngineeringSharingItemVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	public EngineeringSharingItemVO getEngineeringSharingItemByPK(EngineeringSharingItemPK pk) throws DBAccessException {
		return (EngineeringSharingItemVO) findByPk(EngineeringSharingItem.class, pk);
	}

	public boolean isPartNumberExist(EngineeringSharingItemPK pk) throws DBAccessException {
		// Existence is checked by the full composite pk, so the same part number with another part
		// type, or for another company, does not count.
		return isExist(EngineeringSharingItem.class, pk);
	}

	public void deleteEngineeringSharingItem(EngineeringSharingItemPK pk) throws DBAccessException {
		deletePO(EngineeringSharingItem.class, pk);
	}

	public void deleteBatchEngineeringSharingItem(List<EngineeringSharingItemPK> pks) throws DBAccessException {
		// Deletes run one at a time in list order; if one throws, the exception leaves the loop
		// and the later pks are not visited.
		for (EngineeringSharingItemPK pk : pks)
			deletePO(EngineeringSharingItem.class, pk);
	}

	public void deleteEngineeringSharingItemByCompanyId(String companyId) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("ID", companyId);
		// A single bulk HQL delete removes every item of the company without loading them; the
		// company's EngineeringSharing row itself is left in place.
		updateByHql("delete from EngineeringSharingItem item where item.pk.companyId = :ID", map);
	}

	/**
	 * The parts shared with the company, each with its description in the given language (its
	 * engineering description when it has none in that language).
	 */
	public Collection<EngineeringSharingItemVO> findEngineeringSharingItemByCompanyId(String companyId,
			String partNumber, String partType, String language, int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap map = new HashMap();
		// Items come sorted by part number and then part type, one page at a time, and
		// descriptions are filled in only for the rows of that page.
		List<EngineeringSharingItemVO> result = PVFactory.getInstance().getVOList(query("from EngineeringSharingItem item "
				+ itemFilter(companyId, partNumber, partType, map) + "order by item.pk.partNumber, item.pk.partType", map,
				firstIndex, maxLength));
		PartDao partDao = new PartDao(getBB2Account());
		for (EngineeringSharingItemVO vo : result) {
			PartPK partPk = new PartPK(vo.getPk().getPartNumber(), vo.getPk().getPartType());
			// Each row takes up to two lookups: first the description in the requested language,
			// then the part's general description if the first is empty.
			String description = partDao.getCirtainPartDescription(partPk, language);
			if (BB2Util.isEmptyString(description))
				description = partDao.getPartDescription(partPk);
			vo.setDescription(description);
		}
		return result;
	}

	public int getEngineeringSharingItemByCompanyIdCount(String companyId, String partNumber, String partType)
			throws DBAccessException {
		HashMap map = new HashMap();
		// Uses itemFilter exactly as the list does, so the total fits the pages.
		return getCount("select count(*) from EngineeringSharingItem item " + itemFilter(companyId, partNumber, partType, map),
				map);
	}

	private String itemFilter(String companyId, String partNumber, String partType, HashMap map) {
		// companyId is always bound and always filtered on, even when null or empty, unlike the
		// optional part number and part type. Example: partNumber " AB " adds a like condition
		// with PN "AB%", while a partType that isNotAllString rejects adds no condition.
		map.put("ID", companyId);
		String hql = "where item.pk.companyId = :ID ";
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += "and item.pk.partNumber like :PN ";
			map.put("PN", partNumber.trim() + "%");
		}
		if (BB2Util.isNotAllString(partType)) {
			hql += "and item.pk.partType = :PA ";
			map.put("PA", partType.trim());
		}
		return hql;
	}

	// import log

	/**
	 * The parts of the import log with their number of log entries and their last import date,
	 * as maps keyed partNumber, partType, logCount and lastImportDate.
	 */
	public Collection<Map> findEngineeringSharingImportLogParts(String partNumberLike, String partType, String status,
			int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// Native SQL on the esi_log table rather than HQL. Because the filters sit in the where
		// clause before the grouping, logCount counts only the entries that pass them, for example
		// only those of the chosen status.
		return queryMapWithSql("select esi.pn as partNumber, esi.pa as partType, count(*) as logCount, "
				+ "max(esi.importDate) as lastImportDate from esi_log esi where 1=1 "
				+ logPartFilter(partNumberLike, partType, status, map) + "group by esi.pn, esi.pa order by esi.pn, esi.pa",
				map, firstIndex, maxLength);
	}

	public int getEngineeringSharingImportLogPartsCount(String partNumberLike, String partType, String status)
			throws DBAccessException {
		HashMap map = new HashMap();
		// Counting the grouped subquery gives the number of distinct part number and part type
		// pairs, which is what the page rows are. Example: three log rows for one part count as 1,
		// not 3.
		return getSqlCount("select count(*) from (select esi.pn from esi_log esi where 1=1 "
				+ logPartFilter(partNumberLike, partType, status, map) + "group by esi.pn, esi.pa) parts", map);
	}

	private String logPartFilter(String partNumberLike, String partType, String status, HashMap map) {
		// Starts empty, so with no conditions the query keeps only "where 1=1". Each appended
		// condition begins with "and" and ends with a space so that fragments concatenate.
		String sql = "";
		if (BB2Util.isNotEmptyString(partNumberLike)) {
			sql += "and esi.pn like :PN ";
			map.put("PN", partNumberLike.trim() + "%");
		}
		if (BB2Util.isNotAllString(partType)) {
			sql += "and esi.pa = :PA ";
			map.put("PA", partType.trim());
		}
		if (BB2Util.isNotAllString(status)) {
			sql += "and esi.status = :STATUS ";
			map.put("STATUS", status.trim());
		}
		return sql;
	}

	public Collection<EngineeringSharingImportLogVO> findEngineeringSharingImportLogsByPart(PartPK pk)
			throws DBAccessException {
		HashMap map = new HashMap();
		// Matches the part exactly, with no prefix match, and orders by descending ii like
		// findEngineeringSharingImportLogs.
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy("from EngineeringSharingImportLog log "
				+ "where log.partNumber = :PN and log.partType = :PA order by log.ii desc", map));
	}

	/**
	 * The import log entries the conditions select (each empty or "ALL" one selects all), newest
	 * first. The dates bound the import date, whole days included.
	 */
	public Collection<EngineeringSharingImportLogVO> findEngineeringSharingImportLogs(String partNumberLike,
			String partType, Date startDate, Date endDate, String status, String importType, String importMode,
			String engineeringChangeNumber, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// The filter fragment sits between "where 1=1" and the ordering, and the count method
		// below builds the same fragment through logFilter.
		String hql = "from EngineeringSharingImportLog log where 1=1 " + logFilter(partNumberLike, partType, startDate,
				endDate, status, importType, importMode, engineeringChangeNumber, map) + "order by log.ii desc";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getEngineeringSharingImportLogsCount(String partNumberLike, String partType, Date startDate,
			Date endDate, String status, String importType, String importMode, String engineeringChangeNumber)
			throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) from EngineeringSharingImportLog log where 1=1 " + logFilter(partNumberLike,
				partType, startDate, endDate, status, importType, importMode, engineeringChangeNumber, map), map);
	}

	private String logFilter(String partNumberLike, String partType, Date startDate, Date endDate, String status,
			String importType, String importMode, String engineeringChangeNumber, HashMap map) {
		String hql = "";
		if (BB2Util.isNotEmptyString(partNumberLike)) {
			hql += "and log.partNumber like :PN ";
			map.put("PN", partNumberLike.trim() + "%");
		}
		if (BB2Util.isNotAllString(partType)) {
			hql += "and log.partType = :PA ";
			map.put("PA", partType.trim());
		}
		if (startDate != null) {
			hql += "and log.importDate >= :STARTDATE ";
			// Dates are widened to whole days: the start moves to the earliest time of its day and
			// the end to the latest. Example: start and end both on the same day select every
			// import made during that day.
			map.put("STARTDATE", BB2Util.getDateWithMinTime(startDate));
		}
		if (endDate != null) {
			hql += "and log.importDate <= :ENDDATE ";
			map.put("ENDDATE", BB2Util.getDateWithMaxTime(endDate));
		}
		if (BB2Util.isNotAllString(status)) {
			hql += "and log.status = :STATUS ";
			map.put("STATUS", status.trim());
		}
		if (BB2Util.isNotAllString(importType)) {
			hql += "and log.importType = :IMPORTTYPE ";
			map.put("IMPORTTYPE", importType.trim());
		}
		if (BB2Util.isNotAllString(importMode)) {
			hql += "and log.importMode = :IMPORTMODE ";
			map.put("IMPORTMODE", importMode.trim());
		}
		if (BB2Util.isNotEmptyString(engineeringChangeNumber)) {
			// The engineering change number is a prefix match like the part number; the other text
			// conditions are exact matches after trimming.
			hql += "and log.engineeringChangeNumber like :EC ";
			map.put("EC", engineeringChangeNumber.trim() + "%");
		}
		return hql;
	}

	/**
	 * Marks the log entry reviewed by the current user now.
	 */
	public void reviewEngineeringSharingImportLog(EngineeringSharingImportLogVO vo) throws DBAccessException {
		// Looked up by ii; a missing entry is ignored with no error.
		EngineeringSharingImportLog po = (EngineeringSharingImportLog) findPoByPk(EngineeringSharingImportLog.class,
				vo.getIi());
		if (po == null)
			return;
		// Status, reviewer and date are set together, so a reviewed entry always records who
		// reviewed it and when. The reviewer is the user of the account this DAO was built with.
		po.setStatus("REVIEWED");
		po.setReviewedUser(getBB2Account().getUserName());
		po.setReviewedDate(new Date());
		// A null comment keeps the stored comments, while any non-null value, even an empty one,
		// replaces them.
		if (vo.getComments() != null)
			po.setComments(vo.getComments());
		update(po);
	}

	private String likeFilter(String property, String name, String value, HashMap map) {
		// An empty value adds neither a condition nor a parameter; otherwise the trimmed value
		// with "%" appended is bound under the given name.
		if (BB2Util.isEmptyString(value))
			return "";
		map.put(name, value.trim() + "%");
		return "and " + property + " like :" + name + " ";
	}
}
