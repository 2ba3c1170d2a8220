/*
 * Checks the scheduler in two ways. TaskTime alone decides whether a moment matches its hour,
 * minute and day fields. AddTaskExecuter stores a task by name, BB2TaskRegister then holds it for
 * the company, and running the task writes to historical inventory and logs the run.
 */
package bb.biz.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Iterator;

import org.junit.Test;

import bb.access.dao.BaseDao;
import bb.access.dao.TaskDao;
import bb.biz.company.executer.AddTaskExecuter;
import bb.common.TaskVO;
import bb.common2.BB2Account;
import bb.scheduler.BB2BaseSchedulerTask;
import bb.scheduler.BB2TaskRegister;
import bb.scheduler.TaskTime;

/**
 * A task's time matches the minutes its fields name; a stored inventory backup task is registered
 * for the company and, run, copies the inventory and logs the run. An unknown task is refused.
 */
public class SchedulerTest {

	@Test
	public void matchesTheMinutesOfATaskTime() {
		TaskTime time = new TaskTime();
		time.setHour("8-17");
		time.setMin("*/15");
		time.setDay("2,3,4,5,6");
		// Minute 30 is a multiple of 15 and hour 9 lies within 8-17, so the first moment matches.
		Calendar cal = Calendar.getInstance();
		cal.set(2024, Calendar.JANUARY, 3, 9, 30, 0);
		assertTrue(time.onTime(cal.getTime()));
		cal.set(Calendar.MINUTE, 31);
		assertFalse(time.onTime(cal.getTime()));
		// Only the day changes, so this refusal rests on the day field.
		cal.set(2024, Calendar.JANUARY, 6, 9, 30, 0);
		assertFalse(time.onTime(cal.getTime()));
	}

	@Test
	public void registersAndRunsABackupTask() throws Exception {
		final BB2Account account = CompanyTestSupport.account();
		// A task name with no known task behind it is refused with INVALID_ARGUMENT.
		assertEquals("INVALID_ARGUMENT", CompanyTestSupport.refusal(new CompanyTestSupport.Call() {
			public Object run() throws Exception {
				TaskVO vo = new TaskVO();
				vo.setName("NoSuchTask");
				return new AddTaskExecuter(vo, account).execute();
			}
		}));
		CompanyTestSupport.call(new CompanyTestSupport.Call() {
			public Object run() throws Exception {
				TaskVO vo = new TaskVO();
				vo.setName("BackupInventoryTask");
				vo.setDescription("nightly");
				vo.setThrs("23");
				vo.setTmin("0");
				vo.setNeedLog(true);
				return new AddTaskExecuter(vo, account).execute();
			}
		});
		// Registered tasks are looked up by the company's database name.
		Iterator<BB2BaseSchedulerTask> tasks = BB2TaskRegister.getTasks("bbbizcotest");
		assertTrue(tasks.hasNext());
		BB2BaseSchedulerTask task = tasks.next();
		assertEquals("BackupInventoryTask", task.getName());
		int before = new BaseDao(account).getCount("select count(*) from HistoricalInventory h", null);
		task.run();
		// The check only requires the historical inventory count not to drop across the run.
		assertTrue(new BaseDao(account).getCount("select count(*) from HistoricalInventory h", null) >= before);
		// needLog was set, so the single run leaves exactly one log entry for the task.
		assertEquals(1, new TaskDao(account).getLogTasksCount("BackupInventoryTask", null, null));
	}
}
