/*
 * Persists and queries the work instructions of parts together with their sequences, pictures,
 * documents, approvers and requests for change. An instruction is keyed by part number, part type,
 * partFrom and set id, bound as the parameters PN, PA, PF and SETID, and its sequences share that
 * key plus a sequence number; partParams and wiParams build these maps. Searches come in pairs, a
 * paged list and a count, built from the same HQL fragment or filter method so that the total fits
 * the pages. List rows are either converted to value objects by PVFactory or handed to
 * findByHqlTransformer with the aliased columns of WI_LIST_SELECT and SEQ_LIST_SELECT.
 */
package bb.access.dao;

import bb.access.po.PVFactory;
import bb.access.po.WorkInstruction;
import bb.access.po.WorkInstructionApproval;
import bb.access.po.WorkInstructionDocument;
import bb.access.po.WorkInstructionPicture;
import bb.access.po.WorkInstructionRequestForChange;
import bb.access.po.WorkInstructionSequence;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.JobProcessSheetResult;
import bb.common.PartPK;
import bb.common.WorkInstructionApprovalVO;
import bb.common.WorkInstructionDocumentVO;
import bb.common.WorkInstructionListResult;
import bb.common.WorkInstructionPK;
import bb.common.WorkInstructionPictureVO;
import bb.common.WorkInstructionRequestForChangeVO;
import bb.common.WorkInstructionSeqAuditListResult;
import bb.common.WorkInstructionSequencePK;
import bb.common.WorkInstructionSequenceListResult;
import bb.common.WorkInstructionSequenceVO;
import bb.common.WorkInstructionSummaryResult;
import bb.common.WorkInstructionVO;
import bb.common.WorkOrderItemPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Data access for work instructions (routings) of parts: the instructions, their sequences,
 * pictures and documents, the approvers and the requests for change.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class WorkInstructionDao extends BaseDao {

	// These are the columns of an instruction list row, each one aliased. findWorkInstruction adds
	// partRevision from Part to them, and the query goes to findByHqlTransformer together with
	// WorkInstructionListResult.
	private static final String WI_LIST_SELECT = "select wi.pk as pk, wi.workInstructionRev as workInstructionRev, "
			+ " wi.description as description, wi.status as status, wi.defaultWi as defaultWi, wi.author as author, "
			+ " wi.approvedBy as approvedBy, wi.approved as approved, wi.effectiveDate as effectiveDate ";

	// These columns are shared by every sequence list; callers append author, or avgSetup and
	// avgHours, after them and before their from clause.
	private static final String SEQ_LIST_SELECT = "select seq.pk as pk, seq.description as description, "
			+ " seq.workCenter as workCenter, seq.status as status, seq.estSetup as estSetup, seq.estHours as estHours ";

	public WorkInstructionDao(BB2Account account) {
		super(account);
	}

	/************ work instructions ************/

	public WorkInstructionVO getWorkInstructionByPk(WorkInstructionPK pk) throws DBAccessException {
		// findByPk hands back a value object, while the PO variant below returns the persistent
		// one for callers that change it and write it directly.
		return (WorkInstructionVO) findByPk(WorkInstruction.class, pk);
	}

	public WorkInstruction getWorkInstructionPOByPk(WorkInstructionPK pk) throws DBAccessException {
		return (WorkInstruction) findPoByPk(WorkInstruction.class, pk);
	}

	public boolean isWorkInstructionExist(WorkInstructionPK pk) throws DBAccessException {
		return isExist(WorkInstruction.class, pk);
	}

	public WorkInstructionVO addWorkInstruction(WorkInstructionVO vo) throws DBAccessException {
		WorkInstruction po = (WorkInstruction) PVFactory.getInstance().getPO(vo);
		// The instruction's composite pk is passed to add as the key, and the returned object is
		// converted back so the caller sees what was stored.
		po = (WorkInstruction) add(po, po.getPk());
		return (WorkInstructionVO) PVFactory.getInstance().getVO(po);
	}

	/**
	 * Writes the instruction and its sequences; the stored sequences it no longer has are deleted.
	 */
	public void updateWorkInstruction(WorkInstructionVO vo) throws DBAccessException {
		// The pks the caller keeps are gathered in a HashSet, so the match below relies on equals
		// and hashCode of WorkInstructionSequencePK. Stored sequences 10, 20 and 30 with vo
		// holding 10 and 30 delete only 20, and the instruction is then written with the rest.
		HashSet<WorkInstructionSequencePK> keep = new HashSet<WorkInstructionSequencePK>();
		for (Object seq : vo.getSequences())
			keep.add(((WorkInstructionSequenceVO) seq).getPk());
		for (Object seqPk : queryWithOutOrderBy("select seq.pk from WorkInstructionSequence seq where " + SEQ_OF_WI,
				wiParams(vo.getPk()))) {
			if (!keep.contains(seqPk))
				deletePO(WorkInstructionSequence.class, (WorkInstructionSequencePK) seqPk);
		}
		update(PVFactory.getInstance().getPO(vo));
	}

	/**
	 * Deletes the instruction with its sequences.
	 */
	public void deleteWorkInstruction(WorkInstructionPK pk) throws DBAccessException {
		// The sequences go first, by one HQL delete over the instruction's key, and then the
		// instruction itself.
		updateByHql("delete from WorkInstructionSequence seq where " + SEQ_OF_WI, wiParams(pk));
		deletePO(WorkInstruction.class, pk);
	}

	/**
	 * Whether a work order line that is not closed or cancelled follows the instruction.
	 */
	public boolean isWorkInstructionUsedByOpenWorkOrder(WorkInstructionPK pk) throws DBAccessException {
		// The line must match all four key parts; any status other than exactly CLOSED or
		// CANCELLED counts as open.
		HashMap map = partParams(pk.getPartNumber(), pk.getPartType(), pk.getPartFrom());
		map.put("SETID", pk.getSetId());
		map.put("CLOSED", "CLOSED");
		map.put("CANCELLED", "CANCELLED");
		return isExist("select count(*) from WorkOrderItem woi where woi.partNumber = :PN and woi.partType = :PA "
				+ " and woi.partFrom = :PF and woi.setId = :SETID and woi.status <> :CLOSED and woi.status <> :CANCELLED",
				map);
	}

	public WorkInstructionSequence getWorkInstructionSequencePoByPk(WorkInstructionSequencePK pk) throws DBAccessException {
		return (WorkInstructionSequence) findPoByPk(WorkInstructionSequence.class, pk);
	}

	// Writes a persistent object the caller already holds, such as one from
	// getWorkInstructionSequencePoByPk, with no conversion.
	public void updateWorkInstructionSequence(WorkInstructionSequence po) throws DBAccessException {
		update(po);
	}

	// Needs the alias seq and the parameters PN, PA, PF and SETID bound, as wiParams supplies.
	private static final String SEQ_OF_WI = " seq.pk.partNumber = :PN and seq.pk.partType = :PA "
			+ " and seq.pk.partFrom = :PF and seq.pk.setId = :SETID ";

	// Builds the four-part key map that SEQ_OF_WI binds.
	private static HashMap wiParams(WorkInstructionPK pk) {
		HashMap map = partParams(pk.getPartNumber(), pk.getPartType(), pk.getPartFrom());
		map.put("SETID", pk.getSetId());
		return map;
	}

	/**
	 * Makes the instruction the default one of its part: its flag becomes "Y", the flag of the
	 * part's other instructions "".
	 */
	public void setToDefaultWorkInstruction(WorkInstructionPK pk) throws DBAccessException {
		// Every instruction of the part is cleared first and the chosen one is set after, so the
		// part ends with exactly one default; in the other order the clear would undo the set.
		// SETID joins the map only after the first update, whose query names no :SETID.
		HashMap map = partParams(pk.getPartNumber(), pk.getPartType(), pk.getPartFrom());
		updateByHql("update WorkInstruction wi set wi.defaultWi = '' where wi.pk.partNumber = :PN "
				+ " and wi.pk.partType = :PA and wi.pk.partFrom = :PF", map);
		map.put("SETID", pk.getSetId());
		updateByHql("update WorkInstruction wi set wi.defaultWi = 'Y' where wi.pk.partNumber = :PN "
				+ " and wi.pk.partType = :PA and wi.pk.partFrom = :PF and wi.pk.setId = :SETID", map);
	}

	// Writes only the flag of this one instruction and leaves the part's other instructions as
	// they are, unlike setToDefaultWorkInstruction.
	public void updateDefaultStatus(WorkInstructionVO vo) throws DBAccessException {
		HashMap map = partParams(vo.getPk().getPartNumber(), vo.getPk().getPartType(), vo.getPk().getPartFrom());
		map.put("SETID", vo.getPk().getSetId());
		// A null flag is stored as an empty string, not as null.
		map.put("DEFAULTWI", vo.getDefaultWi() == null ? "" : vo.getDefaultWi());
		updateByHql("update WorkInstruction wi set wi.defaultWi = :DEFAULTWI where wi.pk.partNumber = :PN "
				+ " and wi.pk.partType = :PA and wi.pk.partFrom = :PF and wi.pk.setId = :SETID", map);
	}

	/**
	 * The set id of the part's default work instruction, or "" when it has none.
	 */
	public String getDefaultWISetId(BB2Part part) throws DBAccessException {
		HashMap map = partParams(part.getPartNumber(), part.getPartType(), part.getPartFrom());
		Object o = queryObject("select wi.pk.setId from WorkInstruction wi where wi.pk.partNumber = :PN "
				+ " and wi.pk.partType = :PA and wi.pk.partFrom = :PF and wi.defaultWi = 'Y'", map);
		// A null result, meaning no default was found, becomes the empty string.
		return o == null ? "" : o.toString();
	}

	public WorkInstructionVO getDefaultWorkInstructionByPartPK(BB2Part part) throws DBAccessException {
		HashMap map = partParams(part.getPartNumber(), part.getPartType(), part.getPartFrom());
		// The lookup matches the flag Y over the part's three key values;
		// setToDefaultWorkInstruction is what keeps that to one row.
		return (WorkInstructionVO) getVo("from WorkInstruction wi where wi.pk.partNumber = :PN "
				+ " and wi.pk.partType = :PA and wi.pk.partFrom = :PF and wi.defaultWi = 'Y'", map);
	}

	public Collection<String> getWISetIDs(BB2Part part) throws DBAccessException {
		HashMap map = partParams(part.getPartNumber(), part.getPartType(), part.getPartFrom());
		// Set ids come sorted as strings, so "10" sorts before "9".
		return queryWithOutOrderBy("select wi.pk.setId from WorkInstruction wi where wi.pk.partNumber = :PN "
				+ " and wi.pk.partType = :PA and wi.pk.partFrom = :PF order by wi.pk.setId", map);
	}

	/**
	 * The instruction of the part with the given set id, or its default one when setId is empty.
	 */
	public WorkInstructionVO getWorkInstructionByPart(BB2Part part, String setId) throws DBAccessException {
		if (BB2Util.isEmptyString(setId))
			return getDefaultWorkInstructionByPartPK(part);
		// The key is built from the part's three values and setId; a set that does not exist gives
		// whatever findByPk returns for an unknown key.
		WorkInstructionPK pk = new WorkInstructionPK();
		pk.setPartNumber(part.getPartNumber());
		pk.setPartType(part.getPartType());
		pk.setPartFrom(part.getPartFrom());
		pk.setSetId(setId);
		return getWorkInstructionByPk(pk);
	}

	public Collection<WorkInstructionVO> findWorkInstructionByPart(BB2Part part, String setId, int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap map = new HashMap();
		// partFilter always binds the part's three key values exactly, and setId only when it is
		// non-empty, so an empty setId lists every instruction of the part.
		String hql = "from WorkInstruction wi where 1 = 1 " + partFilter(part, setId, map) + " order by wi.pk.setId";
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map, firstIndex, maxLength));
	}

	public int getWorkInstructionByPartCount(BB2Part part, String setId) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) from WorkInstruction wi where 1 = 1 " + partFilter(part, setId, map), map);
	}

	public Collection<WorkInstructionListResult> findWorkInstruction(String partNumber, String partType, String partFrom,
			String setId, String author, String status, Boolean revisionMismatched, int firstIndex, int maxLength)
			throws DBAccessException {
		// Delegates with isLike true, so the part number is treated as a prefix.
		return findWorkInstruction(partNumber, partType, partFrom, setId, author, status, revisionMismatched, true,
				firstIndex, maxLength);
	}

	/**
	 * Work instructions matching the filters (a null or empty filter is left out); isLike makes
	 * the part number a prefix, otherwise it must match exactly. revisionMismatched true keeps
	 * only instructions whose revision differs from the part's.
	 */
	public Collection<WorkInstructionListResult> findWorkInstruction(String partNumber, String partType, String partFrom,
			String setId, String author, String status, Boolean revisionMismatched, boolean isLike, int firstIndex,
			int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// Each row also carries the revision of the Part with the same part number and part type,
		// which revisionMismatched compares against.
		String hql = WI_LIST_SELECT + ", ps.revision as partRevision from WorkInstruction wi, Part ps "
				+ " where ps.pk.partNumber = wi.pk.partNumber and ps.pk.partType = wi.pk.partType "
				+ wiFilter(partNumber, isLike, partType, partFrom, setId, author, status, revisionMismatched, map)
				+ " order by wi.pk.partNumber, wi.pk.partType, wi.pk.partFrom, wi.pk.setId";
		return findByHqlTransformer(hql, map, WorkInstructionListResult.class, firstIndex, maxLength);
	}

	public int getWorkInstructionCount(String partNumber, String partType, String partFrom, String setId, String author,
			String status, Boolean revisionMismatched) throws DBAccessException {
		// Passes exactMatch false, so the part number is a prefix, as in the default
		// findWorkInstruction.
		return getWorkInstructionCount(partNumber, false, partType, partFrom, setId, author, status, revisionMismatched);
	}

	/**
	 * The count for findWorkInstruction; exactMatch makes the part number match exactly instead of
	 * as a prefix.
	 */
	public int getWorkInstructionCount(String partNumber, boolean exactMatch, String partType, String partFrom,
			String setId, String author, String status, Boolean revisionMismatched) throws DBAccessException {
		HashMap map = new HashMap();
		// exactMatch is negated into isLike because wiFilter takes the prefix flag.
		String hql = "select count(*) from WorkInstruction wi, Part ps "
				+ " where ps.pk.partNumber = wi.pk.partNumber and ps.pk.partType = wi.pk.partType "
				+ wiFilter(partNumber, !exactMatch, partType, partFrom, setId, author, status, revisionMismatched, map);
		return getCount(hql, map);
	}

	/**
	 * Work instructions not approved yet.
	 */
	public Collection<WorkInstructionVO> findOpenWorkInstructions(int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// Any status other than exactly APPROVED counts as open; rows whose status is null satisfy
		// no <> comparison in SQL and are left out.
		map.put("STATUS", "APPROVED");
		String hql = "from WorkInstruction wi where wi.status <> :STATUS order by wi.pk.partNumber, wi.pk.setId";
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map, firstIndex, maxLength));
	}

	public int getOpenWorkInstructionsCount() throws DBAccessException {
		HashMap map = new HashMap();
		map.put("STATUS", "APPROVED");
		return getCount("select count(*) from WorkInstruction wi where wi.status <> :STATUS", map);
	}

	/**
	 * The job process sheet of a part: the part and the description of its work instruction of
	 * the given set (the default one when setId is empty).
	 */
	public JobProcessSheetResult getJobProcessSheetResult(PartPK partPk, boolean isTool, String setId)
			throws DBAccessException {
		// isTool picks TOOL ROOM over INVENTORY as the second argument of the BB2Part; an
		// instruction that is not found leaves the description empty instead of failing.
		BB2Part part = new BB2Part(partPk, isTool ? "TOOL ROOM" : "INVENTORY");
		WorkInstructionVO wi = getWorkInstructionByPart(part, setId);
		JobProcessSheetResult result = new JobProcessSheetResult();
		result.setPartPK(partPk);
		result.setDescription(wi == null ? "" : wi.getDescription());
		return result;
	}

	public WorkInstructionSummaryResult getWorkInstructionSummaryResult(BB2Part part, String setId) throws DBAccessException {
		// An empty setId falls back to the default set, and a part without one gives "", which the
		// query then matches as a set id.
		String set = BB2Util.isEmptyString(setId) ? getDefaultWISetId(part) : setId;
		HashMap map = partParams(part.getPartNumber(), part.getPartType(), part.getPartFrom());
		map.put("SETID", set);
		Object[] row = (Object[]) queryObject("select count(*), sum(seq.estSetup), sum(seq.estHours) "
				+ " from WorkInstructionSequence seq where seq.pk.partNumber = :PN and seq.pk.partType = :PA "
				+ " and seq.pk.partFrom = :PF and seq.pk.setId = :SETID", map);
		WorkInstructionSummaryResult result = new WorkInstructionSummaryResult();
		result.setPart(part);
		result.setSetId(set);
		// sum is null over no sequences, so each value is guarded, and count is read through
		// Number whatever integer type it arrives as. Sequences with estSetup 0.5 and 1.0 and
		// estHours 2 and 3 give a count of 2, a setup of 1.5 and hours of 5.
		result.setSequenceCount(row == null || row[0] == null ? 0 : ((Number) row[0]).intValue());
		result.setTotalEstSetup(row == null || row[1] == null ? BigDecimal.ZERO : (BigDecimal) row[1]);
		result.setTotalEstHours(row == null || row[2] == null ? BigDecimal.ZERO : (BigDecimal) row[2]);
		return result;
	}

	/************ sequences ************/

	/**
	 * The sequence of the work instruction a work order line follows (its part and set id).
	 */
	public WorkInstructionSequenceVO getWorkInstructionSequence(WorkOrderItemPK itemPk, String sequenceNumber)
			throws DBAccessException {
		HashMap map = new HashMap();
		map.put("WO", itemPk.getWorkOrderNumber());
		map.put("WI", itemPk.getWorkOrderItemNumber());
		map.put("SEQ", sequenceNumber);
		// Only the sequence number comes from the caller; the other four key parts are read from
		// the matching WorkOrderItem row inside the query.
		return (WorkInstructionSequenceVO) getVo("select seq from WorkInstructionSequence seq, WorkOrderItem woi "
				+ " where woi.pk.workOrderNumber = :WO and woi.pk.workOrderItemNumber = :WI "
				+ " and seq.pk.partNumber = woi.partNumber and seq.pk.partType = woi.partType "
				+ " and seq.pk.partFrom = woi.partFrom and seq.pk.setId = woi.setId and seq.pk.sequenceNumber = :SEQ", map);
	}

	public Collection<WorkInstructionSequenceListResult> findWorkInstructionSeqByAuthor(String author, int firstIndex,
			int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// likeValue makes the author a trimmed prefix; a null author becomes "%", which matches
		// every non-null author.
		map.put("AUTHOR", likeValue(author));
		return findByHqlTransformer(SEQ_LIST_SELECT + ", wi.author as author " + SEQ_BY_AUTHOR + SEQ_ORDER, map,
				WorkInstructionSequenceListResult.class, firstIndex, maxLength);
	}

	public int getWorkInstructionSeqCountByAuthor(String author) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("AUTHOR", likeValue(author));
		return getCount("select count(*) " + SEQ_BY_AUTHOR, map);
	}

	public Collection<WorkInstructionSequenceListResult> findWorkInstructionSeqByWorkCenter(String workCenter,
			int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// This is a prefix match, as for the author; a null work center lists every sequence that
		// has a non-null work center.
		map.put("WC", likeValue(workCenter));
		return findByHqlTransformer(SEQ_LIST_SELECT + " from WorkInstructionSequence seq where seq.workCenter like :WC "
				+ SEQ_ORDER, map, WorkInstructionSequenceListResult.class, firstIndex, maxLength);
	}

	public int getWorkInstructionSeqCountByWorkCenter(String workCenter) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("WC", likeValue(workCenter));
		return getCount("select count(*) from WorkInstructionSequence seq where seq.workCenter like :WC", map);
	}

	public Collection<WorkInstructionSequenceListResult> findWorkInstructionSeqOnHold(int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap map = new HashMap();
		map.put("STATUS", "HOLD");
		return findByHqlTransformer(SEQ_LIST_SELECT + " from WorkInstructionSequence seq where seq.status = :STATUS "
				+ SEQ_ORDER, map, WorkInstructionSequenceListResult.class, firstIndex, maxLength);
	}

	public int getWorkInstructionSeqCountOnHold() throws DBAccessException {
		HashMap map = new HashMap();
		map.put("STATUS", "HOLD");
		return getCount("select count(*) from WorkInstructionSequence seq where seq.status = :STATUS", map);
	}

	public Collection<WorkInstructionSequenceListResult> findWorkInstructionSeqWithZeroEstHours(int firstIndex,
			int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// The comparison with BigDecimal zero happens in the database, so a null estHours is not
		// counted as zero.
		map.put("ZERO", BigDecimal.ZERO);
		return findByHqlTransformer(SEQ_LIST_SELECT + " from WorkInstructionSequence seq where seq.estHours = :ZERO "
				+ SEQ_ORDER, map, WorkInstructionSequenceListResult.class, firstIndex, maxLength);
	}

	public int getWorkInstructionSeqWithZeroEstHoursCount() throws DBAccessException {
		HashMap map = new HashMap();
		map.put("ZERO", BigDecimal.ZERO);
		return getCount("select count(*) from WorkInstructionSequence seq where seq.estHours = :ZERO", map);
	}

	/**
	 * Sequences of the work instructions the user is to proofread, filtered by part number
	 * prefix, part type, set id, sequence number and work center prefix (empty filters are left
	 * out).
	 */
	public Collection<WorkInstructionSeqAuditListResult> findWorkInstructionSeqAuditListResults(String pnLike,
			String partType, String setId, String seqNum, String wcLike, String userName, int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap map = new HashMap();
		// avgSetup and avgHours are added for the audit result; the list and the count both take
		// their from clause and parameters from auditFrom.
		String hql = SEQ_LIST_SELECT + ", seq.avgSetup as avgSetup, seq.avgHours as avgHours "
				+ auditFrom(pnLike, partType, setId, seqNum, wcLike, userName, map) + SEQ_ORDER;
		return findByHqlTransformer(hql, map, WorkInstructionSeqAuditListResult.class, firstIndex, maxLength);
	}

	public int getWorkInstructionSeqAuditListResultsCount(String pnLike, String partType, String setId, String seqNum,
			String wcLike, String userName) throws DBAccessException {
		HashMap map = new HashMap();
		// The count uses the same from clause and the same map filling as the list, so it fits the
		// list's pages.
		return getCount("select count(*) " + auditFrom(pnLike, partType, setId, seqNum, wcLike, userName, map), map);
	}

	/************ pictures and documents ************/

	public WorkInstructionPictureVO addWorkInstructionPicture(WorkInstructionPictureVO vo) throws DBAccessException {
		WorkInstructionPicture po = (WorkInstructionPicture) PVFactory.getInstance().getPO(vo);
		// add receives the picture's Ii as the key.
		po = (WorkInstructionPicture) add(po, po.getIi());
		return (WorkInstructionPictureVO) PVFactory.getInstance().getVO(po);
	}

	public void deleteWorkInstructionPicture(Long ii) throws DBAccessException {
		deletePO(WorkInstructionPicture.class, ii);
	}

	public WorkInstructionDocumentVO getWorkInstructionDocByID(Long ii) throws DBAccessException {
		return (WorkInstructionDocumentVO) findByPk(WorkInstructionDocument.class, ii);
	}

	/**
	 * The documents of a work instruction, newest first.
	 */
	public Collection<WorkInstructionDocumentVO> findWorkInstructionDocInfo(WorkInstructionPK pk) throws DBAccessException {
		HashMap map = partParams(pk.getPartNumber(), pk.getPartType(), pk.getPartFrom());
		map.put("SETID", pk.getSetId());
		String hql = "from WorkInstructionDocument doc where doc.partNumber = :PN and doc.partType = :PA "
				+ " and doc.partFrom = :PF and doc.setId = :SETID order by doc.ii desc";
		// There is no paging here: every document of the instruction is returned.
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map));
	}

	/************ approvers ************/

	public boolean isWorkInstructionApprovalExistent(String employeeId) throws DBAccessException {
		return isExist(WorkInstructionApproval.class, employeeId);
	}

	public WorkInstructionApprovalVO getWorkInstructionApprovalByEmployeeID(String employeeId) throws DBAccessException {
		return (WorkInstructionApprovalVO) findByPk(WorkInstructionApproval.class, employeeId);
	}

	public WorkInstructionApprovalVO addWorkInstructionApproval(WorkInstructionApprovalVO vo) throws DBAccessException {
		WorkInstructionApproval po = (WorkInstructionApproval) PVFactory.getInstance().getPO(vo);
		// Approvers are keyed by employee id, which add receives as the key.
		po = (WorkInstructionApproval) add(po, po.getEmployeeId());
		return (WorkInstructionApprovalVO) PVFactory.getInstance().getVO(po);
	}

	public void updateWorkInstructionApproval(WorkInstructionApprovalVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	public void deleteWorkInstructionApproval(String employeeId) throws DBAccessException {
		deletePO(WorkInstructionApproval.class, employeeId);
	}

	/**
	 * Approvers whose employee id starts with the given text.
	 */
	public Collection<WorkInstructionApprovalVO> findWorkInstructionApprovalByEmployeeID(String employeeId,
			int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// A trimmed prefix; a null id lists every approver.
		map.put("ID", likeValue(employeeId));
		return PVFactory.getInstance().getVOList(query("from WorkInstructionApproval app where app.employeeId like :ID",
				map, firstIndex, maxLength));
	}

	public int getWorkInstructionApprovalByEmployeeIDCount(String employeeId) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("ID", likeValue(employeeId));
		return getCount("select count(*) from WorkInstructionApproval app where app.employeeId like :ID", map);
	}

	/************ requests for change ************/

	public WorkInstructionRequestForChangeVO findRFCByPk(String rfcNumber) throws DBAccessException {
		return (WorkInstructionRequestForChangeVO) findByPk(WorkInstructionRequestForChange.class, rfcNumber);
	}

	public WorkInstructionRequestForChangeVO addRFC(WorkInstructionRequestForChangeVO vo) throws DBAccessException {
		WorkInstructionRequestForChange po = (WorkInstructionRequestForChange) PVFactory.getInstance().getPO(vo);
		// add receives rfcNumber as the key, so the number must be set before the call.
		po = (WorkInstructionRequestForChange) add(po, po.getRfcNumber());
		return (WorkInstructionRequestForChangeVO) PVFactory.getInstance().getVO(po);
	}

	public void updateRFC(WorkInstructionRequestForChangeVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	/**
	 * The highest request-for-change number that starts with the prefix and has the given length,
	 * or null.
	 */
	public String getMaxRFCNumber(String prefix, int length) throws DBAccessException {
		HashMap map = new HashMap();
		// With equal lengths, the string max matches the numeric max for digit suffixes. For
		// example, with prefix R and length 4, R010 beats R009, whereas without the length R99
		// would beat R100. When nothing matches, max over no rows gives null.
		map.put("PREFIX", prefix + "%");
		map.put("LENGTH", Integer.valueOf(length));
		return (String) queryObject("select max(rfc.rfcNumber) from WorkInstructionRequestForChange rfc "
				+ " where rfc.rfcNumber like :PREFIX and length(rfc.rfcNumber) = :LENGTH", map);
	}

	public void deleteRFC(WorkInstructionRequestForChangeVO vo) throws DBAccessException {
		deletePO(WorkInstructionRequestForChange.class, vo.getRfcNumber());
	}

	public Collection<WorkInstructionRequestForChangeVO> findAllRFCs(int firstIndex, int maxLength) throws DBAccessException {
		return findRFCs(" from WorkInstructionRequestForChange rfc ", new HashMap(), firstIndex, maxLength);
	}

	public int getAllRFCsCount() throws DBAccessException {
		return getCount("select count(*) from WorkInstructionRequestForChange rfc", new HashMap());
	}

	public Collection<WorkInstructionRequestForChangeVO> findRFCsByRFC(String rfcNumber, int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap map = new HashMap();
		map.put("RFC", likeValue(rfcNumber));
		// A prefix match on the number; a null number lists every request.
		return findRFCs(" from WorkInstructionRequestForChange rfc where rfc.rfcNumber like :RFC ", map, firstIndex,
				maxLength);
	}

	public int getRFCCountByRFC(String rfcNumber) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("RFC", likeValue(rfcNumber));
		return getCount("select count(*) from WorkInstructionRequestForChange rfc where rfc.rfcNumber like :RFC", map);
	}

	/**
	 * Requests for change that are not closed.
	 */
	public Collection<WorkInstructionRequestForChangeVO> findOpenRFCs(int firstIndex, int maxLength) throws DBAccessException {
		return findRFCs(RFC_OPEN, openParams(), firstIndex, maxLength);
	}

	public int getOpenRFCCount() throws DBAccessException {
		return getCount("select count(*) " + RFC_OPEN, openParams());
	}

	/**
	 * Open requests for change whose due date has passed.
	 */
	public Collection<WorkInstructionRequestForChangeVO> findPastDueRFCs(int firstIndex, int maxLength)
			throws DBAccessException {
		// Past due narrows the open query, so closed requests never appear however late they are.
		return findRFCs(RFC_OPEN + RFC_PAST_DUE, pastDueParams(), firstIndex, maxLength);
	}

	public int getPastDueRFCCount() throws DBAccessException {
		return getCount("select count(*) " + RFC_OPEN + RFC_PAST_DUE, pastDueParams());
	}

	// CLOSED is bound by openParams; any other status, compared exactly, counts as open.
	private static final String RFC_OPEN = " from WorkInstructionRequestForChange rfc where rfc.status <> :CLOSED ";

	// TODAY is the first instant of the current day, so a request due today is not past due until
	// tomorrow.
	private static final String RFC_PAST_DUE = " and rfc.dueDate < :TODAY ";

	// Joins each sequence to its instruction on all four key parts so that the instruction's
	// author can filter it; AUTHOR must be bound.
	private static final String SEQ_BY_AUTHOR = " from WorkInstructionSequence seq, WorkInstruction wi "
			+ " where seq.pk.partNumber = wi.pk.partNumber and seq.pk.partType = wi.pk.partType "
			+ " and seq.pk.partFrom = wi.pk.partFrom and seq.pk.setId = wi.pk.setId and wi.author like :AUTHOR ";

	// Orders by the full sequence key, so the rows of one instruction stay together in sequence
	// number order.
	private static final String SEQ_ORDER = " order by seq.pk.partNumber, seq.pk.partType, seq.pk.partFrom, "
			+ " seq.pk.setId, seq.pk.sequenceNumber";

	// from must use the alias rfc; the appended order puts the highest number first.
	private Collection<WorkInstructionRequestForChangeVO> findRFCs(String from, HashMap map, int firstIndex, int maxLength)
			throws DBAccessException {
		return PVFactory.getInstance().getVOList(
				queryWithOutOrderBy(from + " order by rfc.rfcNumber desc", map, firstIndex, maxLength));
	}

	// A new map is built on each call because callers add to it, as pastDueParams does.
	private static HashMap openParams() {
		HashMap map = new HashMap();
		map.put("CLOSED", "CLOSED");
		return map;
	}

	private static HashMap pastDueParams() {
		HashMap map = openParams();
		// Built on each call, so the date is the day of the query and not the day of class
		// loading.
		map.put("TODAY", BB2Util.getDateWithMinTime(new Date()));
		return map;
	}

	// The proofreader condition is always present, so a null userName binds null and matches
	// nothing under SQL equality. A part type of ALL, in any letter case, means no part type
	// filter. The set id and sequence number match exactly after trimming, while the part number
	// and work center match as prefixes.
	private String auditFrom(String pnLike, String partType, String setId, String seqNum, String wcLike, String userName,
			HashMap map) {
		String hql = " from WorkInstructionSequence seq, WorkInstruction wi "
				+ " where seq.pk.partNumber = wi.pk.partNumber and seq.pk.partType = wi.pk.partType "
				+ " and seq.pk.partFrom = wi.pk.partFrom and seq.pk.setId = wi.pk.setId and wi.proofreader = :USER ";
		map.put("USER", userName);
		if (BB2Util.isNotEmptyString(pnLike)) {
			hql += " and seq.pk.partNumber like :PN ";
			map.put("PN", pnLike.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and seq.pk.partType = :PA ";
			map.put("PA", partType.trim());
		}
		if (BB2Util.isNotEmptyString(setId)) {
			hql += " and seq.pk.setId = :SETID ";
			map.put("SETID", setId.trim());
		}
		if (BB2Util.isNotEmptyString(seqNum)) {
			hql += " and seq.pk.sequenceNumber = :SEQ ";
			map.put("SEQ", seqNum.trim());
		}
		if (BB2Util.isNotEmptyString(wcLike)) {
			hql += " and seq.workCenter like :WC ";
			map.put("WC", wcLike.trim() + "%");
		}
		return hql;
	}

	// Each non-empty filter appends one and-condition and its parameter. ALL, in any letter case,
	// disables the part type, partFrom and status filters, and author is always a prefix. For
	// example, partNumber " 100 " gives like "100%" with isLike and = "100" without it.
	private String wiFilter(String partNumber, boolean isLike, String partType, String partFrom, String setId,
			String author, String status, Boolean revisionMismatched, HashMap map) {
		String hql = "";
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += isLike ? " and wi.pk.partNumber like :PN " : " and wi.pk.partNumber = :PN ";
			map.put("PN", isLike ? partNumber.trim() + "%" : partNumber.trim());
		}
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and wi.pk.partType = :PA ";
			map.put("PA", partType.trim());
		}
		if (BB2Util.isNotEmptyString(partFrom) && !"ALL".equalsIgnoreCase(partFrom.trim())) {
			hql += " and wi.pk.partFrom = :PF ";
			map.put("PF", partFrom.trim());
		}
		if (BB2Util.isNotEmptyString(setId)) {
			hql += " and wi.pk.setId = :SETID ";
			map.put("SETID", setId.trim());
		}
		if (BB2Util.isNotEmptyString(author)) {
			hql += " and wi.author like :AUTHOR ";
			map.put("AUTHOR", author.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and wi.status = :STATUS ";
			map.put("STATUS", status.trim());
		}
		// Only Boolean.TRUE filters; null and false both keep mismatched and matching revisions.
		if (Boolean.TRUE.equals(revisionMismatched))
			hql += " and ps.revision <> wi.workInstructionRev ";
		return hql;
	}

	private String partFilter(BB2Part part, String setId, HashMap map) {
		// The three part keys are bound as given, untrimmed, unlike the filters in wiFilter.
		map.putAll(partParams(part.getPartNumber(), part.getPartType(), part.getPartFrom()));
		String hql = " and wi.pk.partNumber = :PN and wi.pk.partType = :PA and wi.pk.partFrom = :PF ";
		if (BB2Util.isNotEmptyString(setId)) {
			hql += " and wi.pk.setId = :SETID ";
			map.put("SETID", setId);
		}
		return hql;
	}

	private static HashMap partParams(String pn, String pa, String pf) {
		HashMap map = new HashMap();
		map.put("PN", pn);
		map.put("PA", pa);
		map.put("PF", pf);
		return map;
	}

	// Trims and appends %, e.g. " AB " gives "AB%"; null gives "%".
	private static String likeValue(String value) {
		return (value == null ? "" : value.trim()) + "%";
	}
}
