/*
 * Checks that the cycle count worksheet exists and is OPEN. Then, for each part the DAO lists as
 * needing an update, it builds a map of locations to quantities, and
 * ServerWarehouseUtil.setLocationOnhand sets each one under the reference "CC" plus the worksheet
 * number. Each part's last date is reset after its locations are set. Once every part is done,
 * updateCycleCountSystemOnhand is called once for the worksheet.
 */
package bb.biz.war.executer;

import bb.access.dao.PhysicalInventoryDao;
import bb.access.po.CycleCountStatus;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.common.BB2Part;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartOnhandPK;
import bb.common.PartPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Commits an open cycle count work sheet: every part whose count or location changed gets the
 * counted quantities as its on-hand quantities at the counted locations (a location it was
 * counted away from is emptied), with inventory log lines; the work sheet is then COMMITTED.
 * execute() returns the number of parts committed.
 */
public class CommitCycleCountExecuter extends Executer {

	private int worksheetNumber;

	/**
	 * No checker is added here, so any int is accepted; an unknown number only fails inside
	 * execute().
	 */
	public CommitCycleCountExecuter(int worksheetNumber, BB2Account account) throws BizException {
		super(account);
		this.worksheetNumber = worksheetNumber;
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			PhysicalInventoryDao dao = new PhysicalInventoryDao(getAccount());
			CycleCountStatus status = dao.getCycleCountStatus(worksheetNumber);
			if (status == null) {
				throw new BizException("CYCLE_COUNT", BIZReason.CYCLE_WORK_SHEET_NUMBER_REQUIRE, Integer
						.valueOf(worksheetNumber));
			}
			// The status test ignores case. A worksheet in any other state, committed or not,
			// cannot be committed again.
			if (!"OPEN".equalsIgnoreCase(status.getStatus())) {
				throw new BizException("CYCLE_COUNT", BIZReason.CAN_ONLY_COMMIT_OPEN_WORKSHEET, Integer
						.valueOf(worksheetNumber));
			}
			String refDoc = "CC" + worksheetNumber;
			int count = 0;
			for (Object o : dao.getPartPKToUpdateCycleCount(worksheetNumber)) {
				PartPK partPk = (PartPK) o;
				BB2Part part = new BB2Part(partPk, "INVENTORY");
				// Old locations go in first at zero, and counted locations then overwrite them, so
				// a location that was only in the old list ends at zero. For example, old {A, B}
				// and counted {A:4, C:2} gives A:4, B:0, C:2. Keys are trimmed and upper-cased on
				// both sides so that " a " and "A" become one entry; a null location becomes the
				// empty string.
				Map<String, BigDecimal> target = new LinkedHashMap<String, BigDecimal>();
				List<String> oldLocations = dao.getCycleCountLocations(worksheetNumber, partPk);
				for (String location : oldLocations) {
					target.put(location == null ? "" : location.trim().toUpperCase(), BigDecimal.ZERO);
				}
				Map counted = dao.getPartOnhandToUpdateCycleCount(worksheetNumber, partPk);
				for (Object key : counted.keySet()) {
					String location = ((PartOnhandPK) key).getLocation();
					target.put(location == null ? "" : location.trim().toUpperCase(), (BigDecimal) counted.get(key));
				}
				for (Map.Entry<String, BigDecimal> e : target.entrySet()) {
					// The same reference is passed in both reference positions for every location
					// of every part in this worksheet.
					ServerWarehouseUtil.setLocationOnhand(part, e.getKey(), e.getValue(), refDoc, refDoc, getAccount());
				}
				CommonUtil.resetLastDate(part, getAccount(), false);
				count++;
			}
			// This is reached only after every part succeeded. An earlier failure throws before
			// the worksheet itself is updated.
			dao.updateCycleCountSystemOnhand(worksheetNumber);
			return Integer.valueOf(count);
		} catch (DBAccessException e) {
			throw new BizException(e, "CYCLE_COUNT", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
