/*
 * Adds calibration records for a tool until their count reaches the quantity on hand. It reads on
 * hand from the tool inventory, collects the existing serial numbers and finds the highest
 * all-digit one. It then adds one OK record per missing piece, numbering each after the previous
 * one. The result is the number of records added, as a Long, and it is zero when the existing
 * records already match or exceed on hand.
 */
package bb.biz.man.calibration.executer;

import bb.access.dao.CalibrationDao;
import bb.access.dao.ToolDao;
import bb.access.po.ToolInventory;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.biz.man.tool.checker.ToolExistChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.ToolCalibrationVO;
import bb.common2.BB2Account;

import java.util.Collection;

/**
 * Makes the missing calibration records of a tool: one per piece on hand that has none yet, with
 * serial numbers following the highest numeric one ("001", "002", ...). Returns how many it
 * made.
 */
public class MakeToolCalibrationExecuter extends Executer {

	private PartPK partPk;

	public MakeToolCalibrationExecuter(PartPK partPk, BB2Account account) throws BizException {
		super(account);
		this.partPk = partPk;
		append(new NotNullChecker("TOOL", partPk));
		if (partPk != null)
			append(new ToolExistChecker("TOOL", partPk));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		CalibrationDao dao = new CalibrationDao(getAccount());
		try {
			ToolInventory inventory = new ToolDao(getAccount()).getToolInventoryPoByPk(partPk);
			// A missing inventory row or a null on-hand value counts as zero, so nothing is added.
			int onhand = inventory == null || inventory.getOnhand() == null ? 0 : inventory.getOnhand().intValue();
			Collection<String> serials = dao.findCalibrationSerialNumbers(partPk);
			// Only serials made entirely of digits after trimming count: "003", "7" and "A12" give
			// highest 7.
			int highest = 0;
			for (String serial : serials) {
				if (serial != null && serial.trim().matches("[0-9]+"))
					highest = Math.max(highest, Integer.parseInt(serial.trim()));
			}
			long made = 0;
			// The loop starts at the count of all existing records, including non-numeric ones.
			// With on hand 5, three serials and highest 7, two records are added with numbers
			// built from 8 and 9.
			for (int i = serials.size(); i < onhand; i++) {
				ToolCalibrationVO vo = new ToolCalibrationVO();
				vo.setPartNumber(partPk.getPartNumber());
				vo.setPartType(partPk.getPartType());
				// highest is incremented before use, so each new record takes the next number and
				// none repeats the highest existing one.
				vo.setSerialNumber(BB2Util.formatIntegerNumber(++highest, 3));
				vo.setStatus("OK");
				dao.addCalibration(vo);
				made++;
			}
			return Long.valueOf(made);
		} catch (DBAccessException e) {
			throw new BizException(e, "TOOL_CALIBRATION", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
