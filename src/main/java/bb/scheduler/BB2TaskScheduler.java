/*
 * Runs the companies' scheduled tasks when Server's scheduler calls it, about once a minute.
 * perform walks the systems from BaseDao and loads each system's tasks into BB2TaskRegister once
 * per process, using the loaded set. It then starts each due task on a new thread. lastRun allows
 * only one start per task per minute, even if perform is called twice within that minute.
 */
package bb.scheduler;

import bb.access.dao.BaseDao;
import bb.common.BB2Util;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.jboss.varia.scheduler.Schedulable;

/**
 * Runs the companies' scheduled tasks: called once a minute, it loads the tasks of each company
 * the server serves the first time it sees it, then starts, each on its own thread, the tasks due
 * in that minute whose start and end dates (when set) take in the day.
 */
public class BB2TaskScheduler implements Schedulable {

	/**
	 * System names seen so far, lower-cased; the set is never cleared, so each system is loaded
	 * once per process.
	 */
	private static final Set<String> loaded = new HashSet<String>();

	/**
	 * Weak keys let a task that was dropped from the register be collected together with its
	 * entry.
	 */
	private static final Map<BB2BaseSchedulerTask, Long> lastRun = new WeakHashMap<BB2BaseSchedulerTask, Long>();

	public void perform(Date now, long remainingRepetitions) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(now);
		// Cutting the time to the minute, so 09:15:42.300 becomes 09:15:00.000, gives the key that
		// lastRun compares.
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		Long minute = Long.valueOf(cal.getTimeInMillis());
		for (String system : BaseDao.getAvailableSystems()) {
			if (BB2Util.isEmptyString(system)) {
				continue;
			}
			synchronized (loaded) {
				// add is true only the first time; the lock keeps two overlapping calls from
				// loading the same system twice.
				if (loaded.add(system.trim().toLowerCase())) {
					BB2RegisterTasksLoader.loadTasks(system);
				}
			}
			Iterator<BB2BaseSchedulerTask> it = BB2TaskRegister.getTasks(system);
			while (it.hasNext()) {
				BB2BaseSchedulerTask task = it.next();
				if (!inDateWindow(task, now) || !task.onTime(now)) {
					continue;
				}
				synchronized (lastRun) {
					if (minute.equals(lastRun.get(task))) {
						continue;
					}
					lastRun.put(task, minute);
				}
				// Each due task gets its own thread, so a long task does not delay the others or
				// the next minute's check.
				new Thread(task, task.getName()).start();
			}
		}
	}

	private static boolean inDateWindow(BB2BaseSchedulerTask task, Date now) {
		// A missing bound is replaced by now itself, which always passes; a set bound is first
		// widened through getDateWithMinTime or getDateWithMaxTime.
		Date start = task.getStartDate() == null ? now : BB2Util.getDateWithMinTime(task.getStartDate());
		Date end = task.getEndDate() == null ? now : BB2Util.getDateWithMaxTime(task.getEndDate());
		return start.compareTo(now) <= 0 && end.compareTo(now) >= 0;
	}
}
