/*
 * Creates one tool calibration record for a given tool part and serial number. The constructor
 * normalises the serial and appends checkers for a non-null part, an existing tool and a non-empty
 * serial. execute refuses a serial already recorded for that part, stores a new record with status
 * OK and returns whatever addCalibration returns.
 */
package bb.biz.man.calibration.executer;

import bb.access.dao.CalibrationDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.man.tool.checker.ToolExistChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.ToolCalibrationVO;
import bb.common2.BB2Account;

/**
 * Adds the calibration record of one tool (a tool part and a serial number not recorded yet).
 */
public class AddToolCalibrationExecuter extends Executer {

	private PartPK partPk;

	private String serialNumber;

	public AddToolCalibrationExecuter(PartPK partPk, String serialNumber, BB2Account account) throws BizException {
		super(account);
		this.partPk = partPk;
		// Null stays null so NotEmptyStringChecker can report it; otherwise " ab12 " is checked
		// and stored as "AB12".
		this.serialNumber = serialNumber == null ? null : serialNumber.trim().toUpperCase();
		append(new NotNullChecker("TOOL", partPk));
		// ToolExistChecker is appended only when a part is given, so a null part is reported by
		// the NotNullChecker alone.
		if (partPk != null)
			append(new ToolExistChecker("TOOL", partPk));
		append(new NotEmptyStringChecker("SERIAL_NUMBER", this.serialNumber));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		CalibrationDao dao = new CalibrationDao(getAccount());
		try {
			// The duplicate test uses the normalised serial, and the error carries that form; a
			// DBAccessException from either call becomes SAVE_TO_DB_ERROR.
			if (dao.isCalibrationExist(partPk, serialNumber))
				throw new BizException("SERIAL_NUMBER", BIZReason.DUPLICATE_KEY_ITEM, serialNumber);
			ToolCalibrationVO vo = new ToolCalibrationVO();
			vo.setPartNumber(partPk.getPartNumber());
			vo.setPartType(partPk.getPartType());
			vo.setSerialNumber(serialNumber);
			vo.setStatus("OK");
			return dao.addCalibration(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "TOOL_CALIBRATION", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
