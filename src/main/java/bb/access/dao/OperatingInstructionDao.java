/*
 * Stores and queries operating instructions, their inspection reports and inspection items, a set
 * of lookup tables keyed by int id, and a single principal row. Callers pass value objects;
 * PVFactory turns each into a persistent object before add or update and turns results back into
 * value objects. Searches build HQL from shared fragments such as REPORT_FROM and CAN_CLOSE, or
 * from oiFilter and userFilter. These fill a parameter map as a side effect, and findOI and
 * countOI then run that text with that map for the page and the total. Signatures count as cleared
 * when they hold the empty string; the reverse methods write that value and the can-close search
 * tests for it.
 */
package bb.access.dao;

import bb.access.po.InspectionItem;
import bb.access.po.InspectionReport;
import bb.access.po.InspectionReportInspectMethod;
import bb.access.po.OIPrincipal;
import bb.access.po.OperatingInstructions;
import bb.access.po.OperatingInstructionsInspectStandard;
import bb.access.po.OperatingInstructionsManual;
import bb.access.po.OperatingInstructionsType;
import bb.access.po.OperatingOutputFileType;
import bb.access.po.PVFactory;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.InspectionItemPK;
import bb.common.InspectionItemVO;
import bb.common.InspectionReportInfoVO;
import bb.common.InspectionReportInspectMethodVO;
import bb.common.InspectionReportVO;
import bb.common.OIPrincipalVO;
import bb.common.OperatingInstructionsInspectStandardVO;
import bb.common.OperatingInstructionsManualVO;
import bb.common.OperatingInstructionsTypeVO;
import bb.common.OperatingInstructionsVO;
import bb.common.OperatingOutputFileTypeVO;
import bb.common2.BB2Account;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Data access for operating instructions (shop-floor job orders), their inspection reports, and
 * the lookup tables they use (types, manuals, output file types, inspection standards and
 * methods, inspection items) and the principal setting.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class OperatingInstructionDao extends BaseDao {

	public OperatingInstructionDao(BB2Account account) {
		super(account);
	}

	/************ lookup tables ************/

	public OperatingInstructionsTypeVO addOperatingInstructionsType(OperatingInstructionsTypeVO vo) throws DBAccessException {
		// Each lookup table follows the same pattern: add goes through addVO, get, exist and
		// delete take the int id boxed as the key, and lists are ordered by id.
		return (OperatingInstructionsTypeVO) addVO(vo);
	}

	public void updateOperatingInstructionsType(OperatingInstructionsTypeVO vo) throws DBAccessException {
		// update receives the persistent object built from the VO by PVFactory, not the VO itself.
		update(PVFactory.getInstance().getPO(vo));
	}

	public OperatingInstructionsTypeVO getOperatingInstructionsType(int id) throws DBAccessException {
		// The int is boxed because findByPk takes an Object key. The key type must match the
		// entity's id type, here Integer.
		return (OperatingInstructionsTypeVO) findByPk(OperatingInstructionsType.class, Integer.valueOf(id));
	}

	public boolean isOperatingInstructionsTypeExist(int id) throws DBAccessException {
		return isExist(OperatingInstructionsType.class, Integer.valueOf(id));
	}

	public void deleteOperatingInstructionsType(int id) throws DBAccessException {
		deletePO(OperatingInstructionsType.class, Integer.valueOf(id));
	}

	public Collection<OperatingInstructionsTypeVO> findAllOperatingInstructionsType(int firstIndex, int maxLength)
			throws DBAccessException {
		// The entity name is inserted into the HQL text, so it must be the mapped entity name
		// exactly. findAll also sorts on e.id, so each entity listed this way needs an id
		// property.
		return findAll("OperatingInstructionsType", firstIndex, maxLength);
	}

	public int getAllOperatingInstructionsTypeCount() throws DBAccessException {
		return countAll("OperatingInstructionsType");
	}

	public OperatingInstructionsManualVO addOperatingInstructionsManual(OperatingInstructionsManualVO vo)
			throws DBAccessException {
		return (OperatingInstructionsManualVO) addVO(vo);
	}

	public void updateOperatingInstructionsManual(OperatingInstructionsManualVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	public OperatingInstructionsManualVO getOperatingInstructionsManual(int id) throws DBAccessException {
		return (OperatingInstructionsManualVO) findByPk(OperatingInstructionsManual.class, Integer.valueOf(id));
	}

	public boolean isOperatingInstructionsManualExist(int id) throws DBAccessException {
		return isExist(OperatingInstructionsManual.class, Integer.valueOf(id));
	}

	public void deleteOperatingInstructionsManual(int id) throws DBAccessException {
		deletePO(OperatingInstructionsManual.class, Integer.valueOf(id));
	}

	public Collection<OperatingInstructionsManualVO> findAllOperatingInstructionsManual(int firstIndex, int maxLength)
			throws DBAccessException {
		return findAll("OperatingInstructionsManual", firstIndex, maxLength);
	}

	public int getAllOperatingInstructionsManualCount() throws DBAccessException {
		return countAll("OperatingInstructionsManual");
	}

	public OperatingOutputFileTypeVO addOperatingOutputFileType(OperatingOutputFileTypeVO vo) throws DBAccessException {
		return (OperatingOutputFileTypeVO) addVO(vo);
	}

	public void updateOperatingOutputFileType(OperatingOutputFileTypeVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	public OperatingOutputFileTypeVO getOperatingOutputFileType(int id) throws DBAccessException {
		return (OperatingOutputFileTypeVO) findByPk(OperatingOutputFileType.class, Integer.valueOf(id));
	}

	public boolean isOperatingOutputFileTypeExist(int id) throws DBAccessException {
		return isExist(OperatingOutputFileType.class, Integer.valueOf(id));
	}

	public void deleteOperatingOutputFileType(int id) throws DBAccessException {
		deletePO(OperatingOutputFileType.class, Integer.valueOf(id));
	}

	public Collection<OperatingOutputFileTypeVO> findAllOperatingOutputFileType(int firstIndex, int maxLength)
			throws DBAccessException {
		return findAll("OperatingOutputFileType", firstIndex, maxLength);
	}

	public int getAllOperatingOutputFileTypeCount() throws DBAccessException {
		return countAll("OperatingOutputFileType");
	}

	public OperatingInstructionsInspectStandardVO addOperatingInstructionsInspectStandard(
			OperatingInstructionsInspectStandardVO vo) throws DBAccessException {
		return (OperatingInstructionsInspectStandardVO) addVO(vo);
	}

	public void updateOperatingInstructionsInspectStandard(OperatingInstructionsInspectStandardVO vo)
			throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	public OperatingInstructionsInspectStandardVO getOperatingInstructionsInspectStandard(int id) throws DBAccessException {
		return (OperatingInstructionsInspectStandardVO) findByPk(OperatingInstructionsInspectStandard.class, Integer.valueOf(id));
	}

	public boolean isOperatingInstructionsInspectStandardExist(int id) throws DBAccessException {
		return isExist(OperatingInstructionsInspectStandard.class, Integer.valueOf(id));
	}

	public void deleteOperatingInstructionsInspectStandard(int id) throws DBAccessException {
		deletePO(OperatingInstructionsInspectStandard.class, Integer.valueOf(id));
	}

	public Collection<OperatingInstructionsInspectStandardVO> findAllOperatingInstructionsInspectStandard(int firstIndex,
			int maxLength) throws DBAccessException {
		return findAll("OperatingInstructionsInspectStandard", firstIndex, maxLength);
	}

	public int getAllOperatingInstructionsInspectStandardCount() throws DBAccessException {
		return countAll("OperatingInstructionsInspectStandard");
	}

	public InspectionReportInspectMethodVO addInspectionReportInspectMethod(InspectionReportInspectMethodVO vo)
			throws DBAccessException {
		return (InspectionReportInspectMethodVO) addVO(vo);
	}

	public void updateInspectionReportInspectMethod(InspectionReportInspectMethodVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	public InspectionReportInspectMethodVO getInspectionReportInspectMethod(int id) throws DBAccessException {
		return (InspectionReportInspectMethodVO) findByPk(InspectionReportInspectMethod.class, Integer.valueOf(id));
	}

	public boolean isInspectionReportInspectMethodExist(int id) throws DBAccessException {
		return isExist(InspectionReportInspectMethod.class, Integer.valueOf(id));
	}

	public void deleteInspectionReportInspectMethod(int id) throws DBAccessException {
		deletePO(InspectionReportInspectMethod.class, Integer.valueOf(id));
	}

	public Collection<InspectionReportInspectMethodVO> findAllInspectionReportInspectMethod(int firstIndex, int maxLength)
			throws DBAccessException {
		return findAll("InspectionReportInspectMethod", firstIndex, maxLength);
	}

	public int getAllInspectionReportInspectMethodCount() throws DBAccessException {
		return countAll("InspectionReportInspectMethod");
	}

	/************ inspection items ************/

	public InspectionItemVO addInspectionItem(InspectionItemVO vo) throws DBAccessException {
		// Inspection items have a composite key, so unlike addVO this passes the PO's own pk to
		// add instead of null.
		InspectionItem po = (InspectionItem) PVFactory.getInstance().getPO(vo);
		po = (InspectionItem) add(po, po.getPk());
		// The returned VO is built from the object add returns, not from the argument.
		return (InspectionItemVO) PVFactory.getInstance().getVO(po);
	}

	public void updateInspectionItem(InspectionItemVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	public InspectionItemVO getInspectionItem(InspectionItemPK pk) throws DBAccessException {
		return (InspectionItemVO) findByPk(InspectionItem.class, pk);
	}

	public boolean isInspectionItemExist(InspectionItemPK pk) throws DBAccessException {
		return isExist(InspectionItem.class, pk);
	}

	public void deleteInspectionItem(InspectionItemPK pk) throws DBAccessException {
		deletePO(InspectionItem.class, pk);
	}

	/**
	 * The inspection items of an operating instruction type.
	 */
	public Collection<InspectionItemVO> findAllInspectionItem(int typeId, int firstIndex, int maxLength)
			throws DBAccessException {
		// Only the items of one type are returned, in item-number order. The sort is written into
		// the HQL string itself.
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy("from InspectionItem item "
				+ " where item.pk.operatingInstructionsTypeId = :TYPEID order by item.pk.itemNumber", typeParams(typeId),
				firstIndex, maxLength));
	}

	public int getAllInspectionItemCount(int typeId) throws DBAccessException {
		// Counts with the same TYPEID condition that findAllInspectionItem uses.
		return getCount("select count(*) from InspectionItem item where item.pk.operatingInstructionsTypeId = :TYPEID",
				typeParams(typeId));
	}

	/************ inspection reports ************/

	public InspectionReportVO getInspectionReport(String inspectionReportNumber) throws DBAccessException {
		return (InspectionReportVO) findByPk(InspectionReport.class, inspectionReportNumber);
	}

	public boolean isInspectionReportExist(String inspectionReportNumber) throws DBAccessException {
		// A null number short-circuits to false without touching the database.
		return inspectionReportNumber != null && isExist(InspectionReport.class, inspectionReportNumber);
	}

	public InspectionReportVO addInspectionReport(InspectionReportVO vo) throws DBAccessException {
		return (InspectionReportVO) addVO(vo);
	}

	public void updateInspectionReport(InspectionReportVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	/**
	 * The highest inspection report number that starts with the prefix and has the given length,
	 * or null.
	 */
	public String getMaxInspectionReportNumber(String prefix, int length) throws DBAccessException {
		HashMap map = new HashMap();
		// Both prefix and length are constrained because max compares strings. With prefix "IR"
		// and length 6, "IR100" (length 5) would beat "IR0099" as a string, but the length test
		// excludes it.
		map.put("PREFIX", prefix + "%");
		map.put("LENGTH", Integer.valueOf(length));
		return (String) queryObject("select max(ir.inspectionReportNumber) from InspectionReport ir "
				+ " where ir.inspectionReportNumber like :PREFIX and length(ir.inspectionReportNumber) = :LENGTH", map);
	}

	/**
	 * Inspection reports whose number and operating instruction number start with the given text.
	 */
	public Collection<InspectionReportInfoVO> findInspectionReport(String irNumber, String oiNumber, int firstIndex,
			int maxLength) throws DBAccessException {
		String hql = "select ir.inspectionReportNumber as inspectionReportNumber, "
				+ " ir.operatingInstructionsNumber as operatingInstructionsNumber, ir.inspector as inspector, "
				+ " ir.inspectionDate as inspectionDate, ir.result as result " + REPORT_FROM
				+ " order by ir.inspectionReportNumber desc";
		// reportParams always binds both IR and OI; a null or empty value becomes "%", so the like
		// condition does not narrow by that field.
		return findByHqlTransformer(hql, reportParams(irNumber, oiNumber), InspectionReportInfoVO.class, firstIndex, maxLength);
	}

	public int getInspectionReportCount(String irNumber, String oiNumber) throws DBAccessException {
		// The list and the count share REPORT_FROM and reportParams, so the total matches the
		// pages.
		return getCount("select count(*) " + REPORT_FROM, reportParams(irNumber, oiNumber));
	}

	/************ operating instructions ************/

	public OperatingInstructionsVO getOperatingInstructions(String number) throws DBAccessException {
		return (OperatingInstructionsVO) findByPk(OperatingInstructions.class, number);
	}

	public boolean isOperatingInstructionsExist(String number) throws DBAccessException {
		// Same null guard as isInspectionReportExist.
		return number != null && isExist(OperatingInstructions.class, number);
	}

	public OperatingInstructionsVO addOperatingInstructions(OperatingInstructionsVO vo) throws DBAccessException {
		return (OperatingInstructionsVO) addVO(vo);
	}

	public void updateOperatingInstructions(OperatingInstructionsVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	/**
	 * The highest operating instruction number that starts with the prefix and has the given
	 * length, or null.
	 */
	public String getMaxOperatingInstructionsNumber(String prefix, int length) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PREFIX", prefix + "%");
		map.put("LENGTH", Integer.valueOf(length));
		return (String) queryObject("select max(oi.operatingInstructionsNumber) from OperatingInstructions oi "
				+ " where oi.operatingInstructionsNumber like :PREFIX and length(oi.operatingInstructionsNumber) = :LENGTH",
				map);
	}

	public void deleteOperatingInstructions(String number) throws DBAccessException {
		deletePO(OperatingInstructions.class, number);
	}

	public void changeOperatingInstructionsStatusToCancel(OperatingInstructionsVO vo) throws DBAccessException {
		// Only the number is read from vo. Other changed fields in the VO are not written; only
		// the status column is set, to CANCELLED.
		setStatus(vo.getOperatingInstructionsNumber(), "CANCELLED");
	}

	/**
	 * Operating instructions matching the filters (text filters are prefixes; empty ones and
	 * status "ALL" are left out).
	 */
	public Collection<OperatingInstructionsVO> findOperatingInstructions(String oiNumber, String woAndItemNumber,
			String type, String responser, String project, String serial, String staff, String status, String irNumber,
			int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// oiFilter returns the where fragment and fills map at the same time, so the text and map
		// must travel together into findOI.
		String where = oiFilter(oiNumber, woAndItemNumber, type, responser, project, serial, staff, status, irNumber, map);
		return findOI(where, map, firstIndex, maxLength);
	}

	public int getOperatingInstructionsCount(String oiNumber, String woAndItemNumber, String type, String responser,
			String project, String serial, String staff, String status, String irNumber) throws DBAccessException {
		HashMap map = new HashMap();
		// Rebuilds the same filter into a fresh map for the count, keeping list and total aligned.
		String where = oiFilter(oiNumber, woAndItemNumber, type, responser, project, serial, staff, status, irNumber, map);
		return countOI(where, map);
	}

	public Collection<OperatingInstructionsVO> findOperatingInstructionsByStatus(String status, int firstIndex,
			int maxLength) throws DBAccessException {
		// The status is matched exactly, with no trim and no "ALL" handling, unlike oiFilter.
		return findOI(" and oi.status = :STATUS ", statusParams(status), firstIndex, maxLength);
	}

	public int getOperatingInstructionsCountByStatus(String status) throws DBAccessException {
		return countOI(" and oi.status = :STATUS ", statusParams(status));
	}

	public Collection<OperatingInstructionsVO> findRequestInspectionOperatingInstructions(int firstIndex, int maxLength)
			throws DBAccessException {
		// A fixed status through the generic status search, with REQUEST INSPECTION as the only
		// difference.
		return findOperatingInstructionsByStatus("REQUEST INSPECTION", firstIndex, maxLength);
	}

	public int getRequestInspectionOperatingInstructionsCount() throws DBAccessException {
		return getOperatingInstructionsCountByStatus("REQUEST INSPECTION");
	}

	/**
	 * Finished operating instructions whose inspection result is signed: they can be closed.
	 */
	public Collection<OperatingInstructionsVO> findOperatingInstructionsCanClose(int firstIndex, int maxLength)
			throws DBAccessException {
		// CAN_CLOSE names :STATUS, and statusParams supplies FINISHED for it.
		return findOI(CAN_CLOSE, statusParams("FINISHED"), firstIndex, maxLength);
	}

	public int getOperatingInstructionsCanCloseCount() throws DBAccessException {
		return countOI(CAN_CLOSE, statusParams("FINISHED"));
	}

	/**
	 * The operating instructions a user works on as staff, by type and responsibility (empty
	 * filters are left out).
	 */
	public Collection<OperatingInstructionsVO> findOperatingInstructionsUserStatistical(String userName, String type,
			String responsibility, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// userFilter adds its parameters to map before findOI runs, because Java evaluates the
		// first argument before the call.
		return findOI(userFilter(userName, type, responsibility, map), map, firstIndex, maxLength);
	}

	public int getOperatingInstructionsUserStatisticalCount(String userName, String type, String responsibility)
			throws DBAccessException {
		HashMap map = new HashMap();
		return countOI(userFilter(userName, type, responsibility, map), map);
	}

	/**
	 * Takes back a signature: the staff sign when staffSign is given, the related inspector's
	 * when relatedInspectorSign is given.
	 */
	public void reverseSign(String number, String staffSign, String relatedInspectorSign) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("NUMBER", number);
		// Only null-ness of the two sign arguments matters; their values are never written. Both
		// updates may run in one call and share the same map.
		if (staffSign != null)
			updateByHql("update OperatingInstructions set staffSign = '' where operatingInstructionsNumber = :NUMBER", map);
		if (relatedInspectorSign != null)
			updateByHql("update OperatingInstructions set relatedInspectorSign = '' "
					+ " where operatingInstructionsNumber = :NUMBER", map);
	}

	public void reverseResultSign(String number) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("NUMBER", number);
		// Writing '' makes the row fail CAN_CLOSE's resultSign test, so it leaves the can-close
		// list.
		updateByHql("update OperatingInstructions set resultSign = '' where operatingInstructionsNumber = :NUMBER", map);
	}

	/************ principal ************/

	/**
	 * The principal setting (a single row), or null when it is not set up.
	 */
	public OIPrincipalVO getOIPrincipal() throws DBAccessException {
		// Reads at most one row (offset 0, length 1), ordered by id. If several rows exist, the
		// one with the lowest id is used.
		List list = queryWithOutOrderBy("from OIPrincipal p order by p.id", new HashMap(), 0, 1);
		return list.isEmpty() ? null : (OIPrincipalVO) PVFactory.getInstance().getVO(list.get(0));
	}

	public OIPrincipalVO addOIPrincipal(OIPrincipalVO vo) throws DBAccessException {
		return (OIPrincipalVO) addVO(vo);
	}

	public void updateOIPrincipal(OIPrincipalVO vo) throws DBAccessException {
		OIPrincipal po = (OIPrincipal) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	// Shared by findInspectionReport and getInspectionReportCount; both :IR and :OI must always be
	// bound, which reportParams does.
	private static final String REPORT_FROM = " from InspectionReport ir where ir.inspectionReportNumber like :IR "
			+ " and ir.operatingInstructionsNumber like :OI ";

	// Starts with " and " so it can follow findOI's "where 1 = 1". The empty string counts as
	// unsigned, matching what reverseResultSign writes.
	private static final String CAN_CLOSE = " and oi.status = :STATUS and oi.resultSign <> '' ";

	private Object addVO(Object vo) throws DBAccessException {
		// A null key is passed to add here; entities with a composite key go through their own add
		// method instead.
		Object po = add(PVFactory.getInstance().getPO(vo), null);
		return PVFactory.getInstance().getVO(po);
	}

	private Collection findAll(String entity, int firstIndex, int maxLength) throws DBAccessException {
		// Each call sorts by e.id and uses an empty parameter map, since the HQL has no
		// parameters.
		return PVFactory.getInstance().getVOList(
				queryWithOutOrderBy("from " + entity + " e order by e.id", new HashMap(), firstIndex, maxLength));
	}

	private int countAll(String entity) throws DBAccessException {
		// Counts the whole table, with no filter, to match findAll.
		return getCount("select count(*) from " + entity + " e", new HashMap());
	}

	private Collection<OperatingInstructionsVO> findOI(String where, HashMap map, int firstIndex, int maxLength)
			throws DBAccessException {
		// "where 1 = 1" lets each fragment begin with " and ", and an empty fragment leaves all
		// rows. Results run from the highest number to the lowest.
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy("from OperatingInstructions oi where 1 = 1 " + where
				+ " order by oi.operatingInstructionsNumber desc", map, firstIndex, maxLength));
	}

	private int countOI(String where, HashMap map) throws DBAccessException {
		// Uses the same from and where as findOI minus the sort, so a fragment and map give
		// matching totals.
		return getCount("select count(*) from OperatingInstructions oi where 1 = 1 " + where, map);
	}

	private void setStatus(String number, String status) throws DBAccessException {
		// statusParams returns a new mutable map, so NUMBER can be added to it without affecting
		// other calls.
		HashMap map = statusParams(status);
		map.put("NUMBER", number);
		updateByHql("update OperatingInstructions set status = :STATUS where operatingInstructionsNumber = :NUMBER", map);
	}

	private String oiFilter(String oiNumber, String woAndItemNumber, String type, String responser, String project,
			String serial, String staff, String status, String irNumber, HashMap map) {
		// Each like call adds a clause only when its value is non-empty. Clauses are joined in a
		// fixed order, and each writes a distinct parameter name into map.
		String hql = "";
		hql += like("oi.operatingInstructionsNumber", "OINUMBER", oiNumber, map);
		hql += like("oi.workOrderAndItemNumber", "WOI", woAndItemNumber, map);
		hql += like("oi.type", "TYPE", type, map);
		hql += like("oi.responser", "RESPONSER", responser, map);
		hql += like("oi.project", "PROJECT", project, map);
		hql += like("oi.serial", "SERIAL", serial, map);
		hql += like("oi.staff", "STAFF", staff, map);
		hql += like("oi.inspectionReportNumber", "IR", irNumber, map);
		// Status is an exact match and is skipped for "ALL" in any case, unlike the prefix fields
		// above.
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and oi.status = :STATUS ";
			map.put("STATUS", status.trim());
		}
		return hql;
	}

	private String userFilter(String userName, String type, String responsibility, HashMap map) {
		String hql = "";
		// The user name is an exact match on staff after trimming, while type and responsibility
		// are prefix matches.
		if (BB2Util.isNotEmptyString(userName)) {
			hql += " and oi.staff = :STAFF ";
			map.put("STAFF", userName.trim());
		}
		hql += like("oi.type", "TYPE", type, map);
		hql += like("oi.responsibility", "RESPONSIBILITY", responsibility, map);
		return hql;
	}

	private static String like(String property, String name, String value, HashMap map) {
		// Returning "" without touching map avoids binding a parameter that the query text never
		// names.
		if (BB2Util.isEmptyString(value))
			return "";
		// Example: like("oi.type", "TYPE", " QA ", map) binds TYPE to "QA%" and returns " and
		// oi.type like :TYPE ". The surrounding spaces keep concatenated fragments apart.
		map.put(name, value.trim() + "%");
		return " and " + property + " like :" + name + " ";
	}

	private static HashMap statusParams(String status) {
		HashMap map = new HashMap();
		// The status is stored as given, without trimming.
		map.put("STATUS", status);
		return map;
	}

	private static HashMap typeParams(int typeId) {
		HashMap map = new HashMap();
		// Boxed to Integer for the TYPEID parameter.
		map.put("TYPEID", Integer.valueOf(typeId));
		return map;
	}

	private static HashMap reportParams(String irNumber, String oiNumber) {
		HashMap map = new HashMap();
		// Null and empty both become "%"; other values are trimmed and then get "%" appended, so "
		// IR5 " becomes "IR5%".
		map.put("IR", (irNumber == null ? "" : irNumber.trim()) + "%");
		map.put("OI", (oiNumber == null ? "" : oiNumber.trim()) + "%");
		return map;
	}
}
