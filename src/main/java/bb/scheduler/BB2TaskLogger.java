/*
 * Stores a task run's log record in the company's task table. PVFactory turns the value object
 * into a persistent object, which TaskDao adds on the account of the system given at creation.
 */
package bb.scheduler;

import bb.access.dao.TaskDao;
import bb.access.po.PVFactory;
import bb.common.DBAccessException;
import bb.common.LogTaskVO;
import bb.common2.BB2Account;

import org.apache.log4j.Logger;

/**
 * Writes the log line of a task run to the company's task log; a line that cannot be stored is
 * only logged.
 */
public class BB2TaskLogger {

	private static Logger logger = Logger.getLogger(BB2TaskLogger.class);

	private String system;

	private BB2TaskLogger(String system) {
		this.system = system;
	}

	public static BB2TaskLogger getLogger(String system) {
		return new BB2TaskLogger(system);
	}

	public void log(LogTaskVO vo) {
		// A null record is ignored.
		if (vo == null) {
			return;
		}
		try {
			new TaskDao(BB2Account.getInstance(system)).add(PVFactory.getInstance().getPO(vo), null);
		} catch (DBAccessException e) {
			// A DBAccessException is logged rather than thrown, so a failed log write does not end
			// the caller's run.
			logger.error("cannot log the task run for " + system, e);
		}
	}
}
