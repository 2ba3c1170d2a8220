/*
 * Saves a routing only if the version the caller edited still matches the stored one. It stamps
 * every submitted sequence with the routing's order and item numbers, deletes the stored sequences
 * that were left out (a finished one blocks the save), and adds or updates the rest. It then
 * raises the version by one and writes the header, then returns the header read back with all of
 * its stored sequences.
 */
package bb.biz.wo.executer;

import bb.access.dao.WorkOrderDao;
import bb.access.dao.WorkOrderWorkInstructionDao;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.WorkOrderWorkInstructionSequencePK;
import bb.common.WorkOrderWorkInstructionSequenceVO;
import bb.common.WorkOrderWorkInstructionVO;
import bb.common2.BB2Account;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Saves the routing of a work order item made on its current version: its header and sequences
 * (sequences it no longer has are deleted, a finished sequence stays as it is). Returns the
 * routing as stored, with its next version.
 */
public class UpdateWorkOrderWorkInstructionExecuter extends Executer {

	private WorkOrderWorkInstructionVO vo;

	public UpdateWorkOrderWorkInstructionExecuter(WorkOrderWorkInstructionVO vo, BB2Account account)
			throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("WORK_ORDER_WORK_INSTRUCTION", vo));
		if (vo != null)
			append(new NotNullChecker("WORK_ORDER_WORK_INSTRUCTION", vo.getPk()));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		WorkOrderWorkInstructionDao dao = new WorkOrderWorkInstructionDao(getAccount());
		try {
			if (!dao.isWorkOrderWorkInstructionExist(vo.getPk()))
				throw new BizException("WORK_ORDER_WORK_INSTRUCTION", BIZReason.WORK_ORDER_WORK_INSTRUCTION_NOT_EXIST, vo
						.getPk().getWorkOrderNumber()
						+ "." + vo.getPk().getWorkOrderItemNumber());
			// The stored version is read through WorkOrderDao, not the routing dao.
			int version = new WorkOrderDao(getAccount()).getWorkOrderWorkInstructionVersion(vo.getPk());
			// A submitted null version skips the check; any other mismatch, for example 4
			// submitted against 5 stored, means someone else saved first.
			if (vo.getVersion() != null && vo.getVersion().intValue() != version)
				throw new BizException("WORK_ORDER_WORK_INSTRUCTION", BIZReason.SOMEONE_ELSE_HAVE_UPDATED_IT);
			Set<WorkOrderWorkInstructionSequencePK> kept = new HashSet<WorkOrderWorkInstructionSequencePK>();
			// Submitted sequences take the routing's order and item numbers, so their keys match
			// the stored ones and are saved under this routing.
			for (Iterator it = vo.getSequences().iterator(); it.hasNext();) {
				WorkOrderWorkInstructionSequenceVO seq = (WorkOrderWorkInstructionSequenceVO) it.next();
				seq.getPk().setWorkOrderNumber(vo.getPk().getWorkOrderNumber());
				seq.getPk().setWorkOrderItemNumber(vo.getPk().getWorkOrderItemNumber());
				kept.add(seq.getPk());
			}
			// A stored sequence missing from the submission is deleted, unless it is finished; a
			// finished one rejects the save with its sequence number, possibly after earlier
			// sequences in this loop were already deleted.
			for (WorkOrderWorkInstructionSequenceVO seq : dao.findWorkOrderWorkInstructionSequences(vo.getPk())) {
				if (!kept.contains(seq.getPk())) {
					if (seq.isFinished())
						throw new BizException("WORK_ORDER_WORK_INSTRUCTION",
								BIZReason.WORK_ORDER_WORK_INSTRUCTION_HAS_FINISHED, seq.getPk().getWorkInstructionSequence());
					dao.deleteWorkOrderWorkInstructionSequence(seq);
				}
			}
			// Each submitted sequence is looked up by key, then added if new and updated if it
			// exists.
			for (Iterator it = vo.getSequences().iterator(); it.hasNext();) {
				WorkOrderWorkInstructionSequenceVO seq = (WorkOrderWorkInstructionSequenceVO) it.next();
				if (dao.getWorkOrderWorkInstructionSequenceByPk(seq.getPk()) == null)
					dao.addWorkOrderWorkInstructionSequence(seq);
				else
					dao.updateWorkOrderWorkInstructionSequence(seq);
			}
			// For example, stored version 5 is saved as 6, and the next edit must then submit 6.
			vo.setVersion(Integer.valueOf(version + 1));
			vo.setLastChangeUser(getLegalName());
			vo.setAdate(new Date());
			dao.update(PVFactory.getInstance().getPO(vo));
			WorkOrderWorkInstructionVO result = dao.getWorkOrderWorkInstructionByPk(vo.getPk());
			// The read-back header is given the stored sequences, so the result shows exactly what
			// was saved.
			result.setSequences(new HashSet(dao.findWorkOrderWorkInstructionSequences(vo.getPk())));
			return result;
		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_ORDER_WORK_INSTRUCTION", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
