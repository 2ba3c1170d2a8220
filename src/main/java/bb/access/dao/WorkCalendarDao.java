/*
 * Reads and writes work calendar days keyed by calendarDate as a Long, converting through
 * PVFactory. The list and count queries share filter, which appends its conditions after "where 1
 * = 1" and fills the same parameter map, so a page and its total always apply identical
 * conditions.
 */
package bb.access.dao;

import bb.access.po.PVFactory;
import bb.access.po.WorkCalendar;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.WorkCalendarVO;
import bb.common2.BB2Account;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

/**
 * Data access for the work calendar: one row per day (its time in milliseconds at the start of
 * the day), telling whether it is a working day.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class WorkCalendarDao extends BaseDao {

	public WorkCalendarDao(BB2Account account) {
		super(account);
	}

	public WorkCalendarVO addWorkCalendar(WorkCalendarVO vo) throws DBAccessException {
		WorkCalendar po = (WorkCalendar) PVFactory.getInstance().getPO(vo);
		// The day's calendarDate is passed to add as the key of the new row.
		po = (WorkCalendar) add(po, po.getCalendarDate());
		return (WorkCalendarVO) PVFactory.getInstance().getVO(po);
	}

	public void updateWorkCalendar(WorkCalendarVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	public void deleteWorkCalendar(WorkCalendarVO vo) throws DBAccessException {
		deletePO(WorkCalendar.class, vo.getCalendarDate());
	}

	/**
	 * Deletes the given days; an empty or null set deletes nothing.
	 */
	public void deleteCertainWorkCalendar(Set<Long> days) throws DBAccessException {
		if (days == null || days.isEmpty())
			return;
		HashMap map = new HashMap();
		map.put("DAYS", days);
		updateByHql("delete from WorkCalendar cal where cal.calendarDate in (:DAYS)", map);
	}

	public WorkCalendarVO getWorkCalendarByPK(Long calendarDate) throws DBAccessException {
		return (WorkCalendarVO) findByPk(WorkCalendar.class, calendarDate);
	}

	public boolean isWorkCalendarExist(Long calendarDate) throws DBAccessException {
		// A null date answers false without a query.
		return calendarDate != null && isExist(WorkCalendar.class, calendarDate);
	}

	/**
	 * The days in the range (an open end is left out); workingDay 1 or 0 keeps only working or
	 * only free days, any other value keeps both.
	 */
	public Collection<WorkCalendarVO> findAllWorkCalendar(Date fromDate, Date toDate, int workingDay, int firstIndex,
			int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from WorkCalendar cal where 1 = 1 " + filter(fromDate, toDate, workingDay, map)
				+ " order by cal.calendarDate";
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map, firstIndex, maxLength));
	}

	public int getAllWorkCalendar(Date fromDate, Date toDate, int workingDay) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) from WorkCalendar cal where 1 = 1 " + filter(fromDate, toDate, workingDay, map), map);
	}

	// Widens the range to whole days: a fromDate of 14:30 becomes the first instant of its day and
	// a toDate the last instant of its day, both in milliseconds, so a range of one date still
	// holds that day's row. Each condition starts with "and", which the caller's "where 1 = 1"
	// allows.
	private String filter(Date fromDate, Date toDate, int workingDay, HashMap map) {
		String hql = "";
		if (fromDate != null) {
			hql += " and cal.calendarDate >= :FROMDATE ";
			map.put("FROMDATE", Long.valueOf(BB2Util.getDateWithMinTime(fromDate).getTime()));
		}
		if (toDate != null) {
			hql += " and cal.calendarDate <= :TODATE ";
			map.put("TODATE", Long.valueOf(BB2Util.getDateWithMaxTime(toDate).getTime()));
		}
		// Only 0 and 1 add a condition; -1, for instance, keeps working and free days both.
		if (workingDay == 0 || workingDay == 1) {
			hql += " and cal.workingDay = :WORKINGDAY ";
			map.put("WORKINGDAY", Integer.valueOf(workingDay));
		}
		return hql;
	}
}
