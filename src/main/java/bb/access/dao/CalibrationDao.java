/*
 * Reads and writes ToolCalibration rows and lists them as ToolCalibrateListResult rows. Every list
 * or count method builds a condition that starts with "and". That condition is appended after
 * "where 1 = 1", and its parameter map is filled at the same time. The list and count helpers use
 * the same condition, so a page of rows and its total always agree. Part filters come from
 * partWhere, and date bounds are cut to the start or end of a day through BB2Util before they are
 * bound.
 */
package bb.access.dao;

import bb.access.po.PVFactory;
import bb.access.po.ToolCalibration;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.ToolCalibrateListResult;
import bb.common.ToolCalibrationVO;
import bb.common2.BB2Account;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

/**
 * Data access for tool calibrations: one row per tool (part and serial number) with its last
 * calibration and next inspection.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class CalibrationDao extends BaseDao {

	// Each column is given an alias so that findByHqlTransformer can build a
	// ToolCalibrateListResult from each row. The trailing "where 1 = 1" lets any condition be
	// appended as " and ...". Adding a column here means adding it to ToolCalibrateListResult too.
	private static final String LIST_SELECT = "select cal.ii as ii, cal.partNumber as partNumber, cal.partType as partType, "
			+ " cal.serialNumber as serialNumber, cal.location as location, cal.assignedTo as assignedTo, "
			+ " cal.inspectedBy as inspectedBy, cal.lastCalibrationDate as lastCalibrationDate, "
			+ " cal.nextInspectionDate as nextInspectionDate, cal.status as status from ToolCalibration cal where 1 = 1 ";

	// This ordering is shared by list and findCalibrationByPart, so both sort by part number, part
	// type and then serial number.
	private static final String ORDER = " order by cal.partNumber, cal.partType, cal.serialNumber";

	public CalibrationDao(BB2Account account) {
		super(account);
	}

	public ToolCalibrationVO addCalibration(ToolCalibrationVO vo) throws DBAccessException {
		ToolCalibration po = (ToolCalibration) PVFactory.getInstance().getPO(vo);
		// A null id is passed to add, unlike the boilerplate DAO, which passes the record's own
		// id.
		po = (ToolCalibration) add(po, null);
		return (ToolCalibrationVO) PVFactory.getInstance().getVO(po);
	}

	public ToolCalibration getCalibrationPoByPk(Long ii) throws DBAccessException {
		return (ToolCalibration) findPoByPk(ToolCalibration.class, ii);
	}

	public void updateCalibration(ToolCalibration po) throws DBAccessException {
		update(po);
	}

	/**
	 * Whether the tool has a calibration with this serial number.
	 */
	public boolean isCalibrationExist(PartPK partPk, String serialNumber) throws DBAccessException {
		HashMap map = new HashMap();
		// The serial number is bound as given, without trimming. When partPk is null, partWhere
		// adds no part condition, and the check then covers every tool.
		map.put("SERIAL", serialNumber);
		return isExist("select count(*) from ToolCalibration cal where 1 = 1 " + partWhere(partPk, map)
				+ " and cal.serialNumber = :SERIAL ", map);
	}

	/**
	 * The serial numbers of the tool's calibrations.
	 */
	public Collection<String> findCalibrationSerialNumbers(PartPK partPk) throws DBAccessException {
		HashMap map = new HashMap();
		// With a null partPk the map stays empty and the serial numbers of every calibration are
		// returned.
		return queryWithOutOrderBy("select cal.serialNumber from ToolCalibration cal where 1 = 1 " + partWhere(partPk, map),
				map);
	}

	public void deleteCalibration(ToolCalibrationVO vo) throws DBAccessException {
		// Only the VO's ii is used as the key for the delete.
		deletePO(ToolCalibration.class, vo.getIi());
	}

	/**
	 * The calibrations of a part number, of one serial number when serialNumber is not empty.
	 */
	public Collection<ToolCalibrationVO> findCalibrationByPart(String partNumber, String serialNumber)
			throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PN", partNumber);
		String hql = "from ToolCalibration cal where cal.partNumber = :PN ";
		// Only the serial number is trimmed. partNumber is matched exactly as passed.
		if (BB2Util.isNotEmptyString(serialNumber)) {
			hql += " and cal.serialNumber = :SERIAL ";
			map.put("SERIAL", serialNumber.trim());
		}
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql + ORDER, map));
	}

	public Collection<ToolCalibrateListResult> findAllCalibrations(int firstIndex, int maxLength) throws DBAccessException {
		// An empty condition with an empty map lists every calibration.
		return list("", new HashMap(), firstIndex, maxLength);
	}

	public int getAllCalibrationsCount() throws DBAccessException {
		return count("", new HashMap());
	}

	public Collection<ToolCalibrateListResult> findCalibrationsByLocation(String location, int firstIndex, int maxLength)
			throws DBAccessException {
		// The value is matched as a trimmed prefix by like, and a null value matches every row.
		return list(" and cal.location like :VALUE ", like(location), firstIndex, maxLength);
	}

	public int getCalibrationsCountByLocation(String location) throws DBAccessException {
		return count(" and cal.location like :VALUE ", like(location));
	}

	public Collection<ToolCalibrateListResult> findCalibrationsByAssignedTo(String assignedTo, int firstIndex, int maxLength)
			throws DBAccessException {
		return list(" and cal.assignedTo like :VALUE ", like(assignedTo), firstIndex, maxLength);
	}

	public int getCalibrationsByAssignedToCount(String assignedTo) throws DBAccessException {
		return count(" and cal.assignedTo like :VALUE ", like(assignedTo));
	}

	public Collection<ToolCalibrateListResult> findCalibrationsByInspectedBy(String inspectedBy, int firstIndex,
			int maxLength) throws DBAccessException {
		return list(" and cal.inspectedBy like :VALUE ", like(inspectedBy), firstIndex, maxLength);
	}

	public int getCalibrationsCountByInspectedBy(String inspectedBy) throws DBAccessException {
		return count(" and cal.inspectedBy like :VALUE ", like(inspectedBy));
	}

	/**
	 * Calibrations whose next inspection falls within the given number of days from today.
	 */
	public Collection<ToolCalibrateListResult> findCalibrationsByNextInspection(int days, int firstIndex, int maxLength)
			throws DBAccessException {
		// There is no lower bound, so calibrations that are already overdue are included as well.
		// With days = 0, the bound is the end of today.
		return list(" and cal.nextInspectionDate <= :VALUE ", until(days), firstIndex, maxLength);
	}

	public int getCalibrationsByNextInspectionCount(int days) throws DBAccessException {
		return count(" and cal.nextInspectionDate <= :VALUE ", until(days));
	}

	/**
	 * Calibrations whose next inspection is before today.
	 */
	public Collection<ToolCalibrateListResult> findDueCalibrations(int firstIndex, int maxLength) throws DBAccessException {
		// The comparison is a strict "less than" the start of today, so a tool due today is not
		// counted as due.
		return list(" and cal.nextInspectionDate < :VALUE ", today(), firstIndex, maxLength);
	}

	public int getDueCalibrationsCount() throws DBAccessException {
		return count(" and cal.nextInspectionDate < :VALUE ", today());
	}

	public Collection<ToolCalibrateListResult> findToolCalibrationsByPart(PartPK partPk, int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap map = new HashMap();
		// partWhere adds PN and PA to this map, so the map must be created before the call and
		// passed on to list.
		return list(partWhere(partPk, map), map, firstIndex, maxLength);
	}

	public int getToolCalibrationsByPartCount(PartPK partPk) throws DBAccessException {
		HashMap map = new HashMap();
		return count(partWhere(partPk, map), map);
	}

	/**
	 * Calibrations of a part (partPk, or part numbers starting with partNumber); with isDate only
	 * those last calibrated in the date range (an open end is left out).
	 */
	public Collection<ToolCalibrateListResult> findCalibrationsByDate(Date fromDate, Date toDate, boolean isDate,
			PartPK partPk, String partNumber, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		return list(dateWhere(fromDate, toDate, isDate, partPk, partNumber, map), map, firstIndex, maxLength);
	}

	public int getCalibrationsByDateCount(Date fromDate, Date toDate, boolean isDate, PartPK partPk, String partNumber)
			throws DBAccessException {
		HashMap map = new HashMap();
		return count(dateWhere(fromDate, toDate, isDate, partPk, partNumber, map), map);
	}

	private Collection<ToolCalibrateListResult> list(String where, HashMap map, int firstIndex, int maxLength)
			throws DBAccessException {
		return findByHqlTransformer(LIST_SELECT + where + ORDER, map, ToolCalibrateListResult.class, firstIndex, maxLength);
	}

	private int count(String where, HashMap map) throws DBAccessException {
		return getCount("select count(*) from ToolCalibration cal where 1 = 1 " + where, map);
	}

	// Writes its parameters into the caller's map and returns the matching condition. A null
	// partPk adds nothing and so applies no part filter.
	private String partWhere(PartPK partPk, HashMap map) {
		if (partPk == null)
			return "";
		map.put("PN", partPk.getPartNumber());
		map.put("PA", partPk.getPartType());
		return " and cal.partNumber = :PN and cal.partType = :PA ";
	}

	private String dateWhere(Date fromDate, Date toDate, boolean isDate, PartPK partPk, String partNumber, HashMap map) {
		String hql = partWhere(partPk, map);
		// The partNumber prefix is used only when partPk is null. When a full key is given,
		// partWhere has already matched the part number exactly.
		if (partPk == null && BB2Util.isNotEmptyString(partNumber)) {
			hql += " and cal.partNumber like :PNLIKE ";
			map.put("PNLIKE", partNumber.trim() + "%");
		}
		// When isDate is false, both dates are ignored even if they are set. Each end is applied
		// on its own, so a null end leaves that side open.
		if (isDate && fromDate != null) {
			hql += " and cal.lastCalibrationDate >= :FROMDATE ";
			// Moving fromDate to the start of its day and toDate to the end of its day makes the
			// range inclusive of whole days. A range from one day to that same day covers the full
			// 24 hours.
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (isDate && toDate != null) {
			hql += " and cal.lastCalibrationDate <= :TODATE ";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		return hql;
	}

	private static HashMap like(String value) {
		HashMap map = new HashMap();
		// A null value becomes an empty prefix, giving "%", which matches every row.
		map.put("VALUE", (value == null ? "" : value.trim()) + "%");
		return map;
	}

	private static HashMap today() {
		HashMap map = new HashMap();
		map.put("VALUE", BB2Util.getDateWithMinTime(new Date()));
		return map;
	}

	private static HashMap until(int days) {
		HashMap map = new HashMap();
		// getDateAfter moves today forward by the given number of calendar days, and the result is
		// then set to the end of that day. With days = 7, that is the last moment of the seventh
		// day after today.
		map.put("VALUE", BB2Util.getDateWithMaxTime(BB2Util.getDateAfter(days, Calendar.DATE)));
		return map;
	}
}
