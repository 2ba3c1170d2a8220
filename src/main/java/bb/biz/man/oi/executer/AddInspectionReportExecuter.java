/*
 * Loads the instruction the report names and requires its status to be REQUEST INSPECTION. The
 * report number is either generated from the year's highest existing number, or taken as given,
 * normalised and checked for uniqueness. Inspector and date default to the user and the current
 * time. The report is added first, then the instruction is updated with its number and signatures,
 * and the added report is returned.
 */
package bb.biz.man.oi.executer;

import bb.access.dao.OperatingInstructionDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.InspectionReportVO;
import bb.common.OperatingInstructionsVO;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Adds the inspection report of an operating instruction that asks for inspection (numbered IR +
 * year + sequence when it has no number; inspected now by the user unless it says otherwise). The
 * instruction records the report, is FINISHED again and carries the inspector's and the result's
 * signatures, so it can be closed.
 */
public class AddInspectionReportExecuter extends Executer {

	private InspectionReportVO vo;

	public AddInspectionReportExecuter(InspectionReportVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("INSPECTION_REPORT", vo));
		if (vo != null)
			append(new NotEmptyStringChecker("OPERATING_INSTRUCTION", vo.getOperatingInstructionsNumber()));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		OperatingInstructionDao dao = new OperatingInstructionDao(getAccount());
		try {
			OperatingInstructionsVO oi = dao.getOperatingInstructions(vo.getOperatingInstructionsNumber());
			if (oi == null)
				throw new BizException("OPERATING_INSTRUCTION", BIZReason.OPERATING_INSTRUCTION_NOT_EXIST,
						vo.getOperatingInstructionsNumber());
			// Compared ignoring case; an instruction in any other status, e.g. OPEN, gets no
			// report.
			if (!"REQUEST INSPECTION".equalsIgnoreCase(oi.getStatus()))
				throw new BizException("OPERATING_INSTRUCTION",
						BIZReason.CAN_ONLY_CREATE_INSPECTION_REPORT_FROM_REQUEST_INSPECTIONFOR_OPERATING_INSTRUCTION,
						vo.getOperatingInstructionsNumber());
			if (BB2Util.isEmptyString(vo.getInspectionReportNumber())) {
				// The DAO gets the prefix to search under and the full length of a number, prefix
				// plus sequence digits.
				String prefix = OperatingInstructionNumber.yearPrefix(Constant.Prefix.IR);
				vo.setInspectionReportNumber(OperatingInstructionNumber.next(prefix, dao.getMaxInspectionReportNumber(prefix,
						prefix.length() + OperatingInstructionNumber.SEQUENCE_DIGITS)));
			} else {
				// A given number is trimmed and upper-cased before the duplicate check, so ' ir1 '
				// clashes with a stored 'IR1'.
				vo.setInspectionReportNumber(vo.getInspectionReportNumber().trim().toUpperCase());
				if (dao.isInspectionReportExist(vo.getInspectionReportNumber()))
					throw new BizException("INSPECTION_REPORT", BIZReason.IR_ALREADY_EXIST, vo.getInspectionReportNumber());
			}
			if (BB2Util.isEmptyString(vo.getInspector()))
				vo.setInspector(getLegalName());
			if (vo.getInspectionDate() == null)
				vo.setInspectionDate(new Date());
			InspectionReportVO result = dao.addInspectionReport(vo);
			oi.setInspectionReportNumber(vo.getInspectionReportNumber());
			oi.setRelatedInspectorSign(vo.getInspector());
			// A null result is stored as an empty signature, which the close step treats as
			// unsigned.
			oi.setResultSign(vo.getResult() == null ? "" : vo.getResult());
			oi.setStatus("FINISHED");
			dao.updateOperatingInstructions(oi);
			return result;
		} catch (DBAccessException e) {
			throw new BizException(e, "INSPECTION_REPORT", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
