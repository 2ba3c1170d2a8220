/*
 * Reads the run and setup hours for all work centers from WorkOrderDao in one call, as two maps
 * keyed by work center id. It then fetches one page of work centers matching the agent's work
 * center and department patterns and builds one result row per work center. Capacity covers the
 * whole date range, counted inclusively. Hours for a work center missing from a map count as zero.
 */
package bb.biz.man.workCenter.executer;

import bb.access.dao.WorkCenterDao;
import bb.access.dao.WorkOrderDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.WorkCenterLoadAgent;
import bb.common.WorkCenterLoadListResult;
import bb.common.WorkCenterVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * One page of the work center load list: for each work center the agent's prefixes select, its
 * capacity in the agent's date range and the run and setup hours the open work order lines due
 * in that range still need on it.
 */
public class ListWorkCenterLoadExecuter extends Executer {

	private WorkCenterLoadAgent agent;

	/**
	 * Zero-based or not as findWorkCenters defines it; the offset of the first work center in the
	 * page.
	 */
	private int firstIndex;

	/**
	 * The most work centers the page returns, also passed to findWorkCenters.
	 */
	private int maxLength;

	public ListWorkCenterLoadExecuter(WorkCenterLoadAgent agent, int firstIndex, int maxLength, BB2Account account)
			throws BizException {
		super(account);
		this.agent = agent;
		this.firstIndex = firstIndex;
		this.maxLength = maxLength;
		append(new NotNullChecker("WORK_CENTER_LOAD", agent));
		if (agent != null) {
			append(new NotNullChecker("FROM_DATE", agent.getFromDate()));
			append(new NotNullChecker("TO_DATE", agent.getToDate()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		Collection<WorkCenterLoadListResult> results = new ArrayList<WorkCenterLoadListResult>();
		try {
			List<HashMap<String, BigDecimal>> loads = new WorkOrderDao(getAccount()).getWorkCenterLoads(agent);
			// Index 0 holds run hours and index 1 setup hours, both keyed by work center id.
			HashMap<String, BigDecimal> runs = loads.get(0);
			HashMap<String, BigDecimal> setups = loads.get(1);
			// Inclusive day count: the 1st to the 7th is an interval of 6, so 7 days of capacity.
			int days = BB2Util.intervalAbs(agent.getFromDate(), agent.getToDate()) + 1;
			// The loads cover every work center, but rows are built only for this page; paging
			// applies to the work center list alone.
			List wcs = new WorkCenterDao(getAccount()).findWorkCenters(agent.getWorkCenterLike(), null,
					agent.getDepartmentLike(), null, firstIndex, maxLength);
			for (Object o : wcs) {
				WorkCenterVO wc = (WorkCenterVO) o;
				WorkCenterLoadListResult result = new WorkCenterLoadListResult();
				result.setWorkCenterId(wc.getWorkCenterId());
				result.setDescription(wc.getDescription());
				result.setDepartment(wc.getDepartment());
				result.setCapacityHours(WorkCenterLoadUtil.getCapacity(wc, days));
				// A work center with no open lines in the range is absent from the maps and shows
				// zero hours.
				result.setLoadHours(WorkCenterLoadUtil.nz(runs.get(wc.getWorkCenterId())));
				result.setSetupHours(WorkCenterLoadUtil.nz(setups.get(wc.getWorkCenterId())));
				results.add(result);
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_CENTER_LOAD");
		}
		return results;
	}
}
