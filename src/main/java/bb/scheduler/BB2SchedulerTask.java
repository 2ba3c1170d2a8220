/*
 * Declares the two calls the scheduler makes on a task: a due-time check, then the work.
 */
package bb.scheduler;

import java.util.Date;

/**
 * A task the scheduler runs: when its time comes it does its work and reports the outcome.
 */
public interface BB2SchedulerTask {

	/**
	 * Whether the task is due at the given minute.
	 */
	boolean onTime(Date date);

	BB2TaskResult doTask();
}
