/*
 * Stores and reads the work instructions attached to work order lines and the per-line sequences
 * copied from them, using HQL through the inherited BaseDao helpers and PVFactory to convert
 * between VOs and persistent objects. Almost every query is keyed by work order number and item
 * number, whose parameters come from keyParams. The list, count and totals searches share
 * sequenceFilter, so they all select the same rows for the same arguments. Removing an instruction
 * deletes its sequences first, and synchronizeWiSeqToWowiSeq deletes and flushes before it inserts
 * the new copies.
 */
package bb.access.dao;

import bb.access.po.PVFactory;
import bb.access.po.WorkInstruction;
import bb.access.po.WorkInstructionSequence;
import bb.access.po.WorkOrderWorkInstruction;
import bb.access.po.WorkOrderWorkInstructionSequence;
import bb.common.BB2DoubleString;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.WorkInstructionPK;
import bb.common.WorkInstructionVO;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemVO;
import bb.common.WorkOrderWorkInstructionListResult;
import bb.common.WorkOrderWorkInstructionPK;
import bb.common.WorkOrderWorkInstructionSequenceDateAgent;
import bb.common.WorkOrderWorkInstructionSequencePK;
import bb.common.WorkOrderWorkInstructionSequenceVO;
import bb.common.WorkOrderWorkInstructionVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Data access for the work instructions copied onto work order lines (WorkOrderWorkInstruction)
 * and their sequences (WorkOrderWorkInstructionSequence, table wo_wi).
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class WorkOrderWorkInstructionDao extends BaseDao {

	// The account goes to BaseDao and is later read back through getBB2Account to build the
	// WorkInstructionDao instances used below.
	public WorkOrderWorkInstructionDao(BB2Account account) {
		super(account);
	}

	public WorkOrderWorkInstructionVO addWorkOrderWorkInstruction(WorkOrderWorkInstructionVO vo) throws DBAccessException {
		// The VO is turned into a persistent object and stored with add under its own key, and the
		// object add returns is converted back, so the caller gets the stored state rather than
		// its input.
		WorkOrderWorkInstruction po = (WorkOrderWorkInstruction) PVFactory.getInstance().getPO(vo);
		po = (WorkOrderWorkInstruction) add(po, po.getPk());
		return (WorkOrderWorkInstructionVO) PVFactory.getInstance().getVO(po);
	}

	/**
	 * Adds the instruction with the quantity and dates of the work order line it belongs to.
	 */
	public WorkOrderWorkInstructionVO addWorkOrderWorkInstruction(WorkOrderWorkInstructionVO vo, WorkOrderItemVO itemVO)
			throws DBAccessException {
		// The line's quantity, start date and required date overwrite anything the caller put in
		// vo; with a null itemVO, vo is stored exactly as given.
		if (itemVO != null) {
			vo.setQty(itemVO.getQuantity());
			vo.setWoStartDate(itemVO.getStartDate());
			vo.setWoRequireDate(itemVO.getDateRequired());
		}
		return addWorkOrderWorkInstruction(vo);
	}

	// Goes through the key overload so the line's sequences are removed as well.
	public void deleteWorkOrderWorkInstruction(WorkOrderWorkInstructionVO vo) throws DBAccessException {
		deleteWorkOrderWorkInstruction(vo.getPk());
	}

	/**
	 * Deletes the instruction of a work order line together with its sequences.
	 */
	public void deleteWorkOrderWorkInstruction(WorkOrderWorkInstructionPK pk) throws DBAccessException {
		// Both deletes match only work order number and item number, so every instruction and
		// sequence row of the line is removed whatever its part or set; sequences go first so none
		// is left behind for a line whose instruction is gone.
		deleteAllWorkOrderWorkInstructionSequences(pk);
		String hql = "delete from WorkOrderWorkInstruction wowi where wowi.pk.workOrderNumber = :WO "
				+ " and wowi.pk.workOrderItemNumber = :WI";
		updateByHql(hql, keyParams(pk.getWorkOrderNumber(), pk.getWorkOrderItemNumber()));
	}

	public void deleteAllWorkOrderWorkInstructionSequences(WorkOrderWorkInstructionPK pk) throws DBAccessException {
		String hql = "delete from WorkOrderWorkInstructionSequence seq where seq.pk.workOrderNumber = :WO "
				+ " and seq.pk.workOrderItemNumber = :WI";
		updateByHql(hql, keyParams(pk.getWorkOrderNumber(), pk.getWorkOrderItemNumber()));
	}

	// Only the line key is matched, so this is true whenever the line has any instruction,
	// whatever its part or set.
	public boolean isWorkOrderWorkInstructionExist(WorkOrderWorkInstructionPK pk) throws DBAccessException {
		String hql = "select count(*) from WorkOrderWorkInstruction wowi where wowi.pk.workOrderNumber = :WO "
				+ " and wowi.pk.workOrderItemNumber = :WI";
		return isExist(hql, keyParams(pk.getWorkOrderNumber(), pk.getWorkOrderItemNumber()));
	}

	public WorkOrderWorkInstructionVO getWorkOrderWorkInstructionByPk(WorkOrderWorkInstructionPK pk) throws DBAccessException {
		return (WorkOrderWorkInstructionVO) findByPk(WorkOrderWorkInstruction.class, pk);
	}

	// The line's two key fields become the instruction key through toInstructionPk.
	public WorkOrderWorkInstructionVO getWorkOrderWorkInstructionByWoItemPk(WorkOrderItemPK itemPk) throws DBAccessException {
		return getWorkOrderWorkInstructionByPk(toInstructionPk(itemPk));
	}

	/**
	 * Whether the work order line already carries the given work instruction (same part and set).
	 */
	public boolean isWorkInstructionExist(WorkOrderItemPK itemPk, WorkInstructionPK wiPk) throws DBAccessException {
		// Unlike isWorkOrderWorkInstructionExist, this also matches part number, part type, part
		// from and set id, so a line carrying another part or set gives false.
		String hql = "select count(*) from WorkOrderWorkInstruction wowi where wowi.pk.workOrderNumber = :WO "
				+ " and wowi.pk.workOrderItemNumber = :WI and wowi.partNumber = :PN and wowi.partType = :PA "
				+ " and wowi.partFrom = :PF and wowi.setId = :SETID";
		HashMap map = keyParams(itemPk.getWorkOrderNumber(), itemPk.getWorkOrderItemNumber());
		map.put("PN", wiPk.getPartNumber());
		map.put("PA", wiPk.getPartType());
		map.put("PF", wiPk.getPartFrom());
		map.put("SETID", wiPk.getSetId());
		return isExist(hql, map);
	}

	/**
	 * The manufacturing work instruction of a part and set (the default one when setId is empty).
	 */
	public WorkInstructionVO getManWorkInstructionByWoItemPk(BB2Part part, String setId) throws DBAccessException {
		// The helper DAO is given this DAO's account. An empty setId returns the part's default
		// instruction; otherwise a full key is built from the part's three fields plus setId.
		WorkInstructionDao wiDao = new WorkInstructionDao(getBB2Account());
		if (BB2Util.isEmptyString(setId))
			return wiDao.getDefaultWorkInstructionByPartPK(part);
		WorkInstructionPK pk = new WorkInstructionPK();
		pk.setPartNumber(part.getPartNumber());
		pk.setPartType(part.getPartType());
		pk.setPartFrom(part.getPartFrom());
		pk.setSetId(setId);
		return wiDao.getWorkInstructionByPk(pk);
	}

	public WorkOrderWorkInstructionSequenceVO addWorkOrderWorkInstructionSequence(WorkOrderWorkInstructionSequenceVO vo)
			throws DBAccessException {
		// Same VO to persistent object to VO round trip as addWorkOrderWorkInstruction.
		WorkOrderWorkInstructionSequence po = (WorkOrderWorkInstructionSequence) PVFactory.getInstance().getPO(vo);
		po = (WorkOrderWorkInstructionSequence) add(po, po.getPk());
		return (WorkOrderWorkInstructionSequenceVO) PVFactory.getInstance().getVO(po);
	}

	public void updateWorkOrderWorkInstructionSequence(WorkOrderWorkInstructionSequenceVO vo) throws DBAccessException {
		// The stored object is loaded and the VO's fields are copied onto it before update, so an
		// unknown key returns silently and inserts nothing.
		WorkOrderWorkInstructionSequence po = getWorkOrderWorkInstructionSequencePoByPk(vo.getPk());
		if (po == null)
			return;
		PVFactory.getInstance().copyVOToPO(vo, po);
		update(po);
	}

	public void deleteWorkOrderWorkInstructionSequence(WorkOrderWorkInstructionSequenceVO vo) throws DBAccessException {
		// Removes a single sequence by its full key, unlike
		// deleteAllWorkOrderWorkInstructionSequences.
		deletePO(WorkOrderWorkInstructionSequence.class, vo.getPk());
	}

	public WorkOrderWorkInstructionSequenceVO getWorkOrderWorkInstructionSequenceByPk(WorkOrderWorkInstructionSequencePK pk)
			throws DBAccessException {
		return (WorkOrderWorkInstructionSequenceVO) findByPk(WorkOrderWorkInstructionSequence.class, pk);
	}

	public WorkOrderWorkInstructionSequence getWorkOrderWorkInstructionSequencePoByPk(WorkOrderWorkInstructionSequencePK pk)
			throws DBAccessException {
		// Returns the persistent object rather than a VO, so methods here can change its fields
		// and hand it to update.
		return (WorkOrderWorkInstructionSequence) findPoByPk(WorkOrderWorkInstructionSequence.class, pk);
	}

	/**
	 * Marks the sequence finished (sign true) or open again (sign false).
	 */
	public void finishWorkOrderWorkInstructionSequence(WorkOrderWorkInstructionSequencePK pk, boolean sign)
			throws DBAccessException {
		// An unknown key leaves everything unchanged. Finishing stamps the current time and sets
		// the percentage to 100; reopening clears only the date, so the percentage keeps whatever
		// value it had.
		WorkOrderWorkInstructionSequence po = getWorkOrderWorkInstructionSequencePoByPk(pk);
		if (po == null)
			return;
		po.setFinished(sign);
		if (sign) {
			po.setFinishedDate(new Date());
			po.setFinishPercent(new BigDecimal(100));
		} else {
			po.setFinishedDate(null);
		}
		update(po);
	}

	// Matches the one sequence given by the full key and finished true, so the result is false
	// both for an open sequence and for a key that does not exist.
	public boolean isWorkOrderWorkInstructionSequencesFinished(WorkOrderWorkInstructionSequencePK pk) throws DBAccessException {
		String hql = "select count(*) from WorkOrderWorkInstructionSequence seq where seq.pk.workOrderNumber = :WO "
				+ " and seq.pk.workOrderItemNumber = :WI and seq.pk.workInstructionSequence = :SEQ and seq.finished = :TRUEV";
		HashMap map = keyParams(pk.getWorkOrderNumber(), pk.getWorkOrderItemNumber());
		map.put("SEQ", pk.getWorkInstructionSequence());
		map.put("TRUEV", Boolean.TRUE);
		return isExist(hql, map);
	}

	public Collection<WorkOrderWorkInstructionSequenceVO> findWorkOrderWorkInstructionSequences(WorkOrderWorkInstructionPK pk)
			throws DBAccessException {
		// Rows come sorted by sequence number and are converted to VOs before returning.
		String hql = "from WorkOrderWorkInstructionSequence seq where seq.pk.workOrderNumber = :WO "
				+ " and seq.pk.workOrderItemNumber = :WI order by seq.pk.workInstructionSequence";
		return PVFactory.getInstance().getVOList(
				queryWithOutOrderBy(hql, keyParams(pk.getWorkOrderNumber(), pk.getWorkOrderItemNumber())));
	}

	public int getWorkOrderWorkInstructionSequencesCount(WorkOrderWorkInstructionPK pk) throws DBAccessException {
		String hql = "select count(*) from WorkOrderWorkInstructionSequence seq where seq.pk.workOrderNumber = :WO "
				+ " and seq.pk.workOrderItemNumber = :WI";
		return getCount(hql, keyParams(pk.getWorkOrderNumber(), pk.getWorkOrderItemNumber()));
	}

	/**
	 * The sequence the work order line is at: the first one, in sequence order, not finished yet;
	 * null when there is none.
	 */
	public WorkOrderWorkInstructionSequenceVO getWowiCurrentInstrucationSeqByWoItemPk(WorkOrderItemPK itemPk)
			throws DBAccessException {
		// Only rows with finished false qualify. Asking for one row from index 0 of the
		// sequence-ordered result gives the lowest open sequence: with 10 finished and 20 and 30
		// open, sequence 20 is returned.
		String hql = "from WorkOrderWorkInstructionSequence seq where seq.pk.workOrderNumber = :WO "
				+ " and seq.pk.workOrderItemNumber = :WI and seq.finished = :FALSEV order by seq.pk.workInstructionSequence";
		HashMap map = keyParams(itemPk.getWorkOrderNumber(), itemPk.getWorkOrderItemNumber());
		map.put("FALSEV", Boolean.FALSE);
		List list = queryWithOutOrderBy(hql, map, 0, 1);
		if (list == null || list.isEmpty())
			return null;
		return (WorkOrderWorkInstructionSequenceVO) PVFactory.getInstance().getVO(list.get(0));
	}

	/**
	 * The description of the work center of a sequence, or "" when it has none.
	 */
	public String getWOWISeqDescription(WorkOrderWorkInstructionSequencePK pk) throws DBAccessException {
		// This is an inner join on workCenterId, so a sequence without a work center, or with one
		// missing from WorkCenter, yields no row and the method returns "".
		String hql = "select wc.description from WorkOrderWorkInstructionSequence seq, WorkCenter wc "
				+ " where seq.workCenterId = wc.workCenterId and seq.pk.workOrderNumber = :WO "
				+ " and seq.pk.workOrderItemNumber = :WI and seq.pk.workInstructionSequence = :SEQ";
		HashMap map = keyParams(pk.getWorkOrderNumber(), pk.getWorkOrderItemNumber());
		map.put("SEQ", pk.getWorkInstructionSequence());
		Object o = queryObject(hql, map);
		return o == null ? "" : o.toString();
	}

	/**
	 * Replaces the sequences of the work order line's instruction by copies of the sequences of
	 * the given work instruction.
	 */
	public void synchronizeWiSeqToWowiSeq(WorkInstructionPK wiPk, WorkOrderItemPK itemPk) throws DBAccessException {
		// If the source instruction is not found, the line's existing sequences are kept
		// untouched.
		WorkInstruction wi = new WorkInstructionDao(getBB2Account()).getWorkInstructionPOByPk(wiPk);
		if (wi == null)
			return;
		deleteAllWorkOrderWorkInstructionSequences(toInstructionPk(itemPk));
		// Flushing between the delete and the inserts writes pending changes first, before rows
		// reusing the same keys are added again.
		flushCurrentSession();
		for (Iterator it = wi.getSequences().iterator(); it.hasNext();) {
			WorkInstructionSequence seq = (WorkInstructionSequence) it.next();
			WorkOrderWorkInstructionSequence po = new WorkOrderWorkInstructionSequence();
			// Each copy takes the line's work order and item number and keeps the source sequence
			// number; its part fields come from wiPk, not from the sequence.
			po.setPk(new WorkOrderWorkInstructionSequencePK(itemPk.getWorkOrderNumber(), itemPk.getWorkOrderItemNumber(),
					seq.getPk().getSequenceNumber()));
			po.setPartNumber(wiPk.getPartNumber());
			po.setPartType(wiPk.getPartType());
			po.setPartFrom(wiPk.getPartFrom());
			po.setSetId(wiPk.getSetId());
			// Only the fields set below are copied; anything else, such as start date, end date
			// and finished, keeps the value a new WorkOrderWorkInstructionSequence starts with.
			po.setSequanceRev(seq.getSequenceRev());
			po.setDescription(seq.getDescription());
			po.setDescription2(seq.getDescription2());
			po.setDescription3(seq.getDescription3());
			po.setLanguage2(seq.getLanguage2());
			po.setLanguage3(seq.getLanguage3());
			po.setWorkCenterId(seq.getWorkCenter());
			po.setSpecific(seq.getSpecific());
			po.setToolNumber(seq.getToolNumber());
			po.setStatus(seq.getStatus());
			po.setSpecialProcess(seq.getSpecialProcess());
			po.setOutSourcing(seq.getOutSourcing());
			po.setRef(seq.getRef());
			// Setup and hour values are copied both as totals and as their hour, minute and second
			// parts, with no conversion between them.
			po.setEstSetup(seq.getEstSetup());
			po.setEstSetupH(seq.getEstSetupH());
			po.setEstSetupM(seq.getEstSetupM());
			po.setEstSetupS(seq.getEstSetupS());
			po.setEstHrs(seq.getEstHours());
			po.setEstHrsH(seq.getEstHoursH());
			po.setEstHrsM(seq.getEstHoursM());
			po.setEstHrsS(seq.getEstHoursS());
			po.setAvgSetup(seq.getAvgSetup());
			po.setAvgSetupH(seq.getAvgSetupH());
			po.setAvgSetupM(seq.getAvgSetupM());
			po.setAvgSetupS(seq.getAvgSetupS());
			po.setAvgHrs(seq.getAvgHours());
			po.setAvgHrsH(seq.getAvgHoursH());
			po.setAvgHrsM(seq.getAvgHoursM());
			po.setAvgHrsS(seq.getAvgHoursS());
			po.setStdSetup(seq.getStdSetup());
			po.setStdSetupH(seq.getStdSetupH());
			po.setStdSetupM(seq.getStdSetupM());
			po.setStdHrs(seq.getStdHours());
			po.setStdHrsH(seq.getStdHoursH());
			po.setStdHrsM(seq.getStdHoursM());
			po.setStdHrsS(seq.getStdHoursS());
			// Each copy is added on its own; the instruction row of the line is not changed.
			add(po, po.getPk());
		}
	}

	/**
	 * Stores the start dates the client scheduled for the sequences.
	 */
	public void saveWoItemSeqStartDate(ArrayList<WorkOrderWorkInstructionSequenceDateAgent> agents) throws DBAccessException {
		// A null list does nothing. Null entries, entries without a key and keys with no stored
		// sequence are skipped, so one bad entry does not stop the rest.
		if (agents == null)
			return;
		for (WorkOrderWorkInstructionSequenceDateAgent agent : agents) {
			if (agent == null || agent.getPk() == null)
				continue;
			WorkOrderWorkInstructionSequence po = getWorkOrderWorkInstructionSequencePoByPk(agent.getPk());
			if (po == null)
				continue;
			// Start and end are both overwritten, so a null date from the agent clears the stored
			// one.
			po.setStartDate(agent.getStartDate());
			po.setEndDate(agent.getEndDate());
			update(po);
		}
	}

	public Collection<WorkOrderWorkInstructionListResult> findWorkOrderInstructionSeq(String partNumber, String partType,
			String workOrderNumber, String status, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// The aliases have to match the property names of WorkOrderWorkInstructionListResult for
		// the transformer to fill it. "1 = 1" lets every filter clause begin with "and". Results
		// go in descending work order number, then item and sequence number.
		String hql = "select seq.pk as pk, seq.partNumber as partNumber, seq.partType as partType, seq.partFrom as partFrom, "
				+ " seq.description as description, seq.workCenterId as workCenterId, seq.status as status, "
				+ " seq.estHrs as estHrs, seq.startDate as startDate, seq.endDate as endDate, seq.finished as finished "
				+ " from WorkOrderWorkInstructionSequence seq where 1 = 1 "
				+ sequenceFilter(partNumber, partType, workOrderNumber, status, map)
				+ " order by seq.pk.workOrderNumber desc, seq.pk.workOrderItemNumber, seq.pk.workInstructionSequence";
		// firstIndex and maxLength page the result.
		return findByHqlTransformer(hql, map, WorkOrderWorkInstructionListResult.class, firstIndex, maxLength);
	}

	public int getWorkOrderInstructionSeqCount(String partNumber, String partType, String workOrderNumber, String status)
			throws DBAccessException {
		HashMap map = new HashMap();
		// Built from the same filter as findWorkOrderInstructionSeq, so the count matches that
		// list's total rows.
		String hql = "select count(*) from WorkOrderWorkInstructionSequence seq where 1 = 1 "
				+ sequenceFilter(partNumber, partType, workOrderNumber, status, map);
		return getCount(hql, map);
	}

	/**
	 * Estimated hours of the matching sequences, summed per work center: identifier the work
	 * center, description the hours.
	 */
	public Collection<BB2DoubleString> getTotalWorkOrderInstructionSeq(String partNumber, String partType,
			String workOrderNumber, String status) throws DBAccessException {
		HashMap map = new HashMap();
		// One row per work center, sorted by work center id; a null sum is reported as "0". Two
		// matching sequences on center X with 1.5 and 2 hours give one pair for X holding the text
		// of their sum.
		String hql = "select seq.workCenterId, sum(seq.estHrs) from WorkOrderWorkInstructionSequence seq where 1 = 1 "
				+ sequenceFilter(partNumber, partType, workOrderNumber, status, map)
				+ " group by seq.workCenterId order by seq.workCenterId";
		List<BB2DoubleString> result = new ArrayList<BB2DoubleString>();
		for (Object row : queryWithOutOrderBy(hql, map)) {
			Object[] o = (Object[]) row;
			result.add(new BB2DoubleString((String) o[0], o[1] == null ? "0" : o[1].toString()));
		}
		return result;
	}

	// Returns the clause and, as a side effect, puts its parameters into map, so the same map must
	// go to the query. Part number and work order number are trimmed prefix matches: "WO12" also
	// finds "WO123".
	private String sequenceFilter(String partNumber, String partType, String workOrderNumber, String status, HashMap map) {
		String hql = "";
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and seq.partNumber like :PN ";
			map.put("PN", partNumber.trim() + "%");
		}
		// An empty value or "ALL" in any case leaves part type unfiltered.
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and seq.partType = :PA ";
			map.put("PA", partType.trim());
		}
		if (BB2Util.isNotEmptyString(workOrderNumber)) {
			hql += " and seq.pk.workOrderNumber like :WO ";
			map.put("WO", workOrderNumber.trim() + "%");
		}
		// Status "FINISHED" in any case selects finished rows; any other value besides "ALL" or
		// empty, such as "OPEN", selects unfinished ones.
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and seq.finished = :FINISHED ";
			map.put("FINISHED", Boolean.valueOf("FINISHED".equalsIgnoreCase(status.trim())));
		}
		return hql;
	}

	private static WorkOrderWorkInstructionPK toInstructionPk(WorkOrderItemPK itemPk) {
		// Only the two key fields are copied into the new key.
		WorkOrderWorkInstructionPK pk = new WorkOrderWorkInstructionPK();
		pk.setWorkOrderNumber(itemPk.getWorkOrderNumber());
		pk.setWorkOrderItemNumber(itemPk.getWorkOrderItemNumber());
		return pk;
	}

	private static HashMap keyParams(String wo, String wi) {
		// A new map is made each call, so callers can add their own parameters; "WO" and "WI" are
		// the names the queries above use.
		HashMap map = new HashMap();
		map.put("WO", wo);
		map.put("WI", wi);
		return map;
	}
}
