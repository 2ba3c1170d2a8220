/*
 * Validates that the work center exists and both dates are set. It then walks one calendar day at
 * a time from the from-date to the to-date, both ends inclusive. For each day it asks WCLoadDao
 * for that day's load and setup hours and pairs them with the work center's one-day capacity from
 * WorkCenterLoadUtil. The result is one WorkCenterLoadListResult per day, in date order.
 */
package bb.biz.man.workCenter.executer;

import bb.access.dao.WCLoadDao;
import bb.access.dao.WorkCenterDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.biz.man.workCenter.checker.WorkCenterExistChecker;
import bb.common.BB2Util;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.WCLoadAgent;
import bb.common.WCLoadOnDateResult;
import bb.common.WorkCenterLoadListResult;
import bb.common.WorkCenterOnDateAgent;
import bb.common.WorkCenterVO;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The load of one work center day by day over the agent's date range: each day's capacity and
 * the run and setup hours of the open work order lines due that day.
 */
public class GetWorkCenterLoadExecuter extends Executer {

	private WCLoadAgent agent;

	public GetWorkCenterLoadExecuter(WCLoadAgent agent, BB2Account account) throws BizException {
		super(account);
		this.agent = agent;
		append(new NotNullChecker("WORK_CENTER_LOAD", agent));
		if (agent != null) {
			append(new WorkCenterExistChecker("WORK_CENTER", agent.getWorkCenterId(), true));
			append(new NotNullChecker("FROM_DATE", agent.getFromDate()));
			append(new NotNullChecker("TO_DATE", agent.getToDate()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		List<WorkCenterLoadListResult> results = new ArrayList<WorkCenterLoadListResult>();
		try {
			// Loaded once outside the loop; every day's row reuses its id, description, department
			// and capacity figures.
			WorkCenterVO wc = new WorkCenterDao(getAccount()).getWorkCentersById(agent.getWorkCenterId());
			WCLoadDao dao = new WCLoadDao(getAccount());
			// Both ends are cut to the start of their day so the loop compares calendar dates:
			// from the 3rd at 15:00 to the 5th at 09:00 yields rows for the 3rd, 4th and 5th.
			Date day = BB2Util.getDateWithMinTime(agent.getFromDate());
			Date last = BB2Util.getDateWithMinTime(agent.getToDate());
			// A to-date before the from-date runs the loop zero times and returns an empty list.
			while (!day.after(last)) {
				WorkCenterOnDateAgent dayAgent = new WorkCenterOnDateAgent();
				dayAgent.setWorkCenterId(wc.getWorkCenterId());
				dayAgent.setDate(day);
				WCLoadOnDateResult load = dao.getWCLoadOnDate(dayAgent);
				WorkCenterLoadListResult result = new WorkCenterLoadListResult();
				result.setWorkCenterId(wc.getWorkCenterId());
				result.setDescription(wc.getDescription());
				result.setDepartment(wc.getDepartment());
				result.setDate(day);
				// The capacity of one calendar day, scaled by days per week over seven, so it is
				// the same on every row whatever the weekday.
				result.setCapacityHours(WorkCenterLoadUtil.getCapacity(wc, 1));
				result.setLoadHours(load.getLoadHours());
				result.setSetupHours(load.getSetupHours());
				results.add(result);
				// Advancing from the truncated day keeps every later day at the start of the day
				// too.
				day = BB2Util.getDateAddDay(day, 1);
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_CENTER_LOAD");
		}
		return results;
	}
}
