package bb.biz.war.executer;

import bb.access.dao.PhysicalInventoryDao;
import bb.access.dao.WareHouseInventoryDao;
import bb.access.po.CycleCount;
import bb.access.po.CycleCountStatus;
import bb.access.po.PartOnhand;
import bb.biz.Executer;
import bb.common.AuditOnDemandResult;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CycleCountPK;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts a cycle count from an inventory audit: the parts whose audited on-hand quantity differs
 * from the recorded one need counting (findNeedCycleCountParts lists them as maps with the keys
 * PART_NUMBER, PART_TYPE, DESCRIPTION, ONHAND and AUDIT_ONHAND), and takeInitCycleCount puts the
 * locations of the first of them on a new cycle count work sheet, 25 rows a page.
 */
public class InitCycleCountPhysicalInventoryExecuter extends Executer {

	private static final int ROWS_PER_PAGE = 25;

	public InitCycleCountPhysicalInventoryExecuter(BB2Account account) {
		super(account);
	}

	/**
	 * One page of the parts of the audit that need a cycle count.
	 */
	public Collection<Map> findNeedCycleCountParts(ArrayList<AuditOnDemandResult> audit, int startIndex,
			int numOfEntries) {
		List<Map> all = needCount(audit);
		int from = Math.max(0, startIndex);
		int to = numOfEntries <= 0 ? all.size() : Math.min(all.size(), from + numOfEntries);
		return from >= to ? new ArrayList<Map>() : new ArrayList<Map>(all.subList(from, to));
	}

	/**
	 * The number of parts of the audit that need a cycle count.
	 */
	public int getNeedCycleCountPartsCount(ArrayList<AuditOnDemandResult> audit) {
		return needCount(audit).size();
	}

	/**
	 * Puts the warehouse locations of the first topList parts (all when topList is not positive)
	 * on a cycle count work sheet (a new one when workSheetNumber is not positive), empty
	 * locations too when zeroLocation is set, ordered by location or by part (orderBy PART_NO);
	 * with zeroPhysicalCount the counts start at zero. Returns the work sheet number.
	 */
	public int takeInitCycleCount(Collection<Map> parts, int topList, int workSheetNumber, String description,
			String orderBy, boolean zeroLocation, boolean zeroPhysicalCount) throws BizException {
		try {
			PhysicalInventoryDao dao = new PhysicalInventoryDao(getAccount());
			WareHouseInventoryDao whDao = new WareHouseInventoryDao(getAccount());
			List<PartOnhand> rows = new ArrayList<PartOnhand>();
			int n = 0;
			for (Map part : parts) {
				if (topList > 0 && n++ >= topList) {
					break;
				}
				PartPK pk = new PartPK((String) part.get("PART_NUMBER"), (String) part.get("PART_TYPE"));
				for (Object o : whDao.findPartOnhandPOByPartPk(pk, "")) {
					PartOnhand onhand = (PartOnhand) o;
					if (zeroLocation || nz(onhand.getOnHandQuantity()).signum() != 0) {
						rows.add(onhand);
					}
				}
			}
			if (rows.isEmpty()) {
				throw new BizException("PART_ONHAND", BIZReason.THERE_IS_NO_PART_ONHAND);
			}
			if ("LOCATION".equalsIgnoreCase(orderBy) || orderBy == null) {
				java.util.Collections.sort(rows, new java.util.Comparator<PartOnhand>() {
					public int compare(PartOnhand a, PartOnhand b) {
						return (a.getPk().getLocation() + " " + a.getPk().getPartNumber()).compareTo(b.getPk().getLocation()
								+ " " + b.getPk().getPartNumber());
					}
				});
			}
			int ws = workSheetNumber > 0 ? workSheetNumber : dao.getNextCycleWorkSheetNumber().intValue();
			if (dao.getCycleCountStatus(ws) != null) {
				throw new BizException("CYCLE_COUNT", BIZReason.WORK_WORK_SHEET_HAS_EXIST, Integer.valueOf(ws));
			}
			Date now = new Date();
			int i = 0;
			for (PartOnhand onhand : rows) {
				CycleCount row = new CycleCount();
				CycleCountPK pk = new CycleCountPK();
				pk.setWorkSheetNumber(Integer.valueOf(ws));
				pk.setPageNumber(Integer.valueOf(i / ROWS_PER_PAGE + 1));
				pk.setRowNumber(Integer.valueOf(i % ROWS_PER_PAGE + 1));
				row.setPk(pk);
				row.setPartClass("");
				row.setPartNumber(onhand.getPk().getPartNumber());
				row.setPartType(onhand.getPk().getPartType());
				row.setLocate(onhand.getPk().getLocation());
				row.setNewLocation(onhand.getPk().getLocation());
				row.setOnhand(nz(onhand.getOnHandQuantity()));
				row.setNewOnhand(zeroPhysicalCount ? BigDecimal.ZERO : nz(onhand.getOnHandQuantity()));
				row.setDiffCount(row.getNewOnhand().subtract(row.getOnhand()));
				row.setPhysicalInventoryDate(now);
				row.setCountedBy("");
				dao.addCycleCount(row);
				i++;
			}
			CycleCountStatus status = new CycleCountStatus();
			status.setWorkSheetNumber(ws);
			status.setCreateDate(now);
			status.setCreator(getLegalName());
			status.setDescription(description == null ? "" : description);
			status.setLastChangeDate(now);
			status.setLastChangeUser(getLegalName());
			status.setPartClass("");
			status.setStatus("OPEN");
			status.setTotalPages((i - 1) / ROWS_PER_PAGE + 1);
			dao.addCycleCountStatus(status);
			return ws;
		} catch (DBAccessException e) {
			throw new BizException(e, "CYCLE_COUNT", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	private List<Map> needCount(List<AuditOnDemandResult> audit) {
		List<Map> result = new ArrayList<Map>();
		if (audit == null) {
			return result;
		}
		for (AuditOnDemandResult r : audit) {
			if (r == null || r.getPartPk() == null || nz(r.getOnhandQty()).compareTo(nz(r.getAuditOnhandQty())) == 0) {
				continue;
			}
			Map map = new LinkedHashMap();
			map.put("PART_NUMBER", r.getPartPk().getPartNumber());
			map.put("PART_TYPE", r.getPartPk().getPartType());
			map.put("DESCRIPTION", r.getDescription());
			map.put("ONHAND", nz(r.getOnhandQty()));
			map.put("AUDIT_ONHAND", nz(r.getAuditOnhandQty()));
			result.add(map);
		}
		return result;
	}

	private static BigDecimal nz(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}
}
