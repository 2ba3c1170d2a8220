package bb.access.bean;
import bb.access.dao.WorkInstructionDao;
import bb.access.dao.WorkOrderDao;
import bb.biz.man.rfc.executer.AddRequestForChangeExecuter;
import bb.biz.man.rfc.executer.UpdateRequestForChangeExecuter;
import bb.biz.man.wi.executer.AddWorkInstructionExecuter;
import bb.biz.man.wi.executer.ApproveWorkInstructionExecuter;
import bb.biz.man.wi.executer.AuditWorkInstructionAvgHrsExecuter;
import bb.biz.man.wi.executer.CopyToAddWorkInstructionExecuter;
import bb.biz.man.wi.executer.CopyWorkInstructionExecuter;
import bb.biz.man.wi.executer.DeleteWorkInstructionExecuter;
import bb.biz.man.wi.executer.UpdateWorkInstructionApprovalExecuter;
import bb.biz.man.wi.executer.UpdateWorkInstructionExecuter;
import bb.common.BB2Part;
import bb.common.BB2Picture;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.InvokeException;
import bb.common.MiscDocAgent;
import bb.common.WoItemWorkInstructionListResult;
import bb.common.WorkInstructionApprovalVO;
import bb.common.WorkInstructionListResult;
import bb.common.WorkInstructionPK;
import bb.common.WorkInstructionPictureVO;
import bb.common.WorkInstructionRequestForChangeVO;
import bb.common.WorkInstructionSequenceListResult;
import bb.common.WorkInstructionSequenceVO;
import bb.common.WorkInstructionVO;
import bb.common.WorkOrderItemPK;
import bb.common.box.ManufacturingBox;
import bb.doc.FTPWIPictureDeleteExecuter;
import bb.doc.FTPWIPictureDownloadExecuter;
import bb.doc.FTPWIPictureUploadExecuter;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

/**
 * Facade over WorkInstructionDao, WorkOrderDao and the business executers, used for
 * ManufacturingBox. Each call builds a fresh DAO or executer with the current getBB2Account(), so
 * no state is kept between calls. DBAccessException from DAOs and BizException from executers are
 * both wrapped as InvokeException, the cause is kept, and callers see only that one checked type.
 */
public class ManufacturingAccessBean extends BasicBean implements
		ManufacturingBox {

	/*************************************************************************************
	 * Work Instruction Approval methods *
	 *************************************************************************************/
	public void deleteWorkInstructionApproval(final String employeeID)
			throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			dao.deleteWorkInstructionApproval(employeeID);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	/**
	 * Unlike the delete, updates go through the executer, so its business rules apply here.
	 */
	public WorkInstructionApprovalVO updateWorkInstructionApproval(
			final WorkInstructionApprovalVO waiApp) throws InvokeException {
		try {
			final UpdateWorkInstructionApprovalExecuter updater = new UpdateWorkInstructionApprovalExecuter(
					waiApp, getBB2Account());
			// The cast assumes the executer returns a WorkInstructionApprovalVO. Any other type
			// gives a ClassCastException, which is not wrapped as InvokeException.
			return (WorkInstructionApprovalVO) updater.execute();
		} catch (final BizException ex) {
			throw new InvokeException(ex);
		}
	}

	public boolean isWorkInstructionApprovalExistent(final String employeeID)
			throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.isWorkInstructionApprovalExistent(employeeID);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public WorkInstructionApprovalVO getWorkInstructionApprovalByEmployeeID(
			final String employeeID) throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.getWorkInstructionApprovalByEmployeeID(employeeID);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public Collection<WorkInstructionApprovalVO> findWorkInstructionApprovalByEmployeeID(
			final String employeeID, final int first, final int max)
			throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.findWorkInstructionApprovalByEmployeeID(employeeID,
					first, max);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public int getWorkInstructionApprovalByEmployeeIDCount(
			final String employeeID) throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.getWorkInstructionApprovalByEmployeeIDCount(employeeID);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	/*************************************************************************************
	 * Work Instruction methods *
	 *************************************************************************************/
	public void deleteWorkInstruction(final WorkInstructionPK wiPK)
			throws InvokeException {
		try {
			final DeleteWorkInstructionExecuter deleter = new DeleteWorkInstructionExecuter(
					wiPK, getBB2Account());
			deleter.execute();
		} catch (final BizException ex) {
			throw new InvokeException(ex);
		}
	}

	public WorkInstructionVO addWorkInstruction(final WorkInstructionPK wiPK)
			throws InvokeException {
		try {
			final AddWorkInstructionExecuter adder = new AddWorkInstructionExecuter(
					wiPK, getBB2Account());
			// The add is driven by the key only. The executer builds and returns the new value
			// object.
			return (WorkInstructionVO) adder.execute();
		} catch (final BizException ex) {
			throw new InvokeException(ex);
		}
	}

	public WorkInstructionPK updateWorkInstruction(final WorkInstructionVO wi)
			throws InvokeException {
		try {
			final UpdateWorkInstructionExecuter updater = new UpdateWorkInstructionExecuter(
					wi, getBB2Account());
			// An update returns the key of the work instruction, not the updated value object.
			return (WorkInstructionPK) updater.execute();
		} catch (final BizException ex) {
			throw new InvokeException(ex);
		}
	}

	public WorkInstructionVO approveWorkInstruction(final WorkInstructionVO wi)
			throws InvokeException {
		try {
			final ApproveWorkInstructionExecuter approver = new ApproveWorkInstructionExecuter(
					wi, getBB2Account());
			return (WorkInstructionVO) approver.execute();
		} catch (final BizException ex) {
			throw new InvokeException(ex);
		}
	}

	public WorkInstructionVO copyToAddWorkInstruction(final WorkInstructionVO wi)
			throws InvokeException {
		try {
			final CopyToAddWorkInstructionExecuter coper = new CopyToAddWorkInstructionExecuter(
					wi, getBB2Account());
			return (WorkInstructionVO) coper.execute();
		} catch (final BizException ex) {
			throw new InvokeException(ex);
		}
	}
	
	public WorkInstructionVO copyWorkInstruction(final WorkInstructionPK wiPK, final WorkInstructionPK targetWiPK)
	throws InvokeException {
		try {
			// The third argument is fixed to false for this entry point. copyToAddWorkInstruction
			// builds its own executer.
			final CopyWorkInstructionExecuter coper = new CopyWorkInstructionExecuter(
					wiPK, targetWiPK, false, getBB2Account());
			return (WorkInstructionVO) coper.execute();
		} catch (final BizException ex) {
			throw new InvokeException(ex);
		}
	}

	/**
	 * Sets the given work instruction as the default. The DAO decides what happens to any earlier
	 * default for the same part.
	 */
	public void setToDefaultWorkInstruction(final WorkInstructionPK wiPK)
			throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			dao.setToDefaultWorkInstruction(wiPK);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public WorkInstructionVO getWorkInstructionByPk(final WorkInstructionPK wiPK)
			throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.getWorkInstructionByPk(wiPK);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public boolean isWorkInstructionExist(final WorkInstructionPK wiPK)
			throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.isWorkInstructionExist(wiPK);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public Collection<WorkInstructionListResult> findAllWorkInstructions(
			final int firstIndex, final int maxLength) throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			// All seven filters are null, which lists every work instruction. The argument order
			// is part number, part type, part from, set ID, author, status, revision flag.
			// findWorkInstructionByAuthor and findWorkInstructionByStatus rely on author at
			// position five and status at position six.
			return dao.findWorkInstruction(null, null, null, null,
					null, null, null, firstIndex, maxLength);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public int getAllWorkInstructionsCount() throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			// Must pass the same null filters as findAllWorkInstructions so that count and page
			// match.
			return dao.getWorkInstructionCount(null, null, null, null, null, null,
					null);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public WorkInstructionVO getWorkInstructionByPart(final BB2Part wiPartPk,
			final String setID) throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.getWorkInstructionByPart(wiPartPk, setID);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}

	}

	/**
	 * Returns the default set by setToDefaultWorkInstruction, as opposed to
	 * getWorkInstructionByPart, which selects by setID.
	 */
	public WorkInstructionVO getDefaultWorkInstructionByPartPk(
			final BB2Part wiPartPk) throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.getDefaultWorkInstructionByPartPK(wiPartPk);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public Collection<WorkInstructionVO> findWorkInstructionByPart(
			final BB2Part wiPartPk, final String setID, final int firstIndex,
			final int maxLength) throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.findWorkInstructionByPart(wiPartPk, setID, firstIndex,
					maxLength);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public int getWorkInstructionByPartCount(final BB2Part wiPartPk,
			final String setID) throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.getWorkInstructionByPartCount(wiPartPk, setID);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public Collection<WorkInstructionListResult> findWorkInstructionsByPartLike(
			final String originPartNumber, final String originPartType,
			final String originPartFrom, final String wiSetId,
			final String wiStatus, final boolean wiRevisionMismatched,
			final int first, final int max) throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			// Only true becomes a filter. When the flag is false the DAO gets null, which leaves
			// revision mismatch out of the query rather than asking for matched revisions only.
			// This list search therefore cannot request "not mismatched".
			Boolean revMismatched = null;
			if (wiRevisionMismatched)
				revMismatched = Boolean.TRUE;
			// The fifth argument, author, is always null here, so a part search never filters by
			// author.
			return dao.findWorkInstruction(originPartNumber, originPartType,
					originPartFrom, wiSetId, null, wiStatus, revMismatched,
					first, max);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	
	public Collection<WorkInstructionListResult> findWorkInstructionsByPartLike(
			final String originPartNumber, final String originPartType,
			final String originPartFrom, final String wiSetId,
			final String wiStatus, final boolean wiRevisionMismatched,
			final int first, final int max, final boolean isLike)
			throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			// Same mapping as the overload without isLike: false gives null, and null means no
			// revision filter.
			Boolean revMismatched = null;
			if (wiRevisionMismatched)
				revMismatched = Boolean.TRUE;
			// isLike is passed before the paging pair here. The other overload calls the DAO
			// without it and leaves the match mode to the DAO.
			return dao.findWorkInstruction(originPartNumber, originPartType,
					originPartFrom, wiSetId, null, wiStatus, revMismatched,
					isLike, first, max);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public int getWorkInstructionsCountByPartLike(
			final String originPartNumber, final boolean exactMatch,
			final String originPartType, final String originPartFrom,
			final String wiSetId, final String wiStatus,
			final boolean wiRevisionMismatched) throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			// Keep this mapping the same as in findWorkInstructionsByPartLike so that the count
			// and the page describe the same rows. The count also takes exactMatch, which the list
			// overloads do not, so the caller must pair the matching flags.
			Boolean revMismatched = null;
			if (wiRevisionMismatched)
				revMismatched = Boolean.TRUE;
			return dao.getWorkInstructionCount(originPartNumber, exactMatch, originPartType,
					originPartFrom, wiSetId, null, wiStatus, revMismatched);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public Collection<WorkInstructionListResult> findWorkInstructionByAuthor(
			final String author, final int first, final int max)
			throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			// Author is the fifth argument. Every other filter is null.
			return dao.findWorkInstruction(null, null, null, null, author,
					null, null, first, max);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public int getWorkInstructionCountByAuthor(final String author)
			throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			// Author in the fifth position, matching findWorkInstructionByAuthor.
			return dao.getWorkInstructionCount(null, null, null, null, author, null,
					null);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public Collection<WorkInstructionListResult> findWorkInstructionByStatus(
			final String value, final int first, final int max)
			throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			// Status is the sixth argument. Every other filter is null.
			return dao.findWorkInstruction(null, null, null, null, null,
					value, null, first, max);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public int getWorkInstructionCountByStatus(final String value)
			throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			// Status in the sixth position, matching findWorkInstructionByStatus.
			return dao.getWorkInstructionCount(null, null, null, null, null, value,
					null);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	/**
	 * The sequence is found by work order item key plus sequence number, which is given as a
	 * String.
	 */
	public WorkInstructionSequenceVO getWorkInstructionSequence(
			final WorkOrderItemPK woItemPK, final String wiSeqNumber)
			throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.getWorkInstructionSequence(woItemPK, wiSeqNumber);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	/****************************************************************************************
	 * Work Instruction Picture methods *
	 ****************************************************************************************/
	public WorkInstructionPictureVO uploadWorkInstructionPicture(
			final MiscDocAgent wipDocAgent) throws InvokeException {
		try {
			final FTPWIPictureUploadExecuter executer = new FTPWIPictureUploadExecuter(
					wipDocAgent, getBB2Account());
			// The upload goes through the FTP picture executer. Recording the picture row is the
			// separate addWorkInstructionPicture call.
			return (WorkInstructionPictureVO) executer.execute();
		} catch (final BizException ex) {
			throw new InvokeException(ex);
		}
	}

	/**
	 * This overload removes the stored file through the doc agent. The Long overload below removes
	 * only the database row by name key, so a full removal may need both.
	 */
	public void deleteWorkInstructionPicture(final MiscDocAgent wipDocAgent)
			throws InvokeException {
		try {
			final FTPWIPictureDeleteExecuter executer = new FTPWIPictureDeleteExecuter(
					wipDocAgent, getBB2Account());
			executer.execute();
		} catch (final BizException ex) {
			throw new InvokeException(ex);
		}
	}

	public BB2Picture downloadWorkInstructionPicture(
			final MiscDocAgent wipDocAgent) throws InvokeException {
		try {
			final FTPWIPictureDownloadExecuter executer = new FTPWIPictureDownloadExecuter(
					wipDocAgent, getBB2Account());
			// The cast assumes the download executer yields a BB2Picture.
			return (BB2Picture) executer.execute();
		} catch (final BizException ex) {
			throw new InvokeException(ex);
		}
	}

	public WorkInstructionPictureVO addWorkInstructionPicture(
			final WorkInstructionPictureVO wiPicture) throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.addWorkInstructionPicture(wiPicture);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	/**
	 * Deletes only the database picture row. The file on the server is handled by the MiscDocAgent
	 * overload.
	 */
	public void deleteWorkInstructionPicture(final Long wiPictureNameKey)
			throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			dao.deleteWorkInstructionPicture(wiPictureNameKey);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	/****************************************************************************************
	 * Request-For-Change methods *
	 ****************************************************************************************/
	public WorkInstructionRequestForChangeVO addRFC(
			final WorkInstructionRequestForChangeVO rfc) throws InvokeException {
		try {
			final AddRequestForChangeExecuter executer = new AddRequestForChangeExecuter(
					rfc, getBB2Account());
			return (WorkInstructionRequestForChangeVO) executer.execute();
		} catch (final BizException ex) {
			throw new InvokeException(ex);
		}
	}

	public WorkInstructionRequestForChangeVO updateRFC(
			final WorkInstructionRequestForChangeVO rfc) throws InvokeException {
		try {
			final UpdateRequestForChangeExecuter executer = new UpdateRequestForChangeExecuter(
					rfc, getBB2Account());
			return (WorkInstructionRequestForChangeVO) executer.execute();
		} catch (final BizException ex) {
			throw new InvokeException(ex);
		}
	}

	public void deleteRFC(final WorkInstructionRequestForChangeVO rfc)
			throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			dao.deleteRFC(rfc);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	/**
	 * The RFC key here is a String number, not a numeric id.
	 */
	public WorkInstructionRequestForChangeVO findRFCByPk(final String num)
			throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.findRFCByPk(num);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public Collection<WorkInstructionRequestForChangeVO> findAllRfcs(
			final int first, final int max) throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			// The first and max arguments page the result. Pair this with getAllRFCsCount to get
			// the total.
			return dao.findAllRFCs(first, max);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public int getAllRFCsCount() throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.getAllRFCsCount();
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getRFCCountByRFC(final String num) throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.getRFCCountByRFC(num);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public Collection<WorkInstructionRequestForChangeVO> findRFCsByRFC(
			final String num, final int first, final int max)
			throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.findRFCsByRFC(num, first, max);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	/**
	 * Pair with findOpenRFCs. The definition of an open RFC lives in the DAO.
	 */
	public int getOpenRFCCount() throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.getOpenRFCCount();
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public Collection<WorkInstructionRequestForChangeVO> findOpenRFCs(
			final int first, final int max) throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.findOpenRFCs(first, max);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	/**
	 * Pair with findPastDueRFCs.
	 */
	public int getPastDueRFCCount() throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.getPastDueRFCCount();
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public Collection<WorkInstructionRequestForChangeVO> findPastDueRFCs(
			final int first, final int max) throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.findPastDueRFCs(first, max);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	/****************************************************************************************
	 * Open Work Instruction methods *
	 ****************************************************************************************/
	public Collection<WorkInstructionVO> findOpenWorkInstructions(
			final int first, final int max) throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.findOpenWorkInstructions(first, max);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public int getOpenWorkInstructionsCount() throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.getOpenWorkInstructionsCount();
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	/****************************************************************************************
	 * Work Instruction Sequence methods *
	 ****************************************************************************************/
	public int getWorkInstructionSeqWithZeroEstHoursCount()
			throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.getWorkInstructionSeqWithZeroEstHoursCount();
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public Collection<WorkInstructionSequenceListResult> findWorkInstructionSeqWithZeroEstHours(
			final int first, final int max) throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.findWorkInstructionSeqWithZeroEstHours(first, max);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	/**
	 * Pair with findWorkInstructionSeqByWorkCenter, using the same work center value.
	 */
	public int getWorkInstructionSeqCountByWorkCenter(final String value)
			throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.getWorkInstructionSeqCountByWorkCenter(value);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public Collection<WorkInstructionSequenceListResult> findWorkInstructionSeqByWorkCenter(
			final String value, final int first, final int max)
			throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.findWorkInstructionSeqByWorkCenter(value, first, max);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	/**
	 * Pair with findWorkInstructionSeqByAuthor.
	 */
	public int getWorkInstructionSeqCountByAuthor(final String name)
			throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.getWorkInstructionSeqCountByAuthor(name);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public Collection<WorkInstructionSequenceListResult> findWorkInstructionSeqByAuthor(
			final String name, final int first, final int max)
			throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.findWorkInstructionSeqByAuthor(name, first, max);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	/**
	 * Pair with findWorkInstructionSeqOnHold.
	 */
	public int getWorkInstructionSeqCountOnHold() throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.getWorkInstructionSeqCountOnHold();
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public Collection<WorkInstructionSequenceListResult> findWorkInstructionSeqOnHold(
			final int first, final int max) throws InvokeException {
		try {
			final WorkInstructionDao dao = new WorkInstructionDao(
					getBB2Account());
			return dao.findWorkInstructionSeqOnHold(first, max);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	/****************************************************************************************
	 * Work Instruction + WO Item methods *
	 ****************************************************************************************/
	public Collection<WoItemWorkInstructionListResult> findWoItemWorkInstructionListResults(
			final String woExternalNumberLike, final int first, final int max)
			throws InvokeException {
		try {
			// The parameter name shows that the work order external number is matched as a pattern
			// by the DAO.
			final WorkOrderDao dao = new WorkOrderDao(getBB2Account());
			return dao.findWoItemWorkInstructionListResults(
					woExternalNumberLike, first, max);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public int getWoItemWorkInstructionListResultsCount(
			final String woExternalNumberLike) throws InvokeException {
		try {
			// Must get the same pattern as the list call for the counts to agree.
			final WorkOrderDao dao = new WorkOrderDao(getBB2Account());
			return dao
					.getWoItemWorkInstructionListResultsCount(woExternalNumberLike);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public Collection<WoItemWorkInstructionListResult> findWoItemWorkInstructionListResults(
			final Date startDate, final Date endDate, final int first,
			final int max) throws InvokeException {
		try {
			// The date range bounds are handled by the DAO. This method passes them through
			// unchanged.
			final WorkOrderDao dao = new WorkOrderDao(getBB2Account());
			return dao.findWoItemWorkInstructionListResults(startDate, endDate,
					first, max);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public int getWoItemWorkInstructionListResultsCount(final Date startDate,
			final Date endDate) throws InvokeException {
		try {
			final WorkOrderDao dao = new WorkOrderDao(getBB2Account());
			return dao.getWoItemWorkInstructionListResultsCount(startDate,
					endDate);
		} catch (final DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	/**
	 * The map is a raw HashMap, so the keys and values the audit executer expects are not checked
	 * at compile time.
	 */
	public void auditingWorkInstructionAvgHrs (final HashMap wiHashMap)
	throws InvokeException {
		try {
			// Nothing is returned. The audit runs only for its effect on stored average hours.
			final AuditWorkInstructionAvgHrsExecuter approver = new AuditWorkInstructionAvgHrsExecuter(
					wiHashMap, getBB2Account());
			approver.execute();
		} catch (final BizException ex) {
			throw new InvokeException(ex);
		}
	}
}
