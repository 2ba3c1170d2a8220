/*
 * Stand-in for JBoss's scheduler interface org.jboss.varia.scheduler.Schedulable. In the JBoss
 * server the scheduler service was the host that called perform on each configured task; here the
 * server start runs the tasks instead. Only the member the code implements is declared.
 */
package org.jboss.varia.scheduler;

import java.util.Date;

/**
 * A task run by the scheduler: perform is called at each scheduled time.
 */
public interface Schedulable {

	/**
	 * @param now the time of this run
	 * @param remainingRepetitions how many runs are left, negative for an unlimited schedule
	 */
	void perform(Date now, long remainingRepetitions);
}
