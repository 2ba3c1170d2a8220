/*
 * Writes edited fields back onto existing calibration records of one tool and returns that tool's
 * whole calibration list. Rows may be ToolCalibrateListResult or ToolCalibrationVO; both are
 * unpacked into the same save call, and any other element is skipped silently. Each row is found
 * by its ii, must belong to the given part, and then has its fields overwritten. A failing row
 * stops the loop with a BizException, and rows before it have already been passed to
 * updateCalibration.
 */
package bb.biz.man.calibration.executer;

import bb.access.dao.CalibrationDao;
import bb.access.po.ToolCalibration;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.ToolCalibrateListResult;
import bb.common.ToolCalibrationVO;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.Date;

/**
 * Saves the calibration rows of one tool (ToolCalibrateListResult or ToolCalibrationVO: location,
 * assignee, inspector, dates, status) and returns the tool's calibration list as stored.
 */
public class UpdateToolCalibrationExecuter extends Executer {

	/**
	 * Raw list whose elements are sorted out by instanceof in execute.
	 */
	private ArrayList rows;

	private PartPK partPk;

	public UpdateToolCalibrationExecuter(ArrayList rows, PartPK partPk, BB2Account account) throws BizException {
		super(account);
		this.rows = rows;
		this.partPk = partPk;
		append(new NotNullChecker("TOOL_CALIBRATION", rows));
		append(new NotNullChecker("TOOL", partPk));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		CalibrationDao dao = new CalibrationDao(getAccount());
		try {
			for (Object row : rows) {
				if (row instanceof ToolCalibrateListResult) {
					ToolCalibrateListResult r = (ToolCalibrateListResult) row;
					save(dao, r.getIi(), r.getLocation(), r.getAssignedTo(), r.getInspectedBy(),
							r.getLastCalibrationDate(), r.getNextInspectionDate(), r.getStatus());
				} else if (row instanceof ToolCalibrationVO) {
					ToolCalibrationVO r = (ToolCalibrationVO) row;
					save(dao, r.getIi(), r.getLocation(), r.getAssignedTo(), r.getInspectedBy(),
							r.getLastCalibrationDate(), r.getNextInspectionDate(), r.getStatus());
				}
			}
			// The 0 and Integer.MAX_VALUE arguments ask for the widest range, so the caller gets
			// every record of the part after the updates.
			return dao.findToolCalibrationsByPart(partPk, 0, Integer.MAX_VALUE);
		} catch (DBAccessException e) {
			throw new BizException(e, "TOOL_CALIBRATION", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * A null ii, an ii with no record, and a record of a different part all fail with
	 * TOOL_CALIBRATION_CONTROL_NUMBER_WRONG, so an edit cannot land on another tool's record.
	 */
	private void save(CalibrationDao dao, Long ii, String location, String assignedTo, String inspectedBy,
			Date lastCalibration, Date nextInspection, String status) throws DBAccessException, BizException {
		ToolCalibration po = ii == null ? null : dao.getCalibrationPoByPk(ii);
		if (po == null)
			throw new BizException("TOOL_CALIBRATION", BIZReason.TOOL_CALIBRATION_CONTROL_NUMBER_WRONG, ii);
		// Part number and part type must both equal those of partPk.
		if (!po.getPartNumber().equals(partPk.getPartNumber()) || !po.getPartType().equals(partPk.getPartType()))
			throw new BizException("TOOL_CALIBRATION", BIZReason.TOOL_CALIBRATION_CONTROL_NUMBER_WRONG, ii);
		// All six fields are replaced as given, so a null in the row clears the stored value.
		po.setLocation(location);
		po.setAssignedTo(assignedTo);
		po.setInspectedBy(inspectedBy);
		po.setLastCalibrationDate(lastCalibration);
		po.setNextInspectionDate(nextInspection);
		po.setStatus(status);
		dao.updateCalibration(po);
	}
}
