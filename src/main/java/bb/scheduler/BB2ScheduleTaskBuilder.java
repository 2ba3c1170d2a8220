/*
 * Builds a scheduled task by reflection through the four-argument constructor that the task
 * classes in this document declare.
 */
package bb.scheduler;

import java.lang.reflect.Constructor;

import org.apache.log4j.Logger;

/**
 * Makes a task of a given class through its constructor (TaskTime, system, name, description).
 */
public final class BB2ScheduleTaskBuilder {

	private static Logger logger = Logger.getLogger(BB2ScheduleTaskBuilder.class);

	private BB2ScheduleTaskBuilder() {
	}

	/**
	 * The new task; null when the class is no task or cannot be made that way.
	 */
	public static BB2BaseSchedulerTask getBB2BaseScheduleTask(Class clazz, TaskTime time, String system,
			String name, String description) {
		// The type check comes first, so a class that is not a task is refused without looking at
		// its constructors.
		if (clazz == null || !BB2BaseSchedulerTask.class.isAssignableFrom(clazz)) {
			return null;
		}
		try {
			// getConstructor finds only a public constructor with exactly these parameter types;
			// any reflection failure is logged and gives null.
			Constructor c = clazz.getConstructor(TaskTime.class, String.class, String.class, String.class);
			return (BB2BaseSchedulerTask) c.newInstance(time, system, name, description);
		} catch (Exception e) {
			logger.error("cannot build task " + clazz.getName(), e);
			return null;
		}
	}
}
