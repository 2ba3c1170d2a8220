/*
 * Reads, checks and deletes scheduled Task rows by id, and pages through the LogTask run records.
 * The log list and the log count both get their where conditions and parameters from
 * logTaskFilter, so their filters always match.
 */
package bb.access.dao;

import bb.access.po.PVFactory;
import bb.access.po.Task;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.LogTaskVO;
import bb.common.TaskVO;
import bb.common2.BB2Account;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The scheduled tasks of a company and the log of their runs (persistent classes Task and
 * LogTask).
 */
public class TaskDao extends BaseDao {

	public TaskDao(BB2Account account) {
		super(account);
	}

	public TaskVO getTask(Long id) throws DBAccessException {
		return (TaskVO) findByPk(Task.class, id);
	}

	public boolean isTaskExist(Long id) throws DBAccessException {
		return isExist(Task.class, id);
	}

	public void deleteTask(Long id) throws DBAccessException {
		deletePO(Task.class, id);
	}

	public List<TaskVO> findAllTasks(int firstIndex, int maxLength) throws DBAccessException {
		// Ordering by ii gives stable page boundaries across calls.
		String hql = "from Task t order by t.ii";
		// The Task rows returned by query are converted to VOs through PVFactory.
		return PVFactory.getInstance().getVOList(query(hql, firstIndex, maxLength));
	}

	public int getAllTasksCount() throws DBAccessException {
		// There are no named parameters here, so null is passed for the map.
		return getCount("select count(*) from Task", null);
	}

	/**
	 * Runs of the tasks whose name starts with the given text, started between the two dates
	 * (whole days; a missing date leaves that side open), newest first.
	 */
	public Collection<LogTaskVO> findLogTasks(String name, Date fromDate, Date toDate, int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap map = new HashMap();
		// "where 1=1" lets every filter fragment begin with " and". logTaskFilter fills map while
		// the string is being built, which happens before query receives it.
		String hql = "from LogTask lt where 1=1" + logTaskFilter(name, fromDate, toDate, map) + " order by lt.startDate desc";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getLogTasksCount(String name, Date fromDate, Date toDate) throws DBAccessException {
		HashMap map = new HashMap();
		// The count uses the same fragment as findLogTasks and omits the ordering.
		String hql = "select count(*) from LogTask lt where 1=1" + logTaskFilter(name, fromDate, toDate, map);
		return getCount(hql, map);
	}

	/**
	 * Returns the extra conditions and, as a side effect, puts their parameters into map. Example:
	 * name " Backup " adds " and lt.name like :NAME" and binds "Backup%".
	 */
	private String logTaskFilter(String name, Date fromDate, Date toDate, HashMap map) {
		String hql = "";
		// Null or whitespace-only names add no condition.
		if (name != null && !name.trim().equals("")) {
			hql += " and lt.name like :NAME";
			map.put("NAME", name.trim() + "%");
		}
		if (fromDate != null) {
			hql += " and lt.startDate >= :FROMDATE";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and lt.startDate <= :TODATE";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		return hql;
	}
}
