/*
 * Loads the stored report by number and saves the given one under the stored instruction number,
 * so a report cannot be moved to another instruction. It then copies the inspector and result onto
 * that instruction when the instruction exists and is not CLOSED. It returns null.
 */
package bb.biz.man.oi.executer;

import bb.access.dao.OperatingInstructionDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.InspectionReportVO;
import bb.common.OperatingInstructionsVO;
import bb.common2.BB2Account;

/**
 * Saves the changes of an inspection report; its operating instruction takes the new inspector
 * and result signatures, unless it is closed already.
 */
public class UpdateInspectionReportExecuter extends Executer {

	private InspectionReportVO vo;

	public UpdateInspectionReportExecuter(InspectionReportVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("INSPECTION_REPORT", vo));
		if (vo != null)
			append(new NotEmptyStringChecker("INSPECTION_REPORT", vo.getInspectionReportNumber()));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		OperatingInstructionDao dao = new OperatingInstructionDao(getAccount());
		try {
			InspectionReportVO stored = dao.getInspectionReport(vo.getInspectionReportNumber());
			if (stored == null)
				throw new BizException("INSPECTION_REPORT", BIZReason.INSPECTION_REPORT_NOT_EXIST,
						vo.getInspectionReportNumber());
			vo.setOperatingInstructionsNumber(stored.getOperatingInstructionsNumber());
			dao.updateInspectionReport(vo);
			OperatingInstructionsVO oi = dao.getOperatingInstructions(stored.getOperatingInstructionsNumber());
			// A missing instruction is skipped without error; a CLOSED one keeps the signatures it
			// was closed with.
			if (oi != null && !"CLOSED".equalsIgnoreCase(oi.getStatus())) {
				oi.setRelatedInspectorSign(vo.getInspector());
				// A null result is stored as empty, which makes a later close refuse and leaves a
				// cancel of the finish possible.
				oi.setResultSign(vo.getResult() == null ? "" : vo.getResult());
				dao.updateOperatingInstructions(oi);
			}
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "INSPECTION_REPORT", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
