/*
 * Checks that the physical inventory worksheet exists and is OPEN. It then walks pages 1 to the
 * chosen last page and, for each part the DAO lists on that page, sets its on-hand quantity at
 * every old and counted location through ServerWarehouseUtil.setLocationOnhand. After that it
 * marks the part on the worksheet and resets its last date. After the loop, the DAO decides
 * whether the whole worksheet is committed and, if so, updates its status.
 */
package bb.biz.war.executer;

import bb.access.dao.PhysicalInventoryDao;
import bb.access.po.PhysicalInventoryStatus;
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
 * Commits the counts of the first pages of an open physical inventory work sheet: every part
 * whose count or location changed on those pages gets the counted quantities as its on-hand
 * quantities at the counted locations (a location it was counted away from is emptied), with
 * inventory log lines. The work sheet is COMMITTED once nothing changed is left uncommitted.
 * execute() returns the number of parts committed.
 */
public class CommitPhysicalInventoryExecuter extends Executer {

	private int worksheetNumber;
	private int pages;

	/**
	 * No checker is added, so any worksheet number and page count are accepted here. A missing
	 * worksheet fails in execute().
	 */
	public CommitPhysicalInventoryExecuter(int worksheetNumber, int pages, BB2Account account) throws BizException {
		super(account);
		this.worksheetNumber = worksheetNumber;
		this.pages = pages;
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			PhysicalInventoryDao dao = new PhysicalInventoryDao(getAccount());
			PhysicalInventoryStatus status = dao.getPhysicalInventoryStatus(worksheetNumber);
			if (status == null) {
				throw new BizException("PHYSICAL_INVENTORY", BIZReason.WORK_WORK_SHEET_NOT_EXIST, Integer
						.valueOf(worksheetNumber));
			}
			if (!"OPEN".equalsIgnoreCase(status.getStatus())) {
				throw new BizException("PHYSICAL_INVENTORY", BIZReason.CAN_ONLY_COMMIT_OPEN_WORKSHEET, Integer
						.valueOf(worksheetNumber));
			}
			// A positive pages limits the work to pages 1 through pages, while zero or a negative
			// value means every page from status.getTotalPages(). For example, pages 3 on a
			// 10-page sheet commits pages 1 to 3 only.
			int lastPage = pages > 0 ? pages : status.getTotalPages();
			String refDoc = "PI" + worksheetNumber;
			int count = 0;
			for (int page = 1; page <= lastPage; page++) {
				for (Object o : dao.getPartPKToUpdate(worksheetNumber, page)) {
					PartPK partPk = (PartPK) o;
					BB2Part part = new BB2Part(partPk, "INVENTORY");
					// Old locations are set to zero first and counted quantities overwrite them,
					// so a location the part was counted away from is emptied. For example, old
					// {X, Y} and counted {Y:7} gives X:0, Y:7. Location keys are trimmed and
					// upper-cased, and null becomes the empty string.
					Map<String, BigDecimal> target = new LinkedHashMap<String, BigDecimal>();
					List<String> oldLocations = dao.getPhysicalInventoryLocations(worksheetNumber, partPk);
					for (String location : oldLocations) {
						target.put(location == null ? "" : location.trim().toUpperCase(), BigDecimal.ZERO);
					}
					Map counted = dao.getPartOnhandToUpdate(worksheetNumber, partPk);
					for (Object key : counted.keySet()) {
						String location = ((PartOnhandPK) key).getLocation();
						target.put(location == null ? "" : location.trim().toUpperCase(), (BigDecimal) counted.get(key));
					}
					for (Map.Entry<String, BigDecimal> e : target.entrySet()) {
						// The second reference adds the page: worksheet 12, page 3 gives "PI12"
						// and "PI12.3".
						ServerWarehouseUtil.setLocationOnhand(part, e.getKey(), e.getValue(), refDoc, refDoc + "." + page,
								getAccount());
					}
					// This runs per part, right after that part's locations are set and before its
					// last date is reset.
					dao.updatePhysicalInventoryByPartPK(partPk, worksheetNumber);
					CommonUtil.resetLastDate(part, getAccount(), false);
					count++;
				}
			}
			// The status changes only when the DAO reports everything committed, so a call limited
			// to the first pages can leave the sheet OPEN.
			if (dao.isAllPhysicalInventoryCommit(worksheetNumber)) {
				dao.updatePhysicalInventoryWorkSheetStatus(worksheetNumber);
			}
			return Integer.valueOf(count);
		} catch (DBAccessException e) {
			throw new BizException(e, "PHYSICAL_INVENTORY", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
